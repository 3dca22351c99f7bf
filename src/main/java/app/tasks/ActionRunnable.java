/*
 * Wraps a deferred call as a Runnable: each constructor records a target, one argument and a kind
 * fixed by its parameter types, and run switches on kind to cast both objects back and make the
 * matching call. The calls cover a Room helper, seeding built-in items into the app database,
 * refreshing download folder details, player event dispatch and several ad SDK callbacks. Nothing
 * changes after construction, so run can be called more than once with the same arguments.
 */
package app.tasks;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import com.criteo.publisher.advancednative.CriteoNativeAd;
import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.drama.fansub.ui.downloadmanager.core.storage.AppDatabase;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadViewModel;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.deeplink.UrlLauncher;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.image.ad.c_2;
import com.smaato.sdk.richmedia.ad.b_2;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter;

import callbacks.ResolveCallbacks;
import core.SystemHelper;
import defaults.DefaultItems;
import dispatch.ValueDispatcher;
import downloaddialog.DownloadParams;
import entities.TextItem;
import launchers.LauncherAction;
import notifiers.ListenerNotifier;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

// Runs one of several deferred actions; kind selects which one.
public final class ActionRunnable implements Runnable {

    /**
     * run relies on this value to know the real types of firstArg and secondArg; a kind that
     * disagrees with them fails with a ClassCastException at the cast.
     */
    public final int kind;

    /**
     * Typed Object so one class can carry every kind; secondArg likewise holds the single argument
     * of the deferred call.
     */
    public final Object firstArg;

    public final Object secondArg;

