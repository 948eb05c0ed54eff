/*
 * A base support Fragment that sets up Fresco if needed, listens for connectivity broadcasts from
 * creation to destruction, and offers toast and exit helpers to subclasses. onCreate registers one
 * receiver on the application context, and onDestroy clears AdManager listeners and unregisters it
 * there. A broadcast reaches the onNetworkChange hook only when the network is available and the
 * fragment is resumed.
 */
package com.velrodor.upadv.base.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velrodor.base.util.NetworkUtil;
import com.velrodor.upadv.manager.AdManager;

public class UPBaseFragment extends Fragment {

    protected int PAGESIZE = 10;

    protected View mRootView;

    protected Toast mToast;
    protected View mLoadingView;
    protected View mEmptyLayout;

    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize Fresco if it has not been initialized yet
        try {
            Fresco.getImagePipeline();
        } catch (Exception e) {
            Fresco.initialize(getContext().getApplicationContext());
        }
        // The application context is used both here and in onDestroy, because unregistering needs
        // the same context the receiver was registered on.
        registerReceiver(getContext().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancelling on stop keeps the shared toast from staying on screen after the fragment is
        // hidden.
        cancelToast();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (getContext() != null) {
            AdManager.clearListener(getContext());
            unRegisterReceiver(getContext().getApplicationContext());
        }
        super.onDestroy();
    }

    protected void showToast(String text) {
        // One Toast is reused. Later calls replace its text and show it again, so rapid messages
        // do not stack. The centered gravity is applied only when the toast is first created.
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    protected void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    protected void onNetworkChange() {
    }

    protected void exit() {
        if (isAdded() && getActivity() != null) {
            getActivity().finish();
        }
    }

    private void registerReceiver(Context context) {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        if(NetworkUtil.isNetworkAvailable(context)) {
                            // Broadcasts that arrive while the fragment is not resumed are dropped
                            // rather than queued. Each qualifying broadcast calls the hook again,
                            // including repeats while online.
                            if(isResumed()) {
                                onNetworkChange();
                            }
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mReceiver, filter);

        }
    }

    private void unRegisterReceiver(Context context) {
        if(mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            // Clearing the field makes a second call a no-op instead of an unregister of an
            // unknown receiver, which Android rejects with an exception.
            mReceiver = null;
        }

    }
}
