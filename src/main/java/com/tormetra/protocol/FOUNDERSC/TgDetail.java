/*
 * Encodes and decodes one adviser's detail record as a tagged JCE structure. It holds a nested
 * TgInfo at tag 0, three strings at tags 1 to 3 and five numbers at tags 4 to 8. writeTo and
 * readFrom walk the same tags in the same order, so a tag changed in one method must change in the
 * other and must match the peer. Reference fields that are null are left out of the output, while
 * the numeric fields are always written.
 */
package com.tormetra.protocol.FOUNDERSC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 投顾详情
 */
public final class TgDetail extends JceStruct {

    public TgInfo tgInfo = null;
    public String branchName = "";
    public String intro = "";
    public String license = "";
    public int isFollow = 0;
    public long followNum = 0L;
    public int weight = 0;
    public int isRecommend = 0;
    public int signNum = 0;

    public TgDetail() {
    }

    public TgDetail(TgInfo tgInfo, String branchName, String intro, String license, int isFollow, long followNum, int weight, int isRecommend, int signNum) {
        this.tgInfo = tgInfo;
        this.branchName = branchName;
        this.intro = intro;
        this.license = license;
        this.isFollow = isFollow;
        this.followNum = followNum;
        this.weight = weight;
        this.isRecommend = isRecommend;
        this.signNum = signNum;
    }

    @Override
    public void writeTo(JceOutputStream output) {
        // readFrom stores the popType result in this field and it is pushed again here, so a
        // record that is read and then written carries the same setting; the popType at the end
        // pairs with this push.
        output.pushType(_jce_double_precision_);
        // A null tgInfo writes nothing for tag 0 instead of failing, which the reader accepts
        // because every tag is read as optional.
        if (this.tgInfo != null) {
            output.write(this.tgInfo, 0);
        }

        if (this.branchName != null) {
            output.write(this.branchName, 1);
        }

        if (this.intro != null) {
            output.write(this.intro, 2);
        }

        if (this.license != null) {
            output.write(this.license, 3);
        }

        output.write(this.isFollow, 4);
        output.write(this.followNum, 5);
        output.write(this.weight, 6);
        output.write(this.isRecommend, 7);
        output.write(this.signNum, 8);
        output.popType();
    }

    /**
     * Shared by all instances and used only as the template argument that tells the reader which
     * struct type tag 0 holds.
     */
    static TgInfo cache_tgInfo = new TgInfo();

    @Override
    public void readFrom(JceInputStream input) {
        input.pushType();
        this.tgInfo = (TgInfo) input.read(cache_tgInfo, 0, false);
        this.branchName = input.read(1, false);
        this.intro = input.read(2, false);
        this.license = input.read(3, false);
        // Each numeric read passes the field's current value as the fallback for a missing tag,
        // and false marks the tag optional, so a new object keeps 0 when tag 4 is absent.
        this.isFollow = input.read(this.isFollow, 4, false);
        this.followNum = input.read(this.followNum, 5, false);
        this.weight = input.read(this.weight, 6, false);
        this.isRecommend = input.read(this.isRecommend, 7, false);
        this.signNum = input.read(this.signNum, 8, false);
        _jce_double_precision_ = input.popType();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
