package app.streams.ui;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.media.util.QualitySelectListener;

import com.drama.fansub.R;
import com.drama.fansub.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.player.quality.QualityFetcher;
import app.model.ListItem;

/**
 * Receives the qualities fetched for an episode and either lists them for choice or plays the
 * first one at once.
 */
public class QualityPickerCallback implements QualityFetcher.ListDialogHolder {
    public final LatestEpisodesAdapter.SeriesActionsHandler handler;
    public final LatestEpisodes episodes;

    public QualityPickerCallback(LatestEpisodesAdapter.SeriesActionsHandler handler, LatestEpisodes episodes) {
        this.handler = handler;
        this.episodes = episodes;
    }

    @Override
    public void onQualitiesLoaded(ArrayList<ListItem> items, boolean showChooser) {
        if (showChooser) {
            if (items != null) {
                // Labels keep items order, so a chosen index maps back to the same ListItem given
                // to QualitySelectListener.
                CharSequence[] selectArray = new CharSequence[items.size()];
                for (int i = 0; i < items.size(); i++)
                    selectArray[i] = items.get(i).label;
                AlertDialog.Builder builder = new AlertDialog.Builder(handler.owner.context,R.style.MyAlertDialogTheme);
                builder.setTitle(handler.owner.context.getString(R.string.select_qualities));
                builder.setCancelable(true);
                builder.setItems(selectArray, new QualitySelectListener(this, episodes, items));
                builder.show();
            } else {
                Toast.makeText(handler.owner.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the chooser, items must hold at least one item. Only the chooser branch
            // checks for null, so null or empty throws here.
            handler.playEpisode(episodes, items.get(0).url, 0);
        }
    }

    @Override
    public void onError() {
        // Fetch failures show only a generic toast.
        Toast.makeText(handler.owner.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
