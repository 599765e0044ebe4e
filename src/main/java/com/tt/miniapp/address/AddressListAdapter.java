/*
 * Shows a list of saved addresses in a RecyclerView and keeps one selected row, held as
 * selectedIndex, which setData seeds from the default id. Tapping a row moves the selection
 * through refreshItemSelected, and the edit icon opens the edit screen for that row. A long press
 * remembers the row's holder in mCurrentLongClickItem and shows a shared dialog whose edit, delete
 * and background clicks all come to onClick. Delete sends a GET request and removes the row only
 * when the server answers with message "success", then shifts selectedIndex to match. In mode 1
 * rows show no select icon and taps never change the selection.
 */
package com.tt.miniapp.address;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.storage.async.Subscriber;
import com.tt.miniapp.R;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapp.util.NetUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Owned copy of the rows; setData replaces its contents rather than keeping the caller's list.
     */
    List<Address> mData = new ArrayList<>();
    Context mContext;
    /**
     * Holder of the row last long-pressed; onClick reads its current adapter position to know
     * which row the dialog acts on, and does nothing while it is null.
     */
    ViewHolder mCurrentLongClickItem;
    /**
     * Created on the first long press and reused for every later one, always showing mDialogView.
     */
    Dialog mDialog;
    private String mDefaultId;
    private int mMode;
    OnItemSelectListener onItemSelectListener;
    /**
     * Position of the selected row, or -1 for none; onClick keeps it in step with deletions.
     */
    int selectedIndex = -1;
    View mDialogView;

    public AddressListAdapter(Context context, int mMode, String defaultID) {
        mContext = context;
        this.mMode = mMode;
        this.mDefaultId = defaultID;
        // The dialog view is inflated once here and this adapter listens to its three clickable
        // parts, so onClick tells them apart by view id.
        mDialogView = View.inflate(context, R.layout.tma_address_dialog, null);
        mDialogView.findViewById(R.id.address_edit).setOnClickListener(this);
        mDialogView.findViewById(R.id.address_delete).setOnClickListener(this);
        mDialogView.findViewById(R.id.container).setOnClickListener(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.tma_address_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Address address = mData.get(position);
        // A null entry leaves the recycled holder showing whatever it was bound to before.
        if (address == null) {
            return;
        }
        // The address line is the address, a space, then the detail, e.g. "X" and "12" give "X
        // 12"; the name line puts two spaces between name and phone.
        StringBuilder addressStr = new StringBuilder(address.getAddress());
        addressStr.append(" ").append(address.getDetail());
        holder.address.setText(addressStr.toString());
        holder.name.setText(address.getName() + "  " + address.getPhone());
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the Address from the tag of the button's parent, so this works only while
                // the edit button sits directly in the item root that gets the Address tag below.
                Address data = (Address) ((ViewGroup) v.getParent()).getTag();
                AddressEditActivity.launchAddressEditActivity(v.getContext(), data);
            }
        });
        holder.itemView.setTag(address);
        // The position is stored on the view because the listener is set at bind time; rows after
        // a deleted one are rebound through notifyItemRangeChanged so this tag stays current.
        holder.itemView.setTag(R.id.tma_item_position, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tma_item_position);
                refreshItemSelected(position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The holder, not the position, is kept so the position can be read again when a
                // dialog button is pressed.
                mCurrentLongClickItem = holder;
                if (mDialog == null) {
                    mDialog = new Dialog(mContext, R.style.TransparentWindow);
                    mDialog.setContentView(mDialogView);
                    mDialog.setCanceledOnTouchOutside(true);
                    mDialog.getWindow().setBackgroundDrawableResource(R.color.tma_dialog_bg);
                }
                mDialog.show();
                // Returning true consumes the long press so the row's plain click does not also
                // fire.
                return true;
            }
        });

        // Mode 1 hides the select icon; in any other mode the icon shows the ok image only on
        // selectedIndex, so moving the selection needs both old and new rows rebound.
        if (mMode == 1) {
            holder.btnSelect.setVisibility(View.GONE);
        } else {
            holder.btnSelect.setVisibility(View.VISIBLE);
            holder.btnSelect.setTag(position);
            holder.btnSelect.setImageResource(position == selectedIndex ? R.drawable.tma_address_select_ok : R.drawable.tma_address_unselected);
        }
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<Address> data) {
        // Null data keeps the current rows but still triggers a full refresh.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            int size = mData.size();
            for (int i = 0; i < size; i++) {
                String addressId = mData.get(i).getId();
                // The default id picks the first matching row, and only while nothing is selected,
                // so a reload after the user's choice keeps that position even if the rows
                // changed.
                if (!TextUtils.isEmpty(addressId) && addressId.equals(mDefaultId) && selectedIndex == -1) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 模式不为 1 时，更新选中地址
     */
    public void refreshItemSelected(int position) {
        if (mMode == 1) {
            return;
        }
        // Tapping the already selected row does nothing and does not notify the listener.
        if (position != selectedIndex) {
            // The listener runs before selectedIndex changes, so calling getSelectedData from it
            // still returns the previous row.
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelected();
            }
            int old = selectedIndex;
            selectedIndex = position;
            // Both the new and the old row are rebound so one icon turns on and the other off; old
            // is skipped when it was -1.
            notifyItemChanged(selectedIndex);

            if (-1 != old) {
                notifyItemChanged(old);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks are ignored until some row has been long-pressed.
        if (mCurrentLongClickItem != null) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Captured now and used later by the delete callback, e.g. long-pressing the third row
            // gives 2.
            final int index = mCurrentLongClickItem.getAdapterPosition();
            int id = v.getId();
            final Context context = v.getContext();
            if (id == R.id.address_edit) {
                Address data = mData.get(index);
                AddressEditActivity.launchAddressEditActivity(mContext, data);
            } else if (id == R.id.address_delete) {
                // Without a network connection the delete stops here with a toast and sends no
                // request.
                if (!NetUtil.isConnect(context)) {
                    ToastManager.showShortToast(context, context.getResources().getString(R.string.tma_address_delete_fail));
                    return;
                }
                StringBuilder url = new StringBuilder("https://miniapp.example/mini_program/address/del/v1/");
                // The row's id is sent as the address_ids query value.
                url.append("?address_ids=").append(mData.get(index).getId());
                NetworkHelper.doRequest(url.toString(), "", "GET", "", new Subscriber.ResultableSubscriber<JSONObject>() {
                    @Override
                    public void onSuccess(@Nullable JSONObject object) {
                        String message = object == null ? "" : object.optString("message");
                        // A null body or any message other than "success" counts as failure and
                        // leaves the list unchanged.
                        if (!"success".equals(message)) {
                            if (context != null) {
                                ToastManager.showShortToast(context, context.getResources().getString(R.string.tma_address_delete_fail));
                            }
                            return;
                        }
                        mData.remove(index);
                        notifyItemRemoved(index);
                        // Rows after the removed one shift up by one, so they are rebound to
                        // refresh their position tags; e.g. with 5 rows, removing index 1 leaves 4
                        // and rebinds positions 1 to 3.
                        if (index <= mData.size() - 1) {
                            notifyItemRangeChanged(index, mData.size() - index);
                        }
                        // selectedIndex follows the removal: deleting the selected row clears it,
                        // deleting an earlier row moves it back (selected 3, removed 1 gives 2),
                        // and deleting a later row leaves it as is.
                        if (selectedIndex != -1) {
                            if (index == selectedIndex) {
                                selectedIndex = -1;
                            } else if (index < selectedIndex) {
                                selectedIndex--;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (context != null) {
                            ToastManager.showShortToast(context, context.getResources().getString(R.string.tma_address_delete_fail));
                        }
                    }
                });
            } else if (id == R.id.container) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    public Address getSelectedData() {
        // Returns null when nothing is selected.
        return selectedIndex == -1 ? null : mData.get(selectedIndex);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected();
    }

    /**
     * Looks up the four child views of a row once so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView address;
        public ImageView btnEdit;
        public ImageView btnSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            btnEdit = itemView.findViewById(R.id.edit);
            btnSelect = itemView.findViewById(R.id.select);
        }
    }
}
