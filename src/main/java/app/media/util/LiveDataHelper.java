/*
 * Fetches the genre LiveData for an episode item from the repository, keyed by the item's id.
 */
package app.media.util;

import androidx.lifecycle.LiveData;

import app.data.EpisodeItem;
import app.data.repository.MediaRepository;

public final class LiveDataHelper {

    public static LiveData loadGenres(EpisodeItem episodeItem, MediaRepository repository) {
        return repository.getGenres(episodeItem.getId());
    }
}
