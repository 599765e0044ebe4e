/*
 * Holds the form for a name, phone, area and detail address, prefilled when an Address extra is
 * given. After every text change the form rechecks whether the Save button may be used: each field
 * must be non-empty and, when editing, at least one must differ from the original. Saving checks
 * the network and the phone format, then posts to an add or a modify endpoint; on a "success"
 * message the new Address goes back to the caller as the result. The area comes from
 * AddressPickDialog, and when the keyboard is up the dialog waits until a layout pass shows the
 * keyboard has closed.
 */
package com.tt.miniapp.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.storage.async.Subscriber;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.R;
import com.tt.miniapp.activity.CommonTitleActivity;
import com.tt.miniapp.chooser.utils.ScreenUtils;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapp.util.NetUtil;

import org.json.JSONObject;

/**
 * 添加 地址页面 姓名，手机号，详细地址，将信息发送到接口
 */
public class AddressEditActivity extends CommonTitleActivity implements TextWatcher, View.OnFocusChangeListener, AddressPickDialog.OnConfirmedListener {

    private static final String TAG = "AddressEditActivity";


    /**
     * One extra key serves three uses: the Address to edit on launch, the saved Address in this
     * screen's result, and the picked Address that AddressListActivity returns.
     */
    public static final String KEY_DATA = "key_data";

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private TextView areaText;
    private TextView btnSave;
    private View btnDeleteName;
    private View btnDeletePhone;
    private View btnDeleteDetail;


    /**
     * Null means a new address is being added; non-null means the form edits this one, and its
     * values are the baseline that isValidNewAddress compares against.
     */
    private Address mAddress;


