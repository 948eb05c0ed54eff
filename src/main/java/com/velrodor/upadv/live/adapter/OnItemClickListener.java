/*
 * Callback for a tapped message row; the message passed in may be null.
 */
package com.velrodor.upadv.live.adapter;

import com.velrodor.sdk.live.model.MsgDetailInfo;

/**
 * item点击事件
 */

public interface OnItemClickListener {

    void onItemClick(MsgDetailInfo msgDetailInfo);

}
