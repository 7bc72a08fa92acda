/*
 * Holds the root, an image view and a text view for one of four layouts: three list rows built by
 * inflateVariant0, 1 and 2, and the exact-alarm permission sheet built by inflate. Each factory
 * inflates without a parent, finds the views it keeps by id and records in variant which path
 * built the binding. The row factories require five child ids and throw a NullPointerException
 * naming the first one not found, while inflate passes its lookups through unchecked. allowButton
 * and cancelButton are second names for titleText and icon.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import notes.notepad.checklist.calendar.todolist.R;
import app.support.ConcurrencyUtils;

public final class ItemRowBinding2 implements ViewBinding {
  // Which of the three layouts this binding was inflated from.
  public final int variant;

  /**
   * The inflated root cast to RelativeLayout; getRoot returns it for every variant.
   */
  public final RelativeLayout root;

  /**
   * Holds thumbnail in the row layouts and alarm_permission_close in the sheet.
   */
  public final ImageView icon;

  /**
   * Holds label_caption in the row layouts and alarm_permission_allow in the sheet.
   */
  public final AppCompatTextView titleText;

  /** The exact-alarm permission sheet's names for titleText (allow) and icon (close). */
  public final AppCompatTextView allowButton;

  public final ImageView cancelButton;

  /**
   * variant is stored as given and not range-checked; the factories pass 0, 1, 2 or 3.
   */
  public ItemRowBinding2(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull AppCompatTextView titleText, int variant) {
    this.variant = variant;
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    // The aliases are the same view objects, so a listener set through allowButton is the one on
    // titleText, and one set through cancelButton is the one on icon.
    this.allowButton = titleText;
    this.cancelButton = icon;
  }

  /**
   * The exact-alarm permission sheet (layout alarm_permission_sheet): the allow button is
   * titleText, the close icon is icon.
   */
  @NonNull
  public static ItemRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and gets no layout
    // params from a parent; the caller must attach it.
    View rootView = inflater.inflate(notes.notepad.checklist.calendar.todolist.R.layout.alarm_permission_sheet, null, false);
    // Neither lookup is checked, so an absent id leaves icon or titleText null. The 3 tags this
    // binding as the sheet.
    return new ItemRowBinding2((RelativeLayout) rootView,
        rootView.findViewById(notes.notepad.checklist.calendar.todolist.R.id.alarm_permission_close),
        rootView.findViewById(notes.notepad.checklist.calendar.todolist.R.id.alarm_permission_allow), 3);
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Every branch returns root; variant 3 from inflate falls to the default branch.
    switch (this.variant) {
      case 0:
      default: {
        return root;
      }

      case 1:
      case 2: {
        return root;
      }
    }
  }

  @NonNull
  public static ItemRowBinding2 inflateVariant0(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.item_row, null, false);
    // Set before each lookup, so when a lookup returns null and breaks out of the block, id still
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.thumbnail;
      // All five ids must be present for a binding to be returned, though only thumbnail and
      // label_caption are passed on. Lookups run in this order and stop at the first null.
      ImageView cardMain = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.card_side;
      ImageView cardSide = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (cardSide == null) {
        break missingId;
      }

      id = R.id.label_caption;
      AppCompatTextView labelCaption = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelCaption == null) {
        break missingId;
      }

      id = R.id.label_meta;
      TextView labelMeta = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelMeta == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ItemRowBinding2((RelativeLayout) rootView, cardMain, labelCaption, 0);
    }
    // getResourceName gives the package-qualified name. For example, a layout lacking
    // label_caption passes the two image lookups, breaks with id set to R.id.label_caption, and
    // fails with a message ending in id/label_caption.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so an exception here means the inflated layout lacks the named
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRowBinding2 inflateVariant1(@NonNull LayoutInflater inflater) {
    // Same five checks in the same order as inflateVariant0, but on item_row_small, tagging the
    // binding as variant 1.
    View rootView = inflater.inflate(R.layout.item_row_small, null, false);
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView cardMain = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.card_side;
      ImageView cardSide = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (cardSide == null) {
        break missingId;
      }

      id = R.id.label_caption;
      AppCompatTextView labelCaption = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelCaption == null) {
        break missingId;
      }

      id = R.id.label_meta;
      TextView labelMeta = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelMeta == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ItemRowBinding2((RelativeLayout) rootView, cardMain, labelCaption, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRowBinding2 inflateVariant2(@NonNull LayoutInflater inflater) {
    // Same checks again on item_row_wide, tagged as variant 2.
    View rootView = inflater.inflate(R.layout.item_row_wide, null, false);
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView cardMain = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.card_side;
      ImageView cardSide = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (cardSide == null) {
        break missingId;
      }

      id = R.id.label_caption;
      AppCompatTextView labelCaption = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelCaption == null) {
        break missingId;
      }

      id = R.id.label_meta;
      TextView labelMeta = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelMeta == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ConcurrencyUtils.findViewInChildren(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ItemRowBinding2((RelativeLayout) rootView, cardMain, labelCaption, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
