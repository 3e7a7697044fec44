/*
 * Custom circular progress view. The constructor reads the styled attributes first, then builds
 * the four paints from those colors, stroke width and radius. setProgress stores the value and
 * schedules a redraw. onDraw always fills the center circle and, only while progress is above
 * zero, draws the outer ring and an arc sweeping clockwise from the top in proportion to progress
 * over max.
 */
package com.eldero.android.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eldero.android.heze.activity.R;

/**
 * 自定义圆形进度条,纯内部View绘制
 */
public class RoundProgressBar extends View {

    private Paint bgPaint, ringPaint, progressPaint, textPaint; //各部分画笔

    private float strokeWidth, radius, outerRadius, textWidth, textHeight;

    private int bgColor, ringColor, progressColor;//底色、环色、进度条颜色

    private int centerX, centerY;

    private int max = 100; //最大进度
    private int progress;//进度

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must precede initPaints, which reads the colors, stroke width and radius set here.
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(255, 255, 255, 255);
        // Text size is half the radius; textHeight is the rounded-up span from ascent to descent,
        // later used to place the baseline.
        textPaint.setTextSize(radius/2);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundProgressBar, 0, 0);
        ringColor = attributes.getColor(R.styleable.RoundProgressBar_ringColor,Color.RED);
        // Without the attributes, radius and stroke width default to 80 and 10 pixels.
        radius = attributes.getDimension(R.styleable.RoundProgressBar_radius, 80);
        strokeWidth = attributes.getDimension(R.styleable.RoundProgressBar_strokeWidth, 10);
        bgColor = attributes.getColor(R.styleable.RoundProgressBar_bgColor,Color.WHITE);
        progressColor = attributes.getColor(R.styleable.RoundProgressBar_progressColor,Color.WHITE);
        // Centers the ring stroke just outside the fill: with defaults, 80 + 10/2 = 85, so the
        // ring covers 80 to 90.
        outerRadius = radius + strokeWidth/2;
        // Returns the typed array to the framework; it must not be read after this.
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is recomputed on every draw so it follows the current view size.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        //圆心背景
        canvas.drawCircle(centerX, centerY, radius, bgPaint);

        // At progress 0 only the background circle is drawn, with no ring or arc.
        if (progress > 0){
            //外环及进度弧
            RectF oval = new RectF(); //画圆所在的矩形区域
            oval.left = centerX - outerRadius;
            oval.top = centerY - outerRadius ;
            // Equals centerX + outerRadius, making a square of side 2 * outerRadius around the
            // center.
            oval.right = centerX - outerRadius + outerRadius * 2;
            oval.bottom = centerY - outerRadius + outerRadius * 2;
            canvas.drawCircle(centerX, centerY, radius + strokeWidth/2, ringPaint);
            // -90 starts at twelve o'clock; e.g. progress 25 of 100 gives a 90 degree sweep to
            // three o'clock.
            canvas.drawArc(oval, -90, ((float) progress / max) * 360, false, progressPaint); //画圆弧
            //跳过文字
            String progressStr = progress + "%";
            textWidth =  textPaint.measureText(progressStr, 0, progressStr.length());
            // Half the measured width left of center and a quarter of textHeight below it roughly
            // center the text in the circle.
            canvas.drawText("", centerX - textWidth / 2 , centerY + textHeight / 4, textPaint);
        }
    }

    /**
     * 设置进度
     * @param progress 进度值
     */
    public void setProgress(int progress){
        // The value is stored as given, without clamping to 0..max.
        this.progress = progress;
        // postInvalidate may be called from any thread and only schedules the redraw.
        postInvalidate();
    }

}
