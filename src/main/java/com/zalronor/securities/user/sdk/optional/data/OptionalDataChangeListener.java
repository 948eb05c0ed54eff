/*
 * Callback contract handed a list of optional stocks when that data changes.
 */
package com.zalronor.securities.user.sdk.optional.data;

import com.zalronor.securities.user.sdk.account.OptionalStock;

import java.util.List;

/*
 * 自选数据变化监听器
 */
public interface OptionalDataChangeListener {
    void onOptionalDataChange(List<OptionalStock> optionalStocks);
}
