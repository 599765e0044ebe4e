/*
 * Shows a text input sheet on top of BasePickerView, with cancel and submit buttons, an edit
 * field, a tip line and a counter of characters left. fillFromView or fillFromText opens it
 * anchored to a view, preloads the text with the caret at the end, sets the tip and raises the
 * keyboard. The four helper listeners created in initView each hold this dialog and read its
 * package-level fields, listener, inputView, counterView and maxLength, to report cancel, submit
 * and a full-length entry through InputListener. Button paths close through dismiss, which hides
 * the keyboard, while the IME done path uses dismissWithoutHidingKeyboard.
 */
package com.ss.android.widget.datepicker;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.res.R;
import com.ss.android.widget.datepicker.util.KeyboardUtils;
import com.ss.android.widget.datepicker.view.BasePickerView;

public class DateInputDialog extends BasePickerView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Default maxLength for text input
     */
    int maxLength = 40;

    private TextView cancelButton;
    private TextView confirmButton;
    EditText inputView;
    TextView counterView;
    private TextView tipView;

    InputListener listener;

    public DateInputDialog(Context context) {
        super(context);
        initView(context);
        // Assigned after initView, which works from its parameter; dismiss later reads this field
        // to hide the keyboard.
        this.context = context;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 22566, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 22566, new Class[]{Context.class}, Void.TYPE);
            return;
        }

        this.setKeyBackCancelable(true);
        initViews();
        this.initEvents();
        this.setContentGravity(0);

        // The findView lookups below expect the ids of this layout inside contentContainer.
        LayoutInflater.from(context).inflate(R.layout.dialog_dateinput, this.contentContainer);

        cancelButton = (TextView) findView(R.id.input_cancel);
        confirmButton = (TextView) findView(R.id.input_submit);
        inputView = (EditText) findView(R.id.input_edit);

        tipView = (TextView) findView(R.id.input_tip);
        counterView = (TextView) findView(R.id.input_counter);


        // Each listener keeps this dialog rather than copied values, so changes to listener or
        // maxLength made later are seen when the event fires.
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new SubmitClickListener(this));
        inputView.addTextChangedListener(new InputTextWatcher(this));
        inputView.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22567, new Class[0], Void.TYPE);
            return;
        }

        // Hidden before the base dismiss, so both the cancel and the submit button close with the
        // keyboard down.
        KeyboardUtils.hideKeyboard(context);
        super.dismiss();
    }

    /**
     * Dismisses through the base implementation, leaving the keyboard as it is.
     */
    void dismissWithoutHidingKeyboard() {
        super.dismiss();
    }

    /**
     * Opens through the base show(view), copies the text of view when it is a TextView, putting
     * the caret after the last character ("abc" leaves it at 3), sets the tip from a string
     * resource and raises the keyboard on the field.
     */
    public void fillFromView(View view, int tipRes) {
        if (PatchProxy.isSupport(new Object[]{view, tipRes}, this, quickRedirect, false, 22568, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, tipRes}, this, quickRedirect, false, 22568, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.show(view);

        try {
            if (view instanceof TextView) {
                String txt = ((TextView) view).getText().toString();
                inputView.setText(txt);
                inputView.setSelection(txt.length());
            }

            tipView.setText(tipRes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        KeyboardUtils.showKeyboard(inputView);
    }

    /**
     * Same flow as fillFromView with the text taken from txt; a null txt fails at txt.length()
     * inside the try, so the tip line is skipped while the keyboard still appears.
     */
    public void fillFromText(View view, String txt, int tipRes) {
        if (PatchProxy.isSupport(new Object[]{view, txt, tipRes}, this, quickRedirect, false, 22569, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, txt, tipRes}, this, quickRedirect, false, 22569, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.show(view);

        try {
            inputView.setText(txt);
            inputView.setSelection(txt.length());

            tipView.setText(tipRes);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        KeyboardUtils.showKeyboard(inputView);
    }

    /**
     * Set max length of text input
     *
     * @param maxLength Max length
     */
    public void setMaxLength(int maxLength) {
        if (PatchProxy.isSupport(new Object[]{maxLength}, this, quickRedirect, false, 22570, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{maxLength}, this, quickRedirect, false, 22570, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.maxLength = maxLength;
        if (inputView != null) {
            // setFilters swaps every filter on the field for this single length limit.
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public String getInputText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 22571, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 22571, new Class[0], String.class);
        }
        return inputView.getText().toString();
    }

    private Context context;

    /**
     * onSubmit comes from the submit button or the IME done action, onCancel from the cancel
     * button, and onViewSelected each time the text length becomes exactly maxLength; the view
     * arguments are the base's clickView.
     */
    public interface InputListener {
        void onViewSelected(View v);

        void onSubmit(String inputText, View v);

        void onCancel();
    }
}
