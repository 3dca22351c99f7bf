/*
 * Keeps the packed array as the only parceled state and derives the named fields from it, so a
 * parcel round trip rebuilds the fields through the same constructor. Indices 8 and 10 to 17 have
 * no field and can be reached only through the array.
 */
package app.media.intent;

import android.os.Parcel;
import android.os.Parcelable;

/** What the player plays: the 26 values MediaIntentFactory.create takes, in order. */
public final class MediaModel implements Parcelable {
    private final Object[] values;
    public final String mediaId, subtitleName, server, type, title, url, artwork, subtitle, season, subtitleType,
            externalId, cover, genre, episodeInfo;
    public final Integer drmUuid, drmLicenseUri;
    public final float voteAverage;

    MediaModel(Object[] v) {
        values = v;
        mediaId = (String) v[0];
        subtitleName = (String) v[1];
        server = (String) v[2];
        type = (String) v[3];
        title = (String) v[4];
        url = (String) v[5];
        artwork = (String) v[6];
        subtitle = (String) v[7];
        season = (String) v[9];
        subtitleType = (String) v[18];
        externalId = (String) v[19];
        cover = (String) v[20];
        drmUuid = (Integer) v[21];
        drmLicenseUri = (Integer) v[22];
        genre = (String) v[23];
        episodeInfo = (String) v[24];
        // The Float cast unboxes into voteAverage, so a null at index 25 throws
        // NullPointerException.
        voteAverage = (Float) v[25];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeArray(values);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            // readArray returns the values in write order, which the constructor's fixed indices
            // depend on.
            return new MediaModel(in.readArray(MediaModel.class.getClassLoader()));
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
