/*
 * Public mutable fields, so the repository can also build one locally.
 */
package app.data;

/** The API's answer to a change: status 1 when it took effect. */
public class StatusResponse {
    public int status;
    public String message;

    public int getStatus() { return status; }
}
