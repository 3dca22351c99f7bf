package app.streams.ui;

import com.drama.fansub.util.PageableRequest;

import app.threading.ThreadProvider;

/**
 * Small helper class to create paging requests.
 */
public final class PagingHelper {
    /**
     * Applies the default thread provider first, then the page, and returns what page() returns.
     */
    public static PageableRequest withPage(PageableRequest request, int page) {
        return request.with(ThreadProvider.getDefault()).page(page);
    }
}
