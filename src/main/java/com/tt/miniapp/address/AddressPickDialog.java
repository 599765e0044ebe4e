/*
 * Shows a bottom sheet with a three-column region picker and chains background loads so each
 * column is filled from the current choice in the column to its left. Loading starts in the
 * constructor; each LoadAddressTask result comes back through onLoaded, which fills a column and
 * may start the next load, and wheel changes reported by CustomizedPicker through onWheel start
 * fresh loads. The picker slides in the first time the right column is filled, and confirming
 * passes the joined text to OnConfirmedListener before the dialog closes.
 */
package com.tt.miniapp.address;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.R;

import java.util.List;

public class AddressPickDialog extends Dialog implements View.OnClickListener, CustomizedPicker.OnChangeListener, LoadAddressTask.LoadCallBack {
    private boolean isFirstDataLoaded = false;
    private Animation mSlideIn;
    private CustomizedPicker mPicker;
    private Animation mSlideOut;
    private View mPickerContainer;
    public static final String KEY_RESULT = "result";
    private OnConfirmedListener onConfirmedListener;

    public AddressPickDialog(@NonNull Context context) {
        super(context, R.style.TransparentWindow);
        View contentView = View.inflate(context, R.layout.tma_address_picker, null);
        mPickerContainer = contentView.findViewById(R.id.picker_container);
        contentView.findViewById(R.id.container).setOnClickListener(this);
        mPicker = contentView.findViewById(R.id.picker);
        mPicker.setOnChangeListener(this);
        // Kept hidden until onLoaded has filled the right column, so the user never sees empty
        // wheels.
        mPickerContainer.setVisibility(View.GONE);
        mSlideIn = AnimationUtils.loadAnimation(context, R.anim.tma_bottom_slide_in);
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(R.color.tma_transparent);
        LoadAddressTask task = new LoadAddressTask(context, this);
        // Starts the load chain with an empty argument; its results arrive in onLoaded.
        task.execute("");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.container) {
            // Both a tap on the background and the picker's cancel button go through
            // onBackPressed.
            onBackPressed();
        }
    }

    @Override
    public void onCancel() {
        onBackPressed();
    }

    @Override
    public void onConfirm(String left, String center, String right) {
        StringBuilder address = new StringBuilder();
        // The result is "left center " followed by right only when right is non-empty, e.g. "A B C",
        // or "A B " with a trailing space.
        address.append(left).append(" ").append(center).append(" ");
        if (!TextUtils.isEmpty(right)) {
            address.append(right);
        }
        // Without a listener the choice is dropped and a monitor event is reported instead; the
        // dialog closes either way.
        if (null != onConfirmedListener) {
            onConfirmedListener.onConfirmed(address.toString());
        }else{
            AcrossProcessBridge.mpMonitor("mp_start_error", "2000", new org.json.JSONObject());
        }
        dismiss();
    }

    @Override
    public void onWheel(int index, String content) {
        String parent = "";
        // For the center column the load key is the left selection joined directly to the new
        // text, e.g. "A" and "B" give "AB"; for the left column it is the text alone, and
        // right-column changes load nothing.
        if (index == 1) {
            parent = mPicker.getSelectedContent(0);
            if (parent == null) {
                parent = "";
            }
        }
        if (index < 2) {
            LoadAddressTask task = new LoadAddressTask(getContext(), this);
            task.execute(String.valueOf(parent + content));
        }
    }


    @Override
    public void onLoaded(String parentName, List<String> data, int index) {
        // The "province" result fills the left column and asks for the first entry's children, so
        // it needs data to hold at least one item.
        if ("province".equals(parentName)) {
            mPicker.setData(data, 0);
            LoadAddressTask task = new LoadAddressTask(getContext(), this);
            task.execute(String.valueOf(data.get(0)));
        } else {
            // A center-column result also loads the right column for its first entry, keyed as
            // parentName plus that entry, the same joining onWheel uses.
            if(index==1 && !data.isEmpty()){
                StringBuilder parent = new StringBuilder();
                parent.append(parentName);
                parent.append(data.get(0));
                LoadAddressTask task = new LoadAddressTask(getContext(), this);
                task.execute(String.valueOf(parent));
            }
            // Outside the "province" case a result for index 0 is ignored.
            if (index != 0) {
                mPicker.setData(data, index);
                if (index == 2) {
                    isFirstDataLoaded = true;
                    // The slide-in plays only on the first reveal; later right-column loads just
                    // replace the items.
                    if (mPickerContainer.getVisibility() == View.GONE) {
                        mPickerContainer.setVisibility(View.VISIBLE);
                        mPickerContainer.startAnimation(mSlideIn);
                    }
                }
            }

        }
    }

    @Override
    public void show() {
        super.show();
        // When the picker is already showing, reopening the dialog replays the slide-in; before
        // that, onLoaded plays it on reveal.
        if (mPickerContainer.getVisibility() == View.VISIBLE) {
            mPickerContainer.startAnimation(mSlideIn);
        }
    }


    public void setOnConfirmedListener(OnConfirmedListener listener) {
        onConfirmedListener = listener;
    }

    public interface OnConfirmedListener {
        void onConfirmed(String address);
    }
}
