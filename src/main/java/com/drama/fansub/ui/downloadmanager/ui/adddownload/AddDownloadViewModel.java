package com.drama.fansub.ui.downloadmanager.ui.adddownload;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;

import core.DataRepository;
import downloaddialog.DownloadParams;

public class AddDownloadViewModel extends AndroidViewModel {
    public static final int ADDED = 1;
    public static final int BAD_LINK = 2;

    public final DownloadParams params = new DownloadParams();
    public final DataRepository repo;
    public final MutableLiveData<Integer> status = new MutableLiveData<>();

    public AddDownloadViewModel(Application application) {
        super(application);
        repo = new DataRepository(application);
        params.dirPath = Uri.fromFile(application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
    }

    public void add() {
        if (!URLUtil.isNetworkUrl(params.url)) {
            status.setValue(BAD_LINK);
            return;
        }
        DownloadQueueManager.getInstance(getApplication()).add(new DownloadQueueManager.Download(params.url, params.dirPath, params.count));
        status.setValue(ADDED);
    }

    public static final class DirectoryCallback {
        public final AddDownloadViewModel owner;

        public DirectoryCallback(AddDownloadViewModel owner) {
            this.owner = owner;
        }
    }
}
