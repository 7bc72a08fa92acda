/*
 * Holds the views of a screen whose root is a DrawerLayout, together with two nested bindings for
 * included parts: a CategoryBinding and an AddWidgetBinding. The constructor stores its thirty
 * arguments. It then fills a second set of final fields from the same parameters, so some views
 * carry two or three names. Only panelTwo is derived rather than passed in: it comes from the
 * AddWidgetBinding's root layout. getRoot returns the DrawerLayout root.
 */
package app.binding;

import addwidget.AddWidgetBinding;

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

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class MainDrawerBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    /**
     * listFrame, fabAdd, viewLine, viewSubAtoz, viewSort, viewText and weekFrame have no alias
     * field and are reached only by these names.
     */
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

    /**
     * viewSubAtoz is a second DrawerLayout, distinct from rootView; the drawerLayout and
     * sideDrawer aliases both point at rootView, not at this one.
     */
    @NonNull
    public final DrawerLayout viewSubAtoz;

    /**
     * The nested bindings are kept whole, so their own views are reached through them;
     * headerInclude and buttonsInclude are the same two objects.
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


    /*
     * The same views under the names MainActivity and its listeners use (main-area: one view,
     * several names; these point at the fields above).
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final DrawerLayout sideDrawer;

    @NonNull
    public final FloatingActionMenu actionMenu;

    @NonNull
    public final FloatingActionButton fabChecklist;

    @NonNull
    public final FloatingActionButton fabCategory;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatImageView layoutButton;

    /**
     * sortButton and iconSort both hold imageFilter. View.setOnClickListener keeps only one
     * listener, so setting it through one name replaces a listener set through the other. The same
     * applies to searchButton and iconSync (imageMenu) and to closeSelectionButton and iconFilter
     * (imageSort).
     */
    @NonNull
    public final AppCompatImageView sortButton;

    @NonNull
    public final AppCompatImageView iconSort;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final AppCompatImageView iconSync;

    @NonNull
    public final AppCompatImageView closeSelectionButton;

    @NonNull
    public final AppCompatImageView iconFilter;

    @NonNull
    public final AppCompatImageView settingsButton;

    @NonNull
    public final RelativeLayout menuButton;

    @NonNull
    public final RelativeLayout calendarButton;

    @NonNull
    public final RelativeLayout footerPanel;

    @NonNull
    public final RelativeLayout drawerButton;

    @NonNull
    public final RelativeLayout selectionBar;

    @NonNull
    public final RelativeLayout panelFour;

    @NonNull
    public final RelativeLayout panelOne;

    /**
     * Filled from viewNav.getRootLayout() during construction, so the AddWidgetBinding must
     * already exist when this binding is built.
     */
    @NonNull
    public final View panelTwo;

    /**
     * overlayView is fabMenu, the FloatingActionMenu, held here as a plain View.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final RecyclerView categoryRecycler;

    @NonNull
    public final RecyclerView notesRecycler;

    @NonNull
    public final RecyclerView recyclerLists;

    /**
     * selectionCountText, titleText and tvNotesCount are three names for textName, so text set
     * through one shows through all three.
     */
    @NonNull
    public final TextView selectionCountText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvNotesCount;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final CategoryBinding headerInclude;

    @NonNull
    public final AddWidgetBinding buttonsInclude;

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
      // The alias block assigns only from parameters, so its order carries no meaning; the one
      // call it makes is viewNav.getRootLayout() below.
      this.drawerLayout = rootView;
      this.sideDrawer = rootView;
      this.actionMenu = fabMenu;
      this.fabChecklist = fabNote;
      this.fabCategory = fabTask;
      this.logoImage = imageAvatar;
      this.layoutButton = imageBack;
      this.sortButton = imageFilter;
      this.iconSort = imageFilter;
      this.searchButton = imageMenu;
      this.iconSync = imageMenu;
      this.closeSelectionButton = imageSort;
      this.iconFilter = imageSort;
      this.settingsButton = imageSync;
      this.menuButton = layoutBottom;
      // calendarButton and footerPanel are both layoutTop, just as selectionBar and panelFour
      // below are both weekView.
      this.calendarButton = layoutTop;
      this.footerPanel = layoutTop;
      this.drawerButton = viewSearch;
      this.selectionBar = weekView;
      this.panelFour = weekView;
      this.panelOne = viewFilter;
      this.panelTwo = viewNav.getRootLayout();
      this.overlayView = fabMenu;
      this.navigationView = rootMenu;
      this.frameBottom = rootStart;
      // categoryRecycler is listRecycler, while notesRecycler and recyclerLists both name
      // pinnedRecycler, so there are two distinct RecyclerView objects behind three names.
      this.categoryRecycler = listRecycler;
      this.notesRecycler = pinnedRecycler;
      this.recyclerLists = pinnedRecycler;
      this.selectionCountText = textName;
      this.titleText = textName;
      this.tvNotesCount = textName;
      this.dateText = textLabel;
      this.headerInclude = viewSub;
      this.buttonsInclude = viewNav;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The DrawerLayout returned here is also held by drawerLayout and sideDrawer.
        return rootView;
    }

}
