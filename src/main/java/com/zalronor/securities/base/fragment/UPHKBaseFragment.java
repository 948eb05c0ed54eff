/*
 * Base of the app's fragments. onCreateView inflates the subclass's layout without attaching it,
 * stores it in mRootView, and runs initView on it before returning it. The helpers guard against a
 * detached fragment: no toast without a context, no start without an activity, and "" instead of a
 * resource string.
 */
package com.zalronor.securities.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the app's fragments: inflates {@link #getFragmentLayoutId()} into {@link #mRootView} and
 * hands it to {@link #initView(View)}.
 */
public abstract class UPHKBaseFragment extends Fragment {

    protected View mRootView;

    public abstract int getFragmentLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        initView(mRootView);
        return mRootView;
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void goActivity(Class<?> cls) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }

    /** The string, or "" once the fragment is detached. */
    public String getStringSafely(int resId) {
        return isAdded() ? getString(resId) : "";
    }
}
