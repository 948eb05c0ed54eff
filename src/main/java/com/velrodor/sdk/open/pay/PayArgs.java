/*
 * Carries the calling activity, held weakly, and the order from PayService.startPay into the
 * background pay task.
 */
package com.velrodor.sdk.open.pay;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class PayArgs {
    final WeakReference<Activity> activityRef;
    final PayOrder order;

    public PayArgs(Activity activity, PayOrder order) {
        activityRef = new WeakReference<>(activity);
        this.order = order;
    }
}
