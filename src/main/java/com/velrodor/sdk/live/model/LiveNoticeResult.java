/*
 * Carries a live notice reply, turning each protocol StageLiveNotice into a StageLiveNoticeInfo in
 * array order.
 */
package com.velrodor.sdk.live.model;

import com.tormetra.protocol.FOUNDERSC.StageLiveNotice;
import com.velrodor.sdk.http.core.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeResult extends BaseResult {

    /**
     * 公告列表
     */
    public List<StageLiveNoticeInfo> notices;

    public void setNotices(StageLiveNotice[] notices) {
        // On null or empty input the notices field is left as it was, so it stays null unless set
        // before and callers must null-check it.
        if (notices == null || notices.length == 0) {
            return;
        }
        this.notices = new ArrayList<StageLiveNoticeInfo>();
        for (int i = 0, size = notices.length; i < size; i++) {
            StageLiveNoticeInfo info = new StageLiveNoticeInfo(notices[i]);
            this.notices.add(info);
        }
    }
}
