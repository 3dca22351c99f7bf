/*
 * Feeds each non-null paged category list into the adapter given at construction and shows it in a
 * three-column grid on the given recycler view; a null emission leaves the view as it is.
 */
package app.ui.main;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DialogHelper;
import app.ui.GridSpacingItemDecoration;
import app.ui.adapters.CategoryAdapter;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

/** Binds the observed category list to its grid. */
public final class CategoryListObserver implements Observer<PagedList> {

    public final HomeFragment fragment;
    public final RecyclerView recyclerView;
    public final CategoryAdapter adapter;

    public CategoryListObserver(HomeFragment fragment, RecyclerView recyclerView, CategoryAdapter adapter) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /**
     * The raw PagedList handed to the raw adapter's submitList is what makes the call unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void onChanged(PagedList categories) {
        HomeFragment f = fragment;
        RecyclerView view = recyclerView;
        // The CategoryAdapter is used through its PagedListAdapter type; submitList and setAdapter
        // are called on that reference.
        PagedListAdapter a = adapter;
        if (categories != null) {
            view.setLayoutManager(new GridLayoutManager(f.requireActivity(), 3));
            // addItemDecoration appends rather than replaces, so each non-null emission adds one
            // more spacing decoration to this view while the layout manager is swapped for a new
            // one.
            view.addItemDecoration(new GridSpacingItemDecoration(3, DialogHelper.dpToPx(f.requireActivity(), 0), true));
            // submitList runs before setAdapter, so the adapter already holds the new list when it
            // is attached.
            a.submitList(categories);
            view.setAdapter(a);
        }
    }
}
