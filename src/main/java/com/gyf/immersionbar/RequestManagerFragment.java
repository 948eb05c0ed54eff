package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Fragment;

/** Headless fragment that keeps the {@link ImmersionBar} of a plain (non-support) activity. */
public class RequestManagerFragment extends Fragment {

    private ImmersionBar bar;

    public ImmersionBar get(Activity activity) {
        if (bar == null) {
            bar = new ImmersionBar(activity);
        }
        return bar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bar = null;
    }
}
