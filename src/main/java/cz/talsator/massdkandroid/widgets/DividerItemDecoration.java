/*
 * Draws a divider drawable under each child of a RecyclerView except the last, spanning the
 * parent's width inside its left and right padding.
 */
package cz.talsator.massdkandroid.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cz.talsator.massdkandroid.R;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(final Context context) {
        // Loaded once; its intrinsic height sets how tall every divider is.
        divider = context.getResources().getDrawable(R.drawable.item_decorator);
    }

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // No divider is drawn below the last child
        int childCount = parent.getChildCount();
        // With zero or one child the loop does not run, so nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child bottom of 200, a bottom margin of 8 and a divider 2 tall give
            // bounds from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
