package app.streams.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.model.featureds.Featured;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;

import java.util.Collections;
import java.util.List;

import app.image.ImageLoader;

/** The featured titles at the top of the home screen; with a cast session each can be queued on the cast device. */
public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.MediaActionsHandler> {
    public final Context context;
    public CastSession castSession;
    private List<Featured> items = Collections.emptyList();

    public FeaturedAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<Featured> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MediaActionsHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaActionsHandler(this, ItemPosterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaActionsHandler holder, int position) {
        Featured featured = items.get(position);
        holder.binding.title.setText(featured.title);
        ImageLoader.with(context).load(featured.posterPath).into(holder.binding.poster);
        FeaturedClickBinder.bindFeaturedClick(holder, featured, position, holder.binding.poster);
        boolean casting = castSession != null && castSession.isConnected();
        holder.binding.favoriteButton.setVisibility(casting ? View.VISIBLE : View.GONE);
        holder.binding.favoriteButton.setImageResource(R.drawable.ic_cast);
        holder.binding.favoriteButton.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(context, v);
            menu.inflate(R.menu.cast_queue);
            menu.setOnMenuItemClickListener(new CastQueueMenuListener(holder,
                    new MediaInfo.Builder(featured.id).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build(),
                    castSession.getRemoteMediaClient(), 0));
            menu.show();
        });
    }

    public static class MediaActionsHandler extends RecyclerView.ViewHolder {
        public final FeaturedAdapter outer;
        public final ItemPosterBinding binding;

        public MediaActionsHandler(FeaturedAdapter outer, ItemPosterBinding binding) {
            super(binding.root);
            this.outer = outer;
            this.binding = binding;
        }
    }
}
