/*
 * Runs the two product searches for the search screen and hands each outcome to a view callback
 * held through a weak reference. The caller registers callbacks with the setters, then calls
 * searchTop or searchByType. Each of these reads the logged-in account, queries the product
 * manager, and in the response maps the result onto exactly one success or fail call.
 * releaseCallbacks, reached from detachViews and destroy, clears both references, so later
 * responses find no callback and are dropped.
 */
package com.velrodor.upadv.search.mvp.presenter;

import android.content.Context;

import com.velrodor.sdk.product.ProductManager;
import com.velrodor.sdk.product.callback.ProductTopCallback;
import com.velrodor.sdk.product.callback.ProductTypeCallback;
import com.velrodor.sdk.product.model.ProductListResult;
import com.velrodor.sdk.product.model.ProductTopResult;
import com.velrodor.sdk.base.log.FileLogger;
import com.velrodor.upadv.account.LoginChecker;
import com.velrodor.upadv.account.UserAccount;
import com.velrodor.upadv.base.store.StoreHolder;
import com.velrodor.upadv.search.mvp.callback.SearchByTypeCallback;
import com.velrodor.upadv.search.mvp.callback.SearchTopCallback;

import java.lang.ref.WeakReference;

public class SearchPresenter extends StoreHolder {
    /**
     * Weak references keep the presenter from holding the view alive; get returns null once the
     * view is collected or the reference is cleared.
     */
    private WeakReference<SearchTopCallback> topCallback;//回调接口
    private WeakReference<SearchByTypeCallback> typeCallback;//回调接口

    public void setTypeCallback(SearchByTypeCallback callback) {
        typeCallback = new WeakReference<>(callback);
    }

    public SearchByTypeCallback getTypeCallback() {
        if (typeCallback != null) {
            return typeCallback.get();
        }
        return null;
    }

    public void setTopCallback(SearchTopCallback callback) {
        topCallback = new WeakReference<>(callback);
    }

    public SearchTopCallback getTopCallback() {
        if (topCallback != null) {
            return topCallback.get();
        }
        return null;
    }

    /**
     * Clearing empties the reference itself, so getTopCallback and getTypeCallback return null
     * afterwards even though the field is still set; calling a setter again installs a fresh
     * reference.
     */
    private void clearReference(WeakReference reference) {
        if (reference != null) {
            reference.clear();
        }
    }

    public void releaseCallbacks() {
        clearReference(topCallback);
        clearReference(typeCallback);
    }

    public void detachViews() {
        releaseCallbacks();
    }

    public void destroy() {
        detachViews();
    }

    /**
     * 综合搜索
     */
    public void searchTop(final Context context, String name, int type) {
        // With no logged-in account the query still runs, with user id 0 and an empty session.
        final UserAccount account = LoginChecker.getAccount(context);
        final long uId = account == null ? 0 : account.getUserId();
        final String session = account == null ? "" : account.getSessionId();

        ProductManager.getInstance(context).queryTopProducts(uId, session, name, type, new ProductTopCallback() {
            @Override
            public void onResult(ProductTopResult result) {
                //获取接口
                SearchTopCallback callback = getTopCallback();
                // The callback is fetched when the response arrives, not when the query starts, so
                // a view released in between gets nothing.
                if (callback != null) {
                    if (result != null) {
                        // Every non-null result is logged with its code and message, successful
                        // ones included.
                        FileLogger.logError(context, "UPSearchPresenter", "聚合搜索产品：" + result.getCode() + "@" + result.getMessage());
                        // Success needs both isSuccess and code 0; a success without payload is
                        // still reported as success, with null.
                        if (result.isSuccess() && result.getCode() == 0) {
                            if (result.productTop != null) {
                                callback.onSearchTopSuccess(result.productTop);
                            } else {
                                callback.onSearchTopSuccess(null);
                            }
                        } else {
                            callback.onSearchTopFail(result.getCode(), result.getMessage());
                        }
                    } else {
                        // A missing result is reported as code -1 with a generic message.
                        callback.onSearchTopFail(-1, "未知错误");
                    }
                }
            }
        });
    }

    /**
     * 根据搜索类型分别搜索
     */
    public void searchByType(final Context context, String name, int type) {
        // Same account fallback as searchTop: user id 0 and an empty session when nobody is logged
        // in.
        final UserAccount account = LoginChecker.getAccount(context);
        final long uId = account == null ? 0 : account.getUserId();
        final String session = account == null ? "" : account.getSessionId();
        ProductManager.getInstance(context).queryProductsByType(uId, session, name, type, new ProductTypeCallback() {
            @Override
            public void onResult(ProductListResult result) {
                SearchByTypeCallback callback = getTypeCallback();
                if (callback != null) {
                    //获取接口
                    if (result != null) {
                        FileLogger.logError(context, "UPSearchPresenter", "根据类型搜索产品：" + result.getCode() + "@" + result.getMessage());
                        if (result.isSuccess() && result.getCode() == 0) {
                            if (result.productList != null) {
                                // Only the products list inside the payload is passed on; a
                                // missing payload gives success with null.
                                callback.onSearchByTypeSuccess(result.productList.products);
                            } else {
                                callback.onSearchByTypeSuccess(null);
                            }
                        } else {
                            callback.onSearchByTypeFail(result.getCode(), result.getMessage());
                        }
                    } else {
                        callback.onSearchByTypeFail(-1, "未知错误");
                    }
                }
            }
        });
    }
}
