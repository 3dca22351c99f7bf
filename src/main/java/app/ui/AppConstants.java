/*
 * Reads the content API base address once, when the class loads; the field stays writable
 * afterwards.
 */
package app.ui;

public final class AppConstants {
    /** Where the content API answers; the "fansub.api" system property points it elsewhere. */
    public static String BASE_URL = System.getProperty("fansub.api", "http://localhost:8080/api/");
}
