/*
 * An image view that darkens everything outside a centre rectangle, outlines the rectangle and
 * stretches an ID card cover image into it. Nothing is drawn until setCenterRect supplies the
 * rectangle, and setIDCardType chooses the cover drawable. The shading spans the screen size read
 * once at construction, not the view's own size.
 */
package com.zalronor.securities.comm.webview.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.tfisec.hksecurities.R;

public class UPHKIDCardMaskView extends AppCompatImageView
{
    private Paint mAreaPaint;
    private Rect mCenterRect = null;

    private Paint mLinePaint;
    private Paint mRPaint;
    private static final String TAG = "UPHKMaskView";
    private int mHeightScreen;
    private int mWidthScreen;
    private Bitmap mIDCoverBitmap;

    public UPHKIDCardMaskView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initPaint();
        Point point = CameraUtils.getScreenSize(context);
        this.mWidthScreen = point.x;
        this.mHeightScreen = point.y;
    }

    public void setIDCardType(int type)
    {
       // Type 1 loads the _front cover and 0 the _back cover; any other value keeps the bitmap
       // already set. Nothing is invalidated here, so the change appears on the next redraw.
       if(type == 1)
       {
           mIDCoverBitmap = BitmapFactory.decodeResource(
                   getContext().getResources(), R.drawable.up_hk_id_cover_front);
       }
       else if(type == 0)
       {
           mIDCoverBitmap = BitmapFactory.decodeResource(
                   getContext().getResources(), R.drawable.up_hk_id_cover_back);
       }
    }

    private void initPaint()
    {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(5);
        // Alpha 30 of 255 keeps the border faint; the shade below uses 180, about 70% opaque.
        mLinePaint.setAlpha(30);

        mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAreaPaint.setColor(Color.BLACK);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setAlpha(180);

        mRPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRPaint.setColor(Color.WHITE);
        mRPaint.setStyle(Paint.Style.STROKE);
        mRPaint.setStrokeWidth(50);
        mRPaint.setAlpha(0xFF);
    }

    public void setCenterRect(Rect rect)
    {
        Log.i(TAG, "setCenterRect...");
        this.mCenterRect = rect;
        // postInvalidate lets this be called off the UI thread.
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Log.i(TAG , "onDraw...");

        // Returning before super.onDraw means not even the ImageView's own image is drawn.
        if (this.mCenterRect == null) {
            return;
        }

        /**画扫描框外部的阴影*/
        canvas.drawRect(0, 0, mWidthScreen, mCenterRect.top,
                mAreaPaint);
        // Together with the top band above, these bands tile the area outside the rectangle. For a
        // rect (100, 200, 900, 700) on a 1000x1800 screen they cover y 0-200, y 701-1800, and x
        // 0-99 and x 901-1000 between y 200 and 701.
        canvas.drawRect(
                0,
                mCenterRect.bottom + 1,
                mWidthScreen,
                mHeightScreen,
                mAreaPaint);
        canvas.drawRect(
                0,
                mCenterRect.top,
                mCenterRect.left - 1,
                mCenterRect.bottom + 1,
                mAreaPaint);
        canvas.drawRect(
                mCenterRect.right + 1,
                mCenterRect.top,
                mWidthScreen,
                mCenterRect.bottom + 1,
                mAreaPaint);

        /** 画扫描框的边框*/
        canvas.drawRect(mCenterRect, mLinePaint);

        if(mIDCoverBitmap != null) {
            // A null source rectangle scales the whole bitmap to fill mCenterRect.
            canvas.drawBitmap(mIDCoverBitmap, null, mCenterRect, null);
        }

        super.onDraw(canvas);
    }
}
