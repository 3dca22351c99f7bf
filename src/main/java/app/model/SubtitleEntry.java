/*
 * Carries one subtitle result, either filled by Gson from JSON keys such as SubFileName and
 * ZipDownloadLink or built by hand with the four-argument constructor; getters read the fields
 * back and toString gives the language name.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubtitleEntry {

    @SerializedName("SubFileName")
    @Expose
    private String subFileName;

    @SerializedName("SubEncoding")
    @Expose
    private String subEncoding;

    @SerializedName("SubHD")
    @Expose
    private String subHd;

    @SerializedName("SubFormat")
    @Expose
    private String subFormat;

    @SerializedName("LanguageName")
    @Expose
    private String languageName;

    @SerializedName("ZipDownloadLink")
    @Expose
    private String zipDownloadLink;

    @SerializedName("SubDownloadLink")
    @Expose
    private String subDownloadLink;

    @SerializedName("InfoFormat")
    @Expose
    private String infoFormat;

    @SerializedName("ISO639")
    @Expose
    private String isoLanguage;

    @SerializedName("MovieReleaseName")
    @Expose
    private String movieReleaseName;

    @SerializedName("IDMovieImdb")
    @Expose
    private String movieImdbId;

    /**
     * Sets just four fields; encoding, HD marker, format, direct link, ISO code and IMDb id stay
     * null on entries built this way.
     */
    public SubtitleEntry(String subFileName, String MovieReleaseName, String languageName, String zipDownloadLink) {
        this.subFileName = subFileName;
        this.movieReleaseName = MovieReleaseName;
        this.languageName = languageName;
        this.zipDownloadLink = zipDownloadLink;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getMovieReleaseName() {
        return movieReleaseName;
    }

    public String getSubEncoding() {
        return subEncoding;
    }

    public String getSubFileName() {
        return subFileName;
    }

    public String getSubFormat() {
        return subFormat;
    }

    /**
     * SubHd is returned as the raw JSON string, not parsed into a boolean.
     */
    public String getSubHd() {
        return subHd;
    }

    public String getZipDownloadLink() {
        return zipDownloadLink;
    }

    @Override
    public String toString() {
        // Null when no language name was read or passed, so printing such an entry shows null.
        return languageName;
    }

}
