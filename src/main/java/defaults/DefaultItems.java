/*
 * Two fixed user-agent strings for the downloads to offer; they are built with the one-argument
 * constructor, so neither is marked builtIn.
 */
package defaults;

import entities.TextItem;

/** The user agents offered besides the system's. */
public final class DefaultItems {
    public static final TextItem[] ITEMS = {
            new TextItem("Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36"),
            new TextItem("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0"),
    };
}
