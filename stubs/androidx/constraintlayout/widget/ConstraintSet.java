/*
 * Stand-in for androidx.constraintlayout (not the real library), written from the SDK's calls.
 * ConstraintSet records the layout parameters of a ConstraintLayout's children (a RelativeLayout
 * here, see ConstraintLayout), lets heights be changed, and writes them back:
 *   clone(ConstraintLayout)              -> copy every child's layout parameters, keyed by view id;
 *   constrainHeight(int viewId, int h)   -> the view's height: a pixel size, WRAP_CONTENT (-2),
 *                                           MATCH_PARENT (-1) or MATCH_CONSTRAINT (0);
 *   applyTo(ConstraintLayout)            -> give each recorded child a copy of its recorded parameters.
 * "Match constraints" means the height follows the view's vertical constraints. On a RelativeLayout
 * a child anchored at both its top and bottom edges is already stretched between the anchors
 * whatever its height value, so the height is written as WRAP_CONTENT: the view then spans its two
 * anchors when it has both, and is as tall as its content when it has only one (as ConstraintLayout
 * does for a match-constraints side without the opposite constraint). In AppNameLinesRunnable the
 * app name (anchored at its top only) thus keeps its two wrapped lines in full.
 */
package androidx.constraintlayout.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of child layout parameters that can be cloned from, and applied to, a ConstraintLayout.
 */
public class ConstraintSet {

    /** Height value meaning "follow the vertical constraints". */
    public static final int MATCH_CONSTRAINT = 0;

    /** Cloned parameters, by view id. */
    private final Map<Integer, ConstraintLayout.LayoutParams> params = new HashMap<>();

    /** Heights set through constrainHeight(), by view id; they override the cloned height. */
    private final Map<Integer, Integer> heights = new HashMap<>();

    /**
     * Clones the layout parameters of the layout's children that have an id, replacing any
     * earlier contents of this set.
     */
    public void clone(ConstraintLayout layout) {
        params.clear();
        heights.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Children without an id are skipped; androidx ConstraintSet throws for them by
            // default.
            if (View.NO_ID != child.getId()) {
                params.put(child.getId(), copyOf(child.getLayoutParams()));
            }
        }
    }

    /**
     * Sets the height of the view with the given id: pixels, WRAP_CONTENT, MATCH_PARENT, or 0 to
     * match its constraints.
     */
    public void constrainHeight(int viewId, int height) {
        heights.put(viewId, height);
    }

    /**
     * Applies this set to the layout's children: each child whose id was cloned or given a height
     * gets a copy of its recorded parameters with that height, and the layout is laid out again.
     */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int id = child.getId();
            // Skipped here too, where androidx throws unless id forcing is turned off.
            if (View.NO_ID == id) {
                continue;
            }
            ConstraintLayout.LayoutParams recorded = params.get(id);
            Integer height = heights.get(id);
            if (null == recorded && null == height) {
                continue;
            }
            ConstraintLayout.LayoutParams lp = copyOf(null != recorded ? recorded : child.getLayoutParams());
            if (null != height) {
                lp.height = MATCH_CONSTRAINT == height ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
            }
            child.setLayoutParams(lp);
        }
        layout.requestLayout();
    }

    private static ConstraintLayout.LayoutParams copyOf(ViewGroup.LayoutParams source) {
        if (source instanceof RelativeLayout.LayoutParams) {
            return new ConstraintLayout.LayoutParams((RelativeLayout.LayoutParams) source);
        } else if (source instanceof ViewGroup.MarginLayoutParams) {
            return new ConstraintLayout.LayoutParams((ViewGroup.MarginLayoutParams) source);
        }
        return new ConstraintLayout.LayoutParams(source);
    }
}
