/*
 * Group recommendation result that copies each returned group into a GroupInfo list.
 */
package com.velrodor.sdk.http.group.model;

import com.tormetra.protocol.FOUNDERSC.GetGroupRec4AppRsp;
import com.velrodor.sdk.http.core.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合推荐
 */
public class GroupRecResult extends BaseResult {

    public List<GroupInfo> groups;

    public GroupRecResult() {
    }

    public void parseResponse(GetGroupRec4AppRsp response) {
        // groups stays null, not empty, when nothing came back, so readers must check for null.
        if (response == null || response.groups == null || response.groups.length <= 0) {
            return;
        }
        this.groups = new ArrayList();
        for (int i = 0; i < response.groups.length; i++)
            this.groups.add(new GroupInfo(response.groups[i]));
    }
}
