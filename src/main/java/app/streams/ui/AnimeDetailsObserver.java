/*
 * Opens the anime details screen for each Media value an RxJava stream emits, passing it under the
 * extra key movie. The screen is started from the context of the featured adapter that owns the
 * handler. Errors, completion and subscription are ignored, so a failed stream opens nothing.
 */
package app.streams.ui;

import android.content.Intent;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AnimeDetailsObserver implements Observer {

    public final FeaturedAdapter.MediaActionsHandler holder;

    public AnimeDetailsObserver(FeaturedAdapter.MediaActionsHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onNext(Object value) {
        Media anime = (Media) value;
        Intent intent = new Intent(holder.outer.context, AnimeDetailsActivity.class);
        intent.putExtra("movie", anime);
        holder.outer.context.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onComplete() {}

    @Override
    public void onSubscribe(@NotNull  Disposable disposable) {}
}
