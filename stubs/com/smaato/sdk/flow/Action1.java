// Stand-in for the Smaato SDK's Action1 (not served): a callback with one argument.
package com.smaato.sdk.flow;

public interface Action1 {
    void invoke(Object value);
}
