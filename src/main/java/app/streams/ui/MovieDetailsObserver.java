/*
 * Receives one fetched Media from an RxJava stream and starts a details screen through the handler
 * owner's context, passing the Media under the "movie" extra. onSubscribe and onComplete do
 * nothing, and the Disposable is not kept.
 */
package app.streams.ui;

import android.content.Intent;

import app.ui.AppDialogs;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Opens movie details for the fetched media, serie details for a serie (a name and no title). Any error shows the no-stream dialog.
 */
public class MovieDetailsObserver implements Observer {
    public final MediaActionsFragment.MediaActionsHandler handler;

    public MovieDetailsObserver(MediaActionsFragment.MediaActionsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onNext(Object result) {
        // Throws ClassCastException if the stream emits anything other than a Media.
        Media media = (Media) result;
        // Only the title is tested: a Media with both a title and a name still opens movie
        // details.
        final Intent detailsIntent = new Intent(handler.owner.context, media.getTitle() != null ? MovieDetailsActivity.class : SerieDetailsActivity.class);
        detailsIntent.putExtra("movie", media);
        handler.owner.context.startActivity(detailsIntent);
    }

    @Override
    public void onError(Throwable e) {
        AppDialogs.showNoStreamDialog(handler.owner.context);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }
}
