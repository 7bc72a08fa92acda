// Small working replacement for the rich-text editor library's toolbar, used by CreateNotesActivity
// (binding areToolbar, whose colorTb.mStyle CreateNotesCallback2 reads) and NoteEditorBinding: a
// scrolling row of bold / italic / underline / strike-through and text-colour items acting on the
// editor given to setEditText.
package com.lannetix.are.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lannetix.are.RichEditText;
import com.lannetix.are.style.DynamicCharacterStyle;
import com.lannetix.are.toolbar.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class DefaultToolbar extends HorizontalScrollView {
    /** The text-colour item; its mStyle is a DynamicCharacterStyle once an editor is set. */
    public AbstractItem colorTb;
    private final LinearLayout row;
    private final List<AbstractItem> items = new ArrayList<>();
    private RichEditText editText;

    public DefaultToolbar(Context context) {
        this(context, null);
    }

    public DefaultToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int kind = 0; kind < 4; kind++) addToolbarItem(new ToggleItem(kind));
        colorTb = new ColorItem();
        addToolbarItem(colorTb);
    }

    public void addToolbarItem(AbstractItem item) {
        items.add(item);
        row.addView(item.getView(getContext()));
        if (editText != null) item.bind(editText);
    }

    /** Binds every item to the editor. */
    public void setEditText(RichEditText editText) {
        this.editText = editText;
        for (AbstractItem item : items) item.bind(editText);
    }

    /** Bold (0), italic (1), underline (2) or strike-through (3): toggles the selection, or the typing style. */
    private static final class ToggleItem extends AbstractItem implements RichEditText.Style {
        private final int kind;

        ToggleItem(int kind) {
            this.kind = kind;
        }

        @Override
        protected CharSequence label() {
            return new String[]{"B", "I", "U", "S"}[kind];
        }

        @Override
        protected RichEditText.Style createStyle(RichEditText editText) {
            return this;
        }

        private CharacterStyle newSpan() {
            switch (kind) {
                case 0: return new StyleSpan(Typeface.BOLD);
                case 1: return new StyleSpan(Typeface.ITALIC);
                case 2: return new UnderlineSpan();
                default: return new StrikethroughSpan();
            }
        }

        private boolean isMine(CharacterStyle span) {
            if (span instanceof StyleSpan) {
                int style = ((StyleSpan) span).getStyle();
                return (kind == 0 && style == Typeface.BOLD) || (kind == 1 && style == Typeface.ITALIC);
            }
            return (kind == 2 && span instanceof UnderlineSpan) || (kind == 3 && span instanceof StrikethroughSpan);
        }

        @Override
        protected void onClick(View view) {
            if (mEditText == null) return;
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            if (start > end) { int t = start; start = end; end = t; }
            if (start < 0 || start == end) {
                setChecked(!mChecked);
                return;
            }
            Editable text = mEditText.getEditableText();
            boolean had = false;
            for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
                if (!isMine(span)) continue;
                int s = text.getSpanStart(span);
                int e = text.getSpanEnd(span);
                if (e <= start || s >= end) continue;
                had = true;
                text.removeSpan(span);
                if (s < start) text.setSpan(newSpan(), s, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (e > end) text.setSpan(newSpan(), end, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!had) text.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setChecked(false);
        }

        @Override
        public void applyStyle(Editable editable, int start, int end) {
            if (mChecked) editable.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Text colour: a press colours the selection with the colour last chosen. */
    private static final class ColorItem extends AbstractItem {
        @Override
        protected CharSequence label() {
            return "A";
        }

        @Override
        protected RichEditText.Style createStyle(RichEditText editText) {
            return new DynamicCharacterStyle(editText);
        }

        @Override
        protected void onClick(View view) {
            if (mEditText == null || !(mStyle instanceof DynamicCharacterStyle)) return;
            DynamicCharacterStyle style = (DynamicCharacterStyle) mStyle;
            if (style.getFeature() == null) return;
            int start = Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
            int end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
            style.onFeatureChanged(style.getFeature(), start, end);
            if (mView != null) mView.setTextColor(Color.parseColor(style.getFeature()));
        }
    }
}
