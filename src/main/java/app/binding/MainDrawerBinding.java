package app.binding;

import widget.AddWidgetBinding;

import category.CategoryBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import notes.notepad.checklist.calendar.todolist.floating.FloatingActionButton;
import notes.notepad.checklist.calendar.todolist.floating.FloatingActionMenu;

/**
 * Holds the views of the main drawer screen. Every field is final and set once in the constructor.
 */
public final class MainDrawerBinding implements ViewBinding {
    /**
     * rootView and viewSubAtoz are both DrawerLayout. Pick the drawer by field, not by type.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FrameLayout listFrame;

    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final FloatingActionMenu fabMenu;

    @NonNull
    public final FloatingActionButton fabNote;

    @NonNull
    public final FloatingActionButton fabTask;

    @NonNull
    public final AppCompatImageView imageAvatar;

    @NonNull
    public final AppCompatImageView imageBack;

    @NonNull
    public final AppCompatImageView imageFilter;

    @NonNull
    public final AppCompatImageView imageMenu;

    @NonNull
    public final AppCompatImageView imageSort;

    @NonNull
    public final RelativeLayout layoutBottom;

    @NonNull
    public final View viewLine;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final AppCompatImageView imageSync;

    @NonNull
    public final DrawerLayout viewSubAtoz;

    /**
     * viewSub and viewNav are CategoryBinding and AddWidgetBinding objects rather than views.
     * Reach their views through those objects.
     */
    @NonNull
    public final CategoryBinding viewSub;

    @NonNull
    public final AddWidgetBinding viewNav;

    @NonNull
    public final View viewSort;

    @NonNull
    public final RelativeLayout viewText;

    @NonNull
    public final RelativeLayout viewFilter;

    @NonNull
    public final RelativeLayout viewSearch;

    @NonNull
    public final RelativeLayout weekView;

    @NonNull
    public final FrameLayout weekFrame;

    @NonNull
    public final NavigationView rootMenu;

    @NonNull
    public final FrameLayout rootStart;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final RecyclerView pinnedRecycler;

    @NonNull
    public final TextView textName;

    @NonNull
    public final AppCompatTextView textLabel;

    /**
     * Arguments map to fields in the same order. Three are FloatingActionButton, six are
     * AppCompatImageView and six are RelativeLayout, so a swapped pair of the same type still
     * compiles.
     */
    public MainDrawerBinding(@NonNull DrawerLayout rootView,
        @NonNull FrameLayout listFrame, @NonNull FloatingActionButton fabAdd,
        @NonNull FloatingActionMenu fabMenu,
        @NonNull FloatingActionButton fabNote, @NonNull FloatingActionButton fabTask,
        @NonNull AppCompatImageView imageAvatar, @NonNull AppCompatImageView imageBack,
        @NonNull AppCompatImageView imageFilter, @NonNull AppCompatImageView imageMenu,
        @NonNull AppCompatImageView imageSort,
        @NonNull RelativeLayout layoutBottom,
        @NonNull View viewLine,
        @NonNull RelativeLayout layoutTop,
        @NonNull AppCompatImageView imageSync, @NonNull DrawerLayout viewSubAtoz,
        @NonNull CategoryBinding viewSub,
        @NonNull AddWidgetBinding viewNav,
        @NonNull View viewSort, @NonNull RelativeLayout viewText,
        @NonNull RelativeLayout viewFilter,
        @NonNull RelativeLayout viewSearch, @NonNull RelativeLayout weekView,
        @NonNull FrameLayout weekFrame,
        @NonNull NavigationView rootMenu,
        @NonNull FrameLayout rootStart, @NonNull RecyclerView listRecycler,
        @NonNull RecyclerView pinnedRecycler, @NonNull TextView textName,
        @NonNull AppCompatTextView textLabel) {
      this.rootView = rootView;
      this.listFrame = listFrame;
      this.fabAdd = fabAdd;
      this.fabMenu = fabMenu;
      this.fabNote = fabNote;
      this.fabTask = fabTask;
      this.imageAvatar = imageAvatar;
      this.imageBack = imageBack;
      this.imageFilter = imageFilter;
      this.imageMenu = imageMenu;
      this.imageSort = imageSort;
      this.layoutBottom = layoutBottom;
      this.viewLine = viewLine;
      this.layoutTop = layoutTop;
      this.imageSync = imageSync;
      this.viewSubAtoz = viewSubAtoz;
      this.viewSub = viewSub;
      this.viewNav = viewNav;
      this.viewSort = viewSort;
      this.viewText = viewText;
      this.viewFilter = viewFilter;
      this.viewSearch = viewSearch;
      this.weekView = weekView;
      this.weekFrame = weekFrame;
      this.rootMenu = rootMenu;
      this.rootStart = rootStart;
      this.listRecycler = listRecycler;
      this.pinnedRecycler = pinnedRecycler;
      this.textName = textName;
      this.textLabel = textLabel;
    }

    /**
     * Returns the DrawerLayout root, not rootStart or rootMenu.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
