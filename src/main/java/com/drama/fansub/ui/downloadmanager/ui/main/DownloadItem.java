/*
 * Exactly one field is set by the downloads screen: a waiting download with a null file, or a file
 * with a null download.
 */
package com.drama.fansub.ui.downloadmanager.ui.main;

import androidx.documentfile.provider.DocumentFile;

import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;

/** A row of the downloads screen: a download waiting for a network, or a file that came down. */
public final class DownloadItem {
    public final DownloadQueueManager.Download queued;
    public final DocumentFile file;

    public DownloadItem(DownloadQueueManager.Download queued, DocumentFile file) {
        this.queued = queued;
        this.file = file;
    }
}
