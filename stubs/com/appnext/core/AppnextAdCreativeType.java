// Stand-in for Appnext's AppnextAdCreativeType (not served): the creative type of a loaded ad.
package com.appnext.core;

public class AppnextAdCreativeType {
}
