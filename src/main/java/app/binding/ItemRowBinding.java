/*
 * Holds either the views of a bound row layout or a set of default state objects in twelve Object
 * fields, and viewType records which constructor filled them. The two view constructors put
 * different view classes under the same field names, so a reader must cast each field according to
 * viewType. The no-argument constructor instead fills the fields with ToggleState, FloatState and
 * AdStateHolder objects, and toStateHolder copies these into a new StateHolder. bind checks each
 * required child id in order and builds a viewType 1 instance, or throws with the first id it
 * couldn't find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import core.StateItem;
import notes.notepad.checklist.calendar.todolist.R;
import app.state.AdStateHolder;
import state.FloatState;
import state.ItemState;
import state.OffsetState;
import state.StateHolder;
import state.ToggleState;
import app.support.ConcurrencyUtils;

public final class ItemRowBinding implements ViewBinding {
    // 0 and 1: bindings of two layouts; 2: defaults for the holder built by toStateHolder()
    public final int viewType;
    /**
     * These are typed Object so that one field can hold a RelativeLayout, a text view, an image
     * view or a state object, depending on the constructor; check viewType before casting.
     */
    public Object rootView;
    public Object labelView;
    public Object detailView;
    public Object actionView;
    public Object subtitleView;
    public Object dateView;
    public Object timeView;
    public Object countView;
    public Object footerView;
    public Object titleView;
    public Object statusView;
    public Object iconView;

    /**
     * This builds viewType 0, whose classes differ per field from viewType 1: for example
     * detailView is a FrameLayout, footerView a RecyclerView and iconView an EditText.
     */
    public ItemRowBinding(RelativeLayout rootView,
                           TextView labelView,
                           FrameLayout detailView,
                           AppCompatImageView actionView,
                           RelativeLayout subtitleView,
                           RelativeLayout dateView,
                           RelativeLayout timeView,
                           RelativeLayout countView,
                           RecyclerView footerView,
                           AppCompatTextView titleView,
                           TextView statusView,
                           EditText iconView
    ) {
        viewType = 0;
        this.rootView = rootView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.countView = countView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.statusView = statusView;
        this.iconView = iconView;
    }

    /**
     * This builds viewType 1, the form bind returns; every field except rootView and iconView
     * holds an AppCompatTextView. Arguments come in title, subtitle, date, time, count, label,
     * status, detail, action, footer, icon order, which is not the order the fields are declared
     * in.
     */
    public ItemRowBinding(RelativeLayout rootView,
                           AppCompatTextView titleView,
                           AppCompatTextView subtitleView,
                           AppCompatTextView dateView,
                           AppCompatTextView timeView,
                           AppCompatTextView countView,
                           AppCompatTextView labelView,
                           AppCompatTextView statusView,
                           AppCompatTextView detailView,
                           AppCompatTextView actionView,
                           AppCompatTextView footerView,
                           ImageView iconView
    ) {
        viewType = 1;
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.countView = countView;
        this.labelView = labelView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.iconView = iconView;
    }

    /**
     * Leaves every Object field null, so toStateHolder on such an instance fills all twelve holder
     * slots with null; the flag is never read.
     */
    public ItemRowBinding(boolean flag) {
        viewType = 2;
    }

    /**
     * These groups match the slots toStateHolder fills. rootView, subtitleView, dateView and
     * timeView get ToggleState. countView, labelView, statusView and detailView get FloatState at
     * 0.0. actionView, footerView, titleView and iconView get an AdStateHolder built with 0.
     */
    public ItemRowBinding() {
        viewType = 2;
        rootView = new ToggleState();
        subtitleView = new ToggleState();
        dateView = new ToggleState();
        timeView = new ToggleState();
        countView = new FloatState(0.0F);
        labelView = new FloatState(0.0F);
        statusView = new FloatState(0.0F);
        detailView = new FloatState(0.0F);
        actionView = new AdStateHolder(0);
        footerView = new AdStateHolder(0);
        titleView = new AdStateHolder(0);
        iconView = new AdStateHolder(0);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Both arms cast to RelativeLayout, so getRoot fits the view-backed types 0 and 1, whose
        // rootView is the layout root.
        switch (viewType) {
            case 1: return (RelativeLayout) this.rootView;
            case 0: default: return (RelativeLayout) this.rootView;
        }
    }

    /**
     * Every field is cast to the type of its holder slot, so this needs an instance built by the
     * no-argument or flag constructor. On a view-backed binding, rootView is a RelativeLayout, and
     * the first cast to StateItem throws ClassCastException.
     */
    public StateHolder toStateHolder() {
        StateHolder holder = new StateHolder(0);
        // The four toggle slots read rootView, subtitleView, dateView and timeView, the same
        // fields the no-argument constructor fills with ToggleState.
        holder.toggleOne = ((StateItem) this.rootView);
        holder.toggleTwo = ((StateItem) this.subtitleView);
        holder.toggleThree = ((StateItem) this.dateView);
        holder.toggleFour = ((StateItem) this.timeView);
        // The offset slots read the four fields that hold FloatState at 0.0, and the ad slots
        // below read the four AdStateHolder fields.
        holder.offsetOne = ((OffsetState) this.countView);
        holder.offsetTwo = ((OffsetState) this.labelView);
        holder.offsetThree = ((OffsetState) this.statusView);
        holder.offsetFour = ((OffsetState) this.detailView);
        holder.adOne = ((AdStateHolder) this.actionView);
        holder.adTwo = ((AdStateHolder) this.footerView);
        holder.adThree = ((AdStateHolder) this.titleView);
        holder.adFour = ((AdStateHolder) this.iconView);
        return holder;
    }

    public static void ignoreState(StateItem state) {
        if (state instanceof ToggleState) {
            ((ToggleState)state).getClass();
        } else if (state instanceof ItemState) {
            ((ItemState)state).getClass();
        }
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a check fails it still holds the id that
        // wasn't found, and the message after the nested checks names that id.
        int id;
        id = R.id.title_view;
        // The lookup order decides which id is reported: if title_view exists but subtitle_view
        // does not, the checks stop at the second one with id = R.id.subtitle_view.
        AppCompatTextView titleView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
        if (titleView != null) {
            id = R.id.subtitle_view;
            AppCompatTextView subtitleView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
            if (subtitleView != null) {
                id = R.id.date_view;
                AppCompatTextView dateView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                if (dateView != null) {
                    id = R.id.time_view;
                    AppCompatTextView timeView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                    if (timeView != null) {
                        id = R.id.count_view;
                        AppCompatTextView countView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                        if (countView != null) {
                            id = R.id.label_view;
                            AppCompatTextView labelView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                            if (labelView != null) {
                                id = R.id.status_view;
                                AppCompatTextView statusView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                                if (statusView != null) {
                                    id = R.id.detail_view;
                                    AppCompatTextView detailView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                                    if (detailView != null) {
                                        id = R.id.action_view;
                                        AppCompatTextView actionView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                                        if (actionView != null) {
                                            id = R.id.footer_view;
                                            AppCompatTextView footerView = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                                            if (footerView != null) {
                                                id = R.id.icon_view;
                                                ImageView iconView = (ImageView) ConcurrencyUtils.findViewInChildren(rootView, id);
                                                if (iconView != null) {
                                                    // subtitle_holder, date_label and tag_holder are not
                                                    // stored in the binding, but the layout must still
                                                    // contain them or bind throws.
                                                    id = R.id.subtitle_holder;
                                                    ConstraintLayout subtitleHolder = (ConstraintLayout) ConcurrencyUtils.findViewInChildren(rootView, id);
                                                    if (subtitleHolder != null) {
                                                        id = R.id.date_label;
                                                        AppCompatTextView dateLabel = (AppCompatTextView) ConcurrencyUtils.findViewInChildren(rootView, id);
                                                        if (dateLabel != null) {
                                                            id = R.id.tag_holder;
                                                            ConstraintLayout tagHolder = (ConstraintLayout) ConcurrencyUtils.findViewInChildren(rootView, id);
                                                            if (tagHolder != null) {
                                                                // The eleven found views plus the root go to the
                                                                // viewType 1 constructor, in that constructor's
                                                                // parameter order.
                                                                return new ItemRowBinding((RelativeLayout) rootView,
                                                                        titleView,
                                                                        subtitleView,
                                                                        dateView,
                                                                        timeView,
                                                                        countView,
                                                                        labelView,
                                                                        statusView,
                                                                        detailView,
                                                                        actionView,
                                                                        footerView,
                                                                        iconView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
