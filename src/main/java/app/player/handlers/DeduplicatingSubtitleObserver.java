/*
 * Turns each emitted list of subtitle entries into a pick-list dialog on the player. An entry is
 * kept only if it has a zip download link, the format "srt", an HD flag of "1" and a non-null
 * encoding, and an entry equal to one already kept is skipped. The dialog shows language names,
 * and the chosen position goes to SubtitleSelectionListener along with the filtered list.
 * Subscription, errors and completion do nothing.
 */
package app.player.handlers;

import android.annotation.SuppressLint;

import com.drama.fansub.R;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.model.SubtitleEntry;
import app.player.subtitles.SubtitleSelectionListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import androidx.appcompat.app.AlertDialog;

public class DeduplicatingSubtitleObserver
implements Observer {
    public final EasyPlexMainPlayer player;

    public DeduplicatingSubtitleObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    public void onNext(Object object) {
        List list = (List)object;
        final ArrayList arrayList = new ArrayList();
        for(SubtitleEntry subtitleEntry : (List<SubtitleEntry>) list) {
            // The contains check relies on SubtitleEntry equality, so repeats are dropped and the
            // first one seen keeps its place.
            if (arrayList.contains(subtitleEntry) || subtitleEntry.getZipDownloadLink() == null || subtitleEntry.getSubFormat() == null || subtitleEntry.getSubFormat().isEmpty() || !Objects.equals(subtitleEntry.getSubFormat(), "srt") || subtitleEntry.getSubHd() == null || !subtitleEntry.getSubHd().equals("1") || subtitleEntry.getSubEncoding() == null) continue;
            arrayList.add(subtitleEntry);
        }
        // Labels keep the order of the filtered list, so dialog position i stands for
        // arrayList.get(i); an empty result still opens a dialog with no items.
        String[] labels = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); ++i) {
            labels[i] = ((SubtitleEntry)arrayList.get(i)).getLanguageName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.player, R.style.MyAlertDialogTheme);
        builder.setTitle(R.string.select_subs);
        builder.setCancelable(true);
        builder.setItems(labels, new SubtitleSelectionListener(this,arrayList));
        builder.show();
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    @SuppressLint(value="ClickableViewAccessibility")
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
