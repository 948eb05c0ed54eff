package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrodor.base.ui.image.Callback;
import com.velrodor.base.ui.image.ImageLoader;

/** A full-screen photo of the photo viewer, loaded from a URL; the viewer hides its spinner on load. */
public class WebImagePhotoView extends ImageView {

    /** Told when loading ended, whether the photo came or not. */
    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    private OnLoadFinishListener listener;

    public WebImagePhotoView(Context context) {
        this(context, null);
    }

    public WebImagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        this.listener = listener;
    }

    public void setImageWithURL(String url) {
        ImageLoader.load(getContext(), url).intoWithCallback(this, new Callback() {
            @Override
            public void onSuccess() {
                finished();
            }

            @Override
            public void onError() {
                finished();
            }
        });
    }

    private void finished() {
        if (listener != null) {
            listener.onLoadFinish();
        }
    }
}
