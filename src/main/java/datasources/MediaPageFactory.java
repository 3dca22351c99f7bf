/*
 * Builds paging sources that fetch one genre page at a time from ApiService and hand its titles to
 * the paging callbacks. Each page's lastPage decides the next key. A failed request becomes an
 * empty page with no next key, so the list ends instead of the app crashing.
 */
package datasources;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.drama.fansub.data.local.entity.Media;

import java.util.Collections;

import app.data.api.ApiService;
import mediaitems.MediaItem;
import timber.log.Timber;

/** Pages through the API's titles of one kind in one genre, page 1 first. */
public class MediaPageFactory extends DataSource.Factory<Integer, Media> {
    public final String kind;
    public final String genre;
    public final ApiService apiService;

    public MediaPageFactory(String kind, String genre, ApiService apiService) {
        this.kind = kind;
        this.genre = genre;
        this.apiService = apiService;
    }

    private MediaItem load(int page) {
        try {
            // blockingFirst waits for the first emission, so each load blocks its calling thread
            // until the API answers.
            return apiService.getByGenre(kind, genre, page).blockingFirst();
        } catch (RuntimeException e) {
            Timber.e(e);
            // lastPage stays 0 on this empty page, so next() returns null and paging stops.
            MediaItem empty = new MediaItem();
            empty.data = Collections.emptyList();
            return empty;
        }
    }

    private static Integer next(MediaItem page, int key) {
        // Example with lastPage 3: key 1 gives 2, key 2 gives 3, and key 3 gives null, which tells
        // the pager there are no more pages.
        return key < page.lastPage ? key + 1 : null;
    }

    @NonNull
    @Override
    public DataSource<Integer, Media> create() {
        return new PageKeyedDataSource<Integer, Media>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Media> callback) {
                MediaItem page = load(1);
                callback.onResult(page.data, null, next(page, 1));
            }

            // Left empty because loadInitial gives null as the previous key, so the list never
            // pages backward.
            @Override
            public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Media> callback) {
            }

            @Override
            public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Media> callback) {
                MediaItem page = load(params.key);
                callback.onResult(page.data, next(page, params.key));
            }
        };
    }
}
