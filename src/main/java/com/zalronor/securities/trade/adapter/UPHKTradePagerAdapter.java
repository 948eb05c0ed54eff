package com.zalronor.securities.trade.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;

import java.util.ArrayList;

public class UPHKTradePagerAdapter extends PagerAdapter {
	
	/**
	 * Titles and fragments are parallel lists kept in step by addFragment, and untitled pages
	 * store a null title. getCount reads the title list.
	 */
	private final ArrayList<String> mPageTitle = new ArrayList<String>();
	private final ArrayList<UPHKBaseFragment> mFragments = new ArrayList<UPHKBaseFragment>();

	private final FragmentManager mFragmentManager;
	/**
	 * Shared by instantiateItem and destroyItem within one pager update. It is null when no batch
	 * is open, and finishUpdate commits it and sets it back to null.
	 */
	private FragmentTransaction mCurTransaction = null;

	private Fragment mCurrentPrimaryItem = null;
	
    public UPHKTradePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
	 * 添加fragment
	 */
	public void addFragment(UPHKBaseFragment fragment) {
		addFragment(null, fragment);
	}

	/**
	 * 
	 * 添加带标题的fragment
	 */
	public void addFragment(String pageTitle, UPHKBaseFragment fragment) {
		mPageTitle.add(pageTitle);
		mFragments.add(fragment);
	}

	/**
	 * 获取标题
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return mPageTitle.get(position);
	}

	/**
	 * 页面总数
	 */
	@Override
	public int getCount() {
		return mPageTitle.size();
	}

	/**
	 * view是否属于该fragment
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page is matched by the fragment's view, so the check only succeeds once the fragment
		// has created its view.
		return ((Fragment) object).getView() == view;
	}
	
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }

        long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        // The tag lookup finds a fragment that is still in the manager under this container and
        // position, such as one detached earlier.
        Fragment fragment = this.mFragmentManager.findFragmentByTag(name);
        Fragment currentFragment = getItem(position);
        // The same instance is re-attached. A different fragment found under the tag is removed
        // first, and the list's fragment is added under that tag, so each page shows the instance
        // held in mFragments.
        if (fragment != null && fragment == currentFragment) {
            this.mCurTransaction.attach(fragment);
        } else {
            if (fragment != null) {
                // 存在旧的缓存，先移除
                this.mCurTransaction.remove(fragment);
            }
            this.mCurTransaction.add(container.getId(), currentFragment, name);
        }
        // New pages start with their menu hidden and the user-visible hint off until
        // setPrimaryItem picks them.
        if (currentFragment != this.mCurrentPrimaryItem) {
            currentFragment.setMenuVisibility(false);
            currentFragment.setUserVisibleHint(false);
        }

        return currentFragment;
    }

	   public Fragment getItem(int position) {
	        return mFragments.get(position);
	    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	
    	if (this.mCurTransaction == null) {
            this.mCurTransaction = this.mFragmentManager.beginTransaction();
        }
    	
    	Fragment fragment = (Fragment) object;
        // Detaching rather than removing keeps the fragment in the manager, so instantiateItem
        // finds it by tag and re-attaches it when the page comes back.
        this.mCurTransaction.detach(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Only the current primary fragment has the menu and the user-visible hint turned on.
        // Switching pages turns them off on the old fragment before turning them on for the new
        // one.
        if (fragment != this.mCurrentPrimaryItem) {
            if (this.mCurrentPrimaryItem != null) {
                this.mCurrentPrimaryItem.setMenuVisibility(false);
                this.mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.mCurTransaction != null) {
            try {
                // The transaction commits synchronously, so pages are attached before the pager
                // continues. Allowing state loss means it can still run after the state has been
                // saved. Any failure is logged.
                this.mCurTransaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                Log.e("UPHKTradePagerAdapter", "commit of page transaction failed", e);
            }
            // Cleared even after a failed commit, so the next update opens a new transaction.
            this.mCurTransaction = null;
        }
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // With null here and an empty restoreState, the adapter saves and restores no pager state
        // of its own.
        return null;
    }
	
	/**
	 * 获取fragment
	 */
	public Fragment getFragment(int position){
		return mFragments.get(position);
	}

    /**
     * Builds tags of the form "android:switcher:<containerId>:<itemId>". For example, container 12
     * at position 1 gives "android:switcher:12:1".
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Uses the position as the id, so a fragment's tag stays stable only while the page order is
     * unchanged.
     */
    public long getItemId(int position) {
        return position;
    }
}
