// Stand-in for the Smaato SDK's AdLoaderException (not served): an ad load failure.
package com.smaato.sdk.core.ad;

public class AdLoaderException extends Exception {
}
