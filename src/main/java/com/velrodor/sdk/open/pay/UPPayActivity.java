/*
 * Host activity that rebuilds a PayOrder from its launch intent extras and starts it through
 * PayService, giving Alipay an activity to open its screen over. It registers a receiver for the
 * pay-finished broadcast in onCreate, unregisters it in onDestroy, and closes itself when any
 * result arrives. For non-Alipay payments it finishes at once; for Alipay it also closes after a
 * 3.5 second timeout.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.velrodor.taf.util.TafLogger;

/**
 * SDK支付界面，目前用于支付宝支付时切换到支付宝界面用
 */
public class UPPayActivity extends Activity {
    /**
     * Any pay-finished broadcast closes the activity, whatever its result code.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("UPPay.ACTION_PAY_FINISHED");
        // The receiver is registered before startPay so that a result sent quickly by the
        // asynchronous pay task is not missed.
        registerReceiver(resultReceiver, filter);
        Intent intent = getIntent();
        TafLogger.logForce("PAY", "UPPayActivity onCreate");
        if (intent != null) {
            // Missing extras default to payment 0 and amount 0. Payment 0 makes runPay return
            // false, which produces a -1 broadcast, and the activity then finishes through the
            // non-Alipay branch.
            int payment = intent.getIntExtra("payment", 0);
            String orderNo = intent.getStringExtra("order_no");
            String orderName = intent.getStringExtra("order_name");
            double amount = intent.getDoubleExtra("amount", 0);
            String notifyUrl = intent.getStringExtra("notify_url");
            String payInfo = intent.getStringExtra("pay_info");
            PayOrder payOrder = new PayOrder.PayOrderBuilder().setPayment(payment)
                    .setOrderNo(orderNo).setOrderName(orderName).setAmount(amount)
                    .setNotifyUrl(notifyUrl).setPayInfo(payInfo).build();
            PayService.getInstance(this).startPay(this, payOrder);
            if (payment != 2) {
                // 目前只有支付宝使用UPPayActivity，这里做些保护代码
                finish();
            } else {
                // Closes after 3500 ms even if no broadcast arrives; onDestroy removes this
                // callback if the activity finishes sooner.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 3500);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration that onCreate always performs, whichever branch it then
        // takes.
        unregisterReceiver(resultReceiver);
        handler.removeCallbacksAndMessages(null);
        TafLogger.logForce("PAY", "UPPayActivity onDestroy");
    }
}
