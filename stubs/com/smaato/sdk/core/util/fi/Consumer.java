// Stand-in for the Smaato SDK's Consumer (not served): takes a value (the callback type of Objects.onNotNull).
package com.smaato.sdk.core.util.fi;

public interface Consumer {
    void accept(Object value);
}
