/*
 * Shows titles related to a movie as posters. Each bind works out a type code from whether the
 * title has a name, shows the name or the title to match, and hands the same code to both a click
 * and a long-click listener.
 */
package app.streams.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.ui.PosterListAdapter;

/** Titles related to a movie; a named title is a serie (type 0), the others movies. */
public class MediaDetailsAdapter extends PosterListAdapter<Media, MediaDetailsAdapter.MediaDetailsHolder> {
    public MediaDetailsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MediaDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaDetailsHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaDetailsHolder holder, int position) {
        Media media = items.get(position);
        // A non-null name wins: a title with both a name and a title counts as a serie and shows
        // its name.
        int type = media.getName() != null ? 0 : 1;
        show(holder.binding, type == 0 ? media.getName() : media.getTitle(), media.getPosterPath());
        // Both listeners get the same code computed here, so a click and a long press treat the
        // title alike.
        holder.itemView.setOnClickListener(new MediaDetailsClickListener(holder, media, type));
        holder.itemView.setOnLongClickListener(new MediaLongClickListener2(holder, media, type));
    }

    public static class MediaDetailsHolder extends RecyclerView.ViewHolder {
        public final MediaDetailsAdapter adapter;
        public final ItemPosterBinding binding;

        public MediaDetailsHolder(MediaDetailsAdapter adapter, ItemPosterBinding binding) {
            super(binding.root);
            this.adapter = adapter;
            this.binding = binding;
        }
    }
}
