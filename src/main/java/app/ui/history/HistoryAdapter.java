/*
 * Lists watched titles as poster rows: HomeFragment's history observer passes each new list to
 * setItems, and every bind shows the title and poster and adds a long-press listener.
 */
package app.ui.history;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.streams.ui.LongClickToastListener;
import app.ui.PosterListAdapter;

/** The titles the user watched. */
public class HistoryAdapter extends PosterListAdapter<History, HistoryAdapter.HistoryHolder> {
    public HistoryAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder keeps its adapter and the inflated poster binding for later binds.
        return new HistoryHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        History history = items.get(position);
        show(holder.binding, history.getTitle(), history.getPoster());
        // Set again on every bind because holders are recycled; an old listener would act on the
        // title the holder showed before.
        holder.itemView.setOnLongClickListener(new LongClickToastListener(holder, history));
    }

    public static class HistoryHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so one counter is shared by all holders, not kept per row.
         */
        public static int adCounter;
        public final HistoryAdapter outer;
        public final ItemPosterBinding binding;

        public HistoryHolder(HistoryAdapter outer, ItemPosterBinding binding) {
            super(binding.root);
            this.outer = outer;
            this.binding = binding;
        }
    }
}
