// Small working replacement for the rich-text editor library's indent span, looked up by
// com.lannetix.are.style.HrStyle (first commit): a paragraph left margin.
package com.lannetix.are.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public class IndentSpan implements LeadingMarginSpan, ISpan {
    private final int margin;

    public IndentSpan(int marginPx) {
        margin = marginPx;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return margin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
    }
}
