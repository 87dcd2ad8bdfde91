/*
 * Stand-in for androidx.constraintlayout (not the real library), written from the SDK's calls.
 * ConstraintLayout is the framework RelativeLayout: the SDK's layout res/layout/activity_ps_ad.xml
 * places its children with RelativeLayout attributes (layout_below, layout_toEndOf, ...). Its
 * children always carry the nested ConstraintLayout.LayoutParams (a RelativeLayout.LayoutParams),
 * so AppNameLinesRunnable can cast a child's getLayoutParams() to it and change bottomMargin.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Relative layout under the androidx name used by the layouts.
 */
public class ConstraintLayout extends RelativeLayout {

    /**
     * Inflation constructor.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only RelativeLayout attributes are read; androidx reads layout_constraint attributes,
        // which this stub ignores.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof RelativeLayout.LayoutParams) {
            return new LayoutParams((RelativeLayout.LayoutParams) lp);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Child layout parameters: the RelativeLayout ones (size, margins, relative rules).
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {

        /**
         * Package-private here; the androidx LayoutParams constructors are public.
         */
        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /** Copy, including the relative rules. */
        LayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
        }
    }
}
