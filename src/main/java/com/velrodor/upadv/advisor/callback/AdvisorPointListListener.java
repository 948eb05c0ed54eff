/*
 * Callback pair: success passes a PointInfo list; failure passes a message id and text.
 */
package com.velrodor.upadv.advisor.callback;

import java.util.List;

import com.velrodor.sdk.net.model.PointInfo;

public interface AdvisorPointListListener {
    void onAdvisorPointListSuccess(List<PointInfo> list);
    void onAdvisorPointListFail(int msgId , String msg);
}
