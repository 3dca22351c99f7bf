// Stand-in for a Vungle-like SDK's AdError (not served): an ad error.
package app.ads.error;

public class AdError {
}
