// Stand-in for the Smaato SDK's VastParsingConsumerFactory (not served): VAST parse consumers.
package com.smaato.sdk.video.network;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.video.vast.parser.ParseResult;

public final class VastParsingConsumerFactory {
    public static void b(Task.Listener listener, Task task, ParseResult result) {
    }
}
