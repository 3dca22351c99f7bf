/*
 * Plain fields for one video link, with getters that return them unchanged.
 */
package mediafiles;

/** One video link of a movie or stream. */
public class MediaFile {
    public String server;
    public String link;
    public int hls;

    public String getServer() { return server; }
    public String getLink() { return link; }
    public int getHls() { return hls; }
}
