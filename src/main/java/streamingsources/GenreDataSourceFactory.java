/*
 * Passes kind streams to MediaPageFactory, so it makes the same requests as
 * StreamingGenresDataSourceFactory.
 */
package streamingsources;

import app.data.api.ApiService;
import datasources.MediaPageFactory;

/** The live streams of a genre, page by page. */
public class GenreDataSourceFactory extends MediaPageFactory {
    public GenreDataSourceFactory(String genre, ApiService apiService) {
        super("streams", genre, apiService);
    }
}
