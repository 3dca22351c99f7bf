/*
 * Builds the home row of series on top of MediaSectionAdapter, which is given the "serie" kind. It
 * creates SeriesActionsHandler holders, whose only change is the ad error listener:
 * AdErrorToastListener, which tells the user when an ad fails.
 */
package app.streams.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.databinding.ItemPosterBinding;

/** The home row of series; an ad that fails before a serie opens is told to the user. */
public class SeriesAdapter extends MediaSectionAdapter {
    public SeriesAdapter(Context context) {
        // The "serie" kind is handed to MediaSectionAdapter, which uses it when handling this row.
        super(context, "serie");
    }

    @NonNull
    @Override
    public MediaSectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against parent but not attached, because RecyclerView attaches the
        // holder's view itself.
        return new SeriesActionsHandler(this, ItemPosterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class SeriesActionsHandler extends MediaSectionHolder {
        public SeriesActionsHandler(MediaSectionAdapter outer, ItemPosterBinding binding) {
            super(outer, binding);
        }

        @Override
        OnAdError adError() {
            // A new listener is built on each call, and it holds this holder so it can reach the
            // row.
            return new AdErrorToastListener(this);
        }
    }
}
