// Stand-in for the Smaato SDK's NonNullConsumer (not served): takes a non-null value.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer {
    void accept(Object value);
}
