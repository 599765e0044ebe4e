/*
 * A Builder collects texts, colors, sizes, wheel limits and flags; the constructor copies them,
 * then initView inflates either the default toolbar layout or a layout bound by a
 * CustomLayoutAdapter and configures a WheelOptions over the LinearLayout with id timepicker.
 * Callers supply data through setItems or setLinkedItems, which reapply the stored selection
 * afterwards. A tap on either toolbar button dismisses the dialog; submit first reads the current
 * index of each wheel and passes them with the base's clickView to OnSelectListener. For every
 * color, 0 means unset and selects a default.
 */
package com.ss.android.widget.datepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.res.R;
import com.ss.android.widget.datepicker.adapter.CustomLayoutAdapter;
import com.ss.android.widget.datepicker.lib.WheelView;
import com.ss.android.widget.datepicker.view.BasePickerView;
import com.ss.android.widget.datepicker.view.WheelOptions;

import java.util.List;

/**
 * Picker dialog with up to three linked wheels.
 */
public class WheelPickerDialog<T> extends BasePickerView implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private OnSelectListener callback;
    private String submitText;
    private String cancelText;
    private int submitTextColor;
    private int cancelTextColor;
    private String title;
    private int titleColor;
    private int toolbarColor;
    private int contentBackground;
    private int buttonTextSize;
    private int wheelTextSize;
    private int titleTextSize;
    private String yearLabel;
    private String monthLabel;
    private String dayLabel;
    /**
     * initView passes it to setOutsideCancelable and setKeyBackCancelable; wheel wrapping is set
     * by the three per-wheel flags below.
     */
    private boolean cyclicEnabled;
    private boolean labelEnabled;
    private boolean dividerVisible;
    private boolean yearCyclic;
    private boolean monthCyclic;
    private boolean dayCyclic;
    private int visibleItems;
    /**
     * Indexes applied by updateSelection after data is set; only the first can be changed after
     * building, through setCurrentIndex.
     */
    private int selectedFirst;
    private int selectedSecond;
    private int selectedThird;
    private int firstMax;
    private int secondMax;
    private int thirdMax;
    private int xOffset;
    private int yOffset;
    private Typeface typeface;
    private float lineSpacing = 1.6f;
    private WheelView.DividerType dividerType;//线类型
    private int gravity;
    private boolean cancelable;

    //自定义布局
    private CustomLayoutAdapter customAdapter;
    /**
     * Inflated in both branches of initView, so a custom layout replaces the default one and must
     * still provide the timepicker container.
     */
    private int layoutId;

    /**
     * Set as tags on the two toolbar buttons; onClick compares against the submit tag and treats
     * the other as a plain close.
     */
    private final static String TAG_SUBMIT = "submit";
    private final static String TAG_CANCEL = "cancel";

    private Button submitButton;
    private Button cancelButton;
    private TextView titleView;
    private RelativeLayout toolbar;
    /**
     * Created in initView; updateSelection guards against it being null before then.
     */
    WheelOptions<T> wheelPicker;

    public WheelPickerDialog(Builder builder) {
        super(builder.context);
        this.callback = builder.callback;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.title = builder.title;
        this.submitTextColor = builder.submitTextColor;
        this.cancelTextColor = builder.cancelTextColor;
        this.titleColor = builder.titleColor;
        this.contentBackground = builder.contentBackground;
        this.toolbarColor = builder.toolbarColor;
        this.buttonTextSize = builder.buttonTextSize;
        this.titleTextSize = builder.titleTextSize;
        this.wheelTextSize = builder.wheelTextSize;
        this.yearCyclic = builder.yearCyclic;
        this.monthCyclic = builder.monthCyclic;
        this.dayCyclic = builder.dayCyclic;
        this.cyclicEnabled = builder.cyclicEnabled;
        this.labelEnabled = builder.labelEnabled;
        this.dividerVisible = builder.dividerVisible;
        this.yearLabel = builder.yearLabel;
        this.monthLabel = builder.monthLabel;
        this.dayLabel = builder.dayLabel;
        this.typeface = builder.typeface;
        this.selectedFirst = builder.selectedFirst;
        this.selectedSecond = builder.selectedSecond;
        this.selectedThird = builder.selectedThird;
        this.firstMax = builder.firstMax;
        this.secondMax = builder.secondMax;
        this.thirdMax = builder.thirdMax;
        this.yOffset = builder.yOffset;
        this.xOffset = builder.xOffset;
        this.visibleItems = builder.visibleItems;
        this.lineSpacing = builder.lineSpacing;
        this.customAdapter = builder.customAdapter;
        this.layoutId = builder.layoutId;
        this.cancelable = builder.cancelable;
        this.dividerType = builder.dividerType;
        this.gravity = builder.gravity;
        this.decorView = builder.container;
        // Zero counts as unset, so no call is made and the base keeps its own outside color.
        if (builder.outsideBackgroundColor != 0) {
            setOutsideBackgroundColor(builder.outsideBackgroundColor);
        }
        initView(builder.context);
        // Applied after initView because wheelPicker only exists once initView has created it;
        // zero again means unset.
        if (builder.centerTextColor != 0) {
            wheelPicker.setTextColorCenter(builder.centerTextColor);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 22576, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 22576, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        // Cancelling by an outside tap and, further down, by the back key both follow
        // cyclicEnabled.
        setOutsideCancelable(cyclicEnabled);
        setContentGravity(gravity);

        initViews();
        initEvents();

        // Without an adapter the default layout gets a toolbar with title and two buttons; with
        // one, the adapter binds the inflated root and the toolbar fields stay null.
        if (customAdapter == null) {
            LayoutInflater.from(context).inflate(layoutId, this.contentContainer);

            titleView = (TextView) findView(R.id.title);
            toolbar = (RelativeLayout) findView(R.id.rlToolbar);
            submitButton = (Button) findView(R.id.btnSubmit);
            cancelButton = (Button) findView(R.id.btnCancel);
            // onClick tells the buttons apart by these tags, not by view identity.
            submitButton.setTag(TAG_SUBMIT);
            cancelButton.setTag(TAG_CANCEL);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            //set text
            submitButton.setText(TextUtils.isEmpty(submitText) ? context.getResources().getString(R.string.pickerview_submit) : submitText);
            // Empty or null submitText and cancelText fall back to the pickerview_submit and
            // pickerview_cancel strings.
            cancelButton.setText(TextUtils.isEmpty(cancelText) ? context.getResources().getString(R.string.pickerview_cancel) : cancelText);
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);

            // 0 stands for unset and picks the base default, so a color value of exactly 0, fully
            // transparent black, cannot be chosen.
            submitButton.setTextColor(submitTextColor == 0 ? defaultButtonTextColor : submitTextColor);
            cancelButton.setTextColor(cancelTextColor == 0 ? defaultButtonTextColor : cancelTextColor);
            titleView.setTextColor(titleColor == 0 ? defaultTitleColor : titleColor);
            toolbar.setBackgroundColor(toolbarColor == 0 ? defaultToolbarColor : toolbarColor);

            //TextSize
            submitButton.setTextSize(buttonTextSize);
            // TextView.setTextSize(float) reads these as scaled pixels; the Builder defaults are
            // 17 for buttons and 18 for the title.
            cancelButton.setTextSize(buttonTextSize);
            titleView.setTextSize(titleTextSize);
            // Replaces the empty-string fallback set above with the raw title; a null title still
            // shows as empty text.
            titleView.setText(title);

        } else {
            // The adapter receives the inflated root, and this class attaches no submit or cancel
            // listeners in that case.
            customAdapter.bindLayout(LayoutInflater.from(context).inflate(layoutId, this.contentContainer));
        }

        // Looked up in both branches, so any layout given by layoutId needs a LinearLayout with id
        // timepicker; its background follows the same 0-means-default rule.
        LinearLayout wheelLayout = (LinearLayout) findView(R.id.timepicker);
        wheelLayout.setBackgroundColor(contentBackground == 0 ? defaultBackgroundColor : contentBackground);
        // labelEnabled is fixed when WheelOptions is constructed; the setters after it configure
        // labels, upper limits, per-wheel wrapping and typeface.
        wheelPicker = new WheelOptions<>(wheelLayout, labelEnabled);
        wheelPicker.setTextSize(wheelTextSize);

        wheelPicker.setLabels(yearLabel, monthLabel, dayLabel);
        wheelPicker.setMaxValues(firstMax, secondMax, thirdMax);
        wheelPicker.setCyclic(yearCyclic, monthCyclic, dayCyclic);
        wheelPicker.setTypeface(typeface);
        setKeyBackCancelable(cyclicEnabled);

        // Null when a custom adapter supplied the layout.
        if (titleView != null) {
            titleView.setText(title);
        }

        // Copied as given; the Builder defaults are visibleItems 0, lineSpacing 1.6 and a null
        // divider type.
        wheelPicker.setVisibleItems(visibleItems);
        wheelPicker.setDividerType(dividerType);
        wheelPicker.setLineSpacing(lineSpacing);
        wheelPicker.setXOffset(xOffset);
        wheelPicker.setYOffset(yOffset);
        wheelPicker.setDividerVisible(dividerVisible);
    }


    /**
     * Set current item in first wheel.
     *
     * @param firstIdx Item index
     */
    public void setCurrentIndex(int firstIdx) {
        if (PatchProxy.isSupport(new Object[]{firstIdx}, this, quickRedirect, false, 22577, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{firstIdx}, this, quickRedirect, false, 22577, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // The second and third indexes keep their stored values.
        this.selectedFirst = firstIdx;
        updateSelection();
    }

    /**
     * Reapplies all three stored indexes at once, so they refer to whatever lists the wheels
     * currently hold.
     */
    private void updateSelection() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22580, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22580, new Class[0], Void.TYPE);
            return;
        }

        if (wheelPicker != null) {
            wheelPicker.setCurrentItems(selectedFirst, selectedSecond, selectedThird);
        }

    }

    /**
     * Set pick data.
     *
     * @param items First pick data
     */
    public void setItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, quickRedirect, false, 22581, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, quickRedirect, false, 22581, new Class[]{List.class}, Void.TYPE);
            return;
        }

        // Single-wheel data: the second and third levels are passed as null.
        setLinkedItems(items, null, null);
    }

    /**
     * Set binded pick data.
     *
     * @param options1Items First pick data
     * @param options2Items Second pick data
     * @param options3Items Third pick data
     */
    public void setLinkedItems(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        if (PatchProxy.isSupport(new Object[]{options1Items, options2Items, options3Items}, this, quickRedirect, false, 22583, new Class[]{List.class, List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{options1Items, options2Items, options3Items}, this, quickRedirect, false, 22583, new Class[]{List.class, List.class, List.class}, Void.TYPE);
            return;
        }

        // Selection is reapplied after the data so stored indexes refer to the new lists; by their
        // nesting, options2Items.get(i) holds the second-wheel items under first item i and
        // options3Items.get(i).get(j) the third-wheel items under those.
        wheelPicker.setPicker(options1Items, options2Items, options3Items);
        updateSelection();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 22585, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 22585, new Class[]{View.class}, Void.TYPE);
            return;
        }

        // Precondition: the clicked view carries a String tag, which holds for the two toolbar
        // buttons registered in initView.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_SUBMIT)) {
            notifySubmit();
        }
        // Both buttons close the dialog; submit notifies first, so the callback runs while the
        // dialog is still showing.
        dismiss();
    }

    public void notifySubmit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22586, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22586, new Class[0], Void.TYPE);
            return;
        }

        if (callback != null) {
            // Holds the first, second and third wheel indexes, e.g. {2, 0, 5}; public, so it can
            // also report positions without a click.
            int[] res = wheelPicker.getCurrentItems();
            callback.onSelect(res[0], res[1], res[2], clickView);
        }
    }

    @Override
    public boolean isDialog() {
        // Reports the Builder's cancelable flag to the base class.
        return cancelable;
    }


    /**
     * Callback for select completion
     */
    public interface OnSelectListener {
        /**
         * Triggered on submit with the selected index of each wheel.
         */
        void onSelect(int firstIndex, int secondIndex, int thirdIndex, View view);
    }

    /**
     * Builder for {@link WheelPickerDialog}.
     */
    public static class Builder {
        public static ChangeQuickRedirect quickRedirect;
        private CustomLayoutAdapter customAdapter;
        private int layoutId = R.layout.dialog_wheel_picker;
        private Context context;//上下文
        /**
         * Public and set directly by callers; the constructor makes it the dialog's decorView.
         */
        public ViewGroup container;
        private boolean cancelable;
        private WheelView.DividerType dividerType;//分隔线类型

        private OnSelectListener callback;//条目选中监听


        private String title;
        private String submitText;
        private String cancelText;
        private Typeface typeface;

        private int selectedFirst;
        private int selectedSecond;
        private int selectedThird;

        private int firstMax;
        private int secondMax;
        private int thirdMax;

        private int xOffset;
        private int yOffset;

        private int submitTextColor;
        private int cancelTextColor;
        private int titleColor;
        private int contentBackground;
        private int toolbarColor;

        private int gravity;

        /**
         * Button and title sizes reach TextView.setTextSize as scaled pixels.
         */
        private int buttonTextSize = 17;
        private int titleTextSize = 18;
        private int wheelTextSize = 18;

        /**
         * True by default, so outside taps and the back key cancel the dialog.
         */
        private boolean cyclicEnabled = true;
        private boolean labelEnabled = true;
        private boolean dividerVisible = true;

        private int visibleItems;
        private float lineSpacing = 1.6f;

        private String yearLabel;
        private String monthLabel;
        private String dayLabel;

        private int centerTextColor;
        private int outsideBackgroundColor;

        /**
         * Per-wheel wrapping, off by default and independent of cyclicEnabled.
         */
        private boolean yearCyclic = false;
        private boolean monthCyclic = false;
        private boolean dayCyclic = false;

        public Builder(Context context, OnSelectListener callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubmitTextColor(int textColorConfirm) {
            this.submitTextColor = textColorConfirm;
            return this;
        }

        public Builder setCancelTextColor(int textColorCancel) {
            this.cancelTextColor = textColorCancel;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setToolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setButtonTextSize(int textSizeSubmitCancel) {
            this.buttonTextSize = textSizeSubmitCancel;
            return this;
        }

        public Builder setTitleTextSize(int textSizeTitle) {
            this.titleTextSize = textSizeTitle;
            return this;
        }


        public Builder setWheelTextSize(int textSizeContent) {
            this.wheelTextSize = textSizeContent;
            return this;
        }

        public Builder setVisibleItems(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }


        // The names below are the ones the screens call (as on DatePickerDialog.Builder).
        public Builder setBackgroundColor(int color) {
            // Feeds the timepicker container's background; 0 keeps the default.
            this.contentBackground = color;
            return this;
        }

        /**
         * Writes the same field as setTitleTextSize, so whichever is called last wins; the color
         * and content-size aliases below work the same way.
         */
        public Builder setTitleSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitTextColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.wheelTextSize = size;
            return this;
        }

        /**
         * Applied to WheelOptions only when nonzero, after the views are built.
         */
        public Builder setCenterTextColor(int color) {
            this.centerTextColor = color;
            return this;
        }

        public Builder setOutsideBackgroundColor(int color) {
            this.outsideBackgroundColor = color;
            return this;
        }

        public WheelPickerDialog build() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22587, new Class[0], WheelPickerDialog.class)) {
                return (WheelPickerDialog) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22587, new Class[0], WheelPickerDialog.class);
            }

            // Each call makes a new dialog and inflates fresh views from the Builder's current
            // state.
            return new WheelPickerDialog<>(this);
        }
    }
}
