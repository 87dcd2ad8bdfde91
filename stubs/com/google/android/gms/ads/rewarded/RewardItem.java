/*
 * Stand-in for Google Mobile Ads (not the real library), written from the SDK's calls.
 * The reward of a rewarded format; the stand-in network always grants DEFAULT_REWARD.
 */
package com.google.android.gms.ads.rewarded;

/** A reward: an amount of a type. */
public interface RewardItem {
    /** The reward every stand-in rewarded show grants: amount 1, type "". */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    int getAmount();

    String getType();
}
