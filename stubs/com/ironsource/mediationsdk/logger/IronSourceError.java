// Stand-in for IronSource's IronSourceError (not served): an ad error.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
