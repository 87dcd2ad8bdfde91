/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * Insets holds four pixel distances.
 */
package androidx.core.graphics;

/**
 * Immutable left/top/right/bottom insets in pixels.
 */
public final class Insets {

    /** Left inset. */
    public final int left;
    /** Top inset. */
    public final int top;
    /** Right inset. */
    public final int right;
    /** Bottom inset. */
    public final int bottom;

    /**
     * Has no equals or hashCode, unlike androidx Insets, so equals compares identity.
     */
    private Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Creates insets from the four distances (used by WindowInsetsCompat, another package).
     */
    public static Insets of(int left, int top, int right, int bottom) {
        return new Insets(left, top, right, bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
