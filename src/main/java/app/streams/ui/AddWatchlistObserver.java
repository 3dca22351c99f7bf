/*
 * RxJava observer for an add-to-watchlist request that shows a short toast naming the added item.
 * It acts only in onNext; errors and completion are ignored.
 */
package app.streams.ui;

import android.widget.Toast;

import app.data.StatusResponse;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddWatchlistObserver implements Observer {
    public final WatchlistToggleListener owner;

    public AddWatchlistObserver(WatchlistToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object response) {
        // The cast throws ClassCastException if the stream emits anything other than
        // StatusResponse. The status inside is not read, so any emission shows the toast.
        StatusResponse result = (StatusResponse) response;
        // The context comes through owner.holder.outer, and the item name is read when the
        // response arrives.
        Toast.makeText(this.owner.holder.outer.context, "Added " + this.owner.item.getName() +
                " To Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
