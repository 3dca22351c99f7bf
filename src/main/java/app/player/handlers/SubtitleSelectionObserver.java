/*
 * Turns each emitted list of subtitle entries into a pick-list dialog on the player. It keeps only
 * entries with a zip download link, the format "srt", an HD flag of "1" and a non-null encoding.
 * The dialog shows language names and hands the chosen position and the filtered list to
 * SubtitleChoiceListener. Any error from the stream ends in a toast, while subscription and
 * completion do nothing.
 */
package app.player.handlers;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.drama.fansub.R;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.model.SubtitleEntry;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import app.streams.ui.SubtitleChoiceListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.appcompat.app.AlertDialog;

public class SubtitleSelectionObserver
implements Observer {
    public final EasyPlexMainPlayer player ;

    public SubtitleSelectionObserver(EasyPlexMainPlayer player) {
        this.player = player;
    }

    @Override
    @SuppressLint(value="ClickableViewAccessibility")
    public void onError(@NotNull Throwable throwable) {
        // Every error shows this same message.
        Toast.makeText(this.player, "No Substitles Found for this media", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Object object) {
        List list = (List)object;
        ArrayList arrayList = new ArrayList();
        for(SubtitleEntry subtitleEntry : (List<SubtitleEntry>) list) {
            // Unlike the deduplicating observer, equal entries are all kept, so the same language
            // can appear more than once.
            if (subtitleEntry.getZipDownloadLink() == null || subtitleEntry.getSubFormat() == null || subtitleEntry.getSubFormat().isEmpty() || !subtitleEntry.getSubFormat().equals("srt") || subtitleEntry.getSubHd() == null || !subtitleEntry.getSubHd().equals("1") || subtitleEntry.getSubEncoding() == null) continue;
            arrayList.add(subtitleEntry);
        }
        // Label order matches the filtered list, so dialog position i is arrayList.get(i); an
        // empty result still opens an empty dialog.
        String[] labels = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); ++i) {
            labels[i] = ((SubtitleEntry)arrayList.get(i)).getLanguageName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.player, R.style.MyAlertDialogTheme);
        builder.setTitle(R.string.select_subs);
        builder.setCancelable(true);
        builder.setItems(labels, new SubtitleChoiceListener(this,arrayList));
        builder.show();
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
