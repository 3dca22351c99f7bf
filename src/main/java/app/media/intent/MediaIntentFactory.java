/*
 * Packs the player's 26 inputs into an array in parameter order and wraps that array in a
 * MediaModel.
 */
package app.media.intent;

/** Builds the model the player plays; callers put it in the "easyplex_media_key" extra. */
public final class MediaIntentFactory {
    public static MediaModel create(String mediaId, String subtitleName, String server, String type, String title,
            String url, String artwork, String subtitle, Integer number, String season, String extra11,
            String extra12, String extra13, String extra14, String extra15, String extra16, Object code,
            int linkType, String subtitleType, String externalId, String cover, Integer drmUuid,
            Integer drmLicenseUri, String genre, String episodeInfo, float voteAverage) {
        // Array position must match parameter order, because MediaModel reads each field by index;
        // moving one argument shifts every field after it. linkType and voteAverage are boxed
        // here.
        return new MediaModel(new Object[] {mediaId, subtitleName, server, type, title, url, artwork, subtitle,
            number, season, extra11, extra12, extra13, extra14, extra15, extra16, code, linkType, subtitleType,
            externalId, cover, drmUuid, drmLicenseUri, genre, episodeInfo, voteAverage});
    }
}
