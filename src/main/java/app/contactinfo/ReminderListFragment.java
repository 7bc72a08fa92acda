/*
 * Lists the stored reminders in a vertical RecyclerView and offers a button that opens the
 * add-reminder dialog. onCreateView caches the views. onViewCreated loads reminders from
 * ItemClickHandler, fills a CategoryListHolder adapter and toggles the empty view, and onResume
 * passes a Reminder page bundle to analytics. The add button's ClickDispatcher reads analytics,
 * titleText and subtitleText back from this fragment at click time.
 */
package app.contactinfo;

import adapters.CategoryListHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ActionDispatcher;

import com.google.firebase.analytics.FirebaseAnalytics;

import handler.ItemClickHandler;

import java.util.ArrayList;

import utils.BundleUtils;

public class ReminderListFragment
        extends Fragment {
    /**
     * Overwritten in each onCreate, so it refers to the most recently created instance, which is
     * not necessarily the one on screen.
     */
    public static ReminderListFragment instance;
    public ArrayList reminders;
    public ItemClickHandler reminderRepository;
    public LinearLayout addReminderButton;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    public CategoryListHolder adapter;
    public FirebaseAnalytics analytics;
    /**
     * ClickDispatcher type 0 hands both strings unchanged to AddReminderDialog, so whatever value
     * is set before the tap is what the dialog receives.
     */
    public String titleText = "";
    public String subtitleText = "";

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ReminderListFragment.instance = this;
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131558530, viewGroup, false);
        this.addReminderButton = (LinearLayout) view.findViewById(2131362472);
        this.emptyView = (LinearLayout) view.findViewById(2131362461);
        this.recyclerView = (RecyclerView) view.findViewById(2131362499);
        this.analytics = FirebaseAnalytics.getInstance(this.getActivity());
        return view;
    }

    public final void onResume() {
        super.onResume();
        this.analytics = FirebaseAnalytics.getInstance(this.getActivity());
        Bundle bundle = BundleUtils.bundleOf("Page", "Reminder");
        this.analytics.a(bundle, "PageView");
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = this.getContext();
        this.reminderRepository = new ItemClickHandler(context);
        this.reminders = new ArrayList();
        this.reminders = this.reminderRepository.getAllReminders();
        Context adapterContext = this.getContext();
        // The adapter starts with its own empty list and receives the reminders through addAll.
        // Later structural changes to reminders therefore do not reach it.
        CategoryListHolder categoryListHolder = new CategoryListHolder(0);
        categoryListHolder.items = new ArrayList();
        categoryListHolder.context = adapterContext;
        categoryListHolder.analytics = FirebaseAnalytics.getInstance(adapterContext);
        this.adapter = categoryListHolder;
        this.adapter.listener = new ActionDispatcher(this, 17);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        this.recyclerView.setAdapter(this.adapter);
        ((ArrayList) this.adapter.items).addAll(this.reminders);
        this.adapter.notifyDataSetChanged();
        // With three reminders the empty view is GONE; with zero it becomes VISIBLE.
        if (this.reminders.size() > 0) {
            this.emptyView.setVisibility(8);
        } else {
            this.emptyView.setVisibility(0);
        }
        this.addReminderButton.setOnClickListener(new ClickDispatcher(this, 0));
    }
}