    /**
     * The context must be an Activity or the cast throws; request code 1000 is the one
     * AddressListActivity checks before it reloads its list.
     */
    public static void launchAddressEditActivity(Context context, Address address) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        if (address != null) {
            intent.putExtra(KEY_DATA, address);
        }
        ((Activity) context).startActivityForResult(intent, 1000);
    }

    /**
     * Created on the first tap on the area field and then reused, so its listener is set only
     * once.
     */
    AddressPickDialog mPickerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.tma_address_edit);
        init(getIntent());

        // The full display height in pixels is the baseline. A visible frame whose bottom is above
        // it means the keyboard covers the lower part, e.g. on a 1920 px screen a bottom of 1100
        // sets isKeyBoardShow, and a bottom back at 1920 clears it.
        final int checkDialogBottomY = getResources().getDisplayMetrics().heightPixels;
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = window.getDecorView();
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);

                if (r.bottom < checkDialogBottomY) {
                    isKeyBoardShow = true;
                } else {
                    isKeyBoardShow = false;
                }

                // The picker shows only once the frame reaches full height again, and the flag is
                // cleared so that one tap gives one dialog.
                if (r.bottom == checkDialogBottomY && needShowDialog) {
                    if (mPickerDialog != null) {
                        mPickerDialog.show();
                    }
                    needShowDialog = false;
                }
            }
        });

    }


    private void init(Intent intent) {

        if (intent.hasExtra(KEY_DATA)) {
            mAddress = intent.getParcelableExtra(KEY_DATA);
        }
        if (mAddress != null) {
            // The title follows the mode: editing when an Address was passed in, adding otherwise.
            mTitleText.setText("编辑地址");
        } else {
            mTitleText.setText("新增地址");
        }
        nameEdit = findViewById(R.id.text_name);
        phoneEdit = findViewById(R.id.text_phone);
        detailEdit = findViewById(R.id.text_area_detail);
        areaText = findViewById(R.id.text_area);
        btnSave = findViewById(R.id.btn_save);
        btnDeleteName = findViewById(R.id.delete_name);
        btnDeletePhone = findViewById(R.id.delete_phone);
        btnDeleteDetail = findViewById(R.id.delete_detail);
        if (mAddress != null) {
            // The prefill happens before the text listeners are added, so it starts no validity
            // check, and an unchanged edit would fail that check anyway.
            nameEdit.append(mAddress.getName());
            phoneEdit.append(mAddress.getPhone());
            areaText.append(mAddress.getAddress());
            detailEdit.append(mAddress.getDetail());

        }
        nameEdit.addTextChangedListener(this);
        phoneEdit.addTextChangedListener(this);
        detailEdit.addTextChangedListener(this);
        areaText.addTextChangedListener(this);

        nameEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        detailEdit.setOnFocusChangeListener(this);
        // The area field is not typed into; a tap opens the picker, and the base onClick also
        // handles the close button.
        areaText.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnDeleteName.setOnClickListener(this);
        btnDeletePhone.setOnClickListener(this);
        btnDeleteDetail.setOnClickListener(this);
        // A tap on the blank container hides the keyboard.
        findViewById(R.id.container).setOnClickListener(this);

        // Save starts unclickable, keeping the layout's own background, until a text change makes
        // the form valid.
        btnSave.setClickable(false);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isValidNewAddress()) {
            btnSave.setBackground(getResources().getDrawable(R.drawable.tma_btn_red_normal));
            btnSave.setClickable(true);
        } else {
            btnSave.setBackground(getResources().getDrawable(R.drawable.tma_btn_red_press));
            btnSave.setClickable(false);
        }
        refreshDeleteBtn();

        if(detailEdit.isFocused())
        {
            int lines = detailEdit.getLineCount();

            int left = detailEdit.getPaddingLeft();
            int right = detailEdit.getPaddingRight();
            int bottom = detailEdit.getPaddingBottom();
            // While the detail field has focus, text of more than two lines lowers the top padding
            // from 13dp to 8dp; shorter text restores 13dp.
            if (lines > 2) {
                int top=ScreenUtils.dp2px(this,8);
                detailEdit.setPadding(left, top, right, bottom);
            } else {
                int top=ScreenUtils.dp2px(this,13);
                detailEdit.setPadding(left, top, right, bottom);
            }
        }
    }

    /**
     * Set when the area field is tapped while the keyboard is up; the layout listener reads and
     * clears it.
     */
    boolean needShowDialog;
    /**
     * Written only by the global layout listener, based on the visible frame height.
     */
    boolean isKeyBoardShow;

    @Override
    public void onClick(View v) {
        // Runs first so that the close button still leads to onBackPressed.
        super.onClick(v);

        int resId = v.getId();
        if (resId == R.id.text_area) {

            if (mPickerDialog == null) {
                mPickerDialog = new AddressPickDialog(this);
                mPickerDialog.setOnConfirmedListener(this);
            }
            // With the keyboard up, the dialog is only flagged here and the keyboard hidden; the
            // layout listener shows it once the frame grows back.
            if (isKeyBoardShow) {
                needShowDialog = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            } else {
                mPickerDialog.show();
            }
        } else if (resId == R.id.btn_save) {
            saveAddress();
        } else if (resId == R.id.delete_detail) {
            // Clearing text fires afterTextChanged, which makes Save unusable and hides this
            // delete button again.
            detailEdit.setText("");
        } else if (resId == R.id.delete_phone) {
            phoneEdit.setText("");
        } else if (resId == R.id.delete_name) {
            nameEdit.setText("");
        }else if(resId==R.id.container){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        refreshDeleteBtn();
    }

    private void refreshDeleteBtn() {
        // Each delete button is visible only while its field has focus and holds text, so at most
        // the focused field shows one.
        btnDeleteName.setVisibility(nameEdit.isFocused() && isTextNotEmpty(nameEdit) ? View.VISIBLE : View.GONE);
        btnDeleteDetail.setVisibility(detailEdit.isFocused() && isTextNotEmpty(detailEdit) ? View.VISIBLE : View.GONE);
        btnDeletePhone.setVisibility(phoneEdit.isFocused() && isTextNotEmpty(phoneEdit) ? View.VISIBLE : View.GONE);
    }

    /**
     * a valid address should:
     * 1. all fields are not empty;
     * 2. not same as mAddress;
     */
    private boolean isValidNewAddress() {
        // For example, editing an address without changes makes all four equals checks true and
        // the result false, while changing one digit of the phone makes it true; an empty field
        // always gives false.
        return isTextNotEmpty(nameEdit)
                && isTextNotEmpty(phoneEdit)
                && isTextNotEmpty(detailEdit)
                && isTextNotEmpty(areaText)
                && (mAddress == null
                || (
                !nameEdit.getText().toString().equals(mAddress.getName())
                        || !phoneEdit.getText().toString().equals(mAddress.getPhone())
                        || !areaText.getText().toString().equals(mAddress.getAddress())
                        || !detailEdit.getText().toString().equals(mAddress.getDetail())));
    }


    private boolean isTextNotEmpty(TextView view) {
        // Treats a field as empty only when its text has length zero, so a field holding just
        // spaces counts as filled.
        return !TextUtils.isEmpty(view.getText().toString());
    }

    void saveAddress() {
        // The check runs again here so that a call from elsewhere cannot post a form that Save
        // would have blocked.
        if (isValidNewAddress()) {
            // The network check comes before the phone check, so with no connection the user sees
            // only the network toast.
            if (!NetUtil.isConnect(this)) {
                ToastManager.showShortToast(this, getResources().getString(R.string.tma_address_no_network));
                return;
            }
            if (!isValidPhone(phoneEdit.getText().toString())) {
                ToastManager.showShortToast(this, getResources().getString(R.string.tma_address_error_phone_number));
                return;
            }
            String postUrl;
            String postData;
            final Address address;
            if (mAddress == null) {
                //新增
                Address.Builder builder = new Address.Builder("");
                address = builder.setName(nameEdit.getText().toString())
                        .setPhone(phoneEdit.getText().toString())
                        .setDetail(detailEdit.getText().toString())
                        .setAddress(areaText.getText().toString()).create();
                postUrl = "https://api.example/mini_program/address/add/v1/";
                postData = address.getPostParams();
            } else {
                //更新
                // The edited values go into a new Address with mAddress's id, so a refused save
                // leaves mAddress as it was.
                address = new Address.Builder(mAddress.getId()).setName(nameEdit.getText().toString())
                        .setPhone(phoneEdit.getText().toString())
                        .setDetail(detailEdit.getText().toString())
                        .setAddress(areaText.getText().toString()).create();
                postUrl = "https://api.example/mini_program/address/mod/v1/";
                postData = address.getAllParams();
            }
            // The callback treats the save as done only when "message" equals "success"; then it
            // returns the built Address under KEY_DATA with RESULT_OK and closes.
            NetworkHelper.postForm(postUrl, postData, new Subscriber.ResultableSubscriber<JSONObject>() {
                @Override
                public void onSuccess(@Nullable JSONObject jsonObject) {
                    if (jsonObject != null && "success".equals(jsonObject.optString("message"))) {
                        ToastManager.showShortToast(AddressEditActivity.this, getResources().getString(R.string.tma_address_save_succeed));
                        Intent intent = new Intent();
                        intent.putExtra(KEY_DATA, address);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {

                        // A "data" value of -1 marks a repeated address; a missing body gives 0
                        // and so the generic save error.
                        int errCode = jsonObject != null ? jsonObject.optInt("data") : 0;
                        if (errCode == -1) {
                            ToastManager.showShortToast(AddressEditActivity.this, getResources().getString(R.string.tma_add_address_repeat));
                        } else {
                            ToastManager.showShortToast(AddressEditActivity.this, getResources().getString(R.string.tma_address_save_error));
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    ToastManager.showShortToast(AddressEditActivity.this, getResources().getString(R.string.tma_address_save_error));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel so that the list screen skips its reload; the close button also comes
        // here through the base onClick.
        setResult(RESULT_CANCELED);
        finish();
    }

    private boolean isValidPhone(String phone) {
        // The phone must be exactly 11 digits, e.g. "13800138000" passes while a 10-digit number
        // or one containing a dash fails.
        return !TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone) && phone.length() == 11;
    }

    /**
     * 收货地址选取成功
     */
    @Override
    public void onConfirmed(String area) {
        // A non-empty area is put into the field, which fires afterTextChanged; an empty one
        // leaves the field as it was and only reports a monitor event.
        if (!TextUtils.isEmpty(area)) {
            areaText.setText(area);
        } else {
            AcrossProcessBridge.mpMonitor("mp_start_error", "2001", null);
        }
    }
}
