/*
 * Pairs a SUCCESS or ERROR status with a message; both are set once in the constructor and cannot
 * change.
 */
package app.data;

/** The outcome of a request a screen waits for. */
public class Resource {
    public enum Status { SUCCESS, ERROR }

    public final Status status;
    public final String message;

    public Resource(Status status, String message) {
        this.status = status;
        this.message = message;
    }
}
