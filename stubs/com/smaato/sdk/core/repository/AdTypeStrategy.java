// Stand-in for the Smaato SDK's AdTypeStrategy (not served): an ad type strategy.
package com.smaato.sdk.core.repository;

public class AdTypeStrategy {
}
