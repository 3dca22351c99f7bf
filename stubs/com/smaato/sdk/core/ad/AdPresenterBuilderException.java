// Stand-in for the Smaato SDK's AdPresenterBuilderException (not served): a presenter build failure.
package com.smaato.sdk.core.ad;

public class AdPresenterBuilderException extends Exception {
    public AdPresenterBuilderException(AdPresenterBuilder.Error error, Exception cause) {
        super(error.name(), cause);
    }
}
