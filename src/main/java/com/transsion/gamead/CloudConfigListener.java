package com.transsion.gamead;

import com.hisavana.mediation.config.TAdManager;

/**
 * After the cloud config step, refreshes strategy info and placement ids, then preloads ads.
 */
public final class CloudConfigListener implements TAdManager.OnCloudCompleteListener {

    public final InitManager config;

    @Override
    public void onEndWhatever() {
        ChannelStrategyInfo.updateStrategyInfo();
        config.updatePlacementIds();
        config.preloadAds();
    }

    public CloudConfigListener(InitManager config) {
        super();
        this.config = config;
    }
}
