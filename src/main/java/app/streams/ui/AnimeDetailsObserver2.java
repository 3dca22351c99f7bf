/*
 * Opens AnimeDetailsActivity for each Media emitted to this RxJava observer, using the context on
 * the owning HomeHolder's outer object. Subscription, completion and errors are ignored.
 */
package app.streams.ui;

import android.content.Intent;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.streams.ui.HomeAdapter.HomeHolder;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AnimeDetailsObserver2 implements Observer {

    public final HomeHolder owner;

    public AnimeDetailsObserver2(HomeHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(@NotNull Object value) {
        // The raw Observer accepts any value, so a value that is not a Media throws
        // ClassCastException here. The item is passed to the activity under the extra key "movie".
        Media item = (Media)value;
        Intent intent = new Intent( owner.outer.context, AnimeDetailsActivity.class);
        intent.putExtra("movie", item);
        owner.outer.context.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }
}
