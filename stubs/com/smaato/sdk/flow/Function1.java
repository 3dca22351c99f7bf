// Stand-in for the Smaato SDK's Function1 (not served): a one-argument function.
package com.smaato.sdk.flow;

public interface Function1 {
    Object apply(Object value);
}
