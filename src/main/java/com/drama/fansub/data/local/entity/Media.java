/*
 * Room entity for the movies table and the base of the anime, serie and stream tables. Scalar
 * fields become columns, while the genre, video, stream, trailer and source lists are marked
 * @Ignore, so rows read back from Room have them null. To cross screens it parcels as its class
 * name plus a Gson JSON of every instance field, lists included. CREATOR then rebuilds the same
 * subclass from those two strings.
 */
package com.drama.fansub.data.local.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.drama.fansub.data.model.genres.Genre;
import com.google.gson.Gson;

import java.util.List;

import app.media.model.MediaSource;
import mediafiles.MediaFile;

/**
 * A movie, serie, anime or stream as the API sends it; kept in the favourites when saved. It
 * travels between screens as the "movie" extra.
 */
@Entity(tableName = "movies")
public class Media implements Parcelable {
    /**
     * One shared Gson does both writing and reading of parcels; Gson leaves static fields such as
     * this one and CREATOR out of the JSON.
     */
    private static final Gson GSON = new Gson();

    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String name;
    public String overview;
    public String releaseDate;
    public String backdropPath;
    public String posterPath;
    public String imagePath;
    public String streamUrl;
    public String externalId;
    public String genreName;
    public String mediaLabel;
    public String serverName;
    public String mediaKind;
    public String rating;
    public int premium;
    public int streamPremium;
    public int badge;
    public int count;
    public int mediaType;
    public int mediaCode;
    public int quality;
    public float voteAverage;
    /**
     * The ignored lists are filled only from API responses and parcels, never from the database.
     */
    @Ignore
    public List<Genre> genres;
    @Ignore
    public List<MediaFile> videos;
    @Ignore
    public List<MediaFile> streams;
    @Ignore
    public List<MediaFile> trailers;
    @Ignore
    public List<MediaSource> sources;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getName() { return name; }
    public String getOverview() { return overview; }
    public String getReleaseDate() { return releaseDate; }
    public String getBackdropPath() { return backdropPath; }
    public String getPosterPath() { return posterPath; }
    public String getImagePath() { return imagePath; }
    public String getStreamUrl() { return streamUrl; }
    public String getExternalId() { return externalId; }
    public String getGenreName() { return genreName; }
    public String getMediaLabel() { return mediaLabel; }
    public String getServerName() { return serverName; }
    public String getMediaKind() { return mediaKind; }
    public String getRating() { return rating; }
    public int getPremium() { return premium; }
    public int getStreamPremium() { return streamPremium; }
    public int getBadge() { return badge; }
    public int getCount() { return count; }
    public int getMediaType() { return mediaType; }
    public int getMediaCode() { return mediaCode; }
    public int getQuality() { return quality; }
    public float getVoteAverage() { return voteAverage; }
    public List<Genre> getGenres() { return genres; }
    /** The movie's video links; getFiles() names the same list. */
    public List<MediaFile> getVideos() { return videos; }
    public List<MediaFile> getFiles() { return videos; }
    public List<MediaFile> getStreams() { return streams; }
    /** The serie's or anime's seasons of episodes; getSources() names the same list. */
    public List<MediaSource> getMediaSources() { return sources; }
    public List<MediaSource> getSources() { return sources; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The runtime class name goes first so createFromParcel can rebuild an Animes as an Animes
        // rather than a plain Media; toJson also writes that subclass's own fields.
        dest.writeString(getClass().getName());
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            try {
                // The reads must follow the write order: class name first, then the JSON.
                Class<?> type = Class.forName(in.readString());
                return (Media) GSON.fromJson(in.readString(), type);
            } catch (ClassNotFoundException e) {
                // A class name that cannot be loaded becomes an unchecked IllegalStateException,
                // since Creator cannot throw the checked one.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
