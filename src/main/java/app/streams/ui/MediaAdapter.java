/*
 * Binds a list of Media into RecyclerView rows. Each row gets a title, premium badge, preview and
 * poster images, a count, a genre label, and click and long-click listeners. An item with a
 * non-null name is bound as a series, with listener kind 0 and the name as title. Any other item
 * is bound as a movie, with kind 1 and the title. The items and context fields are set from
 * outside and must be in place before rows bind, since listeners and image loading read context
 * through the holder's owner.
 */
package app.streams.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.util.ImageLoader;
import app.media.util.MediaViewBinder;
import app.ui.DialogHelper;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.genres.Genre;

import java.util.List;

import databinding.MediaItemBinding;

public class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Null is allowed and gives an empty list through getItemCount, so no row binds until a list
     * is assigned and the adapter is notified.
     */
    public List<Media> items;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final MediaItemBinding binding = MediaItemBinding.inflate(inflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Media item = items.get(position);
        // Example: an item with name "X" and a null title shows "X" and uses kind 0. A null name
        // takes the movie path even when the title is null too.
        if (item.getName() != null) {
            bindSeries(viewHolder, item);
        } else {
            bindMovie(viewHolder, item);
        }

        // Both branches set visibility because holders are recycled: a row reused from a premium
        // item would keep its badge if only VISIBLE were ever set. Only the value 1 counts as
        // premium; 0, 2 or any other value hides it.
        if (item.getPremium() == 1) {
            viewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.badge.setVisibility(View.GONE);
        }
        ImageLoader.load(item, 2.0f, viewHolder.binding.previewImage);
        MediaViewBinder.bindCount(item, viewHolder.binding.countView);
        DialogHelper.loadImage(viewHolder.owner.context, viewHolder.binding.posterImage, item.getPosterPath());
        for (Genre genre : item.getGenres()) {
            viewHolder.binding.genreText.setText(genre.getName());
        }
    }

    private void bindSeries(ViewHolder holder, Media item) {
        holder.binding.titleText.setText(item.getName());
        holder.binding.itemLayout.setOnLongClickListener(new MediaLongClickListener(holder, item, 0));
        holder.binding.itemLayout.setOnClickListener(new MediaClickListener(holder, item, 0));
    }

    private void bindMovie(ViewHolder holder, Media item) {
        holder.binding.itemLayout.setOnLongClickListener(new MediaLongClickListener(holder, item, 1));
        holder.binding.itemLayout.setOnClickListener(new MediaClickListener(holder, item, 1));
        holder.binding.titleText.setText(item.getTitle());
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final MediaItemBinding binding;
        // the adapter that created this holder, used by the click listeners
        final MediaAdapter owner = MediaAdapter.this;


        public ViewHolder(MediaItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

}
