package com.velrodor.sdk.open;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.velrodor.sdk.open.auth.AuthManager;
import com.velrodor.sdk.open.model.AuthUser;
import com.velrodor.sdk.open.pay.PayService;
import com.velrodor.sdk.open.pay.UPPayActivity;
import com.velrodor.sdk.open.qq.QQStubActivity;
import com.velrodor.taf.StandIn;
import com.zalronor.securities.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Third-party sign-in and pay through OpenSdk and UPPayActivity, with the keys the app's start
 * reads (SdkConfig, assets/up_open_sdk_config.xml). WeChat (the served SDK) is not installed; QQ,
 * Huawei and Alipay are stand-ins that refuse; WeChat Pay's order service is the stand-in server.
 * No path signs in or pays.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSdkTest {

    /** What an auth callback was told: "success", "failure" or "cancel" with the platform. */
    private static final class Recorder implements OpenSdk.AuthCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(int platform, AuthUser user) {
            events.add("success " + platform);
        }

        @Override
        public void onFailure(int platform) {
            events.add("failure " + platform);
        }

        @Override
        public void onCancel(int platform) {
            events.add("cancel " + platform);
        }

        String await() {
            long end = System.currentTimeMillis() + 10000;
            while (events.isEmpty() && System.currentTimeMillis() < end) {
                AppRunner.idle(50);
            }
            assertFalse("no auth result", events.isEmpty());
            return events.get(0);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** The SDK's singletons keep the application they were made with; each test has its own. */
    @Before
    public void forgetEarlierApplications() throws Exception {
        for (Class<?> c : new Class<?>[]{AuthManager.class, PayService.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void weixinLoginReportsWeixinMissing() {
        Recorder recorder = new Recorder();
        OpenSdk.startAuth(context, 1, recorder);
        // without WeChat the sign-in is cancelled
        assertEquals("cancel 1", recorder.await());
        assertFalse(OpenSdk.isWeixinInstalled(context));
    }

    @Test
    public void qqLoginReportsTheRefusal() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(context.getPackageManager()).installPackage(qq);
        Recorder recorder = new Recorder();
        OpenSdk.startAuth(context, 0, recorder);
        AppRunner.idle(0);
        // the sign-in runs in the QQ stub activity, as on a device
        Intent started = shadowOf((Application) context).getNextStartedActivity();
        assertNotNull("QQ stub not started", started);
        assertEquals(QQStubActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(QQStubActivity.class, started).setup();
        assertEquals("failure 0", recorder.await());
    }

    @Test
    public void huaweiLoginReportsTheRefusal() {
        Recorder recorder = new Recorder();
        OpenSdk.startAuth(context, 2, recorder);
        assertEquals("failure 2", recorder.await());
    }

    private int pay(int payment, String payInfo) {
        final List<Integer> results = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                results.add(intent.getIntExtra("UPPay.EXTRA_RESULT", 99));
            }
        };
        context.registerReceiver(receiver, new IntentFilter("UPPay.ACTION_PAY_FINISHED"));
        Intent intent = new Intent(context, UPPayActivity.class)
                .putExtra("payment", payment).putExtra("order_no", "T" + payment + "001")
                .putExtra("order_name", "L2 行情").putExtra("amount", 18.8)
                .putExtra("notify_url", "http://pay.example/notify").putExtra("pay_info", payInfo);
        Robolectric.buildActivity(UPPayActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 20000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            AppRunner.idle(100);
        }
        context.unregisterReceiver(receiver);
        assertFalse("no pay result", results.isEmpty());
        return results.get(0);
    }

    @Test
    public void everyPayAnswersUnpaid() {
        // Alipay: the stand-in answers the order unpaid
        assertEquals(-1, pay(2, "app_id=2019&biz_content=%7B%7D&sign=x"));
        // WeChat Pay: the stand-in server's order service refuses the order
        int mark = StandIn.mark();
        assertEquals(-1, pay(1, null));
        // the order carries the app and merchant ids of the shipped settings
        assertTrue(StandIn.waitForLine(mark, 5000, "sdk wechat pay unpaid T1001 app wx_placeholder_app_id merchant placeholder_mch_id").length() > 0);
    }
}
