/*
 * A fixed-length PIN field that hides the stock EditText look and draws its own cells. Style 0
 * draws a filled rounded box with vertical dividers, and style 1 draws short bottom lines; then
 * each entered character appears as a dot or as the digit itself, centred in its cell.
 * onSizeChanged computes the geometry that every draw method reads. onTextChanged stores the text
 * and its length, calls the listener when the length equals maxCount, and redraws. The length
 * filter and the cell count both come from maxCount, which the constructor reads from the
 * attributes.
 */
package com.zalronor.securities.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tfisec.hksecurities.R;

public class UPHKPsdInputView extends EditText{
	private int radius = 10;  //圆点半径
	private int charCount = 0; //用于计算当前输入字符长度
	private int maxCount=6; //最大长度
	private Paint circlePaint;
	private int circleColor = 0xffffffff;  //圆点 画笔颜色
	private int bottomLineColor = 0xff0c1521;  //下划线 画笔颜色
	private Paint bottomLinePaint;
	private Paint borderPaint; //边框划笔
	private int borderColor = 0xff0c1521; //边框颜色
	private int dividerWidth = 1; //分割线 宽度
	private Paint dividerPaint;
	private int dividerColor = 0xff223145; //分割线颜色
	private int cellWidth; //每格长度
	private float cellCenterX; //每格中心点 x 坐标
	private int viewWidth,viewHeight;//控件的高与宽
	private RectF contentRect = new RectF(); //圆角布局
	private float halfCellWidth; //每格的一半长度
	private float y; //圆点 Y坐标
	private int bottomLineWidth; //下划线 长度
	private PasswordInputListener listener;
	/**
	 * Read from the psdType attribute; a value other than 0 or 1 draws no frame at all, only the
	 * dots or digits.
	 */
	private int psdType = 0; //当前样式  0 带分割线  1  （下划线 文本）

	private String psd;//输入文本
	/**
	 * Corner radius in pixels of the rounded box drawn in style 0; 0 gives square corners.
	 */
	private int rectAngle = 0;
	private Paint textPaint; //圆点文本框

	/**
	 * 每次光标移动位置
	 **/
	private int selectionEnd = 0;

	private Context context;

