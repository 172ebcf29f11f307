/*
 * Draws a circular countdown: a filled disc, a ring arc that grows clockwise from the top, and
 * centred text. The constructor reads the styled attributes and then initPaints builds the three
 * paints and a one-line StaticLayout that onMeasure uses for wrap-content sizing. startCountDown
 * drives a CountDownTimer that ticks every 50 ms, recomputes sweepAngle and the seconds text from
 * timeLength and calls invalidate so onDraw repaints. The listener gets onStart before the timer
 * is built and onFinish after the ring is filled, so setTimeLength should run before
 * startCountDown for the arc to match the real duration.
 */
package com.ixletro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.csjh.mi.R;

import lib.base.core.util.log.Logger3;
import lib.core.lib.util.util.StringDecoder;
import lib.core.lib.util.util.StringDecoder2;

public class CountDownView extends View {
    private static final String TAG = CountDownView.class.getSimpleName();

    private static final float DEFAULT_TEXT_SIZE = 50.0f;                       //默认字体大小
    private static final float DEFAULT_STROKE_WIDTH = 5.0f;                     //默认画笔宽度
    private static final int DEFAULT_CIRCLE_COLOR = 0x50555555;                 //默认背景颜色
    private static final int DEFAULT_ARC_COLOR = 0xff6adbfe;                     //默认圆环颜色
    private static final int DEFAULT_TEXT_COLOR_VALUE = 0xffffffff;             //默认字体颜色
    private String DEFAULT_TEXT_VALUE = ""; //默认字体内容
    /**
     * Arc length in degrees, measured clockwise from twelve o'clock: 0 is an empty ring and 360 is
     * a full ring.
     */
    private float sweepAngle = 0;

    private int circleColor;        //背景颜色
    private int arcColor;           //圆弧颜色
    private float arcWidth;  //画笔宽度
    private String text;            //字体内容
    private float textSize;         //字体大小
    private int textColor;          //字体颜色
    private Paint circlePaint;      //背景画笔
    private Paint arcPaint;       //圆环画笔
    private TextPaint textPaint; //字体画笔
    private CountDownListener listener; //倒计时回调

