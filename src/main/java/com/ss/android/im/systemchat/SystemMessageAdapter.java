/*
 * Feeds a RecyclerView from an in-memory list of SystemMessageBean rows. getItemViewType maps each
 * row's cell_style to one of four view-type codes. onCreateViewHolder uses that code to pick a
 * layout and holder, and onBindViewHolder uses it again to cast that holder. The holder then
 * receives the row's bean together with the bean before it. The mutation methods change the list
 * and then refresh the whole view. Every method first offers its call to PatchProxy and runs its
 * own body only when no patch takes it.
 */
package com.ss.android.im.systemchat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.systemchat.holder.SystemGameMessageHolder;
import com.ss.android.im.systemchat.holder.SystemHTMLMessageHolder;
import com.ss.android.im.systemchat.holder.SystemImageMessageHolder;
import com.ss.android.im.systemchat.holder.SystemTextMessageHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	/**
	 * PatchProxy.isSupport checks this field for a patch for the method's id; on a match,
	 * accessDispatch runs the patch and the local body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * This is the single backing list for the adapter, and getmDatas returns this same list.
	 */
	List<SystemMessageBean> mDatas = new ArrayList<>();
	private Context  mContext;
	/**
	 * These view-type codes are returned by getItemViewType and branched on in both
	 * onCreateViewHolder and onBindViewHolder, so all three must agree.
	 */
	private final int TEXT_TYPE = 1;
	private final int GAME_TYPE = 2;
	private final int IMAGE_TYPE = 3;
	private final int HTML_TYPE = 4;
	/**
	 * Only the HTML and game holders receive this listener, and only when they are created, so a
	 * later setListener does not reach holders that already exist.
	 */
	private SystemMessageClickListener mListener;

	public SystemMessageAdapter(Context context) {
		mContext = context;
	}

	public void setListener(SystemMessageClickListener listener) {
		mListener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// This guard is the PatchProxy check; without a patch the branches below inflate a layout
		// with attachToRoot false, because RecyclerView attaches the item view itself.
		if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 17458, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
			return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 17458, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
		} else if (viewType == HTML_TYPE) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_html, viewGroup, false);
			return new SystemHTMLMessageHolder(view, mListener);

		} else if (viewType == GAME_TYPE) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_fight, viewGroup, false);
			return new SystemGameMessageHolder(view, mListener);

		} else if (viewType == IMAGE_TYPE) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_image, viewGroup, false);
			return new SystemImageMessageHolder(view);

		} else {
			// Any code not matched above falls to the text layout, and that includes TEXT_TYPE.
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_text, viewGroup, false);
			return new SystemTextMessageHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 17459, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 17459, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
			return;
		}
		// Each holder gets the current bean and the one before it, and the previous bean is null
		// for the first row.
		SystemMessageBean currentHolder = mDatas.get(position);
		SystemMessageBean lastHolder = position == 0 ? null : mDatas.get(position - 1);
		// The type is computed again from cell_style, and the casts hold only because
		// onCreateViewHolder built the holder from that same code.
		if (getItemViewType(position) == TEXT_TYPE) {
			SystemTextMessageHolder contentHolder = (SystemTextMessageHolder) viewHolder;
			contentHolder.bindData(currentHolder, lastHolder);

		} else if (getItemViewType(position) == GAME_TYPE) {
            SystemGameMessageHolder contentGameHolder = (SystemGameMessageHolder) viewHolder;
            contentGameHolder.bindData(currentHolder, lastHolder);

		} else if (getItemViewType(position) == IMAGE_TYPE) {
			SystemImageMessageHolder imageHolder = (SystemImageMessageHolder) viewHolder;
			imageHolder.bindData(currentHolder, lastHolder);

		} else {
            // Only HTML_TYPE reaches this branch, since getItemViewType returns just the four
            // codes.
            SystemHTMLMessageHolder contentHtmlHolder = (SystemHTMLMessageHolder) viewHolder;
            contentHtmlHolder.bindData(currentHolder, lastHolder);
		}
	}

	@Override
	public int getItemCount() {
		return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17460, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17460, new Class[0], Integer.TYPE)).intValue() : mDatas.size();
	}

	@Override
	public int getItemViewType(int position) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17461, new Class[]{Integer.TYPE}, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17461, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
		}
		// For example, "game" gives GAME_TYPE (2). A null style or "pure_text" gives TEXT_TYPE
		// (1), because equals is called on the literal and so tolerates null.
		String styleType = mDatas.get(position).getCell_style();
		return "html5".equals(styleType) ? HTML_TYPE : "game".equals(styleType) ? GAME_TYPE : "image".equals(styleType) ? IMAGE_TYPE : TEXT_TYPE;
	}

	/**
	 * The collection is prepended in its own iteration order. For example, a list [C] with the
	 * input [A, B] becomes [A, B, C].
	 */
	public void insertFrist(Collection datas) {
		if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 17462, new Class[]{Collection.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 17462, new Class[]{Collection.class}, Void.TYPE);
			return;
		}
		this.mDatas.addAll(0, datas);
		// A full refresh rebinds every row, including the old first row, whose previous bean has
		// now changed from null.
		notifyDataSetChanged();
	}

	/**
	 * Appends the collection after the existing rows, keeping its iteration order.
	 */
	public void addAll(Collection<SystemMessageBean> datas) {
		if (PatchProxy.isSupport(new Object[]{datas}, this, changeQuickRedirect, false, 17463, new Class[]{Collection.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{datas}, this, changeQuickRedirect, false, 17463, new Class[]{Collection.class}, Void.TYPE);
			return;
		}
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	public void clear() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17464, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17464, new Class[0], Void.TYPE);
		} else {
			this.mDatas.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends one bean and then rebinds all rows rather than just the new position.
	 */
	public void add(SystemMessageBean systemMessageBean) {
		if (PatchProxy.isSupport(new Object[]{systemMessageBean}, this, changeQuickRedirect, false, 17465, new Class[]{SystemMessageBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{systemMessageBean}, this, changeQuickRedirect, false, 17465, new Class[]{SystemMessageBean.class}, Void.TYPE);
			return;
		}
		mDatas.add(systemMessageBean);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list, so a caller that edits it must then call a notify method itself.
	 */
	public List<SystemMessageBean> getmDatas() {
		return mDatas;
	}

	/**
	 * This callback is handed to the HTML and game holders, and it takes the bean of a row.
	 */
	public interface  SystemMessageClickListener {
		void itemClick(SystemMessageBean systemMessageBean);
	}

}
