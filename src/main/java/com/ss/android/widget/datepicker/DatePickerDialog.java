package com.ss.android.widget.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.res.R;
import com.ss.android.widget.datepicker.lib.WheelView;
import com.ss.android.widget.datepicker.view.BasePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Date picker dialog: year, month and day wheels within a range (the month and day wheels follow
 * the chosen year and month), a title and cancel / confirm buttons. Confirm hands the chosen date
 * and the view the picker was opened for to the listener.
 */
public class DatePickerDialog extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private final OnDateSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final String[] labels;

    public interface OnDateSelectListener {
        void onDateSelected(Date date, View view);
    }

    DatePickerDialog(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.decorView = builder.decorView;
        this.labels = builder.labels;
        this.startDate = builder.startDate != null ? builder.startDate : defaultStart();
        this.endDate = builder.endDate != null ? builder.endDate : defaultEnd();
        if (builder.outsideBackgroundColor != 0) {
            setOutsideBackgroundColor(builder.outsideBackgroundColor);
        }
        setOutsideCancelable(builder.cyclic);
        setKeyBackCancelable(true);
        initViews();
        initEvents();
        Context context = builder.context;
        LayoutInflater.from(context).inflate(R.layout.dialog_wheel_picker, this.contentContainer);
        TextView titleView = (TextView) findView(R.id.title);
        RelativeLayout toolbar = (RelativeLayout) findView(R.id.rlToolbar);
        Button submitButton = (Button) findView(R.id.btnSubmit);
        Button cancelButton = (Button) findView(R.id.btnCancel);
        submitButton.setTag(TAG_SUBMIT);
        cancelButton.setTag(TAG_CANCEL);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setText(TextUtils.isEmpty(builder.submitText) ? context.getString(R.string.pickerview_submit) : builder.submitText);
        cancelButton.setText(TextUtils.isEmpty(builder.cancelText) ? context.getString(R.string.pickerview_cancel) : builder.cancelText);
        submitButton.setTextColor(builder.submitColor == 0 ? defaultButtonTextColor : builder.submitColor);
        cancelButton.setTextColor(builder.cancelColor == 0 ? defaultButtonTextColor : builder.cancelColor);
        submitButton.setTextSize(builder.buttonTextSize);
        cancelButton.setTextSize(builder.buttonTextSize);
        titleView.setText(builder.title == null ? "" : builder.title);
        titleView.setTextColor(builder.titleColor == 0 ? defaultTitleColor : builder.titleColor);
        titleView.setTextSize(builder.titleSize);
        toolbar.setBackgroundColor(builder.titleBackgroundColor == 0 ? defaultToolbarColor : builder.titleBackgroundColor);
        LinearLayout wheelLayout = (LinearLayout) findView(R.id.timepicker);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelLayout.setBackgroundColor(builder.backgroundColor == 0 ? defaultBackgroundColor : builder.backgroundColor);
        yearWheel = addWheel(wheelLayout, builder, 0);
        monthWheel = addWheel(wheelLayout, builder, 1);
        dayWheel = addWheel(wheelLayout, builder, 2);
        yearWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshMonthsAndDays();
            }
        });
        monthWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                refreshDays();
            }
        });
        List<String> years = new ArrayList<>();
        for (int y = startDate.get(Calendar.YEAR); y <= endDate.get(Calendar.YEAR); y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static Calendar defaultStart() {
        Calendar c = Calendar.getInstance();
        c.set(1900, 0, 1);
        return c;
    }

    private static Calendar defaultEnd() {
        Calendar c = Calendar.getInstance();
        c.set(2100, 11, 31);
        return c;
    }

    private WheelView addWheel(LinearLayout layout, Builder builder, int index) {
        WheelView wheel = new WheelView(layout.getContext());
        wheel.setTextSize(builder.contentTextSize);
        if (builder.centerTextColor != 0) {
            wheel.setTextColorCenter(builder.centerTextColor);
        }
        wheel.setLabel(labels != null && labels.length > index ? labels[index] : null);
        boolean shown = builder.type == null || builder.type.length <= index || builder.type[index];
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        layout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private int selectedYear() {
        return startDate.get(Calendar.YEAR) + yearWheel.getCurrentItem();
    }

    private int firstMonth(int year) {
        return year == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) : 0;
    }

    private int lastMonth(int year) {
        return year == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) : 11;
    }

    private int selectedMonth() {
        return firstMonth(selectedYear()) + monthWheel.getCurrentItem();
    }

    private void refreshMonthsAndDays() {
        int year = selectedYear();
        int keep = Math.min(Math.max(monthFirst + monthWheel.getCurrentItem(), firstMonth(year)), lastMonth(year));
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(year); m <= lastMonth(year); m++) {
            months.add(String.valueOf(m + 1));
        }
        monthWheel.setItems(months);
        monthFirst = firstMonth(year);
        monthWheel.setCurrentItem(keep - firstMonth(year));
        refreshDays();
    }

    private void refreshDays() {
        int year = selectedYear();
        int month = selectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        int first = (year == startDate.get(Calendar.YEAR) && month == startDate.get(Calendar.MONTH)) ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        int last = (year == endDate.get(Calendar.YEAR) && month == endDate.get(Calendar.MONTH)) ? endDate.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int keepDay = dayWheel.getItemsCount() == 0 ? dayFirst : dayFirst + dayWheel.getCurrentItem();
        List<String> days = new ArrayList<>();
        for (int d = first; d <= last; d++) {
            days.add(String.valueOf(d));
        }
        dayFirst = first;
        dayWheel.setItems(days);
        dayWheel.setCurrentItem(Math.min(Math.max(keepDay, first), last) - first);
    }

    private int dayFirst = 1;

    private int monthFirst;

    /** Selects the date in the wheels, kept within the range. */
    public void setDate(Calendar date) {
        if (date == null) {
            return;
        }
        Calendar clamped = (Calendar) date.clone();
        if (clamped.before(startDate)) {
            clamped = (Calendar) startDate.clone();
        } else if (clamped.after(endDate)) {
            clamped = (Calendar) endDate.clone();
        }
        yearWheel.setCurrentItem(clamped.get(Calendar.YEAR) - startDate.get(Calendar.YEAR));
        int year = selectedYear();
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(year); m <= lastMonth(year); m++) {
            months.add(String.valueOf(m + 1));
        }
        monthWheel.setItems(months);
        monthWheel.setCurrentItem(clamped.get(Calendar.MONTH) - firstMonth(year));
        monthFirst = firstMonth(year);
        dayWheel.setItems(new ArrayList<String>());
        dayFirst = clamped.get(Calendar.DAY_OF_MONTH);
        refreshDays();
    }

    /** The date the wheels show. */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selectedYear(), selectedMonth(), dayFirst + dayWheel.getCurrentItem());
        return c.getTime();
    }

    @Override
    public void onClick(View v) {
        if (TAG_SUBMIT.equals(v.getTag()) && listener != null) {
            listener.onDateSelected(getSelectedDate(), clickView);
        }
        dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSelectListener listener;
        private boolean[] type;
        private String[] labels;
        private boolean cyclic;
        private int backgroundColor;
        private int titleBackgroundColor;
        private int titleColor;
        private int titleSize = 18;
        private String title;
        private int cancelColor;
        private int submitColor;
        private int buttonTextSize = 17;
        private String cancelText;
        private String submitText;
        private int centerTextColor;
        private int contentTextSize = 18;
        private int outsideBackgroundColor;
        private Calendar date;
        private boolean labelCentered;
        private Calendar startDate;
        private Calendar endDate;
        private ViewGroup decorView;

        public Builder(Context context, OnDateSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are shown (the picker has year, month, day). */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        /** Here the flag also allows closing by a touch outside. */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setTitleBackgroundColor(int color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setTitleSize(int size) {
            this.titleSize = size;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setButtonTextSize(int size) {
            this.buttonTextSize = size;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCenterTextColor(int color) {
            this.centerTextColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setOutsideBackgroundColor(int color) {
            this.outsideBackgroundColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLabelCentered(boolean labelCentered) {
            this.labelCentered = labelCentered;
            return this;
        }

        public Builder setRange(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setDecorView(ViewGroup decorView) {
            this.decorView = decorView;
            return this;
        }

        public DatePickerDialog build() {
            return new DatePickerDialog(this);
        }
    }
}
