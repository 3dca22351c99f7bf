// Stand-in for AppLovin MAX's MaxAd (not served): an ad.
package com.applovin.mediation;

public class MaxAd {
}
