/*
 * Pages the API's titles of kind series in the given genre through MediaPageFactory.
 */
package datasources;

import app.data.api.ApiService;

/** The series of a genre, page by page. */
public class GenresByIdDataSourceFactory extends MediaPageFactory {
    public GenresByIdDataSourceFactory(String genre, ApiService apiService) {
        super("series", genre, apiService);
    }
}