    @Override
    public final void run() {
        // Kind 15, set by the VastVideoPlayerPresenter constructor, has no case of its own and is
        // handled by default.
        switch (this.kind) {
            case 1:
                androidx.room.g_2 target = (androidx.room.g_2) this.firstArg;
                String value = (String) this.secondArg;
                target.a.a(value, new ArrayList(0));
                return;
            case 2:
                CriteoNativeLoader.a((CriteoNativeLoader) this.firstArg, (CriteoNativeAd) this.secondArg);
                return;
            case 3:
                Context context = (Context) this.firstArg;
                AppDatabase appDatabase = (AppDatabase) this.secondArg;
                // Takes the value from SystemHelper for the given context; when it is null, the
                // first entry of DefaultItems.ITEMS is used in its place.
                String systemValue = SystemHelper.getInstance(context).getSystemValue();
                TextItem item = systemValue == null ? DefaultItems.ITEMS[0] : new TextItem(systemValue);
                // On the null path the flag lands on the shared DefaultItems.ITEMS[0] object
                // rather than on a new TextItem.
                item.builtIn = true;
                // The single built-in item is added before the batch of defaults.
                appDatabase.itemDao().add(item);
                appDatabase.itemDao().addAll(DefaultItems.ITEMS);
                return;
            case 4:
                AddDownloadViewModel.DirectoryCallback callback = (AddDownloadViewModel.DirectoryCallback) this.firstArg;
                Uri uri = (Uri) this.secondArg;
                AddDownloadViewModel viewModel = callback.owner;
                DownloadParams params = viewModel.params;
                // Each field is written before its notifyChange call, so whatever handles ids 22
                // and 5 sees the new free space and folder name.
                params.freeSpace = viewModel.repo.getFreeSpace(uri);
                params.notifyChange(22);
                params.dirName = viewModel.repo.fs.forUri(uri).getDirName(uri);
                params.notifyChange(5);
                return;
            case 6:
                // Kinds 6 to 11 only forward both stored objects, cast back, to a static method of
                // a library class.
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) this.firstArg, (DecoderCounters) this.secondArg);
                return;
            case 7:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) this.firstArg, (Surface) this.secondArg);
                return;
            case 8:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.firstArg, (DecoderCounters) this.secondArg);
                return;
            case 9:
                BannerView.a((BannerView) this.firstArg, (BannerError) this.secondArg);
                return;
            case 10:
                BannerViewLoader.g((BannerViewLoader) this.firstArg, (AdPresenter) this.secondArg);
                return;
            case 11:
                // The Runnable is not run here; it is passed with its flag to Threads.b.
                Threads.b((Runnable) this.firstArg, (AtomicBoolean) this.secondArg);
                return;
            case 12:
                // The value goes through uncast, so it may be null or of any type.
                ValueDispatcher.deliver((ValueDispatcher) this.firstArg, this.secondArg);
                return;
            case 13:
                c_2.a.L imageListener = (c_2.a.L) this.firstArg;
                AtomicReference atomicReference = (AtomicReference) this.secondArg;
                // Logs the invalid URL first, then gives onNotNull the notifier for this listener,
                // paired with the reference read from g, and INVALID_URL, paired with the value
                // held in the AtomicReference.
                imageListener.this$1.this$0.a.error(LogDomain.AD, "The url seems to be invalid");
                Objects.onNotNull(imageListener.this$1.this$0.g.get(), new ListenerNotifier(imageListener));
                Objects.onNotNull(atomicReference.get(), ResolveCallbacks.INVALID_URL);
                return;
            case 14:
                b_2.d_2.a richMediaListener = (b_2.d_2.a) this.firstArg;
                UrlLauncher urlLauncher = (UrlLauncher) this.secondArg;
                // The launch action is handed over before the background check, so it is issued
                // even when the click event below is skipped.
                Objects.onNotNull(richMediaListener.this$1.this$0.l.get(), new LauncherAction(urlLauncher, 3));
                b_2.d_2 outer = richMediaListener.this$1;
                // While the app is in the background only an info line is logged; otherwise a
                // CLICK event goes to the state machine.
                if (outer.this$0.e.isAppInBackground()) {
                    outer.this$0.a.info(LogDomain.AD, "skipping click event, because app is in background");
                    return;
                } else {
                    outer.this$0.b.onEvent(AdStateMachine.Event.CLICK);
                    return;
                }
            default:
                // Reached by kind 15 and by any kind without a case; the casts hold only when the
                // VastVideoPlayerPresenter constructor set the fields.
                VastVideoPlayerPresenter.e((VastVideoPlayerPresenter) this.firstArg, (UrlLauncher) this.secondArg);
                return;
        }
    }

    public ActionRunnable(Context context, AppDatabase appDatabase) {
        this.kind = 3;
        this.firstArg = context;
        this.secondArg = appDatabase;
    }

    public ActionRunnable(CriteoNativeLoader criteoNativeLoader, CriteoNativeAd criteoNativeAd) {
        this.kind = 2;
        this.firstArg = criteoNativeLoader;
        this.secondArg = criteoNativeAd;
    }

    public ActionRunnable(AddDownloadViewModel.DirectoryCallback callback, Uri uri) {
        this.kind = 4;
        this.firstArg = callback;
        this.secondArg = uri;
    }

    public ActionRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters decoderCounters) {
        this.kind = 6;
        this.firstArg = dispatcher;
        this.secondArg = decoderCounters;
    }

    /**
     * Overloads are picked by static argument types: the same dispatcher yields kind 7 with a
     * Surface and kind 8 with DecoderCounters.
     */
    public ActionRunnable(VideoRendererEventListener.EventDispatcher dispatcher, Surface surface) {
        this.kind = 7;
        this.firstArg = dispatcher;
        this.secondArg = surface;
    }

    public ActionRunnable(VideoRendererEventListener.EventDispatcher dispatcher, DecoderCounters decoderCounters) {
        this.kind = 8;
        this.firstArg = dispatcher;
        this.secondArg = decoderCounters;
    }

    public ActionRunnable(BannerView bannerView, BannerError bannerError) {
        this.kind = 9;
        this.firstArg = bannerView;
        this.secondArg = bannerError;
    }

    public ActionRunnable(BannerViewLoader bannerViewLoader, AdPresenter adPresenter) {
        this.kind = 10;
        this.firstArg = bannerViewLoader;
        this.secondArg = adPresenter;
    }

    public ActionRunnable(c_2.a.L listener, AtomicReference atomicReference) {
        this.kind = 13;
        this.firstArg = listener;
        this.secondArg = atomicReference;
    }

    public ActionRunnable(b_2.d_2.a listener, UrlLauncher urlLauncher) {
        this.kind = 14;
        this.firstArg = listener;
        this.secondArg = urlLauncher;
    }

    public ActionRunnable(VastVideoPlayerPresenter vastVideoPlayerPresenter, UrlLauncher urlLauncher) {
        this.kind = 15;
        this.firstArg = vastVideoPlayerPresenter;
        this.secondArg = urlLauncher;
    }

    public ActionRunnable(Runnable runnable, AtomicBoolean atomicBoolean) {
        this.kind = 11;
        this.firstArg = runnable;
        this.secondArg = atomicBoolean;
    }

    /**
     * Accepts any second argument, including null, and stores it as is for delivery.
     */
    public ActionRunnable(ValueDispatcher dispatcher, Object value) {
        this.kind = 12;
        this.firstArg = dispatcher;
        this.secondArg = value;
    }
}
