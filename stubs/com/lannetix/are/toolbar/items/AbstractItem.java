// Small working replacement for the rich-text editor library's toolbar item, used by
// DefaultToolbar and ViewClickHandler (case 5 calls AbstractItem.a(item, view) on a press): a
// button view plus the style (mStyle) it drives in the bound editor.
package com.lannetix.are.toolbar.items;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lannetix.are.RichEditText;

public abstract class AbstractItem {
    /** The style this item drives; set when the item is bound to an editor. */
    public RichEditText.Style mStyle;
    protected RichEditText mEditText;
    protected TextView mView;
    protected boolean mChecked;

    /** Text of the button (e.g. "B"). */
    protected abstract CharSequence label();

    /** The style for the editor, or null. */
    protected abstract RichEditText.Style createStyle(RichEditText editText);

    /** What a press does. */
    protected abstract void onClick(View view);

    /** A press on the item's button. */
    public static void a(AbstractItem item, View view) {
        item.onClick(view);
    }

    public View getView(Context context) {
        if (mView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            TextView button = new TextView(context);
            button.setText(label());
            button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setTextSize(18);
            button.setGravity(Gravity.CENTER);
            button.setMinWidth((int) (40 * density));
            button.setPadding((int) (8 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
            button.setOnClickListener(v -> a(this, v));
            mView = button;
            setChecked(mChecked);
        }
        return mView;
    }

    public void bind(RichEditText editText) {
        if (editText == mEditText && mStyle != null) return;
        mEditText = editText;
        mStyle = createStyle(editText);
        editText.addStyle(mStyle);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        if (mView != null) mView.setBackgroundColor(checked ? 0x33000000 : 0);
    }
}
