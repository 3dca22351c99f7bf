/*
 * Plain fields for one link, each readable through its getters; nothing here checks or converts
 * the values.
 */
package episode;

/** A link an episode streams from; getSourceName() and getQuality() name server and linkType. */
public class SourceItem {
    public String server;
    public String link;
    public int linkType;

    public String getServer() { return server; }
    public String getSourceName() { return server; }
    public String getLink() { return link; }
    public int getLinkType() { return linkType; }
    public int getQuality() { return linkType; }
}
