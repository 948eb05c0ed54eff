/*
 * Lets the page pick or take a photo, open images in a viewer activity and save a remote image to
 * the device. getImage records the request in fields and asks the bridge for permissions with code
 * 0. onPermissionResult then launches the camera or a picker, and onActivityResult decodes the
 * returned image downsampled, rotates camera shots by their EXIF orientation and returns it as
 * base64 JPEG. saveImage stores the URL and asks for storage permission with code 1, after which
 * onPermissionResult downloads and writes the file. The busy flag and capture fields are shared
 * across these calls, so only one getImage runs at a time.
 */
package com.velrodor.sdk.hybrid.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.HybridPlugin;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.hybrid.UPHybridPhotoViewActivity;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.FileProvider;
import com.velrodor.taf.util.IoUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaService extends HybridPlugin {

    /**
     * True from getImage until its result, failure or cancel is reported; a second getImage while
     * set is rejected with an error.
     */
    private boolean busy = false;
    /**
     * Set per getImage: true for the camera, false for picking an existing image; read again when
     * the permission and activity results arrive.
     */
    private boolean capture;
    /**
     * Requested size in pixels, -1 when absent; any value of 0 or less makes decodeSampledBitmap
     * use half the display size for that axis.
     */
    private int targetWidth, targetHeight;

    /**
     * Temporary camera output file and the URI handed to the camera; cleanupCapture clears both
     * after each result.
     */
    private File captureFile = null;
    private Uri captureUri = null;
    /**
     * URL waiting for the storage permission result of a saveImage call.
     */
    private String pendingSaveUrl;

    public MediaService() {
        super("Media");
    }

    /**
     * Request code 0 belongs to getImage and 1 to saveImage; other codes are ignored.
     */
    @Override
    public void onPermissionResult(final String callbackId, int requestCode, boolean success) throws JSONException {
        if (requestCode == 0) {
            if (success) {
                Intent intent = null;

                // Starts as failed and is cleared only once an activity launch does not throw.
                boolean error = true;
                if (capture) {
                    // createCaptureUri sets captureUri only when the temp file exists.
                    createCaptureUri();
                    if (captureUri != null) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The grant flags let the camera app read and write the output URI, which
                        // is a content URI from API 24 on.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        try {
                            startActivityForResult(callbackId, intent, 0);
                            error = false;
                        } catch (ActivityNotFoundException ex) {
                        }
                    } else {
                        error = true;
                    }
                } else {
                    // Tries ACTION_PICK on the image collection first; if no app handles it, falls
                    // back to ACTION_GET_CONTENT for any image type.
                    try {
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(callbackId, intent, 0);
                        error = false;
                    } catch (ActivityNotFoundException ex) {
                        intent = null;
                    }
                    if (intent == null) {
                        try {
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(callbackId, intent, 0);
                            error = false;
                        } catch (ActivityNotFoundException ex1) {
                        }
                    }
                }
                // busy is released here because no activity result will follow.
                if (error) {
                    busy = false;
                    fireEventText(callbackId, "can not create intent");
                }
            } else {
                // Denied: a toast names the missing permission and the page gets a no permission
                // error.
                busy = false;
                if (capture) {
                    Toast.makeText(context, R.string.up_hybrid_sdk_media_camera_permission, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.up_hybrid_sdk_media_file_permission, Toast.LENGTH_SHORT).show();
                }
                fireEventText(callbackId, "no permission");
            }
        } else if (requestCode == 1) {
            if (success) {
                if (!TextUtils.isEmpty(pendingSaveUrl)) {
                    // Copied into a final local so the runnable keeps the URL after pendingSaveUrl
                    // is cleared below.
                    final String url = pendingSaveUrl;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            FileOutputStream os = null;
                            try {
                                // The response body is read fully into memory before anything is
                                // written.
                                HttpResponse response = HttpClient.getInstance().execute(HttpRequest.create(url));
                                if (response.isSuccess()) {
                                    byte[] imageData = response.readBytes();

                                    // Saves into the Downloads directory of external storage,
                                    // creating it when missing.
                                    File path = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                                    if (!path.exists()) {
                                        path.mkdirs();
                                    }
                                    Uri urlUri = Uri.parse(url);
                                    // The file name is the URL's last path segment; getName drops
                                    // any directory part, and a URL with no path segment gives the
                                    // name null. Example: a path ending in /img/pic.jpg saves as
                                    // Downloads/pic.jpg.
                                    File file = new File(path, new File("" + urlUri.getLastPathSegment()).getName());
                                    os = new FileOutputStream(file);
                                    IoUtil.copy(new ByteArrayInputStream(imageData), os);

                                    // Also registers the image with the media store, using the
                                    // path segment as its name, then broadcasts a scan request for
                                    // the file; a failed broadcast is ignored.
                                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                            file.getAbsolutePath(), urlUri.getLastPathSegment(), null);
                                    try {
                                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        scanIntent.setData(Uri.fromFile(file));
                                        context.sendBroadcast(scanIntent);
                                    } catch (Exception ex2) {
                                    }
                                    // Success carries no data; any failure here, including a
                                    // non-success response, reports save image failed.
                                    fireEvent(callbackId, null);
                                } else {
                                    fireEventText(callbackId, "save image failed");
                                }
                            } catch (Exception ex) {
                                fireEventText(callbackId, "save image failed");
                            } finally {
                                // Closes the output stream whether or not the write succeeded; os
                                // is still null when the request failed before the file was
                                // opened.
                                IoUtil.closeQuietly(os);
                            }
                        }
                    });
                    pendingSaveUrl = null;
                }
            } else {
                // Denied: a toast and a no permission error are shown, and nothing is downloaded.
                Toast.makeText(context, R.string.up_hybrid_sdk_save_image_permission, Toast.LENGTH_SHORT).show();
                fireEventText(callbackId, "no permission");
            }
        }
    }

    /**
     * Only request code 0 (getImage) is handled; busy is released first because this ends that
     * flow.
     */
    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
        if (requestCode == 0) {
            busy = false;
            if (resultCode == Activity.RESULT_OK) {
                // Pickers return the image URI in data, while the camera writes to captureUri and
                // may return no data, so captureUri is the fallback.
                Uri uri = data != null ? data.getData() : null;
                if (uri == null && captureUri != null) {
                    uri = captureUri;
                }
                if (uri != null) {
                    Bitmap bitmap = decodeSampledBitmap(uri, targetWidth, targetHeight);
                    // Rotation applies only to camera shots and reads EXIF from the temp file;
                    // unreadable EXIF leaves degree at 0.
                    if (capture && captureFile != null) {
                        int degree = 0;
                        try {
                            ExifInterface exif = new ExifInterface(captureFile.getCanonicalPath());
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                            // Only the three pure rotations are handled; flips, transposes and
                            // undefined leave the image as is. Example: ORIENTATION_ROTATE_90
                            // rotates the bitmap by 90 degrees.
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    degree = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    degree = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    degree = 270;
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ex) {
                        }
                        // createBitmap with the matrix returns a new rotated bitmap; width and
                        // height swap for 90 and 270.
                        if (bitmap != null && degree > 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(degree);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        // Re-encoded as JPEG at quality 80 whatever the source format; the result
                        // holds type, the final width and height, and the base64 bytes without
                        // line breaks.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, buffer);
                        String base64 = Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP);
                        JSONObject result = new JSONObject();
                        result.put("type", "image/jpeg");
                        result.put("width", bitmap.getWidth());
                        result.put("height", bitmap.getHeight());
                        result.put("data", base64);
                        fireEvent(callbackId, result);
                        // Cleans up and returns so the failure message below is not sent.
                        cleanupCapture();
                        return;
                    }
                }
                // Reached when no URI is available or decoding gave no bitmap.
                fireEventText(callbackId, "get image failed");
            } else {
                // Any result code other than RESULT_OK, such as a cancelled camera or picker.
                fireEventText(callbackId, "user cancel");
            }
            // Deletes the temp file on the failure and cancel paths as well.
            cleanupCapture();
        }
    }

    /**
     * Handles getImage, viewImage and saveImage; returns false for other actions.
     */
    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getImage")) {
            if (!busy) {
                busy = true;
                // Missing keys give capture false and sizes -1.
                capture = args.optBoolean("capture");
                targetWidth = args.optInt("width", -1);
                targetHeight = args.optInt("height", -1);
                if (capture) {
                    // The camera path needs CAMERA plus storage, picking needs storage only; code
                    // 0 routes the result to the getImage branch of onPermissionResult.
                    requestPermissions(callbackId, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    requestPermissions(callbackId, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                fireEventText(callbackId, "already getting image");
            }
        } else if (TextUtils.equals(action, "viewImage")) {
            // A non-empty imageList wins over url; index is only read with a list, so a single url
            // always opens at index 0.
            JSONArray array = args.optJSONArray("imageList");
            ArrayList<String> list = new ArrayList<>();
            int index = 0;
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                index = args.optInt("index");
            } else {
                String url = args.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    list.add(url);
                }
            }
            // With neither a list nor a url no viewer is opened; viewImage sends no result in
            // either case.
            if (!list.isEmpty()) {
                Intent intent = new Intent(context, UPHybridPhotoViewActivity.class);
                intent.putStringArrayListExtra("image_url_list", list);
                intent.putExtra("image_url_index", index);
                context.startActivity(intent);
            }
        } else if (TextUtils.equals(action, "saveImage")) {
            String url = args.optString("url");
            if (!TextUtils.isEmpty(url)) {
                // Kept in a field because the download starts only in onPermissionResult with code
                // 1; an empty url requests nothing and sends no result.
                pendingSaveUrl = url;
                requestPermissions(callbackId, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Creates a fresh temp file in the external cache directory and derives the URI given to the
     * camera: a file URI below API 24, and one from the FileProvider helper from API 24 on.
     */
    private void createCaptureUri() {
        File path = new File(context.getExternalCacheDir(), "uphybrid_media_capture");
        if (!path.exists()) {
            path.mkdirs();
        }
        try {
            captureFile = File.createTempFile("temp", "", path);
        } catch (IOException e) {
        }
        if (captureFile != null && captureFile.exists()) {
            if (Build.VERSION.SDK_INT < 24) {
                captureUri = Uri.fromFile(captureFile);
            } else {
                captureUri = FileProvider.getUriForFile(context, captureFile);
            }
        }
    }

    /**
     * Deletes the temp file and clears both fields, so the next capture starts with a new file.
     */
    private void cleanupCapture() {
        if (captureFile != null && captureFile.exists()) {
            captureFile.delete();
        }
        captureFile = null;
        captureUri = null;
    }

    /**
     * Decodes in two passes, first only the bounds and then the pixels, with an inSampleSize
     * chosen so the image fits the requested or default box. Returns null on any failure, which
     * the caller reports as get image failed.
     */
    private Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) {
        Bitmap result = null;
        InputStream is = null;
        try {
            // The default box is half the display size in each direction, used when a requested
            // dimension is 0 or less.
            int deviceWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
            int deviceHeight = context.getResources().getDisplayMetrics().heightPixels / 2;
            is = this.context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            // The bounds pass consumes the stream, so it is closed here and reopened for the real
            // decode.
            is.close();

            final int srcWidth = options.outWidth;
            final int srcHeight = options.outHeight;
            float scale = 1f, scaleWidth = 1f, scaleHeight = 1f;

            // Each axis only shrinks: a source already within the box keeps a factor of 1.
            if (reqWidth <= 0) {
                if (srcWidth > deviceWidth) {
                    scaleWidth = (float) deviceWidth / srcWidth;
                }
            } else {
                if (srcWidth > reqWidth) {
                    scaleWidth = (float) reqWidth / srcWidth;
                }
            }
            if (reqHeight <= 0) {
                if (srcHeight > deviceHeight) {
                    scaleHeight = (float) deviceHeight / srcHeight;
                }
            } else {
                if (srcHeight > reqHeight) {
                    scaleHeight = (float) reqHeight / srcHeight;
                }
            }

            // The smaller factor wins so that both dimensions fit.
            if (scaleWidth < scaleHeight) {
                scale = scaleWidth;
            } else {
                scale = scaleHeight;
            }

            // Example: a 4000x3000 source with no requested size on a 1080x1920 display gives a
            // 540x960 box, factors 0.135 and 0.32, scale 0.135, and ceil(7.4) = 8, so the decoded
            // bitmap is about 500x375.
            options.inSampleSize = (int) Math.ceil(1 / scale);
            options.inJustDecodeBounds = false;
            is = context.getContentResolver().openInputStream(uri);
            // This second stream is the one closed in finally; the first was closed above.
            result = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex2) {
                    // Ignore
                }
            }
        }

        return result;
    }
}
