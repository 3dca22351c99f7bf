/*
 * Shows live streams related to a stream as a poster list. Inflating and drawing posters come from
 * PosterListAdapter. A tap opens the streaming details screen for that stream, and a long press
 * goes to MediaLongClickListener.
 */
package app.streams.ui;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;

import app.ui.PosterListAdapter;

/** Live streams related to a stream. */
public class ResultsAdapter extends PosterListAdapter<Media, ResultsAdapter.ResultViewHolder> {
    public ResultsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        Media media = items.get(position);
        show(holder.binding, media.getTitle(), media.getPosterPath());
        // The lambda captures this bind's media, and the whole Media object travels under the
        // "movie" extra. The details screen therefore gets the object itself rather than an id to
        // look up.
        holder.itemView.setOnClickListener(v ->
                context.startActivity(new Intent(context, StreamingetailsActivity.class).putExtra("movie", media)));
        holder.itemView.setOnLongClickListener(new MediaLongClickListener(holder, media));
    }

    /**
     * The holder keeps its adapter so that listeners built from it, such as
     * MediaLongClickListener, can reach the adapter.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final ResultsAdapter owner;
        public final ItemPosterBinding binding;

        public ResultViewHolder(ResultsAdapter owner, ItemPosterBinding binding) {
            super(binding.root);
            this.owner = owner;
            this.binding = binding;
        }
    }
}
