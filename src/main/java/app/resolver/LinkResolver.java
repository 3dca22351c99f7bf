/*
 * Declares only the callback through which a found video URL is passed back as a string.
 */
package app.resolver;

/** Finds the video link behind a web page. */
public final class LinkResolver {
    public static final class Request {
        public interface Callback {
            void onResult(String url);
        }
    }
}
