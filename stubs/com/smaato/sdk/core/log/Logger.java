// Stand-in for the Smaato SDK's Logger (not served): logs by domain.
package com.smaato.sdk.core.log;

public interface Logger {
    void error(LogDomain domain, String message);

    void info(LogDomain domain, String message);
}
