/*
 * Pages the API's titles of kind animes in the given genre, leaving all loading to
 * MediaPageFactory.
 */
package datasources;

import app.data.api.ApiService;

/** The animes of a genre, page by page. */
public class AnimeGenresDataSourceFactory extends MediaPageFactory {
    public AnimeGenresDataSourceFactory(String genre, ApiService apiService) {
        super("animes", genre, apiService);
    }
}
