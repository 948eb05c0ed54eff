/*
 * Lets a web page take or pick a photo and get it back as base64 JPEG, or open native image
 * viewing ("viewImage"). A "getImage" request runs in three stages that must come in order.
 * onAction stores the options and asks for permissions. onPermissionResult starts the camera, the
 * ID-card camera or the gallery picker with request code 0. onActivityResult decodes, scales and
 * rotates the image and sends it back. The busy flag and the stored option and capture-file fields
 * carry state between these stages, so only one "getImage" request is in progress at a time.
 */
package com.zalronor.securities.comm.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.zalronor.securities.base.util.ImageUtil;
import com.zalronor.securities.comm.webview.camera.CaptureFileHelper;
import com.velrodor.sdk.hybrid.HybridPlugin;
import com.tfisec.hksecurities.R;
import com.velrodor.sdk.hybrid.UPHybridPhotoViewActivity;
import com.velrodor.taf.util.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlugin extends HybridPlugin {

    /**
     * -1 means a plain camera or gallery request. Any other value, taken from the "idphotoType"
     * argument, selects the ID-card camera and is passed to it as "KEY_ID_CARD_TYPE".
     */
    private int idPhotoType = -1;
    /**
     * Set when a "getImage" request is accepted. It is cleared on permission denial, on intent
     * failure, or when the request-code-0 result arrives. While it is set, new "getImage" calls
     * get an "already getting image" error.
     */
    private boolean busy = false;
    private boolean isCapture;
    /**
     * Requested maximum width and height in pixels; zero or a negative value makes
     * decodeSampledBitmap use its 1200x900 default box instead.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * Capture file for the current request, set by createCaptureFile or to the ID-card capture
     * path. It is deleted and nulled by deleteTempFile.
     */
    private File tempFile = null;
    /**
     * Uri given to the camera as EXTRA_OUTPUT; it is also the image source when the result intent
     * carries no Uri.
     */
    private Uri captureUri = null;

    public MediaPlugin() {
        super("Media");
    }

    @Override
    public void onPermissionResult(String callbackId, int requestCode, boolean grantResult) throws JSONException {
        if (grantResult) {
            Intent intent = null;
            if (isCapture) {
                if (idPhotoType == -1) {
                    // The plain camera writes into a file this plugin creates, so the file and its
                    // Uri must exist before the intent is built. If creation fails, captureUri
                    // stays null, no intent is made, and the request ends with "can not create
                    // intent".
                    createCaptureFile();
                    if(captureUri != null) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                    }
                } else {
                    intent = new Intent(context, UPHKIDCardCameraActivity.class);
                    intent.putExtra("KEY_ID_CARD_TYPE", idPhotoType);
                }

            } else {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
            }
            if(intent != null) {
                startActivityForResult(callbackId, intent, 0);
            } else {
                // No activity result will follow here, so busy must be released now, or every
                // later "getImage" would be refused.
                busy = false;
                fireEventText(callbackId, "can not create intent");
            }
        } else {
            busy = false;
            if (isCapture) {
                Toast.makeText(context, R.string.up_hybrid_sdk_media_camera_permission, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.up_hybrid_sdk_media_file_permission, Toast.LENGTH_SHORT).show();
            }
            fireEventText(callbackId, "no permission");
        }
    }

    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent data) throws JSONException {
        if (requestCode == 0) {
            busy = false;
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = null;
                if (isCapture && idPhotoType != -1) {
                    // The ID-card camera leaves its image at CaptureFileHelper's path rather than
                    // in the result intent. tempFile is pointed at that file, so the EXIF rotation
                    // below and the final delete apply to it.
                    String path = CaptureFileHelper.getCapturePath();
                    tempFile = new File(path);
                    if(tempFile.exists()) {
                        uri = Uri.fromFile(tempFile);
                    }
                } else {
                    if (data != null) {
                        uri = data.getData();
                    }
                    // When the result intent has no Uri, the camera output Uri prepared in
                    // createCaptureFile is used instead.
                    if(uri == null && captureUri != null) {
                        uri = captureUri;
                    }
                }

                if(uri == null) {
                    fireEventText(callbackId, "get image failed");
                } else {
                    Bitmap bitmap = decodeSampledBitmap(uri, maxWidth, maxHeight);
                    // Rotation comes only from the capture file's EXIF tag. For example,
                    // ORIENTATION_ROTATE_90 gives 90, and the bitmap is redrawn turned 90 degrees,
                    // swapping its width and height. If the EXIF read throws, orientation stays 0
                    // and the image is sent unrotated.
                    if (isCapture && tempFile != null) {
                        int orientation = 0;
                        try {
                            ExifInterface ei = new ExifInterface(tempFile.getCanonicalPath());
                            int outOrientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                            switch (outOrientation) {
                                case ExifInterface.ORIENTATION_NORMAL:
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    orientation = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    orientation = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    orientation = 270;
                                    break;
                            }
                        } catch (Exception e) {
                        }
                        if (bitmap != null && orientation > 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(orientation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                    }
                    if (bitmap == null) {
                        fireEventText(callbackId, "get image failed");
                    } else {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        byte[] data2 = baos.toByteArray();
                        // After JPEG encoding at quality 90, output above 800 KB (819200 bytes) is
                        // passed to ImageUtil.compressImage with that byte limit.
                        if (data2 != null && data2.length > 800 * 1024) {
                            data2 = ImageUtil.compressImage(context, data2, 800 * 1024L);
                        }
                        String imageData = Base64.encodeToString(data2, Base64.NO_WRAP);
                        JSONObject json = new JSONObject();
                        json.put("type", "image/jpeg");
                        // The reported width and height are those of the decoded and possibly
                        // rotated bitmap, not of the source file.
                        json.put("width", bitmap.getWidth());
                        json.put("height", bitmap.getHeight());
                        json.put("data", imageData);
                        fireEvent(callbackId, json);
                            deleteTempFile();
                        // Returning here skips the deleteTempFile below, which has already run on
                        // this path.
                        return;
                    }
                }
            } else {
                fireEventText(callbackId, "user cancel");
            }

            // Reached on cancel and on every failure path, so the capture file and Uri are cleared
            // before the next request.
            deleteTempFile();
        }
    }

    @Override
    public boolean onAction(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getImage")) {
            if (!busy) {
                busy = true;
                isCapture = args.optBoolean("capture");
                maxWidth = args.optInt("width", -1);
                maxHeight = args.optInt("height", -1);
                idPhotoType = args.optInt("idphotoType", -1);

                // Both permission requests use code 0; a camera request also asks for storage
                // write permission.
                if (isCapture) {
                    requestPermissions(callbackId, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }else {
                    requestPermissions(callbackId, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            } else {
                fireEventText(callbackId, "already getting image");
            }
        } else if (TextUtils.equals(action, "viewImage")) {
            // A non-empty "imageList" array takes precedence over a single "url", and "index" is
            // read only with the list, defaulting to 0. If both are missing or empty, nothing
            // opens and no callback is sent.
            JSONArray jsonArray = args.optJSONArray("imageList");
            int index = 0;
            final ArrayList<String> imageList = new ArrayList<String>();
            if(jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    imageList.add(jsonArray.getString(i));
                }
                index = args.optInt("index");
            } else {
                String imageUrl = args.optString("url");
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageList.add(imageUrl);
                }
            }
            if(!imageList.isEmpty()){
                Intent photoIntent = new Intent(context, UPHybridPhotoViewActivity.class);
                photoIntent.putStringArrayListExtra("image_url_list", imageList);
                photoIntent.putExtra("image_url_index", index);
                context.startActivity(photoIntent);
            }

        }
        return true;
    }

    /**
     * Creates an empty temp file in the "uphybrid_media_capture" folder of the external cache and
     * derives captureUri from it. Below API 24 a file Uri is used; from API 24 a content Uri from
     * FileProvider is used, because the platform rejects sharing file Uris with other apps there.
     * If createTempFile throws, no Uri is set by this call.
     */
    private void createCaptureFile() {
        File f = new File(context.getExternalCacheDir(), "uphybrid_media_capture");
        if (!f.exists()) {
            f.mkdirs();
        }

        try {
            tempFile = File.createTempFile("temp", "", f);
        } catch (IOException e) {
        }
        if (tempFile != null && tempFile.exists()) {
            if(Build.VERSION.SDK_INT < 24) {
                captureUri = Uri.fromFile(tempFile);
            } else {
                captureUri = FileProvider.getUriForFile(context, tempFile);
            }
        }
    }

    private void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }

        tempFile = null;
        captureUri = null;
    }

    /**
     * Decodes in two passes: first bounds only, then with an inSampleSize chosen to fit the image
     * inside the box. The stream is reopened because the first pass consumes it. Example: a
     * 4000x3000 photo with no size given uses the 1200x900 box. Both ratios are 0.3, and
     * ceil(1/0.3) is 4, so the image decodes at a quarter size, 1000x750. Any exception yields
     * null.
     */
    private Bitmap decodeSampledBitmap(Uri uri, int width, int height) {
        InputStream stream = null;
        Bitmap bitmap = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, options);

            int defaultWidth = 1200;
            int defaultHeight = 900;
            // Portrait sources swap the default box to 900x1200, so the longer side is capped at
            // 1200 either way.
            if(options.outWidth < options.outHeight) {
                defaultWidth = 900;
                defaultHeight = 1200;
            }

            stream.close();

            float widthRatio = 1.0f;
            if(width <= 0) {
                if(options.outWidth > defaultWidth) {
                    widthRatio = defaultWidth * 1.0f / options.outWidth;
                }
            } else {
                if(options.outWidth > width) {
                    widthRatio = width * 1.0f / options.outWidth;
                }
            }

            float heightRatio = 1.0f;
            if(height <= 0) {
                if(options.outHeight > defaultHeight) {
                    heightRatio = defaultHeight * 1.0f / options.outHeight;
                }
            } else {
                if(options.outHeight > height) {
                    heightRatio = height * 1.0f / options.outHeight;
                }
            }

            // The smaller ratio wins so that both sides fit. An image already inside the box keeps
            // ratio 1, which gives inSampleSize 1.
            float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
            options.inSampleSize = (int) Math.ceil(1.0f / ratio);
            options.inJustDecodeBounds = false;
            stream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

}
