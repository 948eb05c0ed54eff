/*
 * Wraps a single android.hardware.Camera in one shared instance that opens the camera, shows a
 * preview on a surface, and takes a JPEG whose centre is cropped and saved. The caller opens the
 * camera with a CaptureCallback, then calls startPreviewDisplay. On a worker thread that call
 * attaches the surface, picks picture and preview sizes for the requested aspect ratio, and starts
 * previewing. takePicture records the crop size. jpegCallback then decodes the shot, crops it
 * around the centre, saves it with CaptureFileHelper and reports the path through the callback.
 * closeCamera releases the camera and resets the preview state.
 */
package com.zalronor.securities.comm.webview.camera;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.List;

public class CameraInterface
{
    private static CameraInterface instance;
    private Camera camera;
    private Camera.Parameters parameters;
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.i("UPHKCameraInterface", "myShutterCallback:onShutter...");
        }
    };
    Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            Log.i("UPHKCameraInterface", "myRawCallback:onPictureTaken...");
        }
    };
    private CaptureCallback callback;
    private boolean previewing = false;
    private float aspectRatio = -1.0F;
    /**
     * Crop size recorded by takePicture for jpegCallback; the two values are swapped when
     * cropping, so captureHeight becomes the crop width.
     */
    int captureWidth;
    int captureHeight;
    int orientation;
    Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Stays empty when no data arrives or decoding yields no bitmap, and the empty path is
            // still passed to picHasTake.
            String savePath = "";
            Log.i("UPHKCameraInterface", "myJpegCallback:onPictureTaken...");
            Bitmap b = null;
            if(null != data) {
                b = JpegDecoder.decode(data);//data是字节数据，将其解析成位图
                // Taking a picture leaves the camera preview stopped, so previewing is cleared to
                // match; startPreview resumes it.
                CameraInterface.this.camera.stopPreview();
                CameraInterface.this.previewing = false;
            }

            if(null != b) {
                // Crops a captureHeight by captureWidth rectangle centred on the image and shifted
                // up-left by cropMargin: a 1920x1080 image with captureWidth 600, captureHeight
                // 900 and cropMargin 10 gives x = 960-450-10 = 500, y = 540-300-10 = 230 and a
                // 900x600 result. The rectangle must fit inside the decoded bitmap, or
                // Bitmap.createBitmap throws.
                Bitmap rotaBitmap;
                //裁剪出身份证框内的区域
                rotaBitmap = Bitmap.createBitmap(b, b.getWidth()/2-CameraInterface.this.captureHeight/2-CameraInterface.cropMargin,
                b.getHeight()/2-CameraInterface.this.captureWidth/2 -CameraInterface.cropMargin, CameraInterface.this.captureHeight, CameraInterface.this.captureWidth);
                savePath =  CaptureFileHelper.saveBitmap(rotaBitmap);

                if(!rotaBitmap.isRecycled()) {
                    rotaBitmap.recycle();
                }
                if(!b.isRecycled()) {
                    b.recycle();
                }
            }

            CameraInterface.this.callback.picHasTake(savePath);
        }
    };
    /**
     * Static, so one margin applies to every capture; it is subtracted from both crop offsets.
     */
    public static int  cropMargin;

    public static synchronized CameraInterface getInstance() {
        if(instance == null) {
            instance = new CameraInterface();
        }

        return instance;
    }

    public boolean isPreviewing() {
        return this.previewing;
    }

    private CameraInterface() {
    }

    public void startPreview() {
        this.camera.startPreview();
        this.previewing = true;
    }

    /**
     * Camera.open() can return null; cameraHasOpened is called either way, so the callback cannot
     * assume a camera exists.
     */
    public void openCamera(CaptureCallback callback) {
        this.callback = callback;
        Log.i("UPHKCameraInterface", "Camera open....");
        this.camera = android.hardware.Camera.open();
        if(this.camera != null) {
            this.camera.getParameters();
        }

        Log.i("UPHKCameraInterface", "Camera open over....");
        callback.cameraHasOpened();
    }

    /**
     * The worker thread holds this instance's lock, the same one closeCamera takes, so setup and
     * release do not interleave. A call made while previewing only stops the preview; the next
     * call attaches the holder and configures again.
     */
    public void startPreviewDisplay(final SurfaceHolder holder, final float aspectRatio) {
        Log.i("UPHKCameraInterface", "doStartPreview...");
        (new Thread() {
            @Override
            public void run() {
                synchronized (CameraInterface.this) {
                if(CameraInterface.this.previewing) {
                    CameraInterface.this.camera.stopPreview();
                    CameraInterface.this.previewing = false;
                } else if(CameraInterface.this.camera != null) {
                    try {
                        CameraInterface.this.camera.setPreviewDisplay(holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    CameraInterface.this.configureCamera(aspectRatio);
                }
                }

            }
        }).start();
    }

    public synchronized void closeCamera() {
        if(this.camera != null) {
            try {
                // After release the camera field is null, so takePicture and getPictureSize2 treat
                // it as closed.
                this.camera.setPreviewCallback((Camera.PreviewCallback)null);
                this.camera.stopPreview();
                this.previewing = false;
                this.aspectRatio = -1.0F;
                this.camera.release();
                this.camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void takePicture(int width, int height,  int orientation) {
        // Shots are ignored unless a preview is running; with a null raw callback only the shutter
        // and JPEG callbacks fire.
        if(this.previewing && this.camera != null) {
            Log.i("UPHKCameraInterface", "矩形拍照尺寸:width = " + width + " h = " + height);
            this.captureWidth = width;
            this.captureHeight = height;
            this.orientation = orientation;
            this.camera.takePicture(this.shutterCallback, (Camera.PictureCallback)null, this.jpegCallback);
        }

    }

    public Point getPictureSize2() {
        if(this.camera != null) {
            Camera.Size size = this.camera.getParameters().getPictureSize();
            return new Point(size.width, size.height);
        } else {
            return new Point(0, 0);
        }
    }

    /**
     * Asks for JPEG output (256 is ImageFormat.JPEG), chooses sizes at least 600 tall for the
     * ratio, and uses continuous-video focus when supported. It then reads the parameters back so
     * the logs show what the driver accepted.
     */
    private void configureCamera(float aspectRatio) {
        if(camera != null) {
            this.parameters = camera.getParameters();
            this.parameters.setPictureFormat(256);
            Camera.Size pictureSize = CameraParaUtil.getInstance().getPictureSize(
                    this.parameters.getSupportedPictureSizes(), aspectRatio, 600);
            this.parameters.setPictureSize(pictureSize.width, pictureSize.height);
            Camera.Size previewSize = CameraParaUtil.getInstance().getPreviewSize(
                    this.parameters.getSupportedPreviewSizes(), aspectRatio, 600);
            this.parameters.setPreviewSize(previewSize.width, previewSize.height);
            List focusModes = this.parameters.getSupportedFocusModes();
            if(focusModes.contains("continuous-video")) {
                this.parameters.setFocusMode("continuous-video");
            }

            this.camera.setParameters(this.parameters);
            this.camera.startPreview();
            this.previewing = true;
            this.aspectRatio = aspectRatio;
            this.parameters = this.camera.getParameters();
            Log.i("UPHKCameraInterface", "最终设置:PreviewSize--With = "
                    + this.parameters.getPreviewSize().width + "Height = "
                    + this.parameters.getPreviewSize().height);
            Log.i("UPHKCameraInterface", "最终设置:PictureSize--With = "
                    + this.parameters.getPictureSize().width + "Height = "
                    + this.parameters.getPictureSize().height);
        }

    }

    public interface CaptureCallback {
        void cameraHasOpened();
        void  picHasTake(String path);
    }
}
