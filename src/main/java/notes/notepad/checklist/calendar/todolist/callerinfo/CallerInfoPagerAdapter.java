package notes.notepad.checklist.calendar.todolist.callerinfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.contactinfo.CallerInfoFragment;
import app.contactinfo.ReminderListFragment;
import app.contactinfo.ReplyFragment;
import app.notes.ui2.ViewRunnable;
import collection.ArrayBackedSet;
import collection.ArrayHelpers;
import collection.IndexIterator;
import collection.LongSparseMap;
import observer.EventObserver;
import pageradapter.DataObserver;
import pageradapter.FrameViewHolder;
import pageradapter.LayoutChangeAttacher;
import pageradapter.LifecycleEnforcer;
import pageradapter.PageChangeCallback;
import pageradapter.PlacementObserver;
import pageradapter.ViewCreatedCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pager adapter for the caller-info screen with four fixed tabs. Each page is a fragment hosted in
 * a plain FrameLayout. Fragments are kept by item id, saved states by item id, and bound frames by
 * item id (the value is the frame's view id).
 */
public final class CallerInfoPagerAdapter extends RecyclerView.Adapter {
    public final LongSparseMap fragments;
    public final LongSparseMap savedStates;
    public final LongSparseMap holderItemIds;
    public final FragmentManager fragmentManager;
    public final Lifecycle lifecycle;
    public String contactNumber;
    public final CallerInfoActivity activity;
    public String contactName;
    public String contactID;
    public boolean stateSaved;
    public boolean gcPending;
    public LifecycleEnforcer mediator;
    public final CallerInfoActivity owner;

    /**
     * The superclass setHasStableIds is called directly because this class overrides it to throw.
     */
    public CallerInfoPagerAdapter(CallerInfoActivity activity, String contactNumber, CallerInfoActivity owner) {
        this.fragments = new LongSparseMap();
        this.savedStates = new LongSparseMap();
        this.holderItemIds = new LongSparseMap();
        this.stateSaved = false;
        this.gcPending = false;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.lifecycle = activity.getLifecycle();
        super.setHasStableIds(true);
        this.contactNumber = contactNumber;
        this.activity = activity;
        this.owner = owner;
        // The literal text "null" is handled the same way as an empty number. In that case a
        // ViewRunnable with code 4 is posted to run after 1000 ms.
        if (contactNumber.equals("null") || this.contactNumber.isEmpty()) {
            new Handler().postDelayed(new ViewRunnable(this, 4), 1000L);
            return;
        }

    }

    /**
     * A frame hosts at most one child. The view is first detached from any old parent, because
     * addView refuses a view that already has a parent.
     */
    public static void attachViewToLayout(View view, FrameLayout frameLayout) {
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (view.getParent() == frameLayout) {
            return;
        }
        if (frameLayout.getChildCount() > 0) {
            frameLayout.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frameLayout.addView(view);
    }

    /**
     * Must agree with getItemId and getItemCount. Ids are positions, so only 0 to 3 are valid.
     */
    public static boolean isValidItemId(long itemId) {
        // handling 4 tabs
        return itemId >= 0 && itemId < 4;
    }

    /**
     * Drops fragments with invalid ids, plus fragments that are bound to no frame and whose view
     * is not attached anywhere. The second check runs only while stateSaved is false.
     */
    public void scheduleGc() {
        if (!gcPending) {
            return;
        }
        if (fragmentManager.K()) {
            return;
        }
        // Ids are collected first and removed after both loops. Removing inside the loops would
        // shift the map indexes being walked.
        ArrayBackedSet toRemove = new ArrayBackedSet(0);
        for (int i = 0; i < fragments.size(); i++) {
            long itemId = fragments.keyAt(i);
            if (!isValidItemId(itemId)) {
                toRemove.add(itemId);
                holderItemIds.remove(itemId);
            }
        }
        if (!stateSaved) {
            gcPending = false;
            for (int i = 0; i < fragments.size(); i++) {
                long itemId = fragments.keyAt(i);
                // compact the map before searching its keys
                if (holderItemIds.garbage) {
                    holderItemIds.gc();
                }
                if (ArrayHelpers.binarySearch(holderItemIds.keys, holderItemIds.count, itemId) < 0) {
                    Fragment fragment = (Fragment) fragments.get(itemId, null);
                    if (fragment != null) {
                        View view = fragment.getView();
                        if (view != null && view.getParent() != null) {
                            // A fragment whose view still has a parent is kept even though no
                            // frame is bound to it.
                            continue;
                        }
                    }
                    toRemove.add(itemId);
                }
            }
        }
        Iterator it = toRemove.iterator();
        while (true) {
            IndexIterator setIterator = (IndexIterator) it;
            if (setIterator.hasNext()) {
                removeFragment(((Long) setIterator.next()).longValue());
            } else {
                return;
            }
        }
    }

    public Long findItemIdByPosition(int position) {
        Long boundItemId = null;
        for (int i = 0; i < holderItemIds.size(); i++) {
            if (((Integer) holderItemIds.valueAt(i)).intValue() == position) {
                if (boundItemId != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                boundItemId = Long.valueOf(holderItemIds.keyAt(i));
            }
        }
        return boundItemId;
    }

    /**
     * Puts the fragment for this holder's item into the holder's frame. Each mix of added and
     * has-view is handled differently, and an unadded fragment that already has a view is
     * rejected.
     */
    public void placeFragmentInHolder(final FrameViewHolder holder) {
        long itemId = holder.getItemId();
        Fragment fragment = (Fragment) fragments.get(itemId, null);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout frameLayout = (FrameLayout) holder.itemView;
        View view = fragment.getView();
        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (fragment.isAdded() && view == null) {
            // The fragment is added but its view does not exist yet. A callback attaches the view
            // once it is created.
            ViewCreatedCallback callback = new ViewCreatedCallback(this, fragment, frameLayout);
            FragmentManager manager = fragmentManager;
            ((CopyOnWriteArrayList) manager.l.h).add(new androidx.fragment.app.O_2(callback, false));
            return;
        }
        // The view is known to be non-null here, because the added-without-view case returned
        // above.
        if (fragment.isAdded() && view.getParent() != null) {
            if (view.getParent() != frameLayout) {
                attachViewToLayout(view, frameLayout);
                return;
            }
            return;
        }
        if (fragment.isAdded()) {
            attachViewToLayout(view, frameLayout);
            return;
        }
        if (!fragmentManager.K()) {
            // The view callback is registered before the add is committed, so it is already in
            // place when the view gets created.
            ViewCreatedCallback callback = new ViewCreatedCallback(this, fragment, frameLayout);
            FragmentManager manager = fragmentManager;
            ((CopyOnWriteArrayList) manager.l.h).add(new androidx.fragment.app.O_2(callback, false));
            a_2 transaction = new a_2(fragmentManager);
            // The tag is "f" plus the item id, for example "f2" for the third tab. The fragment's
            // lifecycle is capped at STARTED.
            transaction.c(0, fragment, "f" + holder.getItemId(), 1);
            transaction.h(fragment, Lifecycle.State.STARTED);
            // commit the transaction immediately; it must not be on the back stack
            if (transaction.g) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.p.z(transaction, false);
            mediator.update(false);
            return;
        }
        if (fragmentManager.G) {
            return;
        }
        // When none of the branches above applies, placement is deferred to a lifecycle observer.
        PlacementObserver placementObserver = new PlacementObserver(this, holder);
        lifecycle.a(placementObserver);
    }

    /**
     * Removes the fragment's view from its frame and removes the fragment. A valid id keeps a
     * saved state, so that rebinding restores it.
     */
    public void removeFragment(long itemId) {
        Fragment fragment = (Fragment) fragments.get(itemId, null);
        if (fragment == null) {
            return;
        }
        if (fragment.getView() != null) {
            ViewParent parent = fragment.getView().getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeAllViews();
            }
        }
        if (!isValidItemId(itemId)) {
            savedStates.remove(itemId);
        }
        if (!fragment.isAdded()) {
            fragments.remove(itemId);
            return;
        }
        // Removal is deferred here. gcPending makes the next scheduleGc run try again.
        if (fragmentManager.K()) {
            gcPending = true;
            return;
        }
        if (fragment.isAdded() && isValidItemId(itemId)) {
            savedStates.put(itemId, fragmentManager.V(fragment));
        }
        a_2 transaction = new a_2(fragmentManager);
        transaction.g(fragment);
        // commit the transaction immediately; it must not be on the back stack
        if (transaction.g) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        transaction.p.z(transaction, false);
        fragments.remove(itemId);
    }

    @Override
    public void setHasStableIds(boolean z) {
        throw new UnsupportedOperationException("Stable Ids are required for the adapter to function properly, and the adapter takes care of setting the flag.");
    }

    /**
     * The position is the stable id, so a tab's fragment keeps its key across rebinds.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only one RecyclerView may be attached at a time. onDetachedFromRecyclerView clears
        // mediator so the adapter can attach again.
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        }
        final LifecycleEnforcer enforcer = new LifecycleEnforcer();
        enforcer.adapter = this;
        enforcer.lastItemId = -1L;
        this.mediator = enforcer;
        final ViewPager2 viewPager2 = LifecycleEnforcer.findViewPager(recyclerView);
        enforcer.viewPager = viewPager2;
        PageChangeCallback pageCallback = new PageChangeCallback(enforcer);
        enforcer.pageCallback = pageCallback;
        ((ArrayList) viewPager2.m.b).add(pageCallback);
        DataObserver dataSetChangeObserver = new DataObserver(enforcer, 0);
        enforcer.dataObserver = dataSetChangeObserver;
        registerAdapterDataObserver(dataSetChangeObserver);
        EventObserver lifecycleEventObserver = new EventObserver(enforcer, 1);
        enforcer.lifecycleObserver = lifecycleEventObserver;
        this.lifecycle.a(lifecycleEventObserver);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FrameViewHolder viewHolder = (FrameViewHolder) holder;
        long itemId = viewHolder.getItemId();
        int id = ((FrameLayout) viewHolder.itemView).getId();
        // A reused frame may still be bound to another item. That item's fragment is removed
        // before the frame is rebound.
        Long boundItemId = findItemIdByPosition(id);
        if (boundItemId != null && boundItemId.longValue() != itemId) {
            removeFragment(boundItemId.longValue());
            holderItemIds.remove(boundItemId.longValue());
        }
        holderItemIds.put(itemId, id);
        long itemKey = position;
        // compact the map before searching its keys
        if (fragments.garbage) {
            fragments.gc();
        }
        // The fragment is created only once per position. contactName and contactID are read at
        // creation time, so later changes do not reach existing fragments.
        if (ArrayHelpers.binarySearch(fragments.keys, fragments.count, itemKey) < 0) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new CallerTabFragment();
                    break;
                case 1:
                    fragment = new ReplyFragment();
                    break;
                case 2:
                    ReminderListFragment reminder = new ReminderListFragment();
                    reminder.titleText = contactName;
                    reminder.subtitleText = contactNumber;
                    fragment = reminder;

                    break;
                case 3:
                    ClassLoader.getSystemClassLoader();
                    CallerInfoFragment callerInfoFragment;
                    callerInfoFragment = (CallerInfoFragment) activity.getSupportFragmentManager().E().a(CallerInfoFragment.class.getName());

                    callerInfoFragment.callerInfoActivity = owner;

                    Bundle bundle = new Bundle();
                    // These argument keys must match the ones CallerInfoFragment reads.
                    bundle.putString("contactNumber", contactNumber);
                    bundle.putString("contactName", contactName);
                    bundle.putString("contactID", contactID);
                    callerInfoFragment.setArguments(bundle);
                    fragment = callerInfoFragment;

                    break;
                default:
                    fragment = new CallerTabFragment();
                    break;
            }


            // Restores state saved by removeFragment when this tab was last removed. If none was
            // saved, the fragment starts fresh.
            fragment.setInitialSavedState((Fragment.SavedState) savedStates.get(itemKey, null));
            fragments.put(itemKey, fragment);
        }
        FrameLayout frameLayout = (FrameLayout) viewHolder.itemView;
        if (frameLayout.isAttachedToWindow()) {
            if (frameLayout.getParent() != null) {
                throw new IllegalStateException("Design assumption violated.");
            }
            frameLayout.addOnLayoutChangeListener(new LayoutChangeAttacher(this, frameLayout, viewHolder));
        }
        scheduleGc();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View view = new FrameLayout(viewGroup.getContext());
        // -1 is MATCH_PARENT in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The generated id identifies the frame in holderItemIds, so each frame needs a unique
        // one.
        view.setId(View.generateViewId());
        view.setSaveEnabled(false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        LifecycleEnforcer enforcer = this.mediator;
        enforcer.getClass();
        // Undoes the three registrations made in onAttachedToRecyclerView.
        ViewPager2 viewPager2 = LifecycleEnforcer.findViewPager(recyclerView);
        ((ArrayList) viewPager2.m.b).remove((PageChangeCallback) enforcer.pageCallback);
        CallerInfoPagerAdapter callerInfoPagerAdapter = (CallerInfoPagerAdapter) enforcer.adapter;
        callerInfoPagerAdapter.unregisterAdapterDataObserver((DataObserver) enforcer.dataObserver);
        callerInfoPagerAdapter.lifecycle.b((EventObserver) enforcer.lifecycleObserver);
        enforcer.viewPager = null;
        this.mediator = null;
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        FrameViewHolder viewHolder = (FrameViewHolder) holder;
        return true;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        placeFragmentInHolder((FrameViewHolder) holder);
        scheduleGc();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A recycled frame releases the fragment bound to it.
        Long boundItemId = findItemIdByPosition(((FrameLayout) ((FrameViewHolder) holder).itemView).getId());
        if (boundItemId != null) {
            removeFragment(boundItemId.longValue());
            holderItemIds.remove(boundItemId.longValue());
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
