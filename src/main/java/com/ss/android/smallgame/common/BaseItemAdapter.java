/*
 * Base RecyclerView adapter for grid items that share one item layout. The item list lives in
 * items and drives getItemCount. onCreateViewHolder inflates the shared layout and sizes the row
 * to itemHeight, full width. It sets the back container to minHeight and fills it with the footer
 * from createFooterView. It centres the subclass's createContentView result in the content
 * container, then hands the whole row to createViewHolder. Subclasses supply those two views, the
 * holder and binding; setOnItemClickListener only stores the listener, which this class never
 * calls.
 */
package com.ss.android.smallgame.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static ChangeQuickRedirect redirect;

    protected List<T> items = new ArrayList<>();
    protected OnItemClickListener<T> itemClickListener;

    public Context context;
    protected int itemHeight;
    protected int minHeight;
    protected int extraHeight;

    /**
     * Both sizes are computed once, here, from the column count. minHeight is the column width
     * from ScreenUtils2.getColumnWidth, truncated to int, so 180.7 becomes 180. itemHeight is the
     * truncated result of ScreenUtils2.getGridSpacing. Nothing recomputes them later, so a
     * different column count needs a new adapter.
     */
    public BaseItemAdapter(Context context,int numColumn) {
        this.context = context;

        float width = ScreenUtils2.getColumnWidth(context,numColumn);
        itemHeight = (int) (float) ScreenUtils2.getGridSpacing(context,numColumn);
        minHeight = (int)width;
        extraHeight = itemHeight - minHeight;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 20303, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (VH) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, redirect, false, 20303, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_friend_group_index,
                parent, false);
        // Inflating with the RecyclerView as parent normally yields RecyclerView.LayoutParams; the
        // null branch builds them only as a fallback. Either way, every row is full width and
        // itemHeight tall.
        RecyclerView.LayoutParams lp =(RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = itemHeight;
        }
        view.setLayoutParams(lp);

        RelativeLayout backContainer =view.findViewById(R.id.back_container_layout);
        // The back container's existing params object is edited in place to minHeight. The footer
        // is added with MATCH_PARENT so it fills that area.
        ViewGroup.LayoutParams clp = backContainer.getLayoutParams();
        clp.height = minHeight;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        View footerView = createFooterView(backContainer);
        backContainer.addView(footerView, param);


        RelativeLayout contentContainer =view.findViewById(R.id.content_container_layout);
        // Unlike the footer, the content view keeps its own size and is centred in its container.
        param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        View contentView = createContentView(contentContainer);
        contentContainer.addView(contentView, param);

        return createViewHolder(view);
    }

    /**
     * A null list is ignored and the previous list is kept. The list is stored by reference, not
     * copied, so later edits through the caller's reference or getItems() only show after another
     * notify call.
     */
    public void setItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, redirect, false, 20304, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, redirect, false, 20304, new Class[]{List.class}, Void.TYPE);
        } else if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 20305, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 20305, new Class[0], Integer.TYPE)).intValue();
        }
        // items is never null here: it starts as an empty list and setItems rejects null.
        return items.size();
    }

    /**
     * Subclasses may override this to change the footer. The default inflates without attaching,
     * because the caller adds the view itself with MATCH_PARENT params.
     */
    public View createFooterView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, redirect, false, 20306, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, redirect, false, 20306, new Class[]{ViewGroup.class}, View.class);
        }
        return LayoutInflater.from(context).inflate(R.layout.item_friend_group_index_footer,
                parent, false);
    }

    public abstract View createContentView(ViewGroup parent);

    public abstract VH createViewHolder(View itemView);

    public List<T> getItems() {
        return items;
    }

    public interface OnItemClickListener<T> {

        void onItemClick(T src, int pos);
    }
}
