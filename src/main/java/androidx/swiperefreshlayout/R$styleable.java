/*
 * Holds the attribute id array for the swipe-refresh layout styleable.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable {
    public static final int[] SwipeRefreshLayout = {2130970296};
}
