package notes.notepad.checklist.calendar.todolist.callerinfo;

import android.os.Handler;

import androidx.lifecycle.Observer;

import app.handlers.TaskRunnable;

import java.util.List;

/**
 * Takes each list that liveData emits, submits it to the fragment adapter's differ, keeps it in
 * items, and posts TaskRunnable type 10 with that list on the handler.
 */
public final class ListObserver implements Observer {
    public final Handler handler;
    public final CallerTabFragment fragment;

    public ListObserver(CallerTabFragment fragment, Handler i) {
        this.fragment = fragment;
        this.handler = i;
    }

    @Override
    public final void onChanged(Object obj) {
        // Unchecked cast, so the observed LiveData must emit a List or this throws
        // ClassCastException.
        List list = (List) obj;
        final CallerTabFragment fragment = this.fragment;
        list.size();
        fragment.adapter.getDiffer().submitList(list);
        fragment.items = list;
        this.handler.post(new TaskRunnable(10, fragment, list));
    }
}
