/*
 * Binds one row of the combined search results. The row shows the product name with the search key
 * highlighted, and the divider is hidden on the last row. Clicking a bound row routes to the
 * product through RouteHelper. It then posts a SearchHisSaver to a background HandlerThread, 200
 * ms later, to record the item in search history; the thread is started on the first click. One
 * saver serves every click of this holder, so each click replaces the pending entry. destroy quits
 * the worker thread; until then its looper keeps running.
 */
package com.velrodor.upadv.search.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.velrodor.sdk.base.util.ViewHelper;
import com.velrodor.sdk.product.model.ProductInfo;
import com.velrodor.sdk.product.model.ProductTopInfo;
import com.velrodor.upadv.base.util.RouteHelper;
import com.velrodor.upadv.search.helper.SearchHisSaver;
import com.velrodor.upadv.search.helper.SearchTypeHelper;
import com.velrodor.upadv.search.mvp.modeule.UPSearchHisList;

/**
 * 滚动列表Holder
 *
 */
public class UPSearchListHolder extends UPSearchBaseHolder implements View.OnClickListener {
    /**
     * Stored as given and only returned by getViewType; the holder never branches on it.
     */
    private int viewType;
    /**
     * Null until the first click; startWorker sets it and stopWorker clears it, so a click after
     * destroy starts a fresh thread.
     */
    private Handler mWorkHandler;
    private RelativeLayout mMainView;
    private TextView mSearchName;
    private View bottomLine;
    /**
     * Reused for every click of this row, so setHistory overwrites whatever entry was still
     * waiting to be saved.
     */
    private SearchHisSaver saveSearchHisRunnable;

    public UPSearchListHolder(Context context, View view, int viewType) {
        super(context, view);
        this.viewType = viewType;
        saveSearchHisRunnable = new SearchHisSaver(context);

        onInitView(view);
    }

    static UPSearchListHolder newInstance(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.up_home_search_list_view, parent, false);
        return new UPSearchListHolder(context, view, viewType);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void onInitView(View rootView) {
        mMainView = (RelativeLayout) rootView.findViewById(R.id.up_search_list);
        mSearchName = (TextView) rootView.findViewById(R.id.up_search_text);
        bottomLine = rootView.findViewById(R.id.up_search_bottom_line);
    }

    @Override
    public void onBindTitleView(ProductTopInfo model, String searchKey) {

    }

    /**
     * 启动Handler线程
     */
    public void startWorker() {
        // A second call reuses the existing handler instead of starting another thread.
        if (mWorkHandler == null) {
            HandlerThread handlerThread = new HandlerThread("save_his_WorkThread");
            handlerThread.start();
            // HandlerThread.getLooper waits until the new thread has prepared its looper, so the
            // Handler is bound to the worker thread.
            Looper mLooper = handlerThread.getLooper();
            mWorkHandler = new Handler(mLooper);
        }
    }

    /***
     * 关闭Handler线程
     */
    public void stopWorker() {
        try {
            if (mWorkHandler != null) {
                // Cancels a save that is still within its 200 ms delay, so closing the holder
                // drops it.
                mWorkHandler.removeCallbacks(saveSearchHisRunnable);
                mWorkHandler.getLooper().quit(); // 关闭线程
                // Clearing the field lets a later click start a new thread through startWorker.
                mWorkHandler = null;
            }
        } catch (Exception e) {
            // ignored
        }
    }


    @Override
    public void destroy() {
        stopWorker();
    }

    @Override
    public void onBindListView(ProductInfo model, int type, String searchKey, boolean isLast) {
        // A null model clears the text and the tag; the listener may still be attached, but
        // onClick ignores a null tag.
        if (model != null) {
            ViewHelper.setHighlightText(mSearchName, model.name, searchKey);
            bottomLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
            // Overwrites the model's type with the converted list type, so routing on click uses
            // the category of the list the row sits in.
            model.setType(SearchTypeHelper.convertType(type));
            // The tag carries the model to onClick; a recycled holder gets a new tag on every
            // bind.
            mMainView.setTag(model);
            mMainView.setOnClickListener(this);
        } else {
            mSearchName.setText("");
            mMainView.setTag(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_search_list) {
            // Guarantees mWorkHandler is non-null before the postDelayed below.
            startWorker();
            if (v.getTag() != null && v.getTag() instanceof ProductInfo) {
                ProductInfo model = (ProductInfo) v.getTag();
                if (model != null) {
                    RouteHelper.openByType(mContext, model.type, model.id, model.name, model.tgId);
                    UPSearchHisList.UPSearchHis model_ = new UPSearchHisList.UPSearchHis(model);
                    saveSearchHisRunnable.setHistory(model_);
                    // Removing before posting means rapid clicks produce one save, for the latest
                    // model, 200 ms after the last click.
                    mWorkHandler.removeCallbacks(saveSearchHisRunnable);
                    mWorkHandler.postDelayed(saveSearchHisRunnable, 200);
                }
            }
        }
    }

}
