/*
 * Inflates item_poster and keeps its root plus the poster image, title text, favourite, watchlist
 * and play buttons, each found once by id so list rows can bind without repeated lookups.
 */
package com.drama.fansub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drama.fansub.R;

/** The views of item_poster: a poster, its title and its action buttons. */
public final class ItemPosterBinding {
    public final View root;
    public final ImageView poster;
    public final TextView title;
    public final ImageButton favoriteButton;
    public final Button watchlist;
    public final Button play;

    private ItemPosterBinding(View root) {
        this.root = root;
        poster = root.findViewById(R.id.poster);
        title = root.findViewById(R.id.title);
        // The favourite button sits under the id action in the layout.
        favoriteButton = root.findViewById(R.id.action);
        watchlist = root.findViewById(R.id.watchlist);
        play = root.findViewById(R.id.play);
    }

    public static ItemPosterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ItemPosterBinding(inflater.inflate(R.layout.item_poster, parent, attach));
    }
}
