/*
 * Shows an icon loaded from a URL and, when circle mode is on, clips its drawing to the largest
 * centred circle.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velrodor.base.ui.image.ImageLoader;

/** A title or menu button whose icon a page gives by URL; optionally drawn as a circle. */
public class WebImageButton extends ImageView {

    private final Path clip = new Path();
    private boolean circle;
    private String imageUrl;

    public WebImageButton(Context context) {
        super(context);
    }

    public WebImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // Setting the same URL again, including null twice, does nothing, so a repeated call
        // neither clears nor reloads the icon.
        if (url == null ? imageUrl == null : url.equals(imageUrl)) {
            return;
        }
        imageUrl = url;
        // The old icon is cleared first, so a null or empty URL leaves the button blank.
        setImageDrawable(null);
        if (url != null && url.length() > 0) {
            ImageLoader.load(getContext(), url).into(this);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!circle) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // The circle is centred and its radius is half the shorter side, e.g. 48 by 32 px gives
        // radius 16.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
