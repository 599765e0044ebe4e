/*
 * Builds a picker panel in code: a title bar with cancel and done buttons, a one-pixel divider and
 * a row of three wheel columns, left, center and right. Data for each column is pushed in through
 * setData, and user actions go out through one OnChangeListener: wheel stops as onWheel with the
 * column number, the buttons as onConfirm or onCancel. When a wheel stops, the columns to its
 * right are reset to their first item, so a host that reloads those columns from the choice starts
 * them fresh.
 */
package com.tt.miniapp.address;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tt.miniapp.R;
import com.tt.miniapp.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomizedPicker extends LinearLayout implements View.OnClickListener, CustomizedWheelView.OnWheelViewListener {
    private CustomizedWheelView mRight;
    private CustomizedWheelView mCenter;
    private CustomizedWheelView mLeft;
    private int childWidth;
    private TextView cancelBtn;
    private TextView confirmBtn;
    private List<String> mLeftData = new ArrayList<>();
    private List<String> mRightData = new ArrayList<>();
    private List<String> mCenterData = new ArrayList<>();
    /**
     * Receives every wheel stop and button press; while null those events are dropped and only the
     * wheel resets still happen.
     */
    OnChangeListener onChangeListener;

    public CustomizedPicker(Context context) {
        super(context);
        init();
    }

    public CustomizedPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomizedPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        setOrientation(VERTICAL);
        // Each column gets a third of the screen width, e.g. 1080 px gives 360 px, with any
        // remainder from the division left unused.
        childWidth = getContext().getResources().getDisplayMetrics().widthPixels / 3;
        initTitleLayout();
        // The title bar must be added before the content so it sits above the wheels in this
        // vertical layout.
        initContentLayout();
    }

    void initTitleLayout() {
        // Both buttons are inset 15 dp from their edges inside a 40 dp bar.
        final int padding = UIUtils.dp2px(15f);
        FrameLayout toolLayout = new FrameLayout(getContext());
        cancelBtn = new TextView(getContext());
        cancelBtn.setText("取消");
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        cancelBtn.setTextColor(getContext().getResources().getColor(R.color.tma_ssxinlanse2));
        FrameLayout.LayoutParams toolCancelLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolCancelLp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        toolCancelLp.leftMargin = padding;
        toolLayout.addView(cancelBtn, toolCancelLp);

        confirmBtn = new TextView(getContext());
        confirmBtn.setText("完成");
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        confirmBtn.setTextColor(getContext().getResources().getColor(R.color.tma_ssxinlanse2));
        FrameLayout.LayoutParams toolConfirmLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolConfirmLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        toolConfirmLp.rightMargin = padding;
        toolLayout.addView(confirmBtn, toolConfirmLp);

        int titleHeight = UIUtils.dp2px(40f);
        LinearLayout.LayoutParams toolLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        addView(toolLayout, toolLp);
        View toolDivider = new View(getContext());
        toolDivider.setBackgroundResource(R.color.tma_dark_divider);
        LinearLayout.LayoutParams toolDividerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(toolDivider, toolDividerLp);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    void initContentLayout() {
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(HORIZONTAL);
        mLeft = new CustomizedWheelView(getContext());
        mCenter = new CustomizedWheelView(getContext());
        mRight = new CustomizedWheelView(getContext());
        LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams centerLp = new LinearLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        contentLayout.addView(mLeft, leftLp);
        contentLayout.addView(mCenter, centerLp);
        contentLayout.addView(mRight, rightLp);
        // The wheel row is 240 dp tall whatever the screen size.
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(240f));
        addView(contentLayout, contentLp);

        mLeft.setOffset(2);
        mCenter.setOffset(2);
        mRight.setOffset(2);

        // All three wheels start on their first item.
        mLeft.setSelection(0);
        mCenter.setSelection(0);
        mRight.setSelection(0);

        // The picker listens to all three wheels and tells them apart by reference in onSelected.
        mLeft.setOnWheelViewListener(this);
        mCenter.setOnWheelViewListener(this);
        mRight.setOnWheelViewListener(this);
    }

    /**
     * @param data  数据
     * @param index 0 1 2 从左 中 右
     */
    public void setData(List<String> data, int index) {
        // Null data leaves the column as it is, and an index outside 0 to 2 is ignored.
        if (data == null) {
            return;
        }
        switch (index) {
            case 0:
                // The items are copied into this picker's own list before it goes to the wheel, so
                // later changes to the caller's list do not reach the wheel.
                mLeftData.clear();
                mLeftData.addAll(data);
                mLeft.setItems(mLeftData);
                break;
            case 1:
                mCenterData.clear();
                mCenterData.addAll(data);
                mCenter.setItems(mCenterData);
                break;
            case 2:
                mRightData.clear();
                mRightData.addAll(data);
                mRight.setItems(mRightData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Done sends the current item of each wheel, left to right, so the host receives all three
        // in one call.
        if (v == confirmBtn) {
            if (onChangeListener != null) {
                onChangeListener.onConfirm(mLeft.getSelectedItem(), mCenter.getSelectedItem(), mRight.getSelectedItem());
            }
        } else if (v == cancelBtn) {
            if (onChangeListener != null) {
                onChangeListener.onCancel();
            }
        }
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    @Override
    public void onSelected(View wheelView, String text) {
        if (onChangeListener != null) {
            // Maps the wheel to its column number: center 1, right 2, anything else 0.
            int column = wheelView==mCenter?1:(wheelView==mRight?2:0);
            // The listener hears about the change before the reset below, so it can still read the
            // other columns' old selections.
            onChangeListener.onWheel(column, text);
        }
        // Changing the left wheel resets center and right to their first item, changing center
        // resets only right, and the right wheel resets nothing.
        if (wheelView == mLeft) {
            mCenter.setSelection(0);
            mRight.setSelection(0);
        } else if (wheelView == mCenter) {
            mRight.setSelection(0);
        }
    }

    public interface OnChangeListener {
        void onWheel(int index, String content);

        void onConfirm(String left, String center, String right);

        void onCancel();
    }

    /**
     * @param index 从左向右
     */
    public String getSelectedContent(int index) {
        // Stays null for an index outside 0 to 2.
        String selectedItem = null;
        switch (index) {
            case 0:
                selectedItem = mLeft.getSelectedItem();
                break;
            case 1:
                selectedItem = mCenter.getSelectedItem();
                break;
            case 2:
                selectedItem = mRight.getSelectedItem();
                break;
            default:
                break;
        }
        return selectedItem;
    }
}
