/*
 * Builds and starts the system intents for taking a photo, picking from the album and cropping.
 * Each result comes back through the activity's onActivityResult with the caller's request code.
 * createTempFile names one fixed file that callers can expose as an output Uri, and deleteTempFile
 * removes it afterwards.
 */
package com.zalronor.securities.user.error;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picks an avatar picture: camera or album, then the system crop into one temp file.
 */
public final class ImagePicker {
    private static final String TEMP_NAME = "up_hk_avatar_temp.jpg";
    /**
     * Width and height in pixels of the square crop output.
     */
    private static final int AVATAR_SIZE = 300;

    private ImagePicker() {
    }

    /** The one temp file the camera writes and the crop overwrites. */
    public static File createTempFile() {
        // Uses /tmp when the java.io.tmpdir property is unset. The directory is created if it is
        // absent, and the mkdirs result is not checked. Every call returns the same path.
        File dir = new File(System.getProperty("java.io.tmpdir", "/tmp"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, TEMP_NAME);
    }

    public static void takePhoto(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the picture to output instead of returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Square crop of source into output. */
    public static void cropImage(Activity activity, Uri source, Uri output, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Grants the crop activity read access to source.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", AVATAR_SIZE);
        intent.putExtra("outputY", AVATAR_SIZE);
        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to output rather than carried back
        // in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void deleteTempFile() {
        // Reuses createTempFile for the path, so this call may also create the temp directory. A
        // failed delete is ignored.
        File file = createTempFile();
        if (file.exists()) {
            file.delete();
        }
    }
}
