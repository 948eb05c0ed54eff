package com.zalronor.securities.user.sdk.optional;

import android.content.Context;

import com.zalronor.securities.user.sdk.account.OptionalStock;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.data.OptionalDataListener;

import java.util.List;

/** 对外使用的Api */

public class MyStockApi {

    /**
     * 刷新自选股
     *
     * @param context
     */
    public static void refresh(Context context) {
        // Every entry point resolves the manager through getInstance(context) on each call. This
        // class keeps no state of its own.
        OptionalStockManager.getInstance(context).refresh();
    }


    /**
     * 注册自选股数据改变时的回调
     *
     * @param context
     * @param listener
     */
    public static void addCallback(Context context, OptionalDataChangeListener listener) {
        OptionalStockManager.getInstance(context).addListener(listener);
    }


    /**
     * 取消注册自选股数据
     *
     * @param context
     * @param listener
     */
    public static void removeCallback(Context context, OptionalDataChangeListener listener) {
        OptionalStockManager.getInstance(context).removeListener(listener);
    }


    /**
     * 添加自选
     *
     * @param context
     * @param marketId
     * @param scode
     * @param platform
     * @param priority
     */
    public static void addStock(Context context, int marketId, String scode, String platform, int priority) {
        OptionalStockManager.getInstance(context).addStock(marketId, scode, platform, priority);
    }

    /**
     * 删除指定的自选股
     *
     * @param context
     * @param marketId
     * @param scode
     */
    public static void addGroup(Context context, int marketId, String scode) {
        // The body calls removeStock, so this removes the one stock identified by marketId and
        // scode.
        OptionalStockManager.getInstance(context).removeStock(marketId, scode);
    }


    /**
     * 删除自选股列表
     *
     * @param context
     * @param stocks
     */
    public static void addStocks(Context context, List<OptionalStock> stocks) {
        // Goes to removeStocks, the list form of the single-stock removal above.
        OptionalStockManager.getInstance(context).removeStocks(stocks);
    }


    /**
     * 更新自选股列表
     *
     * @param context
     * @param stocks
     */
    public static void deleteStocks(Context context, List<OptionalStock> stocks) {
        // Goes to the manager's updateStocks. The manager's replaceStocks is reached through
        // updateStocks below instead.
        OptionalStockManager.getInstance(context).updateStocks(stocks);
    }

    /**
     * 开关同步到服务器的功能
     *
     * @param context
     * @param isSyncWithServer true：开启同步，false：关闭同步
     */
    public static void setAutoSync(Context context, boolean isSyncWithServer) {
        OptionalStockManager.getInstance(context).syncWithServer(isSyncWithServer);
    }

    /**
     * 获取自选列表(同步)
     *
     * @param context
     * @return
     */
    public static List<OptionalStock> getStocks(Context context) {
        return OptionalStockManager.getInstance(context).getOptionalStocks();
    }


    /**
     * 获取指定股票是否在自选股中
     *
     * @param context
     * @param marketId
     * @param scode
     * @return
     */
    public static boolean isGroupExisting(Context context, int marketId, String scode) {
        return OptionalStockManager.getInstance(context).isInOptional(marketId, scode);
    }


    /**
     * 获取排序后的自选
     *
     * @param context
     * @param listener
     */
    public static void setListener(Context context, OptionalDataListener listener) {
        // Unlike getStocks, the sorted list is delivered to the listener rather than returned.
        OptionalStockManager.getInstance(context).requestSortedStocks(listener);
    }

    /**
     * 替换自选股数据
     *
     * @param context
     * @param stocks
     */
    public static void updateStocks(Context context, List<OptionalStock> stocks) {
        // Goes to resetOptional, not to the manager's updateStocks.
        OptionalStockManager.getInstance(context).resetOptional(stocks);
    }
}
