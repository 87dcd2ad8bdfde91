package com.transsion.gamead;

public interface GameRewardItem {

     /**
      * A single shared instance, created once when this interface is initialized.
      */
     GameRewardItem DEFAULT_REWARD = new RewardItemWrapper();

    /**
     * Amount of the reward.
     */
    int getAmount();

    /**
     * Type of the reward.
     */
    String getType();
}
