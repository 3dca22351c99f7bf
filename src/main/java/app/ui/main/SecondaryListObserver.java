/*
 * Does the same binding job as ItemListObserver with a different split of kinds. Kinds 3 and 4
 * build a vertical linear list backed by the fragment's secondaryListAdapter, while 0, 1, 2 and
 * any other value build a three-column grid backed by gridAdapter. Each non-null emission sets a
 * new layout manager, appends a spacing decoration, submits the list and attaches the adapter; a
 * null emission does nothing.
 */
package app.ui.main;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DialogHelper;
import app.ui.GridSpacingItemDecoration;
import androidx.paging.PagedList;

/** Binds an observed item list to a recycler view of {@link HomeFragment}; {@code kind} picks the layout. */
public final class SecondaryListObserver implements Observer<PagedList> {

    public final HomeFragment fragment;
    public final RecyclerView recyclerView;
    /**
     * Chosen at construction; only 3 and 4 select the linear list.
     */
    public final int kind;

    public SecondaryListObserver(HomeFragment fragment, RecyclerView recyclerView, int kind) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(PagedList items) {
        switch (kind) {
            case 0: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    view.setLayoutManager(new GridLayoutManager(f.requireActivity(), 3));
                    view.addItemDecoration(new GridSpacingItemDecoration(3, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    // Grid kinds share the fragment's single gridAdapter with ItemListObserver, so
                    // a list submitted here replaces whatever list another observer submitted to
                    // it.
                    f.gridAdapter.submitList(items);
                    view.setAdapter(f.gridAdapter);
                }
                break;
            }
            case 1: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    view.setLayoutManager(new GridLayoutManager(f.requireActivity(), 3));
                    view.addItemDecoration(new GridSpacingItemDecoration(3, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    f.gridAdapter.submitList(items);
                    view.setAdapter(f.gridAdapter);
                }
                break;
            }
            case 2: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    view.setLayoutManager(new GridLayoutManager(f.requireActivity(), 3));
                    view.addItemDecoration(new GridSpacingItemDecoration(3, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    f.gridAdapter.submitList(items);
                    view.setAdapter(f.gridAdapter);
                }
                break;
            }
            case 3: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    // Kind 3 uses a vertical LinearLayoutManager and a one-column decoration, and
                    // setHasFixedSize(true) lets the view avoid resizing itself when only the
                    // adapter's contents change.
                    view.setLayoutManager(new LinearLayoutManager(f.getActivity()));
                    view.addItemDecoration(new GridSpacingItemDecoration(1, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    view.setHasFixedSize(true);
                    // submitList runs before setAdapter, so secondaryListAdapter already holds the
                    // list when it is attached.
                    f.secondaryListAdapter.submitList(items);
                    view.setAdapter(f.secondaryListAdapter);
                }
                break;
            }
            case 4: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    // Kind 4 repeats kind 3 step for step, on whatever recycler view this instance
                    // was built with.
                    view.setLayoutManager(new LinearLayoutManager(f.getActivity()));
                    view.addItemDecoration(new GridSpacingItemDecoration(1, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    view.setHasFixedSize(true);
                    f.secondaryListAdapter.submitList(items);
                    view.setAdapter(f.secondaryListAdapter);
                }
                break;
            }
            // Any other kind, negative values included, falls back to the grid layout.
            default: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    view.setLayoutManager(new GridLayoutManager(f.requireActivity(), 3));
                    view.addItemDecoration(new GridSpacingItemDecoration(3, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    f.gridAdapter.submitList(items);
                    view.setAdapter(f.gridAdapter);
                }
                break;
            }
        }
    }
}
