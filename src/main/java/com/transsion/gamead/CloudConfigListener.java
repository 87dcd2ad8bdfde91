package com.transsion.gamead;

import com.hisavana.mediation.config.TAdManager;

/**
 * Hisavana's cloud config step is the end of its init: the result completes that init task.
 */
public final class CloudConfigListener implements TAdManager.OnCloudCompleteListener {

    public final InitManager manager;

    @Override
    public void onCloudComplete(int code, String message) {
        manager.onHisavanaCloudData(code, message);
    }

    public CloudConfigListener(InitManager manager) {
        super();
        this.manager = manager;
    }
}
