// Small working replacement for the wheel picker library used by
// com.prisazo.aftercall.others.DateTimePicker (day, hour and minute wheels): a vertical list of
// text items scrolled by drag or fling that settles on one item and reports it.
package com.prisazo.aftercall.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {
    /** Told when the wheel settles on an item; the other two calls are optional. */
    public interface OnWheelChangeListener {
        default void onWheelScrolled(int offset) {
        }

        void onWheelSelected(int position);

        default void onWheelScrollStateChanged(int state) {
        }
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFling;
    private final int maxFling;
    private final int itemHeight;
    private List data = new ArrayList();
    private int selected;
    /** Scroll position in pixels: item k is centred at k * itemHeight. */
    private int offset;
    private float lastY;
    private VelocityTracker velocity;
    private OnWheelChangeListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(16 * sp);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF9E9E9E);
        selectedPaint.setTextSize(18 * sp);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF212121);
        selectedPaint.setFakeBoldText(true);
        linePaint.setColor(0x33000000);
        linePaint.setStrokeWidth(sp);
        itemHeight = (int) (textPaint.getTextSize() * 2.4f);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setData(List items) {
        data = items == null ? new ArrayList() : items;
        if (selected >= data.size()) selected = Math.max(0, data.size() - 1);
        scroller.forceFinished(true);
        offset = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    /** Moves to an item at once; an index outside the data is ignored. */
    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) return;
        scroller.forceFinished(true);
        selected = position;
        offset = position * itemHeight;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener l) {
        listener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widest = 0;
        for (Object o : data) widest = Math.max(widest, (int) selectedPaint.measureText(String.valueOf(o)));
        int w = resolveSize(widest + getPaddingLeft() + getPaddingRight() + itemHeight, widthMeasureSpec);
        int h = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        Paint.FontMetrics fm = selectedPaint.getFontMetrics();
        float shift = -(fm.ascent + fm.descent) / 2f;
        int first = Math.max(0, (offset - getHeight() / 2) / itemHeight - 1);
        int last = Math.min(data.size() - 1, (offset + getHeight() / 2) / itemHeight + 1);
        for (int k = first; k <= last; k++) {
            float y = cy + k * itemHeight - offset;
            float distance = Math.abs(y - cy) / (getHeight() / 2f);
            boolean centre = Math.abs(y - cy) < itemHeight / 2f;
            Paint p = centre ? selectedPaint : textPaint;
            p.setAlpha((int) (255 * Math.max(0.15f, 1f - distance)));
            canvas.drawText(String.valueOf(data.get(k)), cx, y + shift, p);
        }
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, linePaint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = e.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + (int) (lastY - e.getY()));
                lastY = e.getY();
                if (listener != null) listener.onWheelScrolled(offset);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000, maxFling);
                int vy = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(vy) > minFling) {
                    scroller.fling(0, offset, 0, -vy, 0, 0, 0, (data.size() - 1) * itemHeight);
                    int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(clamp(end));
                } else {
                    int target = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
                    scroller.startScroll(0, offset, 0, target - offset, 200);
                }
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
                postInvalidateOnAnimation();
                if (e.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            if (listener != null) listener.onWheelScrolled(offset);
            invalidate();
        }
        if (scroller.isFinished()) settle();
        else postInvalidateOnAnimation();
    }

    private void settle() {
        int position = Math.max(0, Math.min(data.size() - 1, Math.round(offset / (float) itemHeight)));
        offset = position * itemHeight;
        invalidate();
        if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
        if (position != selected) {
            selected = position;
            if (listener != null) listener.onWheelSelected(position);
        }
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, Math.max(0, data.size() - 1) * itemHeight));
    }
}
