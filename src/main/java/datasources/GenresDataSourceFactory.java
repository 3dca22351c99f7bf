/*
 * Pages the API's titles of kind media in the given genre through MediaPageFactory.
 */
package datasources;

import app.data.api.ApiService;

/** The titles of every kind in a genre, page by page. */
public class GenresDataSourceFactory extends MediaPageFactory {
    public GenresDataSourceFactory(String genre, ApiService apiService) {
        super("media", genre, apiService);
    }
}
