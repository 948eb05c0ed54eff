/*
 * Shrinks a TextView's text size until its text fits the view's inner width within a line limit.
 * The helper holds the size bounds, line limit and search precision. While enabled, a text watcher
 * and a layout-change listener both call resizeText, and changes to precision, size bounds or line
 * limit call it as well. resizeText runs fitText, which measures the text at the maximum size and,
 * only if it overflows, binary-searches a smaller size with findFittingSize. It then clamps the
 * result to the minimum, applies it in pixels, and tells registered listeners when the applied
 * size differs from the one before.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tfisec.hksecurities.R;

import java.util.ArrayList;

public class AutoSizeTextHelper {

	/**
	 * A single watcher instance and a single layout-listener instance are created once, so
	 * setEnabled can remove exactly the objects it added.
	 */
	private TextWatcher textWatcher = new AutoSizeTextWatcher();
	private View.OnLayoutChangeListener layoutChangeListener = new AutoSizeLayoutListener();
	private TextView textView;
	/**
	 * Scratch paint that fitText copies from the view's paint before each fit and then resizes
	 * during the search, so measuring never alters the view's own paint.
	 */
	private TextPaint paint;
	/**
	 * Pixel size the view had at construction, or the size set through setBaseTextSize; disabling
	 * the helper restores it.
	 */
	private float baseTextSize;
	private float minTextSize;
	private float maxTextSize;
	private int maxLines;
	private float precision;
	private boolean enabled;
	/**
	 * True only while fitText runs; setBaseTextSize returns early while it is set, so a size
	 * applied during a fit is not recorded as the base.
	 */
	private boolean updating;
	private ArrayList<AutoSizeListener> listeners;
	
	/**
	 * Reads the on/off switch, the minimum size in pixels and the precision from XML, each falling
	 * back to the helper's current default. With null attrs the defaults stand and the helper is
	 * enabled. setEnabled runs last; since a new helper starts disabled, this call registers the
	 * listeners and does the first resize.
	 */
	public static AutoSizeTextHelper create(TextView view, AttributeSet attrs, int defStyleAttr) {
		AutoSizeTextHelper helper = new AutoSizeTextHelper(view);
		int minTextSize;
		float precision;
		boolean enabled = true;
		if (attrs != null) {
			final Context context = view.getContext();
			// The default is truncated to whole pixels for getDimensionPixelSize, e.g. 8 × 2.75 =
			// 22.0 becomes 22.
			minTextSize = (int) helper.getMinTextSize();
			precision = helper.getPrecision();
			final TypedArray a = context.obtainStyledAttributes(
					attrs, R.styleable.UPAutofitTextView, defStyleAttr, 0);
			enabled = a.getBoolean(R.styleable.UPAutofitTextView_upSizeToFit, true);
			minTextSize = a.getDimensionPixelSize(R.styleable.UPAutofitTextView_upMinTextSize, minTextSize);
			precision = a.getFloat(R.styleable.UPAutofitTextView_upPrecision, precision);
			a.recycle();
			helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize).setPrecision(precision);
		}
		helper.setEnabled(enabled);
		return helper;
	};
	
	/**
	 * Returns without touching the view when maxLines is not positive, when maxLines is
	 * Integer.MAX_VALUE (no limit), or when no width is left after padding.
	 */
	private static void fitText(TextView textView, TextPaint paint, float minTextSize, float maxTextSize, int maxLines, float precision) {
		if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
			return;
		}

		int targetWidth;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			targetWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		} else {
			targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		// Before the first measure pass the measured width can still be zero, so the laid-out
		// width is tried as a fallback.
		if (targetWidth <= 0) {
			targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
		}
		if (targetWidth <= 0) {
			return;
		}

		// Measures the text as it is displayed, after the view's transformation method is applied.
		CharSequence text = textView.getText();
		TransformationMethod method = textView.getTransformationMethod();
		if (method != null) {
			text = method.getTransformation(text, textView);
		}

		Context context = textView.getContext();
		Resources r = context == null ? Resources.getSystem() : context.getResources();
		DisplayMetrics displayMetrics = r.getDisplayMetrics();

		paint.set(textView.getPaint());
		paint.setTextSize(maxTextSize);

		boolean fitsInWidth = (maxLines == 1);
		// Because && binds tighter than ||, the search runs when single-line text is wider than
		// the target, or when the wrapped layout has more lines than maxLines, in any mode. The
		// search range is 0 to maxTextSize.
		if (fitsInWidth && paint.measureText(text, 0, text.length()) > targetWidth || (countLinesAtSize(text, paint, maxTextSize, targetWidth, displayMetrics) > maxLines)) {
			maxTextSize = findFittingSize(text, paint, targetWidth, maxLines, 0, maxTextSize, precision, displayMetrics);
		}
		// Clamping up means text that only fits below the minimum is left at minTextSize even if
		// it still overflows.
		if (maxTextSize < minTextSize) {
			maxTextSize = minTextSize;
		}
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
	}

	/**
	 * Binary search over [low, high]. Each step tries mid: too many lines keeps [low, mid]; too
	 * few keeps [mid, high]; exactly maxLines compares the widest line with the target. It returns
	 * low once the span is under precision, or mid on an exact width match. Example: high 40,
	 * precision 0.5; the span halves 40, 20, 10, 5, 2.5, 1.25, 0.625, 0.3125, and the call with
	 * 0.3125 returns.
	 */
	private static float findFittingSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
		float mid = (low + high) / 2.0f;
		int lineCount = 1;
		StaticLayout layout = null;
		// applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so mid is used directly
		// as pixels.
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
		// In single-line mode no layout is built; lineCount stays 1, equal to maxLines, so the
		// width branch decides using measureText.
		if (maxLines != 1) {
			layout = new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
			lineCount = layout.getLineCount();
		}
		boolean fitsInWidth = (maxLines == 1);
		if (lineCount > maxLines) {
			if ((high - low) < precision) {
				return low;
			}
			return findFittingSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
		} else if ((lineCount < maxLines)) {
			return findFittingSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
		} else {
			float maxWidth = 0.0f;
			if (fitsInWidth) {
				maxWidth = paint.measureText(text, 0, text.length());
			} else {
				for (int i = 0; i < lineCount; i++) {
					if (layout.getLineWidth(i) > maxWidth) {
						maxWidth = layout.getLineWidth(i);
					}
				}
			}
			if ((high - low) < precision) {
				return low;
			} else if (maxWidth > targetWidth) {
				return findFittingSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
			} else if (maxWidth < targetWidth) {
				return findFittingSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
			} else {
				return mid;
			}
		}
	}

	/**
	 * Wraps the text to targetWidth at testSize pixels and returns the line count; the paint is
	 * left at that size.
	 */
	private static int countLinesAtSize(CharSequence text, TextPaint paint, float testSize, float targetWidth, DisplayMetrics displayMetrics) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, testSize, displayMetrics));
		return new StaticLayout(text, paint, (int) targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true).getLineCount();
	}

	/**
	 * Returns 1 for a single-line transformation. Otherwise it returns the view's max lines on API
	 * 16 and above, and -1 below that, which fitText treats as nothing to do.
	 */
	private static int resolveMaxLines(TextView textView) {
		TransformationMethod method = textView.getTransformationMethod();
		if (method != null && method instanceof SingleLineTransformationMethod)
			return 1;
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? textView.getMaxLines() : -1;
	}

	/**
	 * Defaults: base and max size equal the current text size in pixels; min is 8 scaled pixels
	 * converted through scaledDensity; precision is 0.5. enabled starts false, so nothing is
	 * registered yet.
	 */
	private AutoSizeTextHelper(TextView textView) {
		Context context = textView.getContext();
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		this.textView = textView;
		this.paint = new TextPaint();
		this.setBaseTextSizePx(textView.getTextSize());
		this.maxLines = resolveMaxLines(textView);
		this.minTextSize = 8 * scale;
		this.maxTextSize = this.baseTextSize;
		this.precision = 0.5f;
	}
	
	
	/**
	 * The list is created on first use; the same listener added twice is called twice per change.
	 */
	public AutoSizeTextHelper addListener(AutoSizeListener listener) {
		if (this.listeners == null) {
			this.listeners = new ArrayList<AutoSizeTextHelper.AutoSizeListener>();
		}
		this.listeners.add(listener);
		return this;
	}
	
	public float getPrecision() {
		return this.precision;
	}
	
	/**
	 * This setter and the ones below refit immediately, but only when the value actually changes.
	 */
	public AutoSizeTextHelper setPrecision(float precision) {
		if (this.precision != precision) {
			this.precision = precision;
			this.resizeText();
		}
		return this;
	}
	
	public float getMinTextSize() {
		return minTextSize;
	}
	
	/**
	 * Converts the given unit to pixels with the view's display metrics; create passes pixels.
	 */
	public AutoSizeTextHelper setMinTextSize(int unit, float minTextSize) {
		Context context = this.textView.getContext();
		Resources r = context == null ? Resources.getSystem() : context.getResources();
		this.setMinTextSizePx(TypedValue.applyDimension(unit, minTextSize, r.getDisplayMetrics()));
		return this;
	}
	
	private void setMinTextSizePx(float minTextSize) {
		if (minTextSize != this.minTextSize) {
			this.minTextSize = minTextSize;
			this.resizeText();
		}
	}
	
	public float getMaxTextSize() {
		return maxTextSize;
	}
	
	/**
	 * Without a unit, the value is taken as scaled pixels.
	 */
	public AutoSizeTextHelper setMaxTextSize(float maxTextSize) {
		return this.setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
	}
	
	public AutoSizeTextHelper setMaxTextSize(int unit, float maxTextSize) {
		Context context = this.textView.getContext();
		Resources r = context == null ? Resources.getSystem() : context.getResources();
		this.setMaxTextSizePx(TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics()));
		return this;
	}

	private void setMaxTextSizePx(float maxTextSize) {
		if (maxTextSize != this.maxTextSize) {
			this.maxTextSize = maxTextSize;
			this.resizeText();
		}
	}
	
	public AutoSizeTextHelper setMaxLines(int maxLines) {
		if (this.maxLines != maxLines) {
			this.maxLines = maxLines;
			this.resizeText();
		}
		return this;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Repeating the current value does nothing, so listeners are never attached twice. Enabling
	 * attaches both listeners and refits; disabling detaches them and puts back baseTextSize.
	 */
	public AutoSizeTextHelper setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				this.textView.addTextChangedListener(this.textWatcher);
				this.textView.addOnLayoutChangeListener(this.layoutChangeListener);
				this.resizeText();
			} else {
				this.textView.removeTextChangedListener(this.textWatcher);
				this.textView.removeOnLayoutChangeListener(layoutChangeListener);
				this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.baseTextSize);
			}
		}
		return this;
	}
	
	/**
	 * Records a new base size only; it does not refit.
	 */
	public void setBaseTextSize(int unit, float baseTextSize) {
		if (updating) {
			return;
		}
		Context context = this.textView.getContext();
		Resources r = context == null ? Resources.getSystem() : context.getResources();
		this.setBaseTextSizePx(TypedValue.applyDimension(unit, baseTextSize, r.getDisplayMetrics()));
	}
	
	private void setBaseTextSizePx(float textSize) {
        if (this.baseTextSize != textSize) {
        	this.baseTextSize = textSize;
        }
	}

	/**
	 * The size is read before and after the fit, so listeners hear only real changes.
	 */
	private void resizeText() {
		float oldTextSize = this.textView.getTextSize();
		updating = true;
		fitText(this.textView, this.paint, this.minTextSize, this.maxTextSize, this.maxLines, this.precision);
		updating = false;
		float currentTextSize = this.textView.getTextSize();
		if (currentTextSize != oldTextSize) {
			notifyTextSizeChanged(currentTextSize, oldTextSize);
		}
	}
	
	private void notifyTextSizeChanged(float currentTextSize, float oldTextSize) {
		if (this.listeners == null) return;
		for (AutoSizeListener listener : this.listeners) {
			listener.onTextSizeChange(currentTextSize, oldTextSize);
		}
	}

	/**
	 * Refits on every text edit; the other two callbacks are empty.
	 */
	private class AutoSizeTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			resizeText();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

	}


	/**
	 * Refits on every layout pass, which covers width changes.
	 */
	private class AutoSizeLayoutListener implements View.OnLayoutChangeListener {

		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			resizeText();
		}

	}
	
	/**
	 * Both sizes are in pixels, as returned by getTextSize.
	 */
	public interface AutoSizeListener {
		
		void onTextSizeChange(float newTextSize, float oldTextSize);

	}

}
