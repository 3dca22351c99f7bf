/*
 * Pages the API's titles of kind movies in the given genre through MediaPageFactory.
 */
package datasources;

import app.data.api.ApiService;

/** The movies of a genre, page by page. */
public class MovieGenresDataSourceFactory extends MediaPageFactory {
    public MovieGenresDataSourceFactory(String genre, ApiService apiService) {
        super("movies", genre, apiService);
    }
}
