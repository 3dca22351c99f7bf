/*
 * One access point for local and remote data. The constructor opens the Room database "media.db"
 * and builds the Retrofit ApiService, and get hands out one instance per application context.
 * Favourite deletes call the DAO directly and must run off the main thread, which the adapters do
 * through executor. favoriteStatus and related return cold Observables. getGenres starts its
 * request on the io scheduler at once and posts the result into the LiveData it returns.
 */
package app.data.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

import com.drama.fansub.data.local.MediaDatabase;
import com.drama.fansub.data.local.dao.HistoryDao;
import com.drama.fansub.data.local.dao.MediaDao;
import com.drama.fansub.data.local.dao.ResumeDao;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.data.local.entity.Stream;
import com.drama.fansub.data.model.genres.GenresByID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.data.StatusResponse;
import app.data.api.ApiService;
import app.ui.AppConstants;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * The app's data: favourites, history and resume points in the local database, titles from the
 * content API. One per application; get(context) hands it out.
 */
public class MediaRepository {
    /**
     * Replaced whenever get sees a different application context.
     */
    private static MediaRepository instance;

    public final Context context;
    public final MediaDao mediaDao;
    public final MediaDao animeDao;
    public final MediaDao seriesDao;
    public final HistoryDao historyDao;
    public final ResumeDao resumeDao;
    public final ApiService apiService;
    /** Runs the database writes of the screens, one at a time. */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public MediaRepository(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
        MediaDatabase db = Room.databaseBuilder(this.context, MediaDatabase.class, "media.db").build();
        // All three fields are the same DAO; removal goes through mediaDao whatever the kind.
        mediaDao = animeDao = seriesDao = db.mediaDao();
        historyDao = db.historyDao();
        resumeDao = db.resumeDao();
        // Gson turns JSON into the model types, and the RxJava2 adapter lets the interface return
        // Observables.
        apiService = new Retrofit.Builder().baseUrl(AppConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }

    /** The repository of the application the context belongs to. */
    public static synchronized MediaRepository get(Context context) {
        // A different application context rebuilds the repository with a new database and API.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MediaRepository(context);
        }
        return instance;
    }

    public void removeMedia(Media media) {
        // Room forbids this on the main thread unless allowed; callers use executor.
        mediaDao.deleteMedia(media);
    }

    public void removeSeries(Series series) {
        mediaDao.deleteSeries(series);
    }

    public void removeStream(Stream stream) {
        mediaDao.deleteStream(stream);
    }

    /** Status 1 when the title is a favourite. */
    public Observable<StatusResponse> favoriteStatus(String id) {
        // fromCallable defers the count until subscription, so the query runs on the caller's
        // chosen scheduler.
        return Observable.fromCallable(() -> {
            StatusResponse status = new StatusResponse();
            // Any positive count maps to 1 and zero to 0, matching the API's watchlist status
            // values.
            status.status = mediaDao.countFavorite(id) > 0 ? 1 : 0;
            return status;
        });
    }

    /** Titles of the kind sharing the media's first genre, the media itself left out. */
    public Observable<List<Media>> related(String kind, Media media) {
        // Null or empty genres give an empty list without a request.
        if (media.getGenres() == null || media.getGenres().isEmpty()) {
            return Observable.just(Collections.emptyList());
        }
        // Only page 1 of the first genre is fetched, so related titles are limited to that page.
        return apiService.getByGenre(kind, media.getGenres().get(0).id, 1).map(page -> {
            // Copied, so the removal below leaves the page's own list untouched.
            List<Media> related = new ArrayList<>(page.data);
            // Example: a page of A, B and this media gives A and B; ids are compared with equals.
            related.removeIf(m -> m.getId().equals(media.getId()));
            return related;
        });
    }

    public LiveData<GenresByID> getGenres(String id) {
        MutableLiveData<GenresByID> genres = new MutableLiveData<>();
        // The subscription is not kept, so it cannot be cancelled and runs until the response or
        // error.
        apiService.getGenres(id).subscribeOn(Schedulers.io())
                .subscribe(new LiveDataPostConsumer(genres, 7), Timber::e);
        return genres;
    }
}
