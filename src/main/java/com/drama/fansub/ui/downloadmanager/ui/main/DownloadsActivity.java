/*
 * Shows a settings fragment above one list that joins the manager's waiting downloads with the
 * files in the settings folder. The list is rebuilt whole on every resume, on every finished
 * download through the manager's dispatcher and after every menu action; the dispatcher is cleared
 * again on destroy.
 */
package com.drama.fansub.ui.downloadmanager.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dispatch.ValueDispatcher;
import downloads.DownloadListAdapter;
import settings.DownloadSettingsFragment;
import timber.log.Timber;

/** The download settings, the downloads waiting for a network and the files in the download folder. */
public class DownloadsActivity extends AppCompatActivity implements DownloadListAdapter.ItemMenuListener,
        DownloadListAdapter.ItemActionListener {
    public final DownloadListAdapter adapter = new DownloadListAdapter(this, this);
    private DownloadQueueManager queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        RecyclerView list = findViewById(R.id.downloads);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores it, and
            // adding again would stack a second copy.
            getSupportFragmentManager().beginTransaction().replace(R.id.settings, new DownloadSettingsFragment()).commit();
        }
        queue = DownloadQueueManager.getInstance(this);
        queue.finished = new ValueDispatcher(download -> refresh());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onDestroy() {
        queue.finished = null;
        super.onDestroy();
    }

    public void refresh() {
        List<DownloadItem> items = new ArrayList<>();
        // The download thread re-adds failures under this same lock, so the copy never sees the
        // list change mid-loop.
        synchronized (queue) {
            for (DownloadQueueManager.Download download : queue.queued) {
                items.add(new DownloadItem(download, null));
            }
        }
        try {
            // Files come from the folder in the settings only; a download sent to another folder
            // is not listed.
            for (DocumentFile file : queue.repo.fs.openDir(AddDownloadViewModel.folder(this)).listFiles()) {
                items.add(new DownloadItem(null, file));
            }
        } catch (IOException e) {
            // A folder that cannot be opened still leaves the waiting downloads shown.
            Timber.e(e);
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMenuAction(int itemId, DownloadItem item) {
        if (itemId == R.id.cancel) {
            // Removes only a download still waiting; one already running is not in the queue and
            // goes on.
            queue.cancel(item.queued);
        } else if (itemId == R.id.delete) {
            item.file.delete();
        }
        refresh();
    }
}
