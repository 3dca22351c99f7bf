/*
 * Base for favourite poster lists. Each row binds its item from the inherited items list, shows
 * the title and poster, and on tap starts the screen class given at construction with the item
 * attached. The favourite button is always shown with the in-favourite icon. A subclass decides
 * only what the button does, through remover, and reaches the shared repository through the
 * holder's owner.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.data.repository.MediaRepository;
import app.ui.DialogHelper;
import app.ui.PosterListAdapter;

/** A list of favourites: a tap opens the title, the row's button takes it off the list. */
public abstract class FavoriteListAdapter<T extends Media> extends PosterListAdapter<T, FavoriteListAdapter.ItemHolder> {
    /**
     * Shared repository that subclass remove actions reach through ItemHolder.owner.
     */
    public final MediaRepository mediaRepository;
    /**
     * The activity class started on tap; each subclass passes its own details screen.
     */
    private final Class<?> screen;

    protected FavoriteListAdapter(Context context, Class<?> screen) {
        super(context);
        this.mediaRepository = MediaRepository.get(context);
        this.screen = screen;
    }

    /** The row's remove action. */
    protected abstract View.OnClickListener remover(ItemHolder holder, T item);

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps this adapter as owner so listeners built later can reach
        // mediaRepository.
        return new ItemHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // The position must be valid for items; RecyclerView only binds positions below the item
        // count.
        T item = items.get(position);
        show(holder.binding, DialogHelper.titleOf(item), item.getPosterPath());
        // Every kind of item goes under the same extra key "movie".
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, screen).putExtra("movie", item)));
        // Set on each bind, so a recycled row always shows the button.
        holder.binding.favoriteButton.setVisibility(View.VISIBLE);
        holder.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
        // A new listener each bind, built by the subclass for exactly this holder and item.
        holder.binding.favoriteButton.setOnClickListener(remover(holder, item));
    }

    /**
     * Row holder tying the poster binding to the adapter that made it.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final FavoriteListAdapter<?> owner;
        public final ItemPosterBinding binding;

        public ItemHolder(FavoriteListAdapter<?> owner, ItemPosterBinding binding) {
            super(binding.root);
            this.owner = owner;
            this.binding = binding;
        }
    }
}
