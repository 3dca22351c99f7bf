// Stand-in for the Smaato SDK's Provider (not served): supplies a value.
package com.smaato.sdk.inject;

public interface Provider {
    Object get();
}
