// Small working replacement for the rich-text editor library's value-carrying character style,
// used by CreateNotesCallback2 (text colour chosen in the text sheet) through DefaultToolbar.colorTb:
// holds a colour ("#RRGGBB") that it applies to a range and to newly typed text.
package com.lannetix.are.style;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.lannetix.are.RichEditText;

public class DynamicCharacterStyle implements RichEditText.Style {
    protected final RichEditText mEditText;
    private String feature;

    public DynamicCharacterStyle(RichEditText editText) {
        mEditText = editText;
    }

    /** The colour in use, or null. */
    public String getFeature() {
        return feature;
    }

    /** Takes the colour for text typed from now on and colours [start, end) of the editor. */
    public void onFeatureChanged(String feature, int start, int end) {
        this.feature = feature;
        if (mEditText == null) return;
        Editable editable = mEditText.getEditableText();
        int s = Math.max(0, Math.min(start, editable.length()));
        int e = Math.max(s, Math.min(end, editable.length()));
        if (s < e) applyStyle(editable, s, e);
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (feature == null) return;
        int color;
        try {
            color = Color.parseColor(feature);
        } catch (IllegalArgumentException e) {
            return;
        }
        for (ForegroundColorSpan old : editable.getSpans(start, end, ForegroundColorSpan.class)) {
            if (editable.getSpanStart(old) >= start && editable.getSpanEnd(old) <= end) editable.removeSpan(old);
        }
        editable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
