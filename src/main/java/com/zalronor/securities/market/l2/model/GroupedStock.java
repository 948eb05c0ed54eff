/*
 * Parses one strategy's rows into groups, one per integer type, each mapping stock code to a
 * GroupedStock; live quotes are later folded into those objects. Each row carries several numeric
 * fields, and a nonzero field puts the stock in that type's group with the number stored under the
 * type. Which fields feed which types depends on the strategy string. One stock object can sit in
 * several groups at once, so changes made through one group show in the others.
 */
package com.zalronor.securities.market.l2.model;

import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.zalronor.securities.market.l2.DateUtils;
import com.velrodor.sdk.quote.StockQuote;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupedStock extends StockBase {

    public String date;
    public String time;

    // 涨跌幅
    public double changeRatio;

    /**
     * Per-type value for each group this stock is in; a type it is not in reads as 0.
     */
    private SparseIntArray valueByType = new SparseIntArray(5);

    private GroupedStock(JSONObject data) {
        super(data);

        date = DateUtils.formatDate(data.optString("ymd"));
        // The field is read as a minute count and split into hours and minutes, so 570 gives
        // "09:30". Zero padding keeps these strings comparable as text, which addToGroup relies
        // on.
        int minutes = data.optInt("f14");
        time = String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on code alone, so objects for the same code in different markets compare
        // equal. An object with a null code equals nothing.
        if (o == null || !(o instanceof GroupedStock) || code == null) {
            return false;
        }
        GroupedStock gs = (GroupedStock) o;
        return code.equals(gs.code);
    }

    @Override
    public void update(StockQuote stock) {
        super.update(stock);
        if (stock == null) {
            return;
        }
        // The result is a fraction, not a percentage. For example, a price of 9.5 against a
        // reference of 10 gives -0.05.
        changeRatio = (stock.price - stock.preClose) / stock.preClose;
    }

    /**
     * Returns 0 for a type this stock was not grouped under. Because zero fields are never stored,
     * 0 means absent.
     */
    public int getValueOfType(int type) {
        return valueByType.get(type);
    }

    /**
     * Returns null for empty data or an unknown type string. Keys run 0–4, 5–9, 10–14 and 15–18
     * for the four strategies, with four groups for "PKS" and five for the rest. Fields are
     * assigned in a fixed order per strategy rather than by field number; for example, under
     * "DYEH" field f6 feeds type 5. A group exists only when some row has a nonzero value for it,
     * so a type can be missing from the result.
     */
    public static LongSparseArray<Map<String, GroupedStock>> parseGroups(String data, String type) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        LongSparseArray<Map<String, GroupedStock>> result = null;
        try {
            JSONArray array = new JSONArray(data);

            if ("DYYH".equals(type)) {
                result = new LongSparseArray<>(5);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    GroupedStock stock = new GroupedStock(jo);

                    // optInt gives 0 for a missing or non-numeric field, so such a row skips this
                    // group.
                    int v0 = jo.optInt("f5");
                    if (v0 != 0) {
                        stock.valueByType.put(0, v0);
                        addToGroup(0, result, stock);
                    }

                    int v1 = jo.optInt("f1");
                    if (v1 != 0) {
                        stock.valueByType.put(1, v1);
                        addToGroup(1, result, stock);
                    }

                    int v2 = jo.optInt("f2");
                    if (v2 != 0) {
                        stock.valueByType.put(2, v2);
                        addToGroup(2, result, stock);
                    }

                    int v3 = jo.optInt("f3");
                    if (v3 != 0) {
                        stock.valueByType.put(3, v3);
                        addToGroup(3, result, stock);
                    }

                    int v4 = jo.optInt("f4");
                    if (v4 != 0) {
                        stock.valueByType.put(4, v4);
                        addToGroup(4, result, stock);
                    }
                }
            } else if ("DYEH".equals(type)) {
                result = new LongSparseArray<>(5);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    GroupedStock stock = new GroupedStock(jo);

                    int v0 = jo.optInt("f6");
                    if (v0 != 0) {
                        stock.valueByType.put(5, v0);
                        addToGroup(5, result, stock);
                    }

                    int v1 = jo.optInt("f2");
                    if (v1 != 0) {
                        stock.valueByType.put(6, v1);
                        addToGroup(6, result, stock);
                    }

                    int v2 = jo.optInt("f3");
                    if (v2 != 0) {
                        stock.valueByType.put(7, v2);
                        addToGroup(7, result, stock);
                    }

                    int v3 = jo.optInt("f4");
                    if (v3 != 0) {
                        stock.valueByType.put(8, v3);
                        addToGroup(8, result, stock);
                    }

                    int v4 = jo.optInt("f5");
                    if (v4 != 0) {
                        stock.valueByType.put(9, v4);
                        addToGroup(9, result, stock);
                    }
                }
            } else if ("HJY".equals(type)) {
                result = new LongSparseArray<>(5);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    GroupedStock stock = new GroupedStock(jo);

                    int v0 = jo.optInt("f5");
                    if (v0 != 0) {
                        stock.valueByType.put(10, v0);
                        addToGroup(10, result, stock);
                    }

                    int v1 = jo.optInt("f1");
                    if (v1 != 0) {
                        stock.valueByType.put(11, v1);
                        addToGroup(11, result, stock);
                    }

                    int v2 = jo.optInt("f2");
                    if (v2 != 0) {
                        stock.valueByType.put(12, v2);
                        addToGroup(12, result, stock);
                    }

                    int v3 = jo.optInt("f3");
                    if (v3 != 0) {
                        stock.valueByType.put(13, v3);
                        addToGroup(13, result, stock);
                    }

                    int v4 = jo.optInt("f4");
                    if (v4 != 0) {
                        stock.valueByType.put(14, v4);
                        addToGroup(14, result, stock);
                    }
                }
            } else if ("PKS".equals(type)) {
                result = new LongSparseArray<>(4);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    GroupedStock stock = new GroupedStock(jo);

                    int v0 = jo.optInt("f7");
                    if (v0 != 0) {
                        stock.valueByType.put(15, v0);
                        addToGroup(15, result, stock);
                    }

                    int v1 = jo.optInt("f4");
                    if (v1 != 0) {
                        stock.valueByType.put(16, v1);
                        addToGroup(16, result, stock);
                    }

                    int v2 = jo.optInt("f5");
                    if (v2 != 0) {
                        stock.valueByType.put(17, v2);
                        addToGroup(17, result, stock);
                    }

                    int v3 = jo.optInt("f6");
                    if (v3 != 0) {
                        stock.valueByType.put(18, v3);
                        addToGroup(18, result, stock);
                    }
                }
            } else {
                return null;
            }

            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // on a parse error the groups built so far are returned
        return result;
    }

    /**
     * Adds a stock to the map for its type, creating the map on first use. When the code is
     * already present, the first object stays: it takes the earlier of the two "HH:MM" times and
     * the larger of the two values for this type. For example, rows at "10:15" with 3 and at
     * "09:40" with 5 merge into one entry at "09:40" with 5. The later row's other fields are
     * discarded.
     */
    private static void addToGroup(int type, LongSparseArray<Map<String, GroupedStock>> dataList, GroupedStock stock) {
        Map<String, GroupedStock> stocks = dataList.get(type);
        if (stocks == null) {
            stocks = new HashMap<>();
            dataList.put(type, stocks);
        }
        GroupedStock gs = stocks.get(stock.code);

        if (gs == null) {
            stocks.put(stock.code, stock);
        } else {
            int v0 = gs.getValueOfType(type);
            int v1 = stock.getValueOfType(type);
            if (gs.time.compareTo(stock.time) > 0) {
                gs.time = stock.time;
            }
            if (v0 < v1) {
                gs.valueByType.put(type, v1);
            }
        }
    }
}
