/*
 * Draws a row of starCount stars: an empty-star drawable in every slot, then the filled part
 * painted over it. The filled part uses a BitmapShader made from the full-star drawable, drawn at
 * starWidth square. setStarNumber rounds the score, up to a whole star or to one decimal, and
 * triggers a redraw. onDraw fills whole stars one slot at a time and cuts the last one to its
 * fractional width. The measured height is always starWidth.
 */
package com.zalronor.securities.market.l2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.tfisec.hksecurities.R;

public class MarketL2StarRatingView extends View {

    private int starWidth;
    private int starPadding = 0;
    private int starCount = 3;
    private float starNumber = 0;
    private boolean integerMark = true; //是否整颗星星标注评分

    private Bitmap starBitmap;
    private Drawable emptyDrawable;
    private Paint fillPaint;
    private int gravity = Gravity.LEFT;

    public MarketL2StarRatingView(Context context) {
        super(context);
        initAttributes(context);
    }

    private void initAttributes(Context context) {
        setClickable(true);
        starPadding = context.getResources().getDimensionPixelSize(R.dimen.market_l2_star_padding);
        // starWidth must be read before drawableToBitmap runs, because the bitmap is sized from
        // it.
        starWidth = context.getResources().getDimensionPixelSize(R.dimen.market_l2_star_width);
        emptyDrawable = ContextCompat.getDrawable(context, R.drawable.market_l2_star_empty);
        starBitmap = drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.market_l2_star_full));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        // The shader maps the bitmap from the canvas origin, which is why onDraw moves the canvas
        // to each star rather than offsetting the rectangles.
        fillPaint.setShader(new BitmapShader(starBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarNumber(float starNumber) {
        if (integerMark) {
            // Rounds up to a whole star, e.g. 2.1 becomes 3.
            this.starNumber = (int) Math.ceil(starNumber);
        } else {
            // Rounds to one decimal, e.g. 2.46 → round(24.6) = 25 → 2.5.
            this.starNumber = Math.round(starNumber * 10) * 1f / 10;
        }
        this.invalidate();
    }

    public void setStarCount(int starCount) {
        // The new count is used on the next draw; this setter does not invalidate.
        this.starCount = starCount;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getStarNumber() {
        return starNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height;
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height ignores heightMeasureSpec and always equals one star.
        height = starWidth;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When either drawable is null, nothing is drawn past the background.
        if (starBitmap == null || emptyDrawable == null) return;
        float left = 0;
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            // Right-aligns the row. For example, width 300, right padding 0, starWidth 40,
            // starPadding 10 and 3 stars give 300 − 150 + 10 = 160, so the 140 px row spans 160 to
            // 300.
            left = getWidth() - getPaddingRight() - (starWidth + starPadding) * starCount + starPadding;
        }
        for (int i = 0; i < starCount; ++i) {
            emptyDrawable.setBounds((int) (left + (starPadding + starWidth) * i), 0, (int) (left + (starPadding + starWidth) * i + starWidth), starWidth);
            emptyDrawable.draw(canvas);
        }
        canvas.translate(left, 0);
        // For 2.5: value is 0.5, the first star is drawn, the loop (i = 1 < 1.5) fills slot 1, and
        // slot 2 gets half a width. Whole scores such as 3.0 take the other branch and fill slots
        // 0–2.
        if (starNumber > 1) {
            canvas.drawRect(0, 0, starWidth, starWidth, fillPaint);
            float value = starNumber - (int) starNumber;
            if (value == 0) {
                for (int i = 1; i < starNumber; ++i) {
                    canvas.translate(starPadding + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starWidth, fillPaint);
                }
            } else {
                for (int i = 1; i < starNumber - 1; ++i) {
                    canvas.translate(starPadding + starWidth, 0);
                    canvas.drawRect(0, 0, starWidth, starWidth, fillPaint);
                }
                canvas.translate(starPadding + starWidth, 0);
                float fillRatio = Math.round(value * 10) * 1f / 10;
                canvas.drawRect(0, 0, fillRatio * starWidth, starWidth, fillPaint);
            }
        } else {
            // Scores of 1 or less need no moving: 0.7 fills 70% of the first star and 1 fills it
            // fully.
            canvas.drawRect(0, 0, starWidth * starNumber, starWidth, fillPaint);
        }
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // Returns a new starWidth-square ARGB bitmap with the drawable stretched to fill it; a
        // null drawable gives null.
        Bitmap bitmap = Bitmap.createBitmap(starWidth, starWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starWidth, starWidth);
        drawable.draw(canvas);
        return bitmap;
    }
}
