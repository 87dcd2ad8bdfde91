// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Names the layout of a native ad and the ids of its asset views.
package com.hisavana.mediation.ad;

/**
 * Layout and view ids used by {@link TNativeAd#bindNativeView}.
 */
public class ViewBinder {

    final int layoutId;
    final int titleId;
    final int adChoicesViewId;
    final int mediaId;
    final int iconId;
    final int descriptionId;
    final int callToActionId;
    final int ratingId;
    final int contextMode;

    private ViewBinder(Builder b) {
        layoutId = b.layoutId;
        titleId = b.titleId;
        adChoicesViewId = b.adChoicesViewId;
        mediaId = b.mediaId;
        iconId = b.iconId;
        descriptionId = b.descriptionId;
        callToActionId = b.callToActionId;
        ratingId = b.ratingId;
        contextMode = b.contextMode;
    }

    /**
     * Builder of {@link ViewBinder}; ids left unset are 0 (no view).
     */
    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int adChoicesViewId;
        private int mediaId;
        private int iconId;
        private int descriptionId;
        private int callToActionId;
        private int ratingId;
        private int contextMode;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder adChoicesView(int id) {
            adChoicesViewId = id;
            return this;
        }

        public Builder mediaId(int id) {
            mediaId = id;
            return this;
        }

        public Builder iconId(int id) {
            iconId = id;
            return this;
        }

        public Builder descriptionId(int id) {
            descriptionId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public Builder ratingId(int id) {
            ratingId = id;
            return this;
        }

        public Builder contextMode(int mode) {
            contextMode = mode;
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
