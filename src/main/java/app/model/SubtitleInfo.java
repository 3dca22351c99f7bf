/*
 * Describes one downloadable subtitle as Gson reads it from JSON: display name, link, server,
 * media type, language code and a zip marker.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubtitleInfo {

    @SerializedName("name")
    @Expose
    private String displayName;

    @SerializedName("link")
    @Expose
    private String downloadLink;

    @SerializedName("server")
    @Expose
    private String serverHost;

    @SerializedName("type")
    @Expose
    private String mediaType;

    @SerializedName("lang")
    @Expose
    private String languageCode;

    /**
     * A primitive int, so a JSON object without a zip key leaves it at 0 rather than null.
     */
    @SerializedName("zip")
    @Expose
    private int zipFlag;

    public String getLanguageCode() { return languageCode; }

    public String getDownloadLink() { return downloadLink; }

    public String getMediaType() {
        return mediaType;
    }

    public int getZipFlag() {
        return zipFlag;
    }

    @Override
    public String toString() {
        return languageCode;
    }

}
