/*
 * Turns a raw group-recommendation call result into a GroupRecResult, separating transport or
 * service failures from a successful response.
 */
package com.velrodor.sdk.http.group;

import com.tormetra.protocol.FOUNDERSC.GetGroupRec4AppRsp;
import com.tormetra.protocol.FOUNDERSC.WupRequestFactory;
import com.velrodor.sdk.http.group.model.GroupRecResult;
import com.velrodor.taf.request.Result;

public class GroupRecParser {

    static GroupRecResult parse(Result<WupRequestFactory.GetGroupRecIds4AppResponse> result) {
        if (result == null) {
            return null;
        }
        GroupRecResult groupRecResult = new GroupRecResult();
        // Success needs both a successful call and resultCode 0. Otherwise any error message is
        // kept and code stays 0.
        if (result.isSuccess() && result.data.resultCode == 0) {
            groupRecResult.setSuccess(true);
            GetGroupRec4AppRsp getGroupRec4AppRsp = result.data.response;
            // With a null response body, the result stays successful with code 0 and an empty
            // message.
            if (getGroupRec4AppRsp != null) {
                groupRecResult.setCode(getGroupRec4AppRsp.iRet);
                groupRecResult.setMessage(getGroupRec4AppRsp.message);
                groupRecResult.parseResponse(getGroupRec4AppRsp);
            }
        } else {
            groupRecResult.setSuccess(false);
            if (result.error != null) {
                groupRecResult.setMessage(result.error.getMessage());
            }
        }
        return groupRecResult;
    }
}
