/*
 * Observes paged item lists for HomeFragment. On each non-null emission it lays out the recycler
 * view it was built with and hands the list to one of the fragment's adapters. Kind 2 gives a
 * vertical linear list backed by listAdapter; every other value, including 0, 1, 3, 4, 5 and any
 * unlisted number, gives a three-column grid backed by gridAdapter. A null emission leaves the
 * view as it was.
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
public final class ItemListObserver implements Observer<PagedList> {

    /**
     * Supplies the activity context and the gridAdapter and listAdapter fields. requireActivity
     * throws if the fragment is not attached when a list arrives.
     */
    public final HomeFragment fragment;
    public final RecyclerView recyclerView;
    /**
     * Fixed per instance; only the value 2 behaves differently from the rest.
     */
    public final int kind;

    public ItemListObserver(HomeFragment fragment, RecyclerView recyclerView, int kind) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(PagedList items) {
        // Kinds 0, 1, 3, 4, 5 and default all run the same grid steps.
        switch (kind) {
            case 0: {
                HomeFragment f = fragment;
                RecyclerView view = recyclerView;
                if (items != null) {
                    view.setLayoutManager(new GridLayoutManager(f.requireActivity(), 3));
                    // addItemDecoration appends, so every non-null emission adds one more spacing
                    // decoration to this view, while the layout manager is replaced by a new one.
                    view.addItemDecoration(new GridSpacingItemDecoration(3, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    // gridAdapter is a single field on the fragment, so every grid kind here and
                    // in SecondaryListObserver submits to the same adapter. The list submitted
                    // last is what that adapter shows in each view it is attached to.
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
                    // Kind 2 uses a LinearLayoutManager, which is vertical by default, and a
                    // one-column decoration. setHasFixedSize(true) tells the view its own size
                    // does not depend on the adapter's contents.
                    view.setLayoutManager(new LinearLayoutManager(f.getActivity()));
                    view.addItemDecoration(new GridSpacingItemDecoration(1, DialogHelper.dpToPx(f.requireActivity(), 0), true));
                    view.setHasFixedSize(true);
                    // In this observer only kind 2 feeds listAdapter.
                    f.listAdapter.submitList(items);
                    view.setAdapter(f.listAdapter);
                }
                break;
            }
            case 3: {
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
            case 4: {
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
            case 5: {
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
            // Unlisted kinds, negative ones included, fall back to the grid layout.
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
