/*
 * Packs many small callbacks into one class: each instance holds two captured objects and an
 * integer kind, and every interface method casts those objects back to the types its kind expects
 * and forwards the call. A constructor fixes the kind by the pair of argument types it receives,
 * so the constructor used decides which interface method may later be called on the instance.
 * Callers include media lists and detail view models that save or delete database entries,
 * download menus, a subtitle download, a video-quality request, and several ad SDK, upload and
 * network steps. Instances are immutable after construction, so the same object can be handed to
 * any listener slot matching its kind.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.Preference;

import adapters.AnimeListAdapter;
import adapters.SeriesListAdapter;

import adflow.RichMediaFlowStep;

import adsetup.AdComponent;
import adsetup.AdComponentFactory;

import com.criteo.publisher.n0_2;
import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.data.local.entity.Stream;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.downloadmanager.ui.main.DownloadItem;
import com.drama.fansub.ui.seriedetails.EpisodeDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;
import com.drama.fansub.ui.viewmodels.AnimeViewModel;
import com.drama.fansub.ui.viewmodels.MovieDetailViewModel;
import com.drama.fansub.ui.viewmodels.SerieDetailViewModel;
import com.drama.fansub.ui.viewmodels.StreamingDetailViewModel;
import com.drama.fansub.util.FileDownloader;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.smaato.sdk.ad.BeaconTrackerImpl;
import com.smaato.sdk.ad.LinkHandlerImpl;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenterBuilder;
import com.smaato.sdk.core.ad.AdPresenterBuilderException;
import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.network.execution.NetworkActions;
import com.smaato.sdk.core.network.execution.RedirectConnection;
import com.smaato.sdk.core.network.execution.TaskStepResult;
import com.smaato.sdk.core.repository.AdRepository;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.flow.Action0;
import com.smaato.sdk.flow.Action1;
import com.smaato.sdk.flow.Function1;
import com.smaato.sdk.inject.Provider;
import com.smaato.sdk.inject.Providers;
import com.smaato.sdk.net.Request;
import com.smaato.sdk.res.ImageLoaderImpl;
import com.smaato.sdk.res.ImageTarget;
import com.smaato.sdk.richmedia.ad.RichMediaAdResponse;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.network.VastParsingConsumerFactory;
import com.smaato.sdk.video.vast.parser.ParseResult;

import app.media.util.RichMediaResponseMapper;

import app.streams.ui.StreamItemCallback;

import downloads.DownloadListAdapter;

import interstitial.InterstitialPresenterStore;

import app.model.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import com.android.volley.Response;

import app.player.quality.QualityFetcher;

import app.data.repository.MediaRepository;

import settings.DownloadSettingsFragment;

import subtitles.DialogButtonListener;
import subtitles.SubtitleEntryHandler;
import subtitles.SubtitleManager;

import io.reactivex.functions.Action;

import net.lingala.zip4j.ZipFile;

import net.lingala.zip4j.exception.ZipException;

import net.lingala.zip4j.model.FileHeader;

/**
 * Each overridden method switches on kind and gives its last known kind the default branch, so
 * calling a method that does not belong to an instance's kind lands in that default and fails at
 * the cast.
 */
