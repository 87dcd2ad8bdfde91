package com.transsion.gamead;

import com.hisavana.mediation.config.TAdManager;

/**
 * Hisavana's cloud config step is the end of its init: the result completes that init task.
 */
public final class CloudConfigListener implements TAdManager.OnCloudCompleteListener {

    public final InitManager config;

    @Override
    public void onCloudComplete(int code, String message) {
        config.onHisavanaCloudData(code, message);
    }

    public CloudConfigListener(InitManager config) {
        super();
        this.config = config;
    }
}
