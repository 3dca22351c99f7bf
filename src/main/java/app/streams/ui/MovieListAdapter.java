/*
 * Shows a list of movie posters, each with a title and poster image. Binding and inflating come
 * from PosterListAdapter. Each bind attaches a tap listener that opens the movie's details and a
 * long-press listener, both built with that row's Media.
 */
package app.streams.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.ui.PosterListAdapter;

/** Movies like the one in the actions sheet. */
public class MovieListAdapter extends PosterListAdapter<Media, MovieListAdapter.MovieListHolder> {
    public MovieListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MovieListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps a reference to this adapter, so listeners built from the holder can
        // reach the adapter's context and state.
        return new MovieListHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull MovieListHolder holder, int position) {
        // items is the list in PosterListAdapter; RecyclerView only binds positions below the item
        // count, so this get stays in range.
        Media media = items.get(position);
        show(holder.binding, media.getTitle(), media.getPosterPath());
        // New listeners are made on every bind, so a recycled holder always acts on the media now
        // shown in it, never on the one it showed before.
        holder.itemView.setOnClickListener(new OpenDetailsClickListener(holder, media, 1));
        holder.itemView.setOnLongClickListener(new MediaTitleLongClickListener(holder, media, 1));
    }

    public static class MovieListHolder extends RecyclerView.ViewHolder {
        public final MovieListAdapter outer;
        public final ItemPosterBinding binding;

        public MovieListHolder(MovieListAdapter outer, ItemPosterBinding binding) {
            super(binding.root);
            this.outer = outer;
            this.binding = binding;
        }
    }
}
