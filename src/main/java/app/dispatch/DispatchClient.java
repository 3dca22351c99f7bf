package app.dispatch;

/** A view model a dispatch source serves. */
public interface DispatchClient {
}
