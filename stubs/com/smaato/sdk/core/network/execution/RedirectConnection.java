// Stand-in for the Smaato SDK's RedirectConnection (not served): follows one redirect step.
package com.smaato.sdk.core.network.execution;

public interface RedirectConnection {
    TaskStepResult go(String location, int attempt);
}
