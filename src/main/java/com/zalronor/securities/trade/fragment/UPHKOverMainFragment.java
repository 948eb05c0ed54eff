/*
 * Hosts the trading overview as a four-page pager, one UPHKOverAllFragment per market code, under
 * a lock overlay shown while the user is not authenticated. The overlay's visibility is re-checked
 * on resume and on every login-state change. After the first layout pass the main layout is
 * captured as a bitmap on the UI thread. The bitmap is blurred on a three-thread pool and set as
 * the overlay background back on the UI thread. Unlocking through the bind fragment hides the
 * overlay and reloads the current page. The pool and the login listener are released in onDestroy.
 */
package com.zalronor.securities.trade.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalronor.securities.base.browser.TestConfig;
import com.zalronor.securities.base.util.BlurUtil;
import com.zalronor.securities.base.util.LoginStateManager;
import com.zalronor.securities.base.view.MessageDialog;
import com.zalronor.securities.base.view.UPHKFragmentTabHost;
import com.zalronor.securities.base.view.UPHKViewPager;
import com.velrodor.base.ui.widget.UPTabLayout;
import com.tfisec.hksecurities.R;
import com.zalronor.securities.trade.adapter.UPHKTradePagerAdapter;
import com.zalronor.securities.trade.data.HoldingStockManager;
import com.zalronor.securities.trade.util.TouchUtils;
import com.zalronor.securities.user.sdk.UPHKUserManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 *      交易模块 - 总览页
 * </p>
 *
 */
public class UPHKOverMainFragment extends UPHKTradeBaseFragment implements ViewPager.OnPageChangeListener, UPHKFragmentTabHost.OnTabChangedListener {
    private static final String TAG = "UPHKOverMainFragment";
    private static final int REQUEST_CODE_LANGUAGE = 1001;
    /**
     * Page index kept across pager rebuilds; updated by onPageSelected and applied in
     * initViewPager.
     */
    private int mCurrentTab;
    private UPTabLayout mTabLayout;
    private UPHKViewPager mViewPager;
    private String[] mTitles;
    // 4个总览页
    private UPHKOverAllFragment[] fragments;
    private RelativeLayout mLockLayout;
    private ImageButton mUnlockBtn;
    private LinearLayout mLayoutMain;
    private ExecutorService mThreadPool;
    private UPHKUserManager mUserManager;
    /**
     * Ensures the blurred lock screen is attempted at most once, even though the global layout
     * listener fires on every layout pass.
     */
    private boolean isLockFinished = false;
    private Handler mLockHandler;

    private MessageDialog mNoticePasswordDialog;

    private MessageDialog mForcePasswordDialog;
    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_hk_fragment_over_main;
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = (UPTabLayout) rootView.findViewById(R.id.tab_layout);
        mViewPager = (UPHKViewPager) rootView.findViewById(R.id.view_pager);
        mUserManager = new UPHKUserManager(getContext());
        mTitles = getResources().getStringArray(R.array.trade_market_type_array);
        mLockLayout = (RelativeLayout) rootView.findViewById(R.id.rl_lock);
        mUnlockBtn = (ImageButton) rootView.findViewById(R.id.btn_unlock);
        mLayoutMain = (LinearLayout) rootView.findViewById(R.id.layout_main);
        // initView can run again for a new view, so any earlier pool is shut down before a new one
        // replaces it.
        if (mThreadPool != null) {
            mThreadPool.shutdown();
        }
        mThreadPool = Executors.newFixedThreadPool(3);