	public UPHKPsdInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes must be loaded before the paints are built, because each paint copies its
		// colour and width when it is created.
		loadAttributes(attrs);
		initPaints();
		setBackgroundColor(Color.TRANSPARENT); //背景透明
		setCursorVisible(false);//不显示光标
		// maxCount already holds the attribute value here, so the accepted length matches the
		// number of drawn cells.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)}); //默认文本长度

	}

	private void loadAttributes(AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
		maxCount = typedArray.getInt(R.styleable.PayPsdInputView_maxCount,maxCount);
		this.circleColor = typedArray.getColor(R.styleable.PayPsdInputView_circleColor, circleColor);
		this.bottomLineColor = typedArray.getColor(R.styleable.PayPsdInputView_bottomLineColor, bottomLineColor);
		this.radius = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, radius);
		this.dividerWidth = typedArray.getDimensionPixelSize(R.styleable.PayPsdInputView_divideLineWidth, dividerWidth);
		this.dividerColor = typedArray.getColor(R.styleable.PayPsdInputView_divideLineColor, dividerColor);
		this.psdType = typedArray.getInt(R.styleable.PayPsdInputView_psdType,psdType);
		this.rectAngle = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle,rectAngle);

		typedArray.recycle();
	}

	private void initPaints() {
		circlePaint = createPaint(5, Paint.Style.FILL, circleColor);
		bottomLinePaint = createPaint(1, Paint.Style.FILL, bottomLineColor);
		borderPaint = createPaint((int) getContext().getResources().getDimension(R.dimen.psdinput_border_width), Paint.Style.STROKE, borderColor);
		dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, dividerColor);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(circleColor);
		Typeface typeface= TypefaceCache.getInstance(getContext()).getTypeface(getContext(),"fonts/DIN-Regular.otf");
		textPaint.setTypeface(typeface);
		textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_18));
	}

	private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(style);
		paint.setColor(color);
		paint.setAntiAlias(true);
		return paint;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		viewWidth = w;
		// Integer division drops the remainder: a 305 px view with 6 cells gives 50 px cells,
		// leaving 5 px unused on the right, and halfCellWidth becomes 25.
		cellWidth = w / maxCount;
		halfCellWidth = (cellWidth / 2);
		y = (h / 2);
		// Each line is width/(maxCount+2) long, shorter than a cell, so gaps show between lines;
		// for example, 300 px and 6 cells give 37 px lines in 50 px cells.
		bottomLineWidth = w / (maxCount + 2); //计算出每根下划线的长度
		contentRect.set(0, 0, viewWidth, viewHeight); //布局中心点及长宽
	}

	@Override
	protected void onDraw(Canvas canvas) {

		switch (psdType) { //判断绘制类型
			case 0:  //绘制分割线
				drawDivider(canvas);
				break;
			case 1:   //绘制下划线
				drawBottomLines(canvas);
				break;
			default:
				break;
		}
		// Only an input type of exactly 2 draws the real characters; any other value, including
		// one with variation flags added, draws dots.
		int flag = getInputType();
		if (flag == 2) {   //绘制文本密码
			drawPasswordText(canvas);
		} else {  //绘制密文点
			drawCircles(canvas);
		}


	}

	private void drawDivider(Canvas canvas) {
		// borderPaint is created with a stroke style but switched to fill here, so the whole
		// rounded box is painted in the border colour.
		borderPaint.setStyle(Paint.Style.FILL); //填充到内部
		canvas.drawRoundRect(contentRect, rectAngle, rectAngle, borderPaint);//rx，ry外接矩形的两个角的弧度   	0:方形    35:弧形
		// maxCount - 1 dividers are drawn on the inner cell boundaries, at multiples of cellWidth.
		for (int i = 0; i < maxCount - 1; i++) {
			canvas.drawLine((i + 1) * cellWidth, 0, (i + 1) * cellWidth, viewHeight, dividerPaint);
		}

	}

	private void drawBottomLines(Canvas canvas) {
		for (int i = 0; i < maxCount; i++) {
			// halfCellWidth + 2*i*halfCellWidth is the centre of cell i; with 50 px cells the
			// centres are 25, 75, 125 and so on.
			cellCenterX = halfCellWidth + 2 * i * halfCellWidth;
			canvas.drawLine(cellCenterX - bottomLineWidth / 2, viewHeight, cellCenterX + bottomLineWidth / 2, viewHeight, bottomLinePaint);
		}
	}

	private void drawCircles(Canvas canvas) {
		// Draws one dot per typed character, filling cells from the left.
		for (int i = 0; i < charCount; i++) {
			canvas.drawCircle(halfCellWidth + 2 * i * halfCellWidth, y, radius, circlePaint);
		}
	}


	private void drawPasswordText(Canvas canvas) {
		Rect rect = new Rect();
		// The bounds of "5" stand for every character, so each one is shifted by that single width
		// and height to sit centred on its cell centre and on y.
		textPaint.getTextBounds("5", 0, 1, rect);
		int width = rect.width();
		int height = rect.height();
		for (int i = 0; i < psd.length(); i++) {
			String currentWrod = String.valueOf(psd.charAt(i));
			canvas.drawText(currentWrod, halfCellWidth + 2 * i * halfCellWidth - width / 2, y + height / 2, textPaint);
		}

	}

	@Override
	protected void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		selectionEnd = start + count;
		charCount = s.toString().length();
		psd = s.toString(); //密码文本
		// The callback runs on every text change that leaves the length at maxCount, for example
		// when the sixth of six digits is typed.
		if (charCount == maxCount) {  //当文本长度达到最大长度，触发 完成回调
			if (listener != null) {
				listener.onInputCompleted();
			}
		}
		invalidate();
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// Only a collapsed selection is moved, so the caret stays after the last character and
		// typing or deleting always happens at the end.
		if (selStart == selEnd) { //强制光标跳转到最后一位
			setSelection(getText().length()); //让光标最后显示
		}
	}

	public String getPasswordString() {
		// trim() removes leading and trailing whitespace from the entered text.
		return getText().toString().trim();
	}

	public void setOnPasswordListener(PasswordInputListener listener) {
		this.listener = listener;
	}

	public interface PasswordInputListener {
		void onInputCompleted();
	}

}
