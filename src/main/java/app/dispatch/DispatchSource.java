/*
 * Marks sources that receive a view model; Callback declares no methods.
 */
package app.dispatch;

/** A source a view model is handed to; its callbacks are dispatched by kind. */
public interface DispatchSource {
    interface Callback {
    }
}
