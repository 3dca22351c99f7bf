/*
 * RxJava observer for a remove-from-watchlist request that shows a fixed toast. It acts only in
 * onNext; errors and completion do nothing.
 */
package app.streams.ui;

import android.widget.Toast;

import app.data.StatusResponse;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RemoveWatchlistObserver implements Observer {
    public final WatchlistToggleListener owner;

    public RemoveWatchlistObserver(WatchlistToggleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object response) {
        // Any StatusResponse triggers the toast, because its status is not read. A different type
        // throws ClassCastException.
        StatusResponse result = (StatusResponse) response;
        // The context is taken from owner.holder.outer when the response arrives.
        Toast.makeText(this.owner.holder.outer.context, "Removed From Watchlist",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
