/*
 * Holds the views of a screen whose root is a RelativeLayout: four RecyclerViews, a RichEditText
 * and a plain EditText, a NestedScrollView, a DefaultToolbar, image views, separator views and
 * text labels. The constructor stores each argument in the final field of the same name and does
 * nothing else. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannetix.are.RichEditText;
import com.lannetix.are.toolbar.DefaultToolbar;

public final class NoteEditorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * recyclerMain, toolbarListTop, toolbarListBottom and bottomList are four separate
     * RecyclerView objects. Each needs its own layout manager and adapter before it shows items.
     */
    @NonNull
    public final RecyclerView recyclerMain;

    @NonNull
    public final FrameLayout viewEnd;

    /**
     * topDivider, bottomDivider, indexLine, pencilUnderline, pencilUnderlineOne, shadowView and
     * lineView are typed only as View, so only plain View methods are available on them without a
     * cast.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * DefaultToolbar comes from the com.lannetix.are rich text library, the same library as
     * commentEditor's RichEditText.
     */
    @NonNull
    public final DefaultToolbar toolbar;

    @NonNull
    public final RecyclerView toolbarListTop;

    @NonNull
    public final RecyclerView toolbarListBottom;

    @NonNull
    public final View indexLine;

    /**
     * The eleven AppCompatImageView fields from pencilEdit through actionImage are all distinct
     * objects; no field here aliases another.
     */
    @NonNull
    public final AppCompatImageView pencilEdit;

    @NonNull
    public final AppCompatImageView buttonBold;

    @NonNull
    public final AppCompatImageView buttonCode;

    @NonNull
    public final AppCompatImageView commentImage;

    @NonNull
    public final AppCompatImageView commentLink;

    @NonNull
    public final AppCompatImageView commentList;

    @NonNull
    public final AppCompatImageView commentQuote;

    @NonNull
    public final AppCompatImageView indicatorLeft;

    @NonNull
    public final AppCompatImageView indicatorRight;

    @NonNull
    public final AppCompatImageView insertImage;

    @NonNull
    public final AppCompatImageView actionImage;

    @NonNull
    public final View pencilUnderline;

    @NonNull
    public final RelativeLayout editOne;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final LinearLayout layoutEditable;

    @NonNull
    public final LinearLayout layoutFixed;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final RelativeLayout layoutBottom;

    /**
     * Like any ScrollView variant, a NestedScrollView hosts at most one direct child, which wraps
     * whatever content scrolls.
     */
    @NonNull
    public final NestedScrollView viewScroll;

    @NonNull
    public final View pencilUnderlineOne;

    @NonNull
    public final View shadowView;

    @NonNull
    public final AppCompatTextView editTip;

    @NonNull
    public final TextView commentTip;

    /**
     * commentEditor and editEdit are two separate text inputs, one the library's RichEditText and
     * one a plain EditText.
     */
    @NonNull
    public final RichEditText commentEditor;

    @NonNull
    public final EditText editEdit;

    @NonNull
    public final View lineView;

    @NonNull
    public final RecyclerView bottomList;

    public NoteEditorBinding(@NonNull RelativeLayout rootView,
        @NonNull RecyclerView recyclerMain,
        @NonNull FrameLayout viewEnd,
        @NonNull View topDivider,
        @NonNull View bottomDivider,
        @NonNull DefaultToolbar toolbar,
        @NonNull RecyclerView toolbarListTop,
        @NonNull RecyclerView toolbarListBottom,
        @NonNull View indexLine,
        @NonNull AppCompatImageView pencilEdit,
        @NonNull AppCompatImageView buttonBold,
        @NonNull AppCompatImageView buttonCode,
        @NonNull AppCompatImageView commentImage,
        @NonNull AppCompatImageView commentLink,
        @NonNull AppCompatImageView commentList,
        @NonNull AppCompatImageView commentQuote,
        @NonNull AppCompatImageView indicatorLeft,
        @NonNull AppCompatImageView indicatorRight,
        @NonNull AppCompatImageView insertImage,
        @NonNull AppCompatImageView actionImage,
        @NonNull View pencilUnderline,
        @NonNull RelativeLayout editOne,
        @NonNull RelativeLayout layoutTop,
        @NonNull LinearLayout layoutEditable,
        @NonNull LinearLayout layoutFixed,
        @NonNull RelativeLayout layoutTwo,
        @NonNull RelativeLayout layoutBottom,
        @NonNull NestedScrollView viewScroll,
        @NonNull View pencilUnderlineOne,
        @NonNull View shadowView,
        @NonNull AppCompatTextView editTip,
        @NonNull TextView commentTip,
        @NonNull RichEditText commentEditor, @NonNull EditText editEdit,
        @NonNull View lineView,
        @NonNull RecyclerView bottomList) {
      this.rootView = rootView;
      this.recyclerMain = recyclerMain;
      this.viewEnd = viewEnd;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
      this.toolbar = toolbar;
      this.toolbarListTop = toolbarListTop;
      this.toolbarListBottom = toolbarListBottom;
      this.indexLine = indexLine;
      this.pencilEdit = pencilEdit;
      this.buttonBold = buttonBold;
      this.buttonCode = buttonCode;
      this.commentImage = commentImage;
      this.commentLink = commentLink;
      this.commentList = commentList;
      this.commentQuote = commentQuote;
      this.indicatorLeft = indicatorLeft;
      this.indicatorRight = indicatorRight;
      this.insertImage = insertImage;
      this.actionImage = actionImage;
      this.pencilUnderline = pencilUnderline;
      this.editOne = editOne;
      this.layoutTop = layoutTop;
      this.layoutEditable = layoutEditable;
      this.layoutFixed = layoutFixed;
      this.layoutTwo = layoutTwo;
      this.layoutBottom = layoutBottom;
      this.viewScroll = viewScroll;
      this.pencilUnderlineOne = pencilUnderlineOne;
      this.shadowView = shadowView;
      this.editTip = editTip;
      this.commentTip = commentTip;
      this.commentEditor = commentEditor;
      this.editEdit = editEdit;
      this.lineView = lineView;
      this.bottomList = bottomList;
    }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the RelativeLayout passed as the constructor's first argument.
    return rootView;
  }

}
