// Small working replacement for the amplitude visualizer library used by the voice recorder dialog
// (ActionClickListener, CreateNotesClickListener, the recorder listener): update(amplitude) adds a
// bar at the right and older bars move left; recreate() clears them.
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {
    /** Largest value MediaRecorder.getMaxAmplitude reports. */
    private static final float MAX_AMPLITUDE = 32767f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> bars = new ArrayList<>();
    private final float barWidth;
    private final float gap;
    private final float minHeight;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        barWidth = 3 * density;
        gap = 2 * density;
        minHeight = 2 * density;
        barPaint.setColor(0xFFE53935);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds one bar for a recorder amplitude (0 to 32767). */
    public void update(int amplitude) {
        float level = Math.max(0f, Math.min(1f, amplitude / MAX_AMPLITUDE));
        bars.add(level);
        int room = getWidth() > 0 ? (int) (getWidth() / (barWidth + gap)) + 1 : 512;
        while (bars.size() > room) bars.remove(0);
        invalidate();
    }

    /** Clears all bars. */
    public void recreate() {
        bars.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float usable = getHeight() - getPaddingTop() - getPaddingBottom() - barWidth;
        float x = getWidth() - getPaddingRight() - barWidth / 2f;
        for (int k = bars.size() - 1; k >= 0 && x >= getPaddingLeft(); k--) {
            float half = Math.max(minHeight, bars.get(k) * usable) / 2f;
            canvas.drawLine(x, mid - half, x, mid + half, barPaint);
            x -= barWidth + gap;
        }
    }
}
