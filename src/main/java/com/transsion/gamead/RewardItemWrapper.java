/*
 * Reports the amount and type of RewardItem.DEFAULT_REWARD from Google Mobile Ads, so every
 * instance returns the same values.
 */
package com.transsion.gamead;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardItemWrapper implements GameRewardItem {
    @Override
    public final int getAmount() {
        return RewardItem.DEFAULT_REWARD.getAmount();
    }

    @Override
    public final String getType() {
        return RewardItem.DEFAULT_REWARD.getType();
    }
}
