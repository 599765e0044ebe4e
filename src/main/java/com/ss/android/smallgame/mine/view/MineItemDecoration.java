/*
 * Draws a solid horizontal divider under each RecyclerView item. getItemOffsets reserves
 * dividerHeight pixels below every item that still has an adapter position. onDraw then paints a
 * rectangle of that height into the reserved gap, spanning the list's width inside its padding.
 * Both methods share the paint and the height set up in the constructor.
 */
package com.ss.android.smallgame.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;

public class MineItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int dividerHeight;
    private Paint paint = new Paint();

    public MineItemDecoration(Context context) {
        // The divider color is given as a packed ARGB int.
        this.paint.setColor(-328966);
        // The height comes from the sg_divider_height dimension, already converted to whole
        // pixels.
        this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.sg_divider_height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 21291, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 21291, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
            return;
        }
        // Example: a 1080-pixel-wide list with 24 pixels of padding on each side gives left 24 and
        // right 1056.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Loops only over the child views currently attached, not over every adapter item.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding the bottom margin puts the divider below the child's margin, where the offset
            // from getItemOffsets begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(new Rect(left, top, right, top + this.dividerHeight), this.paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 21292, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 21292, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE);
        } else if (parent.getChildAdapterPosition(view) >= 0) {
            outRect.set(0, 0, 0, this.dividerHeight);
        }
    }
}