public final class TaskDispatcher implements
    DispatchSource.Callback,
    PopupMenu.OnMenuItemClickListener,
    Preference.OnPreferenceClickListener,
    Action,
    FileDownloader.Listener,
    OnUserEarnedRewardListener,
    Response.Listener,
    SynchronizationGuard.CriticalSection,
    Action0,
    Function1,
    Provider,
    RedirectConnection,
    Action1,
    NullableSupplier,
    CheckedFunction,
    NonNullConsumer {

    // Selects which callback this instance stands for; set by the constructor used.
    public final int kind;
    /**
     * Receiver of the forwarded call, such as a view model, adapter holder, listener or helper;
     * its runtime type must match the kind.
     */
    public final Object first;
    /**
     * Argument passed along with the forwarded call, such as an entity, identifier, URL, context
     * or second function; its runtime type also depends on the kind.
     */
    public final Object second;

    /**
     * Kind 0 pairs a client with a source; none of the switches below have a case for 0.
     */
    public TaskDispatcher(DispatchClient viewModel, DispatchSource repo) {
        this.kind = 0;
        this.first = viewModel;
        this.second = repo;
    }

    @Override
    public void run() {
        // Database work for kinds 5, 6, 7 and 11 to 15; each case reaches a media repository
        // through its first object and then saves or removes the second object.
        switch (kind) {
            case 5:
                StreamItemCallback streamItemCallback = (StreamItemCallback) this.first;
                // Kind 5 removes a media entry through the repository owned by the list holding
                // the item's view holder.
                streamItemCallback.viewHolder.owner.mediaRepository.removeMedia((Media) this.second);
                return;
            case 6:
                AnimeListAdapter.ItemHolder animeHolder = (AnimeListAdapter.ItemHolder) this.first;
                Animes removedAnime = (Animes) this.second;
                MediaRepository repository = animeHolder.owner.mediaRepository;
                // Logs the title before deleting, with the title filling the %s placeholder;
                // unlike kinds 5 and 7, this deletes through the DAO directly rather than a
                // repository method.
                Timber.d("Removing %s to database", removedAnime.getTitle());
                repository.mediaDao.deleteAnime(removedAnime);
                return;
            case 7:
                SeriesListAdapter.ItemHolder seriesHolder = (SeriesListAdapter.ItemHolder) this.first;
                seriesHolder.owner.mediaRepository.removeSeries((Series) this.second);
                return;
            case 11:
                AnimeViewModel animeViewModel = (AnimeViewModel) this.first;
                // Kind 11 stores the anime through the DAO, the only save among the list-related
                // cases.
                animeViewModel.mediaRepository.mediaDao.saveAnime((Animes) this.second);
                return;
            case 12:
                MovieDetailViewModel mediaViewModel = (MovieDetailViewModel) this.first;
                mediaViewModel.mediaRepository.removeMedia((Media) this.second);
                return;
            case 13:
                MovieDetailViewModel historyViewModel = (MovieDetailViewModel) this.first;
                // Kind 13 shares the movie view model type with kind 12 and differs only in
                // carrying a History, which is saved rather than removed.
                historyViewModel.mediaRepository.mediaDao.saveHistory((History) this.second);
                return;
            case 14:
                SerieDetailViewModel serieViewModel = (SerieDetailViewModel) this.first;
                serieViewModel.mediaRepository.removeSeries((Series) this.second);
                return;
            default:
                // Reached by kind 15, which removes a Stream; any other kind not listed above
                // would fail this cast.
                StreamingDetailViewModel streamViewModel = (StreamingDetailViewModel) this.first;
                streamViewModel.mediaRepository.removeStream((Stream) this.second);
                return;
        }
    }

    public TaskDispatcher(AnimeListAdapter.ItemHolder adapterViewHolder, Animes anime) {
        this.kind = 6;
        this.first = adapterViewHolder;
        this.second = anime;
    }

    public TaskDispatcher(SeriesListAdapter.ItemHolder serieViewHolder, Series series) {
        this.kind = 7;
        this.first = serieViewHolder;
        this.second = series;
    }

    public TaskDispatcher(SubtitleManager.SubtitleDownload download, String format) {
        this.kind = 8;
        this.first = download;
        this.second = format;
    }

    public TaskDispatcher(StreamItemCallback streamItemCallback, Media streamingResult) {
        this.kind = 5;
        this.first = streamItemCallback;
        this.second = streamingResult;
    }

    public TaskDispatcher(DownloadListAdapter.ItemMenuListener menuListener, DownloadItem downloadItem) {
        this.kind = 2;
        this.first = menuListener;
        this.second = downloadItem;
    }

    public TaskDispatcher(DownloadListAdapter.ItemActionListener actionListener, DownloadItem downloadItem) {
        this.kind = 3;
        this.first = actionListener;
        this.second = downloadItem;
    }

    public TaskDispatcher(ArrayList listItems, QualityFetcher.ListDialogHolder listDialogHolder) {
        this.kind = 16;
        this.first = listItems;
        this.second = listDialogHolder;
    }

    public TaskDispatcher(Uploader uploader, TransportContext transportContext) {
        this.kind = 17;
        this.first = uploader;
        this.second = transportContext;
    }

    public TaskDispatcher(BeaconTrackerImpl beaconTracker, Request request) {
        this.kind = 18;
        this.first = beaconTracker;
        this.second = request;
    }

    public TaskDispatcher(LinkHandlerImpl linkHandlerImpl, String url) {
        this.kind = 19;
        this.first = linkHandlerImpl;
        this.second = url;
    }

    public TaskDispatcher(AdComponentFactory componentFactory, Config config) {
        this.kind = 20;
        this.first = componentFactory;
        this.second = config;
    }

    public TaskDispatcher(Task.Listener taskListener, Task task) {
        this.kind = 29;
        this.first = taskListener;
        this.second = task;
    }

    public TaskDispatcher(SerieDetailViewModel seriesViewModel, Series series) {
        this.kind = 14;
        this.first = seriesViewModel;
        this.second = series;
    }

    public TaskDispatcher(StreamingDetailViewModel streamViewModel, Stream stream) {
        this.kind = 15;
        this.first = streamViewModel;
        this.second = stream;
    }

    public TaskDispatcher(StreamingetailsActivity streamingetailsActivity, Media streamingResult) {
        this.kind = 10;
        this.first = streamingetailsActivity;
        this.second = streamingResult;
    }

    public TaskDispatcher(AnimeViewModel animeViewModel, Animes anime) {
        this.kind = 11;
        this.first = animeViewModel;
        this.second = anime;
    }

    public TaskDispatcher(MovieDetailViewModel moviesVM, Media media) {
        this.kind = 12;
        this.first = moviesVM;
        this.second = media;
    }

    public TaskDispatcher(MovieDetailViewModel movieViewModel, History history) {
        this.kind = 13;
        this.first = movieViewModel;
        this.second = history;
    }

    public TaskDispatcher(EpisodeDetailsActivity episodeDetailsActivity, LatestEpisodes episode) {
        this.kind = 9;
        this.first = episodeDetailsActivity;
        this.second = episode;
    }

    public TaskDispatcher(DownloadSettingsFragment settingsFragment, Uri path) {
        this.kind = 4;
        this.first = settingsFragment;
        this.second = path;
    }

    /**
     * Kinds 25 and 26 share the presenter builder type and differ only in the second argument. A
     * context selects apply, and a builder listener selects invoke.
     */
    public TaskDispatcher(com.smaato.sdk.richmedia.ad.c_2 presenterBuilder, SomaApiContext apiContext) {
        this.kind = 25;
        this.first = presenterBuilder;
        this.second = apiContext;
    }

    public TaskDispatcher(NonNullConsumer nonNullConsumer, NonNullConsumer nonNullConsumer2) {
        this.kind = 28;
        this.first = nonNullConsumer;
        this.second = nonNullConsumer2;
    }

    public TaskDispatcher(CheckedFunction checkedFunction, CheckedFunction checkedFunction2) {
        this.kind = 27;
        this.first = checkedFunction;
        this.second = checkedFunction2;
    }

    public TaskDispatcher(com.smaato.sdk.richmedia.ad.c_2 presenterBuilder, AdPresenterBuilder.Listener listener) {
        this.kind = 26;
        this.first = presenterBuilder;
        this.second = listener;
    }

    public TaskDispatcher(ImageLoaderImpl.b_2 request, ImageTarget target) {
        this.kind = 24;
        this.first = request;
        this.second = target;
    }

    public TaskDispatcher(InterstitialPresenterStore presenterStore, UUID presenterId) {
        this.kind = 23;
        this.first = presenterStore;
        this.second = presenterId;
    }

    public TaskDispatcher(AdRepository.Listener listener, AdTypeStrategy adTypeStrategy) {
        this.kind = 22;
        this.first = listener;
        this.second = adTypeStrategy;
    }

    public TaskDispatcher(AtomicReference atomicReference, RedirectConnection nextConnection) {
        this.kind = 21;
        this.first = atomicReference;
        this.second = nextConnection;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Runs once the user earns an ad reward and opens the content the reward unlocks; kind 9
        // opens an episode, and the default serves kind 10, which opens a stream.
        switch (kind) {
            case 9:
                EpisodeDetailsActivity episodeDetailsActivity = (EpisodeDetailsActivity) this.first;
                episodeDetailsActivity.openEpisode((LatestEpisodes) this.second);
                return;
            default:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.first;
                streamingetailsActivity.openStream((Media) this.second);
                return;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Kind 16: the list is the caller's own collection, so parsed items are appended to
        // anything it already holds.
        ArrayList arrayList = (ArrayList) this.first;
        ListItem listItem = null;
        QualityFetcher.ListDialogHolder listDialogHolder = (QualityFetcher.ListDialogHolder) this.second;
        Gson gson = new Gson();
        // The response must be a JSON string.
        JsonObject data = gson.fromJson((String) response, JsonObject.class);
        // Expects an object shaped like {"qualities": {"auto": [{"url": ...}, ...]}}; if either
        // key is missing, Gson's get returns null and the chained call throws a
        // NullPointerException.
        JsonObject qualities = data.get("qualities").getAsJsonObject();
        JsonArray array = qualities.get("auto").getAsJsonArray();
        // Every entry becomes a ListItem labelled "Normal"; for an auto array of two entries the
        // list gains two items that differ only by URL.
        for (JsonElement element : array) {
            JsonObject quality = element.getAsJsonObject();
            String url = quality.get("url").getAsString();
            listItem = new ListItem();
            listItem.label = "Normal";
            listItem.url = url;
            arrayList.add(listItem);
        }
        // The dialog receives the list with false as its second argument when anything is present;
        // an empty list, such as an empty auto array on a list that started empty, reports an
        // error instead.
        if (!arrayList.isEmpty()) {
            listDialogHolder.onQualitiesLoaded(arrayList, false);
        } else {
            listDialogHolder.onError();
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 19, 25 and 27 implement the mapping function; the incoming object is a throwable,
        // an ad response or a plain value depending on the kind.
        switch (kind) {
            case 19:
                // Kind 19 passes the link handler, its URL and the failure that occurred into the
                // handler's static helper, returning whatever that helper builds.
                return LinkHandlerImpl.l((LinkHandlerImpl) this.first, (String) this.second, (Throwable) obj);
            case 25:
                com.smaato.sdk.richmedia.ad.c_2 presenterBuilder = (com.smaato.sdk.richmedia.ad.c_2) this.first;
                SomaApiContext apiContext = (SomaApiContext) this.second;
                RichMediaAdResponse adResponse = (RichMediaAdResponse) obj;
                // Kind 25 starts from a call on the builder's helper with the response's field and
                // the context's ad request, then maps the result through the response mapper and
                // through step mode 0, in that order, so step 0 receives the mapper's output.
                return presenterBuilder.e.a(adResponse.a, apiContext.getApiAdRequest())
                        .map(new RichMediaResponseMapper(presenterBuilder, apiContext, adResponse))
                        .map(new RichMediaFlowStep(presenterBuilder, 0))
                        .switchIfError(n0_2.s)
                        .doOnError(new RichMediaFlowStep(presenterBuilder, 1));
            default:
                // Kind 27 hands both captured checked functions and the input to a static utility.
                return CheckedFunctionUtils.a((CheckedFunction) this.first, (CheckedFunction) this.second, obj);
        }
    }

    @Override
    public Object get() {
        // Supplies a value on request: kind 20 builds an ad component, and the default serves kind
        // 23.
        switch (kind) {
            case 20:
                AdComponentFactory componentFactory = (AdComponentFactory) this.first;
                Config config = (Config) this.second;
                // A new component is created on each call, wrapping a null-safe provider around
                // the factory together with the captured config.
                return new AdComponent(Providers.nullSafe(new com.google.android.exoplayer2.trackselection.b_2(componentFactory)), config);
            default:
                InterstitialPresenterStore presenterStore = (InterstitialPresenterStore) this.first;
                UUID presenterId = (UUID) this.second;
                // Kind 23 takes the presenter out of the store under the captured id, so after
                // this call the store no longer holds that presenter.
                return presenterStore.presenters.remove(presenterId);
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        DownloadSettingsFragment settingsFragment = (DownloadSettingsFragment) this.first;
        Uri data = (Uri) this.second;
        // Kind 4: records the save-downloads preference key on the fragment and then launches the
        // directory picker with the stored Uri as input.
        settingsFragment.pendingPreferenceKey = settingsFragment.getString(com.drama.fansub.R.string.pref_key_save_downloads_in);
        settingsFragment.directoryPicker.launch(data, null);
        // Returning true marks the preference click as handled.
        return true;
    }

    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        // Kind 17: as a critical section, this is meant to run while the transport synchronization
        // guard is held, and it returns the batch of stored events for that transport context.
        return uploader.eventStore.loadBatch(transportContext);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Kinds 2 and 3 differ only in the listener type; both pass the clicked menu item id with
        // the download item.
        switch (kind) {
            case 2:
                DownloadListAdapter.ItemMenuListener menuListener = (DownloadListAdapter.ItemMenuListener) this.first;
                // A null listener is allowed; the click is still reported as consumed by returning
                // true.
                if (menuListener != null) {
                    menuListener.onMenuAction(menuItem.getItemId(), (DownloadItem) this.second);
                }
                return true;
            default:
                DownloadListAdapter.ItemActionListener actionListener = (DownloadListAdapter.ItemActionListener) this.first;
                if (actionListener != null) {
                    actionListener.onMenuAction(menuItem.getItemId(), (DownloadItem) this.second);
                }
                return true;
        }
    }

    @Override
    public void onFileDownloaded(File file) throws ZipException {
        // Kind 8: the format string picks how entries of the downloaded subtitle archive are
        // handled.
        SubtitleManager.SubtitleDownload download = (SubtitleManager.SubtitleDownload) this.first;
        String subtitleFormat = (String) this.second;
        Log.i("TAG", "file download completed");
        // Opens an archive named by a bare relative name and looks up a header whose name is the
        // full external-files path of subs.zip.
        ZipFile zipFile = new ZipFile("subs.zip");
        FileHeader mainFile = zipFile.getFileHeader(download.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/" + "subs.zip");
        // When that header exists it is removed from the archive and the method ends, so none of
        // the format branches run.
        if (mainFile != null) {
            zipFile.removeFile(mainFile);
        } else if (subtitleFormat != null && !subtitleFormat.isEmpty() && subtitleFormat.equals("vtt")) {
            // Each branch opens subs.zip in the app's external files directory, whose type
            // argument is the data directory's absolute path, and visits every file header in it.
            ZipFile archive = new ZipFile(download.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            archive.getFileHeaders().forEach(new SubtitleEntryHandler(download, file, 0));
        } else if (subtitleFormat != null && !subtitleFormat.isEmpty() && subtitleFormat.equals("ass")) {
            ZipFile archive = new ZipFile(download.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            archive.getFileHeaders().forEach(new DialogButtonListener(download, file));
        } else if (subtitleFormat != null && !subtitleFormat.isEmpty() && subtitleFormat.equals("srt")) {
            ZipFile archive = new ZipFile(download.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
            archive.getFileHeaders().forEach(new SubtitleEntryHandler(download, file, 1));
        } else {
            // A null, empty or unrecognised format shows a short cannot-load-subs toast instead.
            Toast.makeText(download.owner.context, com.drama.fansub.R.string.cannot_load_subs, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void invoke(Object obj) {
        // Error callbacks: kind 22 reports an ad load failure, kind 24 an image load failure, and
        // the default serves kind 26.
        switch (kind) {
            case 22:
                ((AdRepository.Listener) this.first).onAdLoadError((AdTypeStrategy) this.second, (AdLoaderException) obj);
                return;
            case 24:
                ImageLoaderImpl.b_2 imageRequest = (ImageLoaderImpl.b_2) this.first;
                ImageTarget imageTarget = (ImageTarget) this.second;
                // Reports the failure to the target along with the request's field and the
                // throwable received.
                imageTarget.onFailure(imageRequest.a, (Throwable) obj);
                return;
            default:
                com.smaato.sdk.richmedia.ad.c_2 presenterBuilder = (com.smaato.sdk.richmedia.ad.c_2) this.first;
                AdPresenterBuilder.Listener builderListener = (AdPresenterBuilder.Listener) this.second;
                Throwable error = (Throwable) obj;
                // An error that is already an AdPresenterBuilderException is passed through
                // unchanged; any other error is wrapped with the GENERIC code, and must be an
                // Exception for that cast to succeed.
                builderListener.onAdPresenterBuildError(presenterBuilder,
                        error instanceof AdPresenterBuilderException ? (AdPresenterBuilderException) error
                        : new AdPresenterBuilderException(AdPresenterBuilder.Error.GENERIC, (Exception) error));
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 28 hands both captured consumers and the value to a static utility; the default
        // serves kind 29.
        switch (kind) {
            case 28:
                NonNullConsumerUtils.a((NonNullConsumer) this.first, (NonNullConsumer) this.second, obj);
                return;
            default:
                // Kind 29 forwards the task listener, the task and the parse result to the parsing
                // consumer factory.
                VastParsingConsumerFactory.b((Task.Listener) this.first, (Task) this.second, (ParseResult) obj);
                return;
        }
    }

    @Override
    public TaskStepResult go(String location, int attempt) {
        // Kind 21: one redirect step, passing the held reference and the next connection along
        // with the location being followed and the attempt count.
        return NetworkActions.f((AtomicReference) this.first, (RedirectConnection) this.second, location, attempt);
    }

    @Override
    public void invoke() {
        // Kind 18: forwards the tracker and its captured request to the tracker's static helper.
        BeaconTrackerImpl.a((BeaconTrackerImpl) this.first, (Request) this.second);
    }
}
