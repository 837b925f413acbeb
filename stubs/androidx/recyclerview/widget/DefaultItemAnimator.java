/*
 * Stand-in for androidx.recyclerview's DefaultItemAnimator, which is not served here: the grid
 * stand-in does not animate its items.
 */
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
