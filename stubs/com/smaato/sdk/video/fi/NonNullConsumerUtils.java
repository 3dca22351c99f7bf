// Stand-in for the Smaato SDK's NonNullConsumerUtils (not served): consumer helpers.
package com.smaato.sdk.video.fi;

public final class NonNullConsumerUtils {
    public static void a(NonNullConsumer first, NonNullConsumer second, Object value) {
        first.accept(value);
        second.accept(value);
    }
}
