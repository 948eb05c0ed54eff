package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** Headless fragment that keeps the {@link ImmersionBar} of a support-library activity. */
public class SupportRequestManagerFragment extends Fragment {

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
