// Stand-in for the Smaato SDK's Config (not served): the SDK configuration.
package com.smaato.sdk.core;

public class Config {
}
