// Small working replacement for the rich-text editor library's HTML converter, used by
// CreateNotesClickListener (share text, deleted-note copy): android.text.Html, plus <hr> for the
// editor's HrSpan.
package com.lannetix.are.inner;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lannetix.are.spans.HrSpan;

import org.xml.sax.XMLReader;

public final class Html {
    /** Stands in for a rule while android.text.Html writes the text (it writes it as &#57344;). */
    private static final char RULE = '\uE000';

    private Html() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return android.text.Html.fromHtml(source == null ? "" : source, flags, null, Html::handleTag);
    }

    private static void handleTag(boolean opening, String tag, Editable output, XMLReader reader) {
        if (opening && "hr".equalsIgnoreCase(tag)) {
            int at = output.length();
            output.append('\u200b');
            output.setSpan(new HrSpan(null), at, at + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static String toHtml(Spanned text, int option) {
        SpannableStringBuilder copy = new SpannableStringBuilder(text);
        HrSpan[] rules = copy.getSpans(0, copy.length(), HrSpan.class);
        for (HrSpan rule : rules) {
            int start = copy.getSpanStart(rule);
            int end = copy.getSpanEnd(rule);
            copy.removeSpan(rule);
            if (start >= 0 && end > start) copy.replace(start, end, String.valueOf(RULE));
        }
        return android.text.Html.toHtml(copy, option).replace("&#" + (int) RULE + ";", "<hr>");
    }
}
