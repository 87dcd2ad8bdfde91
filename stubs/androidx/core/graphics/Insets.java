/*
 * Stand-in for androidx.core (not the real library), written from the SDK's calls.
 * Insets holds four pixel distances. The SDK was built shrunk, so it reads one-letter fields,
 * kept here: a = left, b = top, c = right, d = bottom.
 */
package androidx.core.graphics;

/**
 * Immutable left/top/right/bottom insets in pixels.
 */
public final class Insets {

    /** Left inset. */
    public final int a;
    /** Top inset. */
    public final int b;
    /** Right inset. */
    public final int c;
    /** Bottom inset. */
    public final int d;

    private Insets(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    /**
     * Creates insets from the four distances (used by WindowInsetsCompat, another package).
     */
    public static Insets of(int left, int top, int right, int bottom) {
        return new Insets(left, top, right, bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + a + ", top=" + b + ", right=" + c + ", bottom=" + d + "}";
    }
}
