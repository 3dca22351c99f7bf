/*
 * Base adapter for poster rows: subclasses hand it their list through setItems and build each row
 * with inflate and show, while it supplies the count.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.databinding.ItemPosterBinding;

import java.util.Collections;
import java.util.List;

import app.image.ImageLoader;

/** A row of posters with titles over a list of items. */
public abstract class PosterListAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    public final Context context;
    /**
     * Starts empty so the count is 0 until setItems runs; setItems keeps the caller's list by
     * reference, without copying it.
     */
    public List<T> items = Collections.emptyList();

    protected PosterListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Redraws every row, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected ItemPosterBinding inflate(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ItemPosterBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    protected void show(ItemPosterBinding binding, String title, String poster) {
        binding.title.setText(title);
        ImageLoader.with(context).load(poster).into(binding.poster);
    }
}
