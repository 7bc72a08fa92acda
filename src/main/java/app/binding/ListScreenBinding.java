/*
 * Inflates the list screen and keeps typed references to its root and sixteen of its child views,
 * including the RecyclerView and four text views. inflate looks up twenty-three ids in a fixed
 * order inside a labelled block. A null result breaks out with id still set to that view, and the
 * method then throws a NullPointerException carrying its resource name. Views looked up only to
 * confirm they exist are not stored, and getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import notes.notepad.checklist.calendar.todolist.R;
import app.support.ConcurrencyUtils;

public final class ListScreenBinding implements ViewBinding {
  /**
   * The inflated screen_list root; the cast in inflate throws ClassCastException if the layout's
   * top view is not a ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final AppCompatImageView iconStart;

  public final AppCompatImageView iconEnd;

  /**
   * Bound to icon_more; icon_menu is looked up between iconEnd and this one but has no field.
   */
  public final AppCompatImageView iconMore;

  /**
   * Bound to the id of the same name; the four image_ lookups just before it are checked but not
   * stored.
   */
  public final ImageView thumbnail;

  public final RelativeLayout sectionA;

  public final RelativeLayout sectionB;

  public final RelativeLayout sectionC;

  public final RelativeLayout sectionD;

  /**
   * Lookups run section_d, section_spacer, then section_e, so this is the section after the
   * spacer, which itself has no field.
   */
  public final RelativeLayout sectionE;

  public final RelativeLayout sectionF;

  public final RelativeLayout sectionG;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView; the caller must set both
   * before any items appear.
   */
  public final RecyclerView list;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Bound to text_mid_end, not to an id named for time.
   */
  public final AppCompatTextView timeText;

  /**
   * Bound to text_tiny_end.
   */
  public final AppCompatTextView badgeText;

  /**
   * Stores every argument as given, in field order. inflate must pass text_mid_end and then
   * text_tiny_end in the last two places for them to land in timeText and badgeText.
   */
  public ListScreenBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconMore,
      @NonNull ImageView thumbnail, @NonNull RelativeLayout sectionA,
      @NonNull RelativeLayout sectionB, @NonNull RelativeLayout sectionC,
      @NonNull RelativeLayout sectionD, @NonNull RelativeLayout sectionE,
      @NonNull RelativeLayout sectionF, @NonNull RelativeLayout sectionG,
      @NonNull RecyclerView list, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView timeText,
      @NonNull AppCompatTextView badgeText) {
    this.root = root;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconMore = iconMore;
    this.thumbnail = thumbnail;
    this.sectionA = sectionA;
    this.sectionB = sectionB;
    this.sectionC = sectionC;
    this.sectionD = sectionD;
    this.sectionE = sectionE;
    this.sectionF = sectionF;
    this.sectionG = sectionG;
    this.list = list;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root itself.
    View rootView = inflater.inflate(R.layout.screen_list, null, false);
    // Reassigned before each lookup and read only after a break, to name the first missing view.
    int id;
    missingId: {
      id = R.id.icon_start;
      AppCompatImageView iconStart = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.icon_end;
      AppCompatImageView iconEnd = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      // Required even though no field keeps it: if the layout lacks icon_menu, inflate throws here
      // instead of returning a binding.
      id = R.id.icon_menu;
      AppCompatImageView iconMenu = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (iconMenu == null) {
        break missingId;
      }

      id = R.id.icon_more;
      AppCompatImageView iconMore = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (iconMore == null) {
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

      id = R.id.thumbnail;
      ImageView thumbnail = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.section_a;
      RelativeLayout sectionA = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionA == null) {
        break missingId;
      }

      id = R.id.section_b;
      RelativeLayout sectionB = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionB == null) {
        break missingId;
      }

      id = R.id.section_c;
      RelativeLayout sectionC = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionC == null) {
        break missingId;
      }

      id = R.id.section_d;
      RelativeLayout sectionD = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionD == null) {
        break missingId;
      }

      // section_spacer is checked between section_d and section_e; removing it from the layout
      // makes inflate fail.
      id = R.id.section_spacer;
      RelativeLayout sectionSpacer = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionSpacer == null) {
        break missingId;
      }

      id = R.id.section_e;
      RelativeLayout sectionE = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionE == null) {
        break missingId;
      }

      id = R.id.section_f;
      RelativeLayout sectionF = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionF == null) {
        break missingId;
      }

      id = R.id.section_g;
      RelativeLayout sectionG = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (sectionG == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // text_center is checked between titleText and subtitleText but is not passed on.
      id = R.id.text_center;
      TextView textCenter = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_mid_end;
      AppCompatTextView textMidEnd = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textMidEnd == null) {
        break missingId;
      }

      id = R.id.text_tiny_end;
      AppCompatTextView textTinyEnd = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (textTinyEnd == null) {
        break missingId;
      }

      // Sixteen of the found views go in, in constructor order. Swapping two of the seven
      // RelativeLayout arguments, or two of the four text arguments, would still compile but store
      // the wrong views.
      return new ListScreenBinding((ConstraintLayout) rootView, iconStart, iconEnd, iconMore,
          thumbnail, sectionA, sectionB, sectionC, sectionD, sectionE, sectionF, sectionG, list,
          titleText, subtitleText, textMidEnd, textTinyEnd);
    }
    // For example, if the layout lacked text_tiny_end, every earlier lookup passes, id holds
    // R.id.text_tiny_end at the break, and the message ends with id/text_tiny_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