    /**
     * Total countdown length in milliseconds; the sweep formula divides by it, so it defines what
     * a full ring means.
     */
    private long timeLength = 5 * 1000; // 动画时间长度
    private StaticLayout textLayout;        //设置字体样式
    /**
     * Replaced on every startCountDown call, which cancels the previous instance first so two
     * timers never update the same view.
     */
    public CountDownTimer timer = null;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取属性数组
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.circleColor, R.attr.arcColor, R.attr.arcWidth, R.attr.centerText, R.attr.centerTextColor, R.attr.centerTextSize});
        //背景颜色
        circleColor = a.getColor(0, DEFAULT_CIRCLE_COLOR);
        //圆环宽度
        arcWidth = a.getDimension(2, DEFAULT_STROKE_WIDTH);
        //圆环颜色
        arcColor = a.getColor(1, DEFAULT_ARC_COLOR);
        //字体内容
        text = a.getString(3);
        if (text == null) {
            text = DEFAULT_TEXT_VALUE;
        }
        //字体大小
        textSize = a.getDimension(5, DEFAULT_TEXT_SIZE);
        //字体颜色
        textColor = a.getColor(4, DEFAULT_TEXT_COLOR_VALUE);
        // Returns the TypedArray to the framework; it must not be read after this.
        a.recycle();

        //初始化画笔
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);


        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);


        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(arcWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // Width is the measured width of the text, so the layout is one line; it is built once
        // from the constructor text, so onMeasure always sizes from that first text.
        textLayout = new StaticLayout(text, textPaint, (int) textPaint.measureText(text),
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //为画笔预留空间
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();
        // Holds the smaller side, i.e. the circle's diameter, which is halved below; for a 200x300
        // view the disc has radius 100 centred at (100,150).
        int radius = Math.min(parentWidth, parentHeight);
        int centerX = (int) (getMeasuredWidth() / 2f);
        int centerY = (int) (getMeasuredHeight() / 2f);
        // 绘制背景
        canvas.drawCircle(centerX, centerY, radius / 2, circlePaint);
        RectF oval;
        // The oval is inset by half the stroke width on each side so the stroked ring stays inside
        // the view; with a 5px stroke on 300x200 the oval spans x 50..250 and y 2.5..197.5.
        if (parentWidth > parentHeight) {
            oval = new RectF(
                    (centerX - radius / 2) + arcWidth / 2, 0 + arcWidth / 2,
                    (centerX + radius / 2) - arcWidth / 2, parentHeight - arcWidth / 2);
        } else {
            oval = new RectF(arcWidth / 2, centerY - radius / 2 + arcWidth / 2,
                    parentWidth - arcWidth / 2, centerY - arcWidth / 2 + radius / 2);
        }
        // 绘制圆弧
        canvas.drawArc(oval, -90, sweepAngle, false, arcPaint);

        // 绘制文字
        canvas.drawText(text, centerX, centerY - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        canvas.translate(centerX, centerY - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int screenWidth = widthSize;
        int screenHeight = heightSize;

        // Only an exact spec such as a fixed size is honoured; wrap_content and unspecified specs
        // fall back to the initial text layout's size.
        if (widthMode != MeasureSpec.EXACTLY) {
            screenWidth = textLayout.getWidth();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            screenHeight = textLayout.getHeight();
        }
        setMeasuredDimension(screenWidth, screenHeight);
    }

    /**
     * 设置倒计时回调
     *
     * @param listener 倒计时监听器
     */
    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * 外部调用进行重新绘制
     *
     * @param endTxt 结束字体
     */
    public void setEndText(String endTxt) {
        text = endTxt;
        // Shrinks the text to 35px only when the end text matches one specific string; the size is
        // never restored afterwards.
        if (textPaint != null && !TextUtils.isEmpty(text) && text.equals(StringDecoder2.decode(new byte[]{}, 186))) {
            textPaint.setTextSize(35);
        }
        invalidate();
    }

    /**
     * 设置倒计时时长
     *
     * @param timeLength 倒计时持续时间
     */
    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
        // Whole seconds by integer division, e.g. 5000 ms becomes "5" and 4999 ms becomes "4".
        text = String.valueOf(timeLength / 1000);
        invalidate();
    }

    /**
     * 开始倒计时
     *
     * @param millisUntilFinished 持续运行时间
     */
    public void startCountDown(long millisUntilFinished) {
        if (listener != null) {
            listener.onStart();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (millisUntilFinished > 0) {
            // Resuming mid-countdown draws elapsed progress at once, e.g. timeLength 5000 and 2000
            // left gives 3000/5000*360 = 216 degrees.
            sweepAngle = (this.timeLength - millisUntilFinished) / (float) this.timeLength * 360.0f;
            text = String.valueOf(millisUntilFinished / 1000);
            // A one-character seconds value is swapped for other text while at least 50 ms remain.
            if (text.equals(StringDecoder.decode(new byte[]{(byte) 0x3d}, 13)) && millisUntilFinished / 50 > 0) {
                text = StringDecoder.decode(new byte[]{(byte) 0x3b}, 10);
            }
            invalidate();
        } else {
            // Zero or negative input restarts the full countdown from an empty ring; nothing is
            // redrawn until the first tick.
            millisUntilFinished = this.timeLength;
            sweepAngle = 0.0f;
        }
        Logger3.logError(TAG, StringDecoder2.decode(new byte[]{}, 125) + (this.timeLength) + StringDecoder2.decode(new byte[]{}, 94) + millisUntilFinished);
        // Ticks every 50 ms so the arc moves smoothly even though the text changes only once per
        // second.
        timer = new CountDownTimer(millisUntilFinished, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownView.this.sweepAngle = (CountDownView.this.timeLength - millisUntilFinished) / (float) CountDownView.this.timeLength * 360.0f;
                CountDownView.this.text = String.valueOf(millisUntilFinished / 1000);
                if (CountDownView.this.text.equals(StringDecoder.decode(new byte[]{(byte) 0x7f}, 79)) && millisUntilFinished / 50 > 0) {
                    CountDownView.this.text = StringDecoder2.decode(new byte[]{}, 144);
                }
                CountDownView.this.invalidate();
            }

            @Override
            public void onFinish() {
                // Forces a full ring, since the last tick can stop short of 360 degrees.
                CountDownView.this.sweepAngle = 360.0f;
                CountDownView.this.invalidate();
                if (CountDownView.this.listener != null) {
                    CountDownView.this.listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops ticking without resetting the arc or text and without calling onFinish.
     */
    public void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public interface CountDownListener {
        /**
         * 开始倒计时
         */
        void onStart();

        /**
         * 倒计时结束
         */
        void onFinish();
    }
}
