package com.zalronor.securities.trade;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.type;
import static org.robolectric.Shadows.shadowOf;

/**
 * T7: a deposit in three steps from the overview: currency and bank, the receiving account, then
 * the amount with a proof photo from the camera. The photo goes to the file store before the
 * deposit request carries it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeDepositTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void depositWithProofPhoto() throws Exception {
        FragmentActivity main = app.unlocked("13900000020", "80000020", "123456");
        click(main, R.id.layout_operate_deposit);
        Activity one = app.next(10000);
        TradeScreens.clickListItem(one, "汇丰银行");
        click(one, R.id.next_step);
        Activity two = app.next(10000);
        click(two, R.id.notify_beiniu);
        Activity three = app.next(10000);
        int log = StandIn.mark();

        // no proof yet: refused on the screen
        type(three, R.id.deposit_money, "5000");
        click(three, R.id.submit_btn);
        org.junit.Assert.assertEquals(AppRunner.string(R.string.deposit_upload_proof_tip),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the add-photo item, the camera, and the shot written where the app asked for it
        shadowOf(three).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        click(three, R.id.image_iv);
        click(three, R.id.pick_camera_item_btn);
        // (after the permission request, a system screen)
        Intent camera = app.nextStarted(5000);
        org.junit.Assert.assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        shadowOf(three).receiveResult(camera, Activity.RESULT_OK, null);
        StandIn.waitForLine(log, 20000, "fileupload uploadFile");
        AppRunner.idle(500);

        click(three, R.id.submit_btn);
        StandIn.waitForLine(log, 20000, "trade: deposit", "汇丰银行", "with 1 proofs");
    }
}
