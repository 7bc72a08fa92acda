// Small working replacement for the rich-text editor library's horizontal-rule span, built by
// com.lannetix.are.style.HrStyle (first commit) and by com.lannetix.are.inner.Html for <hr>: draws
// a line in place of the one character it covers.
package com.lannetix.are.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class HrSpan extends ReplacementSpan implements ISpan {
    private final int width;

    /** context gives the line length (screen width less margins); null gives 600 px. */
    public HrSpan(Context context) {
        if (context == null) {
            width = 600;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            width = (int) (context.getResources().getDisplayMetrics().widthPixels - 48 * density);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt own = paint.getFontMetricsInt();
            fm.ascent = own.ascent;
            fm.descent = own.descent;
            fm.top = own.top;
            fm.bottom = own.bottom;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        float oldWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(Math.max(2f, paint.getTextSize() / 10f));
        float mid = (top + bottom) / 2f;
        canvas.drawLine(x, mid, x + width, mid, paint);
        paint.setStrokeWidth(oldWidth);
    }
}
