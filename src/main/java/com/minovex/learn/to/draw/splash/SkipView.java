/*
 * Draws a round countdown badge: a gray circle showing the whole seconds left, ringed by a red arc
 * that grows clockwise from the top. While the view is attached, a Handler ticks every 100 ms,
 * adds 100 to elapsedMillis and redraws until durationMillis is reached. It then sets finished, so
 * a later attach does not restart the countdown. A touch only dims the view while it is pressed.
 */
package com.minovex.learn.to.draw.splash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class SkipView extends View {

    private float circleRadius;
    Paint textPaint;
    float textWidth;
    Paint circlePaint;
    Paint arcPaint;
    private float arcRadius;
    private RectF arcBounds;

    /**
     * Advanced by 100 on each tick; onDraw derives both the arc sweep and the seconds shown from
     * it.
     */
    private int elapsedMillis = 0;
    private int durationMillis = 5000;

    // 这里使用多种形式循环，类似倒计时
    private final int MAGIC_WHAT = 20200609;
    private Handler handler;


    /**
     * Once true, onAttachedToWindow starts no more ticks, and since elapsedMillis is not reset, a
     * re-attached view stays at its end state.
     */
    private Boolean finished = false;
    private int unusedCount = 5;

    public SkipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();

    }


    /**
     * 初始化各种画笔
     */
    private void initPaints() {
        // 因为需要在圆里面显示倒计时秒数，这里定义Text的画笔
        textPaint = new Paint();
        textPaint.setTextSize(36);
        // 设置白色
        textPaint.setColor(Color.WHITE);
        // 设置居中
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 圆的画笔，灰色
        circlePaint = new Paint();
        circlePaint.setColor(Color.GRAY);
        circlePaint.setAntiAlias(true);

        // 弧形画笔红色
        arcPaint = new Paint();
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(5);
        arcPaint.setStyle(Paint.Style.STROKE);

        // 计算圆的半径和圆环的半径
        // 圆的直径为文字宽度 + 20px
        textWidth = textPaint.measureText("跳过");
        // For example, text 72 px wide gives circleRadius 46 and arcRadius (92 + 10) / 2 = 51.
        circleRadius = (textWidth + 20) / 2;
        // 圆环半径 =（圆的直径 + padding） / 2
        arcRadius = (circleRadius * 2 + 10) / 2;
        // With arcRadius 51 the arc box runs from 3 to 99, which keeps the 5 px stroke inside the
        // 102 px view that onMeasure gives under wrap_content.
        arcBounds = new RectF(3, 3, 2 * arcRadius - 2 - 1, 2 * arcRadius - 2 - 1);

        // The no-argument Handler binds the constructing thread's Looper, so the view must be
        // created on a looper thread such as the UI thread.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                invalidate(); // 重绘刷新View
                // invalidate only schedules a redraw, and that redraw runs after this method
                // returns, so it already sees the new elapsedMillis.
                elapsedMillis += 100;
                // After 50 ticks (5000 / 100) the chain ends, because only the else branch queues
                // another message.
                if (elapsedMillis >= durationMillis) {

                    handler.removeCallbacksAndMessages(null);
                    finished = true;

                } else {
                    handler.sendEmptyMessageDelayed(MAGIC_WHAT, 100);
                }
            }

        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!finished) {
            // Each attach starts one tick chain, and detach removes pending messages, so attach
            // and detach cycles do not stack chains.
            handler.sendEmptyMessageDelayed(MAGIC_WHAT, 100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 先画红色圆弧
        canvas.save();

        // 默认起始角度是x轴正方向，转换为正上方
        canvas.rotate(-90, getMeasuredWidth() / 2, getMeasuredHeight() / 2);

        // For example, 2500 ms elapsed gives 0.5 × 360 = 180 degrees, a half ring.
        float swipeAngle = 1.0F * elapsedMillis / durationMillis * 360;
        canvas.drawArc(arcBounds, 0, swipeAngle, false, arcPaint);
        canvas.restore();

        // 画灰色圆
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleRadius, circlePaint);

        // top is negative, so the baseline sits below the centre by half of -(top + bottom); with
        // top -34 and bottom 9 on a 102 px view it is 51 + 17 - 4.5, or 63.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;// 为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;// 为基线到字体下边框的距离

        // text居中
        int baseLineY = (int) (getMeasuredHeight() / 2 - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        // Integer division truncates: 4900 ms left shows 4, and the last 999 ms show 0.
        canvas.drawText("" + (durationMillis - elapsedMillis) / 1000, getMeasuredWidth() / 2, baseLineY, textPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize;
        // AT_MOST, as with wrap_content, sizes the view to the ring's diameter; any other mode
        // keeps the size from the spec.
        if (widthModel == MeasureSpec.AT_MOST) {
            width = (int) (arcRadius * 2);
        }

        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightSize;
        if (heightModel == MeasureSpec.AT_MOST) {
            height = (int) (arcRadius * 2);
        }
        setMeasuredDimension(width, height);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The view is dimmed to half alpha when pressed and restored when the finger lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
                setAlpha(1.0f);
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so the ACTION_UP that restores alpha reaches this
        // view.
        return true;
    }

    public void setmOnSkipListener(final OnSkipListener mOnSkipListener) {

    }

    public interface OnSkipListener {
    }
}
