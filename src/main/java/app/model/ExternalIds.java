/*
 * Holds identifiers that Gson reads from JSON, each field filled from the key named in its
 * SerializedName annotation; only the IMDb id has a getter for other code.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExternalIds {

    @SerializedName("id")
    @Expose
    private Integer mediaId;

    @SerializedName("imdb_id")
    @Expose
    private String imdbId;

    @SerializedName("facebook_id")
    @Expose
    private String facebookId;

    @SerializedName("instagram_id")
    @Expose
    private String instagramId;

    @SerializedName("twitter_id")
    @Expose
    private String twitterId;

    public String getImdbId() {
        return imdbId;
    }

}
