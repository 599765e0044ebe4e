/*
 * Binds MoreItem entries into option cells that show an icon and a label, and turns a tap on a
 * cell back into its MoreItem for an OnItemClick listener. The constructor copies the given items
 * once, so later changes to the caller's list do not reach the adapter. Each bound cell's view
 * carries its holder as its tag, which onClick uses to find the item. tryRefreshTheme compares the
 * global night mode with a cached flag and rebinds every cell only when the mode changed.
 */
package com.ss.android.im.chat.more;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;
import com.ss.android.theme.NightModeHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> implements View.OnClickListener {
    /**
     * When PatchProxy reports a registered replacement through this field, each method below hands
     * its call to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false and is changed only by tryRefreshTheme; onBindViewHolder passes it to icons
     * loaded from a URL.
     */
    private boolean mIsNightMode;
    static class MoreViewHolder extends RecyclerView.ViewHolder{
        public NightModeAsyncImageView icon;
        public TextView text;
        MoreViewHolder(View view){
            super(view);
            icon = view.findViewById(R.id.icon);
            text = view.findViewById(R.id.text);
        }
    }
    private OnItemClick mItemClickListener;
    private List<MoreItem> mData = new ArrayList<MoreItem>();
    private LayoutInflater mInflater;
    private Context mContext;

    MoreAdapter(Context context,List<MoreItem> items,OnItemClick listener){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // A null or empty list leaves the adapter with zero cells.
        if(items!=null&& !items.isEmpty())
        {
            mData.addAll(items);
        }
        mItemClickListener = listener;
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16976, new Class[]{ViewGroup.class, int.class}, MoreViewHolder.class)) {
            return (MoreViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16976, new Class[]{ViewGroup.class, int.class}, MoreViewHolder.class);
        }
        View view = mInflater.inflate(R.layout.more_item_layout, parent, false);
        // Cells get the shared click handler only when a listener exists, and onClick checks for
        // the listener again before using it.
        if(mItemClickListener!=null) {
            view.setOnClickListener(this);
        }
        return new MoreViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16977, new Class[]{MoreViewHolder.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16977, new Class[]{MoreViewHolder.class, int.class}, Void.TYPE);
            return;
        }
        MoreItem item = getItem(position);
        // getItem returns null for a position outside the list, and the cell is then left as it
        // was.
        if(item==null)
        {
            return;
        }
        // A drawable resource id takes priority over a URL. With id 0 and an empty URL the icon
        // view is not touched. Only URL icons receive the night mode flag.
        if(item.icon!=0)
        {
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(item.icon));
        }
        else if(!TextUtils.isEmpty(item.iconUrl)){
            holder.icon.setImageURI(Uri.parse(item.iconUrl));
            holder.icon.setNightMode(mIsNightMode);
        }
        // A positive value is used as a string resource id; otherwise the plain string textStr is
        // shown.
        if(item.text>0)
        {
            holder.text.setText(item.text);
        }else {
            holder.text.setText(item.textStr);
        }
        holder.text.setTextColor(mContext.getResources().getColorStateList(R.color.ssxinzi1_selector));
        // The cell's selected state follows item.status.
        holder.itemView.setSelected(item.status);
        // The tag lets onClick and the dialog's spacing decoration find this holder from the bare
        // view.
        holder.itemView.setTag(holder);
        holder.icon.setAlpha(1.f);
    }

    private MoreItem getItem(int position)
    {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16978, new Class[]{int.class}, MoreItem.class)) {
            return (MoreItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16978, new Class[]{int.class}, MoreItem.class);
        }
        // For example, position -1, which RecyclerView reports for a cell no longer in the
        // adapter, gives null instead of an exception.
        if(position>=0&&position<mData.size())
        {
            return mData.get(position);
        }
        return null;
    }
    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16979, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16979, new Class[0], Integer.TYPE)).intValue();
        }
        return mData.size();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16980, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16980, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Object tag = v.getTag();
        // Taps are ignored when no listener is set or the view was never bound, because only
        // onBindViewHolder sets the holder tag.
        if(mItemClickListener==null|| !(tag instanceof  MoreViewHolder))
        {
            return;
        }
        MoreViewHolder viewHolder = (MoreViewHolder)tag;
        // The holder's current position is mapped back to its item, and an out-of-range position
        // drops the tap.
        MoreItem item = getItem(viewHolder.getPosition());
        if(item!=null) {
            mItemClickListener.onItemClick(item);
        }
    }

    public void tryRefreshTheme(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16981, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16981, new Class[0], Void.TYPE);
            return;
        }
        boolean isNightMode = NightModeHelper.isNightMode();
        // All cells are rebound only on a real change, which is how the new flag reaches URL icons
        // through onBindViewHolder.
        if( isNightMode != mIsNightMode) {
            mIsNightMode = isNightMode;
            notifyDataSetChanged();
        }
    }
}
