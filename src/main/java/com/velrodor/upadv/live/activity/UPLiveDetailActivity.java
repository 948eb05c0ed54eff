/*
 * Opens the detail screen for one live room. It reads an "index" extra and then makes sure the
 * intent holds a live room id before the fragment is created. If "StageLiveDetailId" is already
 * positive, the fragment is attached at once. Otherwise StageLiveApi looks up the live rooms of
 * the "AdvisorDetailId" advisor, the first result's id is written back into the intent, and then
 * the fragment is attached. Back presses go to the fragment's hideEmoji first.
 */
package com.velrodor.upadv.live.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.velrodor.sdk.live.stage.StageLiveApi;
import com.velrodor.sdk.live.callback.StageLiveDetailListCallback;
import com.velrodor.sdk.live.model.StageLiveDetailInfo;
import com.velrodor.sdk.live.model.StageLiveDetailListResponse;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.base.activity.UPBaseActivity;
import com.velrodor.upadv.live.fragment.UPLiveDetailFragment;

/**
 * 直播详情页面
 */

public class UPLiveDetailActivity extends UPBaseActivity {

    /**
     * The value comes from the "index" intent extra and defaults to 0. It is passed on unchanged
     * as the fragment's "index" argument.
     */
    private int index;
    /**
     * This stays null while the advisor lookup is still pending, which is why onBackPressed checks
     * for null.
     */
    private UPLiveDetailFragment mLiveFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getIntent()!=null){
            index = getIntent().getIntExtra("index",0);
        }
        initStateLiveId();
    }

    /**
     * Each call builds a fresh fragment and replaces whatever sits in the content view. Every path
     * through initStateLiveId calls this exactly once.
     */
    private void initFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mLiveFragment = new UPLiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        mLiveFragment.setArguments(bundle);
        fragmentTransaction.replace(android.R.id.content, mLiveFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 确保有直播室id
     */
    private void initStateLiveId(){
        // Both ids default to 0 when the intent is missing or lacks the extra. An id of 0 or below
        // counts as absent, so the code takes the lookup path.
        long stageLiveDetailId=0;
        long advisorDetailId=0;
        if (getIntent()!=null){
            stageLiveDetailId=getIntent().getLongExtra("StageLiveDetailId", 0);
            advisorDetailId=getIntent().getLongExtra("AdvisorDetailId", 0);
        }
        if (stageLiveDetailId>0){
            initFragment();
        }else {
            UserAccount userAccount = LoginChecker.getUserAccount(this);
            // Without a logged-in account the lookup uses user id 0 and an empty token.
            long username = 0;
            if (userAccount != null) {
                username = userAccount.getUserId();
            }
            // Despite its name, this variable carries the account token, which goes to the lookup
            // as the second argument.
            String nickName = "";
            if (userAccount != null) {
                nickName = userAccount.getToken();
            }
            // Only the single advisor id is queried. Every branch of the callback ends in
            // initFragment, so the screen opens even when the lookup fails or returns nothing. In
            // that case the intent keeps whatever "StageLiveDetailId" it had, for example 0.
            StageLiveApi.getInstance(this).getStageLiveListByUids(username, nickName, new long[]{advisorDetailId}, new StageLiveDetailListCallback() {
                @Override
                public void onResult(StageLiveDetailListResponse stageLiveDetailListResponse) {
                    if (stageLiveDetailListResponse != null
                            && stageLiveDetailListResponse.isSuccess()
                            && stageLiveDetailListResponse.getCode() == 0
                            && stageLiveDetailListResponse.stageLiveDetailList != null
                            &&stageLiveDetailListResponse.stageLiveDetailList.stageLives!=null
                            && !stageLiveDetailListResponse.stageLiveDetailList.stageLives.isEmpty()) {
                        StageLiveDetailInfo stageLiveDetailInfo=stageLiveDetailListResponse.stageLiveDetailList.stageLives.get(0);
                        if (stageLiveDetailInfo!=null&&stageLiveDetailInfo.basicInfo!=null){
                            // The id is stored in the intent before initFragment runs, so it is
                            // already there when the fragment is created. Only the first live room
                            // in the response is used.
                            getIntent().putExtra("StageLiveDetailId",stageLiveDetailInfo.basicInfo.id);
                            initFragment();
                        }else {
                            initFragment();
                        }
                    } else {
                        initFragment();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fixInputMethodManagerLeak(this);
    }

    @Override
    public void onBackPressed() {
        // A true result from hideEmoji consumes the press. A false result, or a fragment that
        // doesn't exist yet, falls through to the normal back behaviour.
        if (mLiveFragment==null||!mLiveFragment.hideEmoji()) {
            super.onBackPressed();
        }
    }

}
