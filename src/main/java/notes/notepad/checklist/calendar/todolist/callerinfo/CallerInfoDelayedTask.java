package notes.notepad.checklist.calendar.todolist.callerinfo;

/**
 * Type 0 swaps in the saved number (default "") without redrawing, so it shows only when UISetup
 * next runs. Other types move the pager to the "pos" extra, default 0.
 */
public final class CallerInfoDelayedTask implements Runnable {

    public final int type;
    public final CallerInfoActivity activity;

    public CallerInfoDelayedTask(CallerInfoActivity callerInfoActivity, int i) {
        this.type = i;
        this.activity = callerInfoActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.activity.number = this.activity.spref.getString("number", "");
                return;
            default:
                this.activity.mViewPager.setCurrentItem(this.activity.getIntent().getIntExtra("pos", 0));
                return;
        }
    }
}
