package com.transsion.gamead;

import android.view.View;

public final class BannerVisibilityTask implements Runnable {

    public final int visibility;

    public BannerVisibilityTask(int visibility) {
        this.visibility = visibility;
    }

    @Override
    public final void run() {

        // 1 means INVISIBLE (the view keeps its space), 2 means GONE, and any other value VISIBLE.
        // A destroy task that ran first leaves no banner view, and then nothing changes.
        if (UtSupport.mTGBannerView == null) {
            return;
        }
        if (visibility == 1) {
            UtSupport.mTGBannerView.setVisibility(View.INVISIBLE);
        } else if (visibility == 2) {
            UtSupport.mTGBannerView.setVisibility(View.GONE);
        } else {
            UtSupport.mTGBannerView.setVisibility(View.VISIBLE);
        }

    }
}
