/*
 * Declares the content API for Retrofit. Each method maps to a path under the base URL and returns
 * an RxJava Observable that makes the call when subscribed. Path segments fill {id} and {kind},
 * while queries and form fields carry the rest. POST methods that take @Field parameters must be
 * @FormUrlEncoded. MediaRepository builds the implementation with Gson conversion.
 */
package app.data.api;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.data.model.featureds.Featured;
import com.drama.fansub.data.model.genres.GenresByID;
import com.drama.fansub.data.model.suggestions.Suggest;
import com.drama.fansub.data.model.upcoming.Upcoming;

import java.util.List;

import app.model.SubtitleEntry;
import app.data.StatusResponse;
import io.reactivex.Observable;
import mediaitems.MediaItem;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import settings.SettingItem;
import state.ResultState;

/** The content API, answered at AppConstants.BASE_URL. */
public interface ApiService {
    /**
     * The four detail endpoints share the Media type, whichever kind they fetch.
     */
    @GET("movies/{id}")
    Observable<Media> getMovie(@Path("id") String id);

    @GET("series/{id}")
    Observable<Media> getSerie(@Path("id") String id);

    @GET("animes/{id}")
    Observable<Media> getAnime(@Path("id") String id);

    @GET("streams/{id}")
    Observable<Media> getStream(@Path("id") String id);

    /** The genres of the title with this id. */
    @GET("genres/{id}")
    Observable<GenresByID> getGenres(@Path("id") String id);

    /** One page of the titles of a kind (movies, series, animes, streams or media for all) in a genre. */
    @GET("{kind}/genre/{id}")
    Observable<MediaItem> getByGenre(@Path("kind") String kind, @Path("id") String genre, @Query("page") int page);

    /** The best rated titles of a kind, best first. */
    @GET("{kind}/top")
    Observable<MediaItem> getTop(@Path("kind") String kind);

    /** Status 1 when the title is in the account's watchlist. */
    @GET("watchlist/{id}")
    Observable<StatusResponse> getWatchlistStatus(@Path("id") String id);

    /**
     * Add and remove answer with a StatusResponse rather than the updated list.
     */
    @FormUrlEncoded
    @POST("watchlist/add")
    Observable<StatusResponse> addToWatchlist(@Field("id") String id);

    @FormUrlEncoded
    @POST("watchlist/remove")
    Observable<StatusResponse> removeFromWatchlist(@Field("id") String id);

    /** Titles of every kind whose name holds the query, each with its kind. */
    @GET("search")
    Observable<MediaItem> search(@Query("q") String query);

    /**
     * A bare JSON array, parsed straight into a list.
     */
    @GET("featured")
    Observable<List<Featured>> getFeatured();

    /** The newest episodes of the animes or series. */
    @GET("{kind}/episodes")
    Observable<List<LatestEpisodes>> getLatestEpisodes(@Path("kind") String kind);

    @FormUrlEncoded
    @POST("suggest")
    Observable<Suggest> suggest(@Field("title") String title, @Field("user") String userId);

    @FormUrlEncoded
    @POST("password/reset")
    Observable<StatusResponse> resetPassword(@Field("email") String email);

    /** The movie after this one, the first after the last. */
    @GET("movies/{id}/next")
    Observable<Media> getNextMovie(@Path("id") String id);

    /** The subtitles found for the title with this id. */
    @GET("subtitles/{id}")
    Observable<List<SubtitleEntry>> getSubtitles(@Path("id") String id);

    /**
     * Upcoming titles, parsed into an Upcoming object.
     */
    @GET("upcoming")
    Observable<Upcoming> getUpcoming();

    /**
     * The settings as one SettingItem, the type AdConfig stores.
     */
    @GET("settings")
    Observable<SettingItem> getSettings();

    @FormUrlEncoded
    @POST("login")
    Observable<ResultState> login(@Field("email") String email, @Field("password") String password);
}
