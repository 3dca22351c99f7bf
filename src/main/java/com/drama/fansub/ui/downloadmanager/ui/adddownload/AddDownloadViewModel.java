/*
 * Holds the add-download form: its DownloadParams, the status of the last add and the folder line
 * shown in the dialog. The constructor sets the default folder and registers DirectoryCallback,
 * then raises id 6 so the folder's name and free space are read at once; add checks the link and
 * hands a Download to the queue manager.
 */
package com.drama.fansub.ui.downloadmanager.ui.adddownload;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.webkit.URLUtil;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;

import java.util.function.IntConsumer;

import app.tasks.ActionRunnable;
import core.DataRepository;
import downloaddialog.DownloadParams;
import io.reactivex.schedulers.Schedulers;

public class AddDownloadViewModel extends AndroidViewModel {
    /**
     * Values posted to status by add.
     */
    public static final int ADDED = 1;
    public static final int BAD_LINK = 2;

    public final DownloadParams params = new DownloadParams();
    public final DataRepository repo;
    public final MutableLiveData<Integer> status = new MutableLiveData<>();
    /** The folder's name and its free space. */
    public final MutableLiveData<String> folder = new MutableLiveData<>();

    public AddDownloadViewModel(Application application) {
        super(application);
        repo = new DataRepository(application);
        params.dirPath = folder(application);
        params.callbacks.add(new DirectoryCallback(this));
        params.notifyChange(6);
    }

    /** The folder downloads are saved in: the one chosen in the settings, else the app's own. */
    public static Uri folder(Context context) {
        String chosen = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(context.getString(R.string.pref_key_save_downloads_in), null);
        return chosen != null ? Uri.parse(chosen) : Uri.fromFile(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    public void add() {
        // Only http and https links are queued; a bad one sets BAD_LINK and nothing is added.
        if (!URLUtil.isNetworkUrl(params.url)) {
            // setValue is allowed only on the main thread, so add must be called there.
            status.setValue(BAD_LINK);
            return;
        }
        DownloadQueueManager.getInstance(getApplication()).add(new DownloadQueueManager.Download(params.url, params.dirPath, params.count));
        status.setValue(ADDED);
    }

    /** Reads a newly chosen folder's name and free space off the main thread, and shows them. */
    public static final class DirectoryCallback implements IntConsumer {
        public final AddDownloadViewModel owner;

        public DirectoryCallback(AddDownloadViewModel owner) {
            this.owner = owner;
        }

        @Override
        public void accept(int id) {
            if (id == 6) {
                // Id 6 starts the folder read on an IO thread, keeping the disk off the main
                // thread.
                Schedulers.io().scheduleDirect(new ActionRunnable(this, owner.params.dirPath));
            } else if (id == 5) {
                // postValue works from any thread, including the IO thread.
                owner.folder.postValue(owner.params.dirName + " (" + Formatter.formatFileSize(owner.getApplication(), owner.params.freeSpace) + ")");
            }
        }
    }
}
