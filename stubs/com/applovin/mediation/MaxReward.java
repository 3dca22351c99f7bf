// Stand-in for AppLovin MAX's MaxReward (not served): a reward.
package com.applovin.mediation;

public class MaxReward {
}
