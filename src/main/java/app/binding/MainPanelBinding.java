/*
 * Holds typed references to a main panel's root and twenty-one child views. Two constructors
 * accept different concrete view types for the same fields. The first takes LinearLayout,
 * FrameLayout, ProgressBar and text views and marks variant 0. bind walks an already inflated
 * root, checks a long fixed list of ids in order and, when all are present, uses the second
 * constructor with ConstraintLayout-based panels and marks variant 1. The fields are declared as
 * View or ViewGroup so both shapes fit, and a missing id stops bind with a NullPointerException
 * naming that id.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import notes.notepad.checklist.calendar.todolist.R;
import app.support.ConcurrencyUtils;

public final class MainPanelBinding implements ViewBinding {
  // Which of the two constructors built this binding.
  public final int variant;

  /**
   * The root given to bind or to a constructor; getRoot returns it whatever the variant.
   */
  public final RelativeLayout root;

  /**
   * Typed ViewGroup because variant 0 stores a LinearLayout here and variant 1 the
   * ConstraintLayout found at header_panel.
   */
  public final ViewGroup headerPanel;

  public final ViewGroup footerPanel;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  /**
   * A plain View in variant 0; in variant 1 it is the ConstraintLayout found at divider_panel.
   */
  public final View divider;

  /**
   * A RelativeLayout in variant 0 but an AppCompatImageView from panel_top in variant 1, so only
   * View methods work for both.
   */
  public final View panelTop;

  public final ViewGroup panelMiddle;

  /**
   * In variant 1 this is section_b, and panelExtra is section_c; neither field is named after its
   * id.
   */
  public final ViewGroup panelBottom;

  public final ViewGroup panelExtra;

  public final ViewGroup panelSide;

  public final ViewGroup panelEnd;

  /**
   * A FrameLayout in variant 0 and the frame_panel ConstraintLayout in variant 1.
   */
  public final ViewGroup frame;

  /**
   * A ProgressBar only in variant 0. Variant 1 stores the progress_panel ConstraintLayout here, so
   * check variant before casting to ProgressBar.
   */
  public final View progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView valueText;

  public final AppCompatTextView actionText;

  /**
   * The four label fields hold text views in variant 0 but ConstraintLayouts from label_one to
   * label_four in variant 1, hence the View type.
   */
  public final View labelOne;

  public final View labelTwo;

  public final View labelThree;

  public final View labelFour;

  /**
   * The parameter order here differs from the second constructor's, which starts with panelTop.
   * Many parameters share the RelativeLayout or AppCompatTextView type, so a swap compiles without
   * warning.
   */
  public MainPanelBinding(@NonNull RelativeLayout root, @NonNull LinearLayout headerPanel,
      @NonNull LinearLayout footerPanel, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull View divider, @NonNull RelativeLayout panelTop,
      @NonNull RelativeLayout panelMiddle, @NonNull RelativeLayout panelBottom,
      @NonNull RelativeLayout panelExtra, @NonNull RelativeLayout panelSide,
      @NonNull RelativeLayout panelEnd, @NonNull FrameLayout frame, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView actionText,
      @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree, @NonNull TextView labelFour) {
    // Marks bindings built here as 0, so callers can tell which concrete types the View and
    // ViewGroup fields hold.
    this.variant = 0;
    this.root = root;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.divider = divider;
    this.panelTop = panelTop;
    this.panelMiddle = panelMiddle;
    this.panelBottom = panelBottom;
    this.panelExtra = panelExtra;
    this.panelSide = panelSide;
    this.panelEnd = panelEnd;
    this.frame = frame;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionText = actionText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Both 0 and 1 reach the single case-and-default branch, so getRoot returns root for either
    // constructor.
    switch (this.variant) {
      case 0:
      default: {
        return root;
      }
    }
  }

  /**
   * Binds a root that is already inflated and creates no views. rootView must be a RelativeLayout,
   * or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static MainPanelBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.dock_bottom;
      // The lookups from here through handle_top only confirm that each view is present; the first
      // one kept is panel_top.
      AppCompatImageView dockBottom = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (dockBottom == null) {
        break missingId;
      }

      id = R.id.dock_left;
      AppCompatImageView dockLeft = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (dockLeft == null) {
        break missingId;
      }

      id = R.id.dock_right;
      AppCompatImageView dockRight = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (dockRight == null) {
        break missingId;
      }

      id = R.id.dock_top;
      AppCompatImageView dockTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (dockTop == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.grabber_bottom;
      AppCompatImageView grabberBottom = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (grabberBottom == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      AppCompatImageView imageBottom = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.image_mid;
      AppCompatImageView imageMid = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (imageMid == null) {
        break missingId;
      }

      id = R.id.image_start;
      AppCompatImageView imageStart = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (imageStart == null) {
        break missingId;
      }

      id = R.id.image_top;
      AppCompatImageView imageTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.grabber_left;
      AppCompatImageView grabberLeft = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (grabberLeft == null) {
        break missingId;
      }

      id = R.id.grabber_top;
      AppCompatImageView grabberTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (grabberTop == null) {
        break missingId;
      }

      id = R.id.handle_bottom;
      AppCompatImageView handleBottom = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (handleBottom == null) {
        break missingId;
      }

      id = R.id.handle_top;
      AppCompatImageView handleTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (handleTop == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // panel_top is found as an image view, which is why the second constructor and the panelTop
      // field accept it.
      AppCompatImageView panelTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.panel_middle;
      ConstraintLayout panelMiddle = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelMiddle == null) {
        break missingId;
      }

      id = R.id.section_b;
      // panelBottom comes from section_b and panelExtra from section_c.
      ConstraintLayout panelBottom = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.section_c;
      ConstraintLayout panelExtra = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelExtra == null) {
        break missingId;
      }

      id = R.id.panel_side;
      ConstraintLayout panelSide = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelSide == null) {
        break missingId;
      }

      id = R.id.panel_end;
      ConstraintLayout panelEnd = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelEnd == null) {
        break missingId;
      }

      id = R.id.left_panel;
      RelativeLayout leftPanel = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.header_panel;
      ConstraintLayout headerPanel = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.panel_center;
      // panel_center is checked between header_panel and footer_panel but not stored.
      ConstraintLayout panelCenter = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (panelCenter == null) {
        break missingId;
      }

      id = R.id.footer_panel;
      ConstraintLayout footerPanel = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      RelativeLayout rightPanel = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.button_row;
      // button_row is the only LinearLayout checked here; it must exist but is not kept.
      LinearLayout buttonRow = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.divider_panel;
      ConstraintLayout divider = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame_panel;
      ConstraintLayout frame = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.progress_panel;
      // progress_panel is found as a ConstraintLayout and fills progressBar; this path looks up no
      // ProgressBar.
      ConstraintLayout progressBar = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.label_one;
      ConstraintLayout labelOne = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      ConstraintLayout labelTwo = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      ConstraintLayout labelThree = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      ConstraintLayout labelFour = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.text_center;
      // text_center is checked but not kept. panel_title, panel_subtitle, panel_value and
      // panel_action supply the four text fields, while text_end_top, text_mid and the small-mid
      // and top texts are only checked.
      AppCompatTextView textCenter = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.panel_title;
      AppCompatTextView titleText = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panel_subtitle;
      AppCompatTextView subtitleText = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panel_value;
      AppCompatTextView valueText = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.text_end_top;
      AppCompatTextView textEndTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textEndTop == null) {
        break missingId;
      }

      id = R.id.text_mid;
      AppCompatTextView textMid = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textMid == null) {
        break missingId;
      }

      id = R.id.panel_action;
      AppCompatTextView actionText = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.text_small_mid;
      AppCompatTextView textSmallMid = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textSmallMid == null) {
        break missingId;
      }

      id = R.id.text_small_mid_end;
      AppCompatTextView textSmallMidEnd = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textSmallMidEnd == null) {
        break missingId;
      }

      id = R.id.text_top;
      AppCompatTextView textTop = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      // The argument order matches the second constructor, with leftPanel before headerPanel and
      // footerPanel before rightPanel; the resulting binding has variant 1.
      return new MainPanelBinding((RelativeLayout) rootView, panelTop, panelMiddle, panelBottom,
          panelExtra, panelSide, panelEnd, leftPanel, headerPanel, footerPanel, rightPanel, divider,
          frame, progressBar, labelOne, labelTwo, labelThree, labelFour, titleText, subtitleText,
          valueText, actionText);
    }
    // For example, if the layout has every id up to panel_action but lacks text_small_mid, id
    // holds R.id.text_small_mid at the break and the message ends with id/text_small_mid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Used by bind. ConstraintLayouts fill several fields that variant 0 fills with LinearLayout,
   * FrameLayout, ProgressBar or text views.
   */
  public MainPanelBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView panelTop,
      @NonNull ConstraintLayout panelMiddle, @NonNull ConstraintLayout panelBottom,
      @NonNull ConstraintLayout panelExtra, @NonNull ConstraintLayout panelSide,
      @NonNull ConstraintLayout panelEnd, @NonNull RelativeLayout leftPanel,
      @NonNull ConstraintLayout headerPanel, @NonNull ConstraintLayout footerPanel,
      @NonNull RelativeLayout rightPanel, @NonNull ConstraintLayout divider,
      @NonNull ConstraintLayout frame, @NonNull ConstraintLayout progressBar,
      @NonNull ConstraintLayout labelOne, @NonNull ConstraintLayout labelTwo,
      @NonNull ConstraintLayout labelThree, @NonNull ConstraintLayout labelFour,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView actionText) {
    // Marks this path as 1. getRoot does not tell the variants apart, but callers can check the
    // value before casting a field to a concrete type.
    this.variant = 1;
    this.root = root;
    this.panelTop = panelTop;
    this.panelMiddle = panelMiddle;
    this.panelBottom = panelBottom;
    this.panelExtra = panelExtra;
    this.panelSide = panelSide;
    this.panelEnd = panelEnd;
    this.leftPanel = leftPanel;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.rightPanel = rightPanel;
    this.divider = divider;
    this.frame = frame;
    this.progressBar = progressBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.actionText = actionText;
  }
}
