package app.contactinfo;

import actionmode.ActionModeController;

import app.delegate.DelegateAdapter;
import app.delegate.DialogDismissListener;
import app.notes.ui.AddReminderDialog;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import calendarview.CalendarAnimationListener;
import calendarview.CalendarPagerHost;
import calendarview.DatePickedListener;
import calendarview.MonthItem;
import calendarview.MonthListAdapter;
import calendarview.MonthListView;

import com.google.android.material.datepicker.j;
import com.google.android.material.internal.NavigationMenuItemView;

import dialogs.ThemedDialog;

import fab.ButtonToggleRunnable;
import fab.MenuToggleRunnable;

import handler.ItemClickHandler;

import menu.MenuItemData;

import navmenu.NavMenuAdapter;
import navmenu.NavMenuPresenter;

import notes.notepad.checklist.calendar.todolist.calendar.CalendarView;
import notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler.PhoneStateReceiver;
import notes.notepad.checklist.calendar.todolist.floating.FloatingActionButton;
import notes.notepad.checklist.calendar.todolist.floating.FloatingActionMenu;

import toolbar.ExpandedItemPresenter;

import utils.BundleUtils;

// Shared click listener; the type selects which kind of target is handled.
public final class ClickDispatcher
        implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Opens the add-reminder dialog, carrying the fragment's title and subtitle text.
            case 0: {
                Bundle bundle = BundleUtils.bundleOf("Button", "AddReminder");
                ((ReminderListFragment) this.target).analytics.a(bundle, "Reminder");
                FragmentActivity activity = ((ReminderListFragment) this.target).getActivity();
                String title = ((ReminderListFragment) this.target).titleText;
                String subtitle = ((ReminderListFragment) this.target).subtitleText;
                AddReminderDialog dialog = new AddReminderDialog(activity);
                dialog.mode = 0;
                dialog.activity = activity;
                dialog.titleText = title;
                dialog.subtitleText = subtitle;
                try {
                    // Skipped if the dialog is already showing, so a double tap opens only one.
                    if (!dialog.isShowing()) {
                        dialog.show();
                        return;
                    }
                    return;
                } catch (WindowManager.BadTokenException exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 1: {
                // Acts only on a cancelable dialog that is showing.
                if (!((ThemedDialog) this.target).cancelable || !((ThemedDialog) this.target).isShowing()) break;
                // The theme attribute is read once and then cached behind the checked flag. It
                // defaults to true when the theme does not set it.
                if (!((ThemedDialog) this.target).closeOnTouchOutsideChecked) {
                    // The attribute array must be recycled after reading.
                    TypedArray typedArray = ((ThemedDialog) this.target).getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                    ((ThemedDialog) this.target).closeOnTouchOutside = typedArray.getBoolean(0, true);
                    typedArray.recycle();
                    ((ThemedDialog) this.target).closeOnTouchOutsideChecked = true;
                }
                if (!((ThemedDialog) this.target).closeOnTouchOutside) break;
                ((ThemedDialog) this.target).cancel();
                break;
            }
            case 2: {
                int selector = ((j) this.target).o;
                if (selector == 2) {
                    ((j) this.target).g(1);
                    break;
                }
                if (selector != 1) break;
                ((j) this.target).g(2);
                break;
            }
            case 3: {
                Message message = null;
                // The stored button message is copied with Message.obtain, because sendToTarget
                // consumes the message and the stored one must stay reusable. A button with no
                // message sends nothing.
                if (view == ((DialogDismissListener) this.target).firstButton && ((DialogDismissListener) this.target).firstButtonMessage != null) {
                    message = Message.obtain(((DialogDismissListener) this.target).firstButtonMessage);
                } else if (view == ((DialogDismissListener) this.target).secondButton && ((DialogDismissListener) this.target).secondButtonMessage != null) {
                    message = Message.obtain(((DialogDismissListener) this.target).secondButtonMessage);
                } else if (view == ((DialogDismissListener) this.target).thirdButton && ((DialogDismissListener) this.target).thirdButtonMessage != null) {
                    message = Message.obtain(((DialogDismissListener) this.target).thirdButtonMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                ((DialogDismissListener) this.target).handler.obtainMessage(1, ((DialogDismissListener) this.target).dialog).sendToTarget();
                break;
            }
            case 4: {
                // The row view's tag must hold its ViewHolder.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
                int adapterPosition = viewHolder.getAdapterPosition();
                viewHolder.getItemId();
                DelegateAdapter delegateAdapter = ((MonthListAdapter) this.target).delegate;
                if (delegateAdapter == null) break;
                MonthListView monthListView = (MonthListView) delegateAdapter.target;
                if (monthListView.monthSelectListener == null || monthListView.pagerHost == null) break;
                MonthListAdapter monthAdapter = monthListView.monthAdapter;
                MonthItem monthItem = null;
                // getAdapterPosition gives -1 when the holder has no position. That case, and any
                // index past the list, yields no item and the click is ignored.
                if (adapterPosition >= 0) {
                    monthItem = adapterPosition < monthAdapter.items.size() ? (MonthItem) monthAdapter.items.get(adapterPosition) : null;
                }
                if (monthItem == null) break;
                boolean inRange = true;
                int year = monthItem.year;
                int month = monthItem.month;
                int minYear = monthListView.pagerHost.minYear;
                int minMonth = monthListView.pagerHost.minMonth;
                int maxYear = monthListView.pagerHost.maxYear;
                int maxMonth = monthListView.pagerHost.maxMonth;
                // Bounds are inclusive at month level. With min 3 and max 10 in the same year,
                // months 3 to 10 pass.
                if (year < minYear || year > maxYear || year == minYear && month < minMonth || year == maxYear && month > maxMonth) {
                    inRange = false;
                }
                if (!inRange) break;
                CalendarPagerHost calendarPagerHost = ((CalendarView) ((ItemClickHandler) monthListView.monthSelectListener).target).pagerHost;
                // Months since the pager start. Example: with minMonth 3, a year one above minYear
                // and month 5 gives 12 + 5 - 3 = 14.
                int position = (year - calendarPagerHost.minYear) * 12 + month - calendarPagerHost.minMonth;
                CalendarView calendarView = (CalendarView) ((ItemClickHandler) monthListView.monthSelectListener).target;
                calendarView.yearSelectLayout.setVisibility(8);
                calendarView.weekBar.setVisibility(0);
                int currentItem = calendarView.monthPager.getCurrentItem();
                CalendarPagerHost currentHost = calendarView.pagerHost;
                // Tapping the month already shown does not scroll. Instead the current selected
                // date is reported again, unless selectMode is 1.
                if (position == currentItem) {
                    DatePickedListener datePickedListener = currentHost.datePickedListener;
                    if (datePickedListener != null && currentHost.selectMode != 1) {
                        datePickedListener.onDatePicked(currentHost.selectedDate);
                    }
                } else {
                    calendarView.monthPager.scrollToItem(position, false);
                }
                // Both animations run after the jump. Each one's listener gets its own index.
                calendarView.weekBar.animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).setDuration(280L).setListener(new CalendarAnimationListener(calendarView, 0));
                calendarView.monthPager.animate().scaleX(1.0f).scaleY(1.0f).setDuration(180L).setInterpolator(new LinearInterpolator()).setListener(new CalendarAnimationListener(calendarView, 1));
                break;
            }
            case 5: {
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) view;
                NavMenuPresenter presenter = (NavMenuPresenter) this.target;
                NavMenuAdapter menuAdapter = presenter.menuAdapter;
                boolean checkedChanged = true;
                if (menuAdapter != null) {
                    // The update flag is raised for the duration of the item action and lowered
                    // afterwards.
                    menuAdapter.updateSuspended = true;
                }
                MenuItemData itemData = navigationMenuItemView.getItemData();
                boolean performed = presenter.menu.performItemAction(itemData, presenter, 0);
                // Only a checkable item whose action was performed becomes the checked item.
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.menuAdapter.setCheckedItem(itemData);
                } else {
                    checkedChanged = false;
                }
                // The adapter field is read again here before the flag is lowered.
                menuAdapter = presenter.menuAdapter;
                if (menuAdapter != null) {
                    menuAdapter.updateSuspended = false;
                }
                // The menu view is refreshed only when the checked item changed.
                if (!checkedChanged) break;
                presenter.updateMenuView();
                break;
            }
            case 6: {
                ((ActionModeController) this.target).finish();
                break;
            }
            case 7: {
                ExpandedItemPresenter expandedItemPresenter = ((Toolbar) this.target).W;
                MenuItemData expandedItem = expandedItemPresenter == null ? null : expandedItemPresenter.expandedItem;
                if (expandedItem == null) break;
                expandedItem.collapseActionView();
                break;
            }
            case 8: {
                ((PhoneStateReceiver) this.target).closeWindow(false);
                break;
            }
            case 9: {
                View.OnClickListener onClickListener = ((FloatingActionButton) this.target).clickListener;
                if (onClickListener == null) break;
                // Passes the button itself as the view, not the clicked view.
                onClickListener.onClick((View) this.target);
                break;
            }
            // Any type above 9 toggles the floating action menu: an open menu closes, a closed one
            // opens.
            default: {
                boolean animated = ((FloatingActionMenu) this.target).animated;
                if (((FloatingActionMenu) this.target).opened) {
                    ((FloatingActionMenu) this.target).close(animated);
                    break;
                }
                if (!((FloatingActionMenu) this.target).opened) {
                    if (((FloatingActionMenu) this.target).iconAnimationType != 0) {
                        ((FloatingActionMenu) this.target).menuOpenAnimator.start();
                    }
                    if (((FloatingActionMenu) this.target).iconAnimated) {
                        if (((FloatingActionMenu) this.target).iconToggleSet != null) {
                            ((FloatingActionMenu) this.target).iconToggleSet.start();
                        } else {
                            ((FloatingActionMenu) this.target).closeAnimator.cancel();
                            ((FloatingActionMenu) this.target).openAnimator.start();
                        }
                    }
                    ((FloatingActionMenu) this.target).opening = true;
                    int buttonCount = 0;
                    int delay = 0;
                    // Visible buttons are walked from the last child to the first, each starting
                    // one step later. With a step of 50 and three buttons the delays are 0, 50 and
                    // 100.
                    for (int i = ((FloatingActionMenu) this.target).getChildCount() - 1; i >= 0; --i) {
                        View child = ((FloatingActionMenu) this.target).getChildAt(i);
                        if (child instanceof FloatingActionButton && child.getVisibility() != 8) {
                            ++buttonCount;
                            ((FloatingActionMenu) this.target).uiHandler.postDelayed(new ButtonToggleRunnable((FloatingActionMenu) this.target, (FloatingActionButton) child, animated, 0), (long) delay);
                            delay += ((FloatingActionMenu) this.target).animationDelayPerItem;
                        }
                    }
                    ((FloatingActionMenu) this.target).uiHandler.postDelayed(new MenuToggleRunnable((FloatingActionMenu) this.target, 0), (long) ((buttonCount + 1) * ((FloatingActionMenu) this.target).animationDelayPerItem));
                    break;
                }
            }
        }
    }
}
