/*
 * Reshapes the ad page when the app name wraps past one line. It copies the root
 * ConstraintLayout's constraints, switches the name view to MATCH_CONSTRAINT height, applies them
 * back, and sets a 2dp bottom margin on the source row. PsAdActivity posts it to the name view
 * from onCreate.
 */
package com.transsion.gamead.impl.ps;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.transsion.gamead.R;
import com.transsion.gamead.UtSupport;

/**
 * Adjusts the layout once the app name wraps to more than one line.
 */
public final class AppNameLinesRunnable implements Runnable {

    public final PsAdActivity activity;

    public AppNameLinesRunnable(PsAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getLineCount returns 0 until the text has been laid out, so a run before layout leaves
        // everything unchanged.
        if (activity.tvAppName.getLineCount() > 1) {
            ConstraintSet constraintSet = new ConstraintSet();
            // Cloning first keeps every other child's constraints, so applyTo changes only the
            // name view's height.
            constraintSet.clone(activity.rootView);

            constraintSet.constrainHeight(R.id.tv_app_name, ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.applyTo(activity.rootView);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) activity.llFromView.getLayoutParams();
            lp.bottomMargin = UtSupport.dpToPx(activity, 2.0f);
            activity.llFromView.setLayoutParams(lp);
        }
    }
}
