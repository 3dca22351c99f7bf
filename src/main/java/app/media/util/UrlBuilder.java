/*
 * Builds a string by appending five parts in order to a StringBuilder that the caller supplies.
 */
package app.media.util;

import app.data.EpisodeItem;

public final class UrlBuilder {

        /**
         * Anything already in sb stays at the front of the returned string.
         */
        public static String build(StringBuilder sb, String basePath, String baseUrl
                , EpisodeItem episodeItem, String suffix) {

            sb.append(basePath);
            sb.append(baseUrl);
            sb.append(episodeItem.getName());
            sb.append(suffix);
            sb.append(episodeItem.getValue());
            return sb.toString();
        }
}
