/*
 * Mutable pair with no checks, so either field may be null.
 */
package app.model;

/** A row of a list dialog: the text shown and the link it opens. */
public class ListItem {
    public String label;
    public String url;
}
