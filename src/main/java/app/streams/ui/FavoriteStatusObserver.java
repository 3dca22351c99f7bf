/*
 * RxJava observer that turns a favorite status response into both the outer object's isFavorite
 * flag and the favorite button icon. Both are set in the same branch, so they always agree.
 */
package app.streams.ui;

import app.data.StatusResponse;

import com.drama.fansub.R;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FavoriteStatusObserver implements Observer {
    public final MediaSectionAdapter.MediaSectionHolder owner;

    public FavoriteStatusObserver(MediaSectionAdapter.MediaSectionHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(final Object result) {
        // Only status 1 counts as favorite; 0 or any other value clears the flag and shows the add
        // icon.
        if (((StatusResponse) result).getStatus() == 1) {
            this.owner.outer.isFavorite = true;
            this.owner.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
        } else {
            this.owner.outer.isFavorite = false;
            this.owner.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
