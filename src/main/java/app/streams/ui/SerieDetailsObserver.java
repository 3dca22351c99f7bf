/*
 * Opens the series details screen for the Media emitted by an RxJava stream, passing it under the
 * "movie" extra through the handler owner's context. It does not check the title as
 * MovieDetailsObserver does. Errors, completion and subscription are ignored, so a failed fetch
 * opens nothing and shows nothing.
 */
package app.streams.ui;

import android.content.Intent;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class SerieDetailsObserver implements Observer {
    public final LatestEpisodesAdapter.SeriesActionsHandler handler;

    public SerieDetailsObserver(LatestEpisodesAdapter.SeriesActionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(@NotNull Object tResults) {
        // Throws ClassCastException if the stream emits anything other than a Media.
        Media serie = (Media) tResults;
        final Intent serieIntent = new Intent(handler.owner.context, SerieDetailsActivity.class);
        serieIntent.putExtra("movie", serie);
        handler.owner.context.startActivity(serieIntent);
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }
}
