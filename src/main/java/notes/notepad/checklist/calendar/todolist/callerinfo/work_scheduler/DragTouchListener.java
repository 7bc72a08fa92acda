/*
 * Lets the user drag the floating caller view up and down and drop it on a trash area, while short
 * taps still pass on as clicks. Touch-down stores the start coordinates in the PhoneStateReceiver.
 * Moves shift its window layout params by the vertical finger delta and show the trash area.
 * Lift-up chooses between dismissal, hiding the trash, and a click. The Rect given to the
 * constructor is overwritten with the trash area's screen bounds on each lift.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication;

public final class DragTouchListener implements View.OnTouchListener {
    public final Rect trashRect;
    public final PhoneStateReceiver receiver;
    public boolean moved;

    public DragTouchListener(PhoneStateReceiver receiver, Rect rect) {
        this.receiver = receiver;
        this.trashRect = rect;
        this.moved = false;

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE. UP falls through to the drop handling
        // below, and any other action, such as cancel, returns false unconsumed.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float dx = event.getRawX() - this.receiver.initialTouchX;
                    float dy = event.getRawY() - this.receiver.initialTouchY;
                    // Straight-line distance from the start point: dx 12 and dy 16 give exactly
                    // 20, which is still a tap, while a dy of 21 alone marks a drag.
                    if (Math.sqrt((double) ((dx * dx) + (dy * dy))) > 20.0d) {
                        this.moved = true;
                    }
                    float dys = event.getRawY() - this.receiver.lastY;
                    this.receiver.lastY = event.getRawY();
                    WindowManager.LayoutParams params = this.receiver.params;
                    // Only y follows the finger. For example, params.y 300 with the finger 15 px
                    // below the last event becomes 315.
                    params.y = (int) (((float) params.y) + dys);
                    PhoneStateReceiver.windowManager.updateViewLayout(this.receiver.mainTouchAbleView, this.receiver.params);
                    this.receiver.lastY = event.getRawY();
                    PhoneStateReceiver.trash_area.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    return false;
                }
            }
            // A view already detached from its window cannot be located, so the lift is consumed
            // with no drop test and no click.
            if (receiver.mainTouchAbleView.getWindowToken() == null) {
                return true;
            }
            int[] location = new int[2];
            PhoneStateReceiver.trash_area.getLocationOnScreen(location);
            this.trashRect.set(location[0], location[1], location[0] + PhoneStateReceiver.trash_area.getWidth(), location[1] + PhoneStateReceiver.trash_area.getHeight());
            int[] viewLocation = new int[2];
            receiver.mainTouchAbleView.getLocationOnScreen(viewLocation);
            Rect viewRect = new Rect(viewLocation[0], viewLocation[1], viewLocation[0] + receiver.mainTouchAbleView.getWidth(), viewLocation[1] + receiver.mainTouchAbleView.getHeight());
            // With the vertical panel fully shown, the whole view rectangle is tested against the
            // trash; otherwise only the finger's lift point must fall inside it.
            if (receiver.mLlVertical.getVisibility() == View.VISIBLE && receiver.layoutVerticalSubView.getVisibility() == View.VISIBLE) {
                if (Rect.intersects(this.trashRect, viewRect)) {
                    // Dismissal hides the panels, clears the application's ready flag, shows the
                    // backup view and removes the trash window.
                    this.receiver.mLlHorizontal.setVisibility(View.GONE);
                    this.receiver.mImgCloseVertical.setVisibility(View.GONE);
                    this.receiver.mLlVertical.setVisibility(View.GONE);
                    this.receiver.layoutVerticalSubView.setVisibility(View.GONE);
                    this.receiver.marginLayout.setVisibility(View.GONE);
                    MyApplication.Companion.setReady(false);
                    this.receiver.layoutBackupView.setVisibility(View.VISIBLE);
                    PhoneStateReceiver.windowManager.removeView(PhoneStateReceiver.trash_area);
                } else {
                    PhoneStateReceiver.trash_area.setVisibility(View.GONE);
                }
            } else if (this.trashRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                this.receiver.mLlHorizontal.setVisibility(View.GONE);
                this.receiver.mImgCloseVertical.setVisibility(View.GONE);
                this.receiver.mLlVertical.setVisibility(View.GONE);
                this.receiver.layoutVerticalSubView.setVisibility(View.GONE);
                MyApplication.Companion.setReady(false);
                this.receiver.marginLayout.setVisibility(View.GONE);
                this.receiver.layoutBackupView.setVisibility(View.VISIBLE);
                PhoneStateReceiver.windowManager.removeView(PhoneStateReceiver.trash_area);
            } else {
                PhoneStateReceiver.trash_area.setVisibility(View.GONE);
            }
            // A gesture that moved past the threshold never also fires a click, whether or not it
            // landed on the trash.
            if (!this.moved) {
                v.performClick();
            }
            return true;
        }
        // Touch-down resets the shared drag state, so each gesture measures from its own start.
        this.receiver.lastY = event.getRawY();
        this.receiver.isDraggingDown = false;
        this.receiver.initialTouchX = event.getRawX();
        this.receiver.initialTouchY = event.getRawY();
        this.moved = false;
        return true;
    }
}
