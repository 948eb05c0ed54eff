/*
 * Holds the saved search history as a serializable list of entries. Each entry copies a product's
 * name, id, type and tgId, and entries compare by all four fields so list lookups can find a
 * matching record.
 */
package com.velrodor.upadv.search.mvp.modeule;

import com.velrodor.sdk.product.model.ProductInfo;

import java.io.Serializable;
import java.util.List;

public class UPSearchHisList implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<UPSearchHis> list;  // 搜索历史记录列表

    public List<UPSearchHis> getList() {
        return list;
    }

    public void setList(List<UPSearchHis> list) {
        this.list = list;
    }

    public static class UPSearchHis implements Serializable{
        private static final long serialVersionUID = 1L;
        public String name; // 产品名称
        public long id;     // 产品ID
        public int type;    // 产品类型
        public long tgId;

        /**
         * A null info leaves every field at its default: null name and zero id, type and tgId.
         */
        public UPSearchHis(ProductInfo info) {
            if (info != null) {
                name = info.name;
                id = info.id;
                type = info.type;
                tgId = info.tgId;
            }
        }

        /**
         * Two entries are equal only when id, type, tgId and name all match, with two null names
         * counting as equal; the history view's contains and remove depend on this.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            UPSearchHis that = (UPSearchHis) o;

            if (id != that.id) return false;
            if (type != that.type) return false;
            if (tgId != that.tgId) return false;
            return name != null ? name.equals(that.name) : that.name == null;

        }

        @Override
        public int hashCode() {
            // Each long is folded by XOR of its high and low 32 bits; e.g. null name, id 5, type
            // 2, tgId 0 gives 0, then 5, 157, 4867.
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (int) (id ^ (id >>> 32));
            result = 31 * result + type;
            result = 31 * result + (int) (tgId ^ (tgId >>> 32));
            return result;
        }
    }
}
