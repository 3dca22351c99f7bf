// Stand-in for Google Mobile Ads' RewardItem (not served): an earned reward.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