        initViewPager();
        checkUnlockedState();
        // Each layout pass posts a 100 ms delayed check. Only the first one that runs, for a user
        // who is not registered, triggers the blur. All later runs see isLockFinished already
        // true.
        mLayoutMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mLockHandler == null) {
                    // Created on the first layout callback, which runs on the UI thread, so posts
                    // to this handler run there too.
                    mLockHandler = new Handler();
                }
                mLockHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mUserManager.isRegistered() && !isLockFinished) {
                            showLockLayout();
                        }
                        isLockFinished = true;
                    }
                }, 100);
            }
        });

        mUnlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnlockFragment();
            }
        });

        // Registered here and removed in onDestroy; the listener re-evaluates the overlay whenever
        // login state changes.
        LoginStateManager.getInstance().addListener(mStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkUnlockedState();
        checkTradePassword();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the holding manager's loaded flag each time the page is left, which presumably
        // makes holdings reload on return.
        HoldingStockManager.getInstance(getContext()).setLoaded(false);
    }

    private void initViewPager() {
        UPHKTradePagerAdapter adapter = new UPHKTradePagerAdapter(getChildFragmentManager());
        // The four market codes pair by index with mTitles, so the title array needs at least four
        // entries or the loop throws ArrayIndexOutOfBoundsException.
        fragments = new UPHKOverAllFragment[4];
        fragments[0] = UPHKOverAllFragment.newInstance("");
        fragments[1] = UPHKOverAllFragment.newInstance("K");
        fragments[2] = UPHKOverAllFragment.newInstance("t_v");
        fragments[3] = UPHKOverAllFragment.newInstance("P");
        for (int i = 0; i < fragments.length; i++) {
            UPHKOverAllFragment fragment = fragments[i];
            adapter.addFragment(mTitles[i], fragment);

        }
        mViewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so with four pages at most one
        // page is outside the retained range.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(mCurrentTab);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChanged(int index) {
    }

    private void checkTradePassword() {
        // Runs only for an active or registered user while the fragment is attached; the toast
        // appears only when the debug password setting is on.
        if ((mUserManager.isActive() ||  mUserManager.isRegistered()) && isAdded()) {
            if(TestConfig.isDebugPassword(getContext())){
                showToast("密码测试彩蛋开启");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNoticePasswordDialog != null && mNoticePasswordDialog.isShowing()) {
            mNoticePasswordDialog.dismiss();
            mNoticePasswordDialog = null;
        }
        if (mForcePasswordDialog != null && mForcePasswordDialog.isShowing()) {
            mForcePasswordDialog.dismiss();
            mForcePasswordDialog = null;
        }
        LoginStateManager.getInstance().removeListener(mStateListener);
        // Shutting the pool down also makes any pending showLockLayout post return early.
        if (mThreadPool != null) {
            mThreadPool.shutdown();
        }

    }

    public LoginStateManager.LoginStateListener mStateListener = new LoginStateManager.LoginStateListener(){


        @Override
        public void onLoginStateChange(int errorCode) {
            checkUnlockedState();
        }
    };

    private void checkUnlockedState() {
        if (mUserManager != null) {
            // The overlay depends solely on isAuthenticated(); the null check covers calls that
            // arrive before initView has created the user manager.
            if (mUserManager.isAuthenticated()) {
                mLockLayout.setVisibility(View.GONE);
            } else {
                mLockLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showLockLayout() {
        mLockHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the capture once the fragment is destroyed, since execute on a shut-down
                // pool would throw RejectedExecutionException.
                if (mThreadPool.isShutdown()) {
                    return;
                }
                // The view snapshot is taken on the UI thread; only the scaling and blur run on
                // the pool.
                final Bitmap bitmap = TouchUtils.getViewBitmap(mRootView.findViewById(R.id.layout_main));
                mThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        blurBitmap(bitmap);
                    }
                });
            }
        });
    }

    private void blurBitmap(Bitmap bitmap) {
        Bitmap bg = null;
        try {
            // Downscales to a third in each axis before blurring, e.g. 1080x1920 becomes 360x640.
            // Any exception leaves bg null, and the overlay background is then left unchanged.
            bg = BlurUtil.blur(Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() / 3, bitmap.getHeight() / 3,
                    false), 1.0F, 10);
        } catch (Exception e) {

        }
        if (bg != null) {
            final Drawable drawable = new BitmapDrawable(bg);
            if (mLockHandler != null) {
                // View changes must happen on the UI thread, so the finished drawable is posted
                // back through the handler.
                mLockHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLockLayout.setVisibility(View.VISIBLE);
                        mLockLayout.setBackgroundDrawable(drawable);
                    }
                });
            }
        }
    }

    private void showUnlockFragment() {
        UPHKTradeBindFragment.showBindFragment(2, new UPHKTradeBindFragment.OnPasswordListener() {
            @Override
            public void onUnlocked() {
                mLockLayout.setVisibility(View.GONE);
                // Reloads the page the user is currently viewing, since its data may not have
                // loaded while locked.
                fragments[mViewPager.getCurrentItem()].onTabFragmentResume();
            }

            @Override
            public void onCancelled() {

            }
        }, getChildFragmentManager());
    }
}
