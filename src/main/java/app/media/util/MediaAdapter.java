/*
 * Shows a list of Media items in a RecyclerView, one inflated MediaItemBinding row per item.
 * onCreateViewHolder inflates a row and wraps it in a holder. onBindViewHolder fills the title,
 * badge, count, images and genre from the item at that position and sets the row's click listener.
 */
package app.media.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.genres.Genre;

import java.util.List;

import app.databinding.MediaItemBinding;
import app.ui.DialogHelper;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Set from outside; while it is null the adapter reports zero rows, so binding never runs.
     */
    public List<Media> items;
    /**
     * Used only as the context for loading the poster image.
     */
    public Context context;

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public final MediaItemBinding binding;

        public MediaViewHolder(MediaItemBinding mediaItemBinding) {
            super(mediaItemBinding.root);
            this.binding = mediaItemBinding;
        }
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so items is non-null here.
        Media item = this.items.get(position);
        holder.binding.titleText.setText(item.getTitle());
        // Only a badge value of exactly 1 shows the badge; any other value, 0 included, removes it
        // from layout with GONE.
        if (item.getBadge() == 1) {
            holder.binding.badgeView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.badgeView.setVisibility(View.GONE);
        }
        // A new listener is made on each bind for this holder and the item just bound, so a
        // recycled row never keeps an old item's listener.
        holder.binding.itemLayout.setOnClickListener(new MediaClickListener(holder, item));
        ImageLoader.load(item, 2.0f, holder.binding.secondaryView);
        MediaViewBinder.bindCount(item, holder.binding.countText);
        DialogHelper.loadImage(this.context, holder.binding.posterImage, item.getImagePath());
        // Each genre overwrites the previous one, so the last genre is shown; none clears the text
        holder.binding.genreText.setText(null);
        for (Genre genre : item.getGenres()) {
            holder.binding.genreText.setText(genre.getName());
        }
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view itself.
        MediaItemBinding binding = MediaItemBinding.inflate(inflater, parent, false);
        return new MediaViewHolder(binding);
    }
}
