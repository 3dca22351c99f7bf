// Stand-in for the Smaato SDK's Action0 (not served): a callback without arguments.
package com.smaato.sdk.flow;

public interface Action0 {
    void invoke();
}
