package notes.notepad.checklist.calendar.todolist.callerinfo;

/**
 * Type 0 observes liveData with the activity as lifecycle owner, so updates stop with the activity
 * rather than the fragment's view. Other types scroll the list to the top. requireActivity throws if
 * the fragment is detached.
 */
public final class DeferredObserverTask implements Runnable {
    public final int type;
    public final CallerTabFragment fragment;

    public DeferredObserverTask(CallerTabFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final CallerTabFragment fragment = this.fragment;
                fragment.liveData.observe(fragment.requireActivity(), fragment.listObserver);
                break;
            default:
                final CallerTabFragment fragment2 = this.fragment;
                fragment2.recyclerView.scrollToPosition(0);
                break;
        }
    }
}
