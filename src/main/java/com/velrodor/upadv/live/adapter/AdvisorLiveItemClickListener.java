/*
 * Callback that receives the basicInfo id of a tapped live room row.
 */
package com.velrodor.upadv.live.adapter;

/**
 * 直播item点击事件
 */

public interface AdvisorLiveItemClickListener {

    void onListItemClick(long stageLiveDetailId);
}
