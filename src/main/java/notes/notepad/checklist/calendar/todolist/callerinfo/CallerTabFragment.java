/*
 * A tab page that lists notes on the caller screen, with two rows that open a new note or a new
 * checklist through AddNoteClickListener. onCreateView inflates the layout and puts a NoteAdapter
 * on the RecyclerView. It then runs TaskRunnable on a single-thread executor and gives it a
 * main-thread Handler. ListObserver pushes each list it receives into the adapter's differ and
 * into items.
 */
package notes.notepad.checklist.calendar.todolist.callerinfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.ui2.NoteAdapter;

import app.handlers.TaskRunnable;

import app.viewmodel.DeletedNotesViewModel;

import androidx.lifecycle.ViewModelProvider;

import app.action.TaggedHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CallerTabFragment extends Fragment {
    public NoteAdapter adapter;
    public LinearLayout checklistLayout;

    public LiveData liveData;
    public ListObserver listObserver;
    public LinearLayout notesLayout;
    public View rootView;
    public RecyclerView recyclerView;
    public List items;

    public DeletedNotesViewModel viewModel;

    public CallerTabFragment() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = LayoutInflater.from(getContext()).inflate(2131558527, viewGroup, false);

        this.recyclerView = (RecyclerView) this.rootView.findViewById(2131362655);
        this.notesLayout = (LinearLayout) this.rootView.findViewById(2131362405);
        this.checklistLayout = (LinearLayout) this.rootView.findViewById(2131362373);

        viewModel = (DeletedNotesViewModel) new ViewModelProvider(this).get(DeletedNotesViewModel.class);


        final FragmentActivity activity = requireActivity();
        this.adapter = new NoteAdapter(activity, true);
        requireActivity();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setListener(new TaggedHolder(this, 30));

        // An observer left registered by an earlier view is removed from liveData here, so a
        // recreated view does not keep the old one attached.
        ListObserver listObserver = this.listObserver;
        if (listObserver != null) {
            this.liveData.removeObserver(listObserver);
        }

        // A one-shot executor: calling shutdown right after execute lets the queued task finish
        // and then ends the thread. The Handler on the main looper gives the task a way back to
        // the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Looper mainLooper = Looper.getMainLooper();
        Handler handler = new Handler(mainLooper);

        executor.execute(new TaskRunnable(9, this, handler));
        executor.shutdown();


        // The notes row uses type 0 and the checklist row uses type 1, which selects the activity
        // AddNoteClickListener starts.
        notesLayout.setOnClickListener(new AddNoteClickListener(this, 0));
        checklistLayout.setOnClickListener(new AddNoteClickListener(this, 1));

        return rootView;
    }
}
