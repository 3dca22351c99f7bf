/*
 * Pages the API's titles of kind streams in the given genre through MediaPageFactory.
 */
package datasources;

import app.data.api.ApiService;

/** The streams of a genre, page by page. */
public class StreamingGenresDataSourceFactory extends MediaPageFactory {
    public StreamingGenresDataSourceFactory(String genre, ApiService apiService) {
        super("streams", genre, apiService);
    }
}
