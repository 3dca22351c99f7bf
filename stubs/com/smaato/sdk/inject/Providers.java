// Stand-in for the Smaato SDK's Providers (not served): provider helpers.
package com.smaato.sdk.inject;

import java.util.Objects;

public final class Providers {
    public static Provider nullSafe(Provider provider) {
        return () -> Objects.requireNonNull(provider.get());
    }
}
