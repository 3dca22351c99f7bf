// Stand-in for the Smaato SDK's NetworkActions (not served): network steps.
package com.smaato.sdk.core.network.execution;

import java.util.concurrent.atomic.AtomicReference;

public final class NetworkActions {
    public static TaskStepResult f(AtomicReference<String> reference, RedirectConnection next, String location, int attempt) {
        reference.set(location);
        return next.go(location, attempt);
    }
}
