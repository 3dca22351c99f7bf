// Stand-in for the Smaato SDK's CheckedFunctionUtils (not served): function helpers.
package com.smaato.sdk.video.fi;

public final class CheckedFunctionUtils {
    public static Object a(CheckedFunction first, CheckedFunction second, Object value) {
        return second.apply(first.apply(value));
    }
}
