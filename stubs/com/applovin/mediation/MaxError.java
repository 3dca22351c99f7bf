// Stand-in for AppLovin MAX's MaxError (not served): an ad error.
package com.applovin.mediation;

public class MaxError {
}
