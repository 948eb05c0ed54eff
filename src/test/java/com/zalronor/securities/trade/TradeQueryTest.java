package com.zalronor.securities.trade;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.trade.TradeScreens.waitForNoText;
import static com.zalronor.securities.AppRunner.waitForTexts;

/**
 * The query menu. History orders over the default half year show all three earlier orders;
 * the one-week chip leaves only the order of three days ago, two weeks bring back the one of ten
 * days ago. The funds flow lists the earlier deposit.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeQueryTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void historyOrdersFollowTheDateRangeAndFundsFlowLists() {
        FragmentActivity main = app.unlocked("13900000018", "80000018", "123456");
        click(main, R.id.layout_operate_query);
        Activity operate = app.next(10000);
        String[] queries = operate.getResources().getStringArray(R.array.query_list_array);

        TradeScreens.clickListItem(operate, queries[2]);
        Activity history = app.next(10000);
        waitForTexts(history, 20000, "APPLE");
        waitForTexts(history, 5000, "HSBC HOLDINGS");
        click(history, R.id.tv_oneweek);
        waitForNoText(history, 20000, "HSBC HOLDINGS");
        waitForTexts(history, 5000, "TENCENT");
        waitForNoText(history, 5000, "APPLE");
        click(history, R.id.tv_twoweek);
        waitForTexts(history, 20000, "HSBC HOLDINGS");
        history.finish();

        TradeScreens.clickListItem(operate, queries[4]);
        Activity flow = app.next(10000);
        waitForTexts(flow, 20000, "Deposit");
    }
}
