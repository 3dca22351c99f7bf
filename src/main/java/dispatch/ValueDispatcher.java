/*
 * Queues an ActionRunnable that carries this dispatcher and a value on a main-looper Handler;
 * deliver passes the value to the consumer.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

import app.tasks.ActionRunnable;

/** Hands values posted from any thread to its consumer on the main thread. */
public final class ValueDispatcher {
    public final Consumer<Object> consumer;
    /**
     * The Handler is bound to the main looper explicitly, so the dispatcher can be created on any
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ValueDispatcher(Consumer<Object> consumer) {
        this.consumer = consumer;
    }

    public void post(Object value) {
        handler.post(new ActionRunnable(this, value));
    }

    public static void deliver(ValueDispatcher dispatcher, Object value) {
        dispatcher.consumer.accept(value);
    }
}
