/*
 * Pins the section adapter to the "streaming" kind for the live TV row on the home screen.
 */
package app.ui.adapters;

import android.content.Context;

import app.streams.ui.MediaSectionAdapter;

/** The live TV row: streams page by page. */
public class CategoryAdapter extends MediaSectionAdapter {
    public CategoryAdapter(Context context) {
        super(context, "streaming");
    }
}
