package com.zalronor.securities.user.sdk.optional.data;

import com.zalronor.securities.user.sdk.account.OptionalStock;

import java.util.List;

/**
 * 自选股 数据 变化 监听器
 */
public interface OptionalDataListener {
    /**
     * 股票数据更新
     */
    void onOptionalDataUpdate(List<OptionalStock> list);
}
