/*
 * Copies a URL's content into a file on an RxJava io thread, then calls the listener on the main
 * looper. A failed download is logged and shows the cannot_load_subs toast without calling the
 * listener. A ZipException thrown by the listener gets the same log and toast. The
 * DownloadCallback overload adapts its callback to a Listener and takes the same path.
 */
package com.drama.fansub.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drama.fansub.R;

import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Downloads a link into a file off the main thread, then hands the file over on the main thread. */
public final class FileDownloader {
    public interface Listener {
        void onFileDownloaded(File file) throws ZipException;
    }

    public interface DownloadCallback {
        void onDownloadCompleted(File file) throws ZipException;
    }

    public static void download(Context context, String url, File file, DownloadCallback callback) {
        download(context, url, file, (Listener) callback::onDownloadCompleted);
    }

    public static void download(Context context, String url, File file, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Schedulers.io().scheduleDirect(() -> {
            // try-with-resources closes the stream on both the success and the failure path.
            try (InputStream in = new URL(url).openStream()) {
                // Parent folders are created before the copy; REPLACE_EXISTING overwrites a file
                // left by an earlier download.
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                Timber.e(e, "Download failed: %s", url);
                main.post(() -> Toast.makeText(context, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show());
                return;
            }
            // Reached only after a complete copy, so the listener never gets a file from a failed
            // download.
            main.post(() -> {
                try {
                    listener.onFileDownloaded(file);
                } catch (ZipException e) {
                    Timber.e(e, "Unreadable zip: %s", url);
                    Toast.makeText(context, R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
