/*
 * Binds each Media in items to one card of the TopMediaItemBinding layout, numbering cards by list
 * position and wiring click and long-click listeners. Whether an item has a title decides both the
 * text shown and the code given to LongClickToastListener and MediaItemClickListener: 0 for title,
 * 1 for name. That way both listeners follow the same choice. The context and items fields are
 * public, and holders and listeners read them through outer.
 */
package app.streams.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;

import app.databinding.TopMediaItemBinding;
import app.media.util.ImageLoader;
import app.media.util.MediaViewBinder;
import app.ui.DialogHelper;

import java.util.List;

/**
 * Adapter for a ranked media list.
 */
public class MediaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * May be null, in which case getItemCount reports 0 and no binding runs.
     */
    public List<Media> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself; every view type
        // gets this same layout.
        TopMediaItemBinding binding = TopMediaItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MediaViewHolder(binding);
    }

    /**
     * A non-static inner class, so each holder carries a reference to the adapter that created it.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final TopMediaItemBinding binding;
        // Enclosing adapter, read by the item listeners.
        public final MediaListAdapter outer = MediaListAdapter.this;

        public MediaViewHolder(TopMediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MediaViewHolder viewHolder = (MediaViewHolder)holder;

        Media item = items.get(position);

        if (item.getTitle() != null) {
            viewHolder.binding.title.setText(item.getTitle());
            // Rank is one-based: position 0 shows TOP 1 and position 9 shows TOP 10.
            viewHolder.binding.rank.setText("TOP " + (position + 1));
            // Show toast message for longpress action
            viewHolder.binding.card.setOnLongClickListener(new LongClickToastListener(viewHolder, item, 0));
            viewHolder.binding.card.setOnClickListener(new MediaItemClickListener(viewHolder, item, 0));
        } else {
            viewHolder.binding.title.setText(item.getName());
            viewHolder.binding.rank.setText("TOP " + (position + 1));
            // Show toast message for longpress action
            viewHolder.binding.card.setOnLongClickListener(new LongClickToastListener(viewHolder, item, 1));
            viewHolder.binding.card.setOnClickListener(new MediaItemClickListener(viewHolder, item, 1));
        }

        // Show the badge only when the flag is set
        if (item.getPremium() == 1) {
            viewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.badge.setVisibility(View.GONE);
        }

        ImageLoader.load(item, 2.0F, viewHolder.binding.image);
        MediaViewBinder.bindCount(item, viewHolder.binding.counter);
        DialogHelper.loadImage(viewHolder.outer.context, viewHolder.binding.poster, item.getPosterPath());
        // The poster gets its own long-click listener, separate from the one on the card.
        viewHolder.binding.poster.setOnLongClickListener(new MediaTitleLongClickListener2(this, item));


    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }
}
