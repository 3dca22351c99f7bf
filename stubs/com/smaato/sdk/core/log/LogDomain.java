// Stand-in for the Smaato SDK's LogDomain (not served): log domains.
package com.smaato.sdk.core.log;

public enum LogDomain {
    AD
}
