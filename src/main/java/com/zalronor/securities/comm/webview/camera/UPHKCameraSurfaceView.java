/*
 * A SurfaceView that gives its surface a transparent pixel format and the push-buffer type. It
 * exposes its holder so it can be handed to CameraInterface.startPreviewDisplay as the camera
 * preview target.
 */
package com.zalronor.securities.comm.webview.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class UPHKCameraSurfaceView extends SurfaceView
{
	 Context context;
	 SurfaceHolder holder;

    public UPHKCameraSurfaceView(Context context, AttributeSet paramAttributeSet)
    {
        super(context, paramAttributeSet);
        this.context = context;
        this.holder = getHolder();
        this.holder.setFormat(PixelFormat.TRANSPARENT);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public SurfaceHolder getSurfaceHolder()
    {
        return this.holder;
    }
}
