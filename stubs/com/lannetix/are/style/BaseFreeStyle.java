// Small working replacement for the rich-text editor library's base of one-shot styles (a tool
// press inserts or changes something once), extended by com.lannetix.are.style.HrStyle (first commit).
package com.lannetix.are.style;

import android.content.Context;
import android.text.Editable;

import com.lannetix.are.RichEditText;
import com.lannetix.are.spans.ISpan;

public abstract class BaseFreeStyle<T extends ISpan> implements RichEditText.Style {
    protected final RichEditText mEditText;

    public BaseFreeStyle(RichEditText editText) {
        mEditText = editText;
    }

    public Context getContext() {
        return mEditText.getContext();
    }

    /** The span type this style works on. */
    public abstract Class<T> targetClass();

    /** A span like the given one, or null when the style builds its spans itself. */
    public abstract ISpan newSpan(ISpan span);

    /** Runs when the style's toolbar item is pressed. */
    public abstract void toolItemIconClick();

    protected <E> void removeSpans(Editable editable, E[] spans) {
        if (spans == null) return;
        for (E span : spans) editable.removeSpan(span);
    }

    /** Free styles leave typed text as it is. */
    @Override
    public void applyStyle(Editable editable, int start, int end) {
    }
}
