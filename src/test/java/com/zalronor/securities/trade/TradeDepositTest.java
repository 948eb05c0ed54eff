package com.zalronor.securities.trade;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tfisec.hksecurities.R;
import com.zalronor.securities.AppRunner;
import com.zalronor.securities.base.util.SettingStore;
import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;

import static com.zalronor.securities.AppRunner.click;
import static com.zalronor.securities.AppRunner.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A deposit in three steps from the overview: currency and bank, the receiving account, then
 * the amount with three proof photos from the camera. The photos go to the file store before the
 * deposit request carries them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class TradeDepositTest {

    private final TradeScreens app = new TradeScreens();

    @Test
    public void depositWithProofPhoto() throws Exception {
        FragmentActivity main = app.unlocked("13900000020", "80000020", "123456");
        click(main, R.id.layout_operate_deposit);
        Activity one = app.next(10000);
        // a mainland card: step two shows the account's sub-account (SWIFT code, holder, address, number)
        click(one, R.id.mainland_card_layout);
        click(one, R.id.next_step);
        Activity sub = app.next(10000);
        AppRunner.waitForTexts(sub, 15000, "BKCHHKHH", "TEST 20", "香港九龙弥敦道20号", "012-875-2-000020-0");
        sub.onBackPressed();
        // Hong Kong dollars on a Hong Kong card, picked again: the labels not picked are white
        click(one, R.id.hkd_layout);
        click(one, R.id.hk_card_layout);
        TradeScreens.assertReadable(one.findViewById(R.id.tv_currency_usd));
        TradeScreens.assertReadable(one.findViewById(R.id.tv_card_mainland));
        // 中国工商银行(亚洲) is offered, with its own receiving account
        TradeScreens.clickListItem(one, AppRunner.string(R.string.deposit_industry_bank_asia));
        click(one, R.id.next_step);
        Activity icbc = app.next(10000);
        assertEquals("000-000-000003", AppRunner.text(icbc, R.id.tv_account));
        icbc.onBackPressed();
        TradeScreens.clickListItem(one, "汇丰银行");
        TradeScreens.assertReadable((TextView) AppRunner.findText(one.getWindow().getDecorView(), "其他银行"));
        click(one, R.id.next_step);
        Activity two = app.next(10000);
        // no branch for this bank: the layout's (Hong Kong dollar) receiving account; the steps in
        // white and grey on their dark strip
        assertEquals("000-000-00000002", AppRunner.text(two, R.id.tv_account));
        TradeScreens.assertReadable(two.findViewById(R.id.tv_step_two));
        TradeScreens.assertReadable(two.findViewById(R.id.tv_step_three));
        TradeScreens.assertReadable(two.findViewById(R.id.notify_beiniu));
        click(two, R.id.notify_beiniu);
        Activity three = app.next(10000);
        int log = StandIn.mark();

        // no proof yet: refused on the screen
        type(three, R.id.deposit_money, "5000");
        click(three, R.id.submit_btn);
        assertEquals(AppRunner.string(R.string.deposit_upload_proof_tip),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ViewGroup proofs = three.findViewById(R.id.proof_layout);
        // three proofs from the camera, each added through the add-photo item (the first), each
        // shot written where the app asked for it and sent to the file store
        shadowOf(three).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        for (int shot = 0; shot < 3; shot++) {
            addCameraProof(three, proofs);
        }

        // the sample proof, now the last of five items (the row scrolls to it), previews at the
        // screen's width
        AppRunner.tap(proofs.getChildAt(proofs.getChildCount() - 1).findViewById(R.id.image_iv));
        Activity sample = app.next(10000);
        View preview = sample.findViewById(R.id.preview_iv);
        assertTrue("preview " + preview.getWidth() + "x" + preview.getHeight(), preview.getHeight() >= preview.getWidth());
        // its close bar only after a tap on the image
        assertFalse(sample.findViewById(R.id.cancel_preview).isShown());
        AppRunner.tap(preview);
        assertTrue(sample.findViewById(R.id.cancel_preview).isShown());
        sample.finish();

        click(three, R.id.submit_btn);
        StandIn.waitForLine(log, 20000, "trade: deposit", "汇丰银行", "with 3 proofs");
    }

    @Test
    public void dollarDepositPassesOnTheBankShownPicked() {
        FragmentActivity main = app.unlocked("13900000020", "80000020", "123456");
        // an earlier deposit went through 中国工商银行(亚洲), which US dollars are not offered for
        SettingStore.open(main).putString("hk_bank_name", AppRunner.string(R.string.deposit_industry_bank_asia));
        click(main, R.id.layout_operate_deposit);
        Activity one = app.next(10000);
        click(one, R.id.dollar_layout);
        click(one, R.id.next_step);
        Activity two = app.next(10000);
        // the first bank of the US dollar list, the one shown picked, is the one the deposit goes through
        assertEquals(AppRunner.string(R.string.deposit_merchant_hk_bank), AppRunner.text(two, R.id.deposit_type_text));
    }

    @Test
    public void amountWithAThousandsSeparatorIsRefusedOnTheScreen() throws Exception {
        FragmentActivity main = app.unlocked("13900000020", "80000020", "123456");
        click(main, R.id.layout_operate_deposit);
        Activity one = app.next(10000);
        click(one, R.id.next_step);
        Activity two = app.next(10000);
        click(two, R.id.notify_beiniu);
        Activity three = app.next(10000);

        // one proof from the camera, sent to the file store
        ViewGroup proofs = three.findViewById(R.id.proof_layout);
        shadowOf(three).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        addCameraProof(three, proofs);

        // 5,000 is no amount the app reads: it asks for one instead of sending the deposit
        type(three, R.id.deposit_money, "5,000");
        click(three, R.id.submit_btn);
        assertEquals(AppRunner.string(R.string.deposit_input_amount_tip),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumPickWithNoRowFailsWithAToast() {
        FragmentActivity main = app.unlocked("13900000020", "80000020", "123456");
        click(main, R.id.layout_operate_deposit);
        click(app.next(10000), R.id.next_step);
        click(app.next(10000), R.id.notify_beiniu);
        Activity three = app.next(10000);
        ViewGroup proofs = three.findViewById(R.id.proof_layout);
        shadowOf(three).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRunner.tap(proofs.getChildAt(0).findViewById(R.id.image_iv));
        click(three, R.id.pick_album_item_btn);
        Intent album = app.nextStarted(5000);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // an image the (empty) media store has no row for: its query gives an empty cursor
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(three).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(AppRunner.string(R.string.deposit_pick_photo_fail),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A proof taken with the camera (a large square shot), sent to the file store. */
    private void addCameraProof(Activity three, ViewGroup proofs) throws Exception {
        int before = StandIn.mark();
        AppRunner.tap(proofs.getChildAt(0).findViewById(R.id.image_iv));
        click(three, R.id.pick_camera_item_btn);
        // (after the permission request, a system screen)
        Intent camera = app.nextStarted(5000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(1280, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        shadowOf(three).receiveResult(camera, Activity.RESULT_OK, null);
        // the large square shot is shown (newest item, second) scaled to the 640 width limit
        ImageView shown = proofs.getChildAt(1).findViewById(R.id.image_iv);
        assertEquals(640, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        StandIn.waitForLine(before, 20000, "fileupload uploadFile");
        AppRunner.idle(500);
    }
}
