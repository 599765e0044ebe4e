/*
 * Shows the user's addresses in a RecyclerView in one of two modes. Pick mode, the default,
 * carries a preselected id and an Add button, and Done returns the chosen Address. Edit mode's
 * Done only closes the screen. The list starts from a JSON string passed in the launch Intent; a
 * missing or empty list is fetched from the server instead. After AddressEditActivity saves, the
 * list is fetched again.
 */
package com.tt.miniapp.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.storage.async.Subscriber;
import com.tt.miniapp.R;
import com.tt.miniapp.activity.CommonTitleActivity;
import com.tt.miniapp.toast.ToastManager;
import com.tt.miniapphost.AppBrandLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地址列表页，进行地址选择，新增操作
 */
public class AddressListActivity extends CommonTitleActivity implements AddressListAdapter.OnItemSelectListener {

    private static final String KEY_LAUNCH_MODE = "launch_mode";
    public static final int LAUNCH_MODE_EDIT_ADDRESS = 1;
    public static final int LAUNCH_MODE_PICK_ADDRESS = 2;
    private static final String TAG = "tma_AddressListActivity";

    //已经选中的地址id
    private static final String KEY_ADDRESS_ID = "address_id";
    //服务器返回的地址列表
    private static final String KEY_ADDRESS_DATA = "address_data";


    /**
     * The context must be an Activity or the cast throws; selectedId and addressData may be null,
     * in which case nothing is preselected and the list is fetched from the server.
     */
    public static void launchAddressListActivity(Context context,
                                                 int launchMode,
                                                 String selectedId,
                                                 String addressData) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra(KEY_LAUNCH_MODE, launchMode);
        intent.putExtra(KEY_ADDRESS_ID, selectedId);
        intent.putExtra(KEY_ADDRESS_DATA, addressData);
        ((Activity) context).startActivityForResult(intent, 1000);
    }

    private RecyclerView mRecyclerView;
    AddressListAdapter mAdapter;
    private int mCurrentMode;

    private View btnDone;
    private String mSelectedAddressId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tma_addr_list);
        init();
    }


    void init() {
        // Without a mode extra the screen falls back to pick mode.
        mCurrentMode = getIntent().getIntExtra(KEY_LAUNCH_MODE, LAUNCH_MODE_PICK_ADDRESS);
        if (mCurrentMode == LAUNCH_MODE_PICK_ADDRESS) {
            // Only pick mode reads the preselected id and shows the Add button, so edit mode
            // passes a null id to the adapter.
            mSelectedAddressId = getIntent().getStringExtra(KEY_ADDRESS_ID);
            mRightBtn.setText(getResources().getString(R.string.tma_address_add));
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setOnClickListener(this);
        }

        mRecyclerView = findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressListAdapter(this, mCurrentMode, mSelectedAddressId);
        mAdapter.setOnItemSelectListener(this);
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        btnDone = findViewById(R.id.btn_done);
        btnDone.setOnClickListener(this);
        // In pick mode without a preselected address, Done stays disabled until the adapter
        // reports a selection.
        btnDone.setClickable(false);
        // Enables Done at once in edit mode, or in pick mode when an id was preselected.
        if (mCurrentMode != LAUNCH_MODE_PICK_ADDRESS || mSelectedAddressId != null) {
            onItemSelected();
        }

        String data = getIntent().getStringExtra(KEY_ADDRESS_DATA);

        try {
            boolean needRefresh = true;
            if (data != null) {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null && jsonObject.has("data")) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    int len = array.length();
                    // A refetch happens when the extra is absent, lacks "data", or holds an empty
                    // array; for example {"data":[]} gives len 0 and so a server request.
                    needRefresh = len <= 0;
                    List<Address> mData = new ArrayList<>(len);
                    for (int i = 0; i < len; i++) {
                        mData.add(Address.from(array.getJSONObject(i)));
                    }
                    mAdapter.setData(mData);
                }
            }
            if (needRefresh) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.i(TAG, "empty data,refresh list");
                }

                refreshList();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int resId = v.getId();
        if (resId == R.id.btn_done) {
            // In pick mode Done returns the adapter's selected Address under the edit screen's
            // key, or a cancel when none is selected; in edit mode it closes without setting a
            // result.
            if (mCurrentMode == LAUNCH_MODE_PICK_ADDRESS) {
                Address selectAddress = mAdapter.getSelectedData();
                if (selectAddress != null) {
                    Intent intent = new Intent();
                    intent.putExtra(AddressEditActivity.KEY_DATA, selectAddress);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_CANCELED);
                }
            }
            finish();
        } else if (resId == R.id.right_title_text) {
            // Opens an empty form; its result comes back through onActivityResult.
            AddressEditActivity.launchAddressEditActivity(this, null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful save with the edit screen's request code triggers a reload, and the
        // returned Address is not used; the list comes back in full from the server.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            refreshList();
        }

    }

    /**
     * 刷新列表
     */
    void refreshList() {
        // A GET with empty parameters. On success the adapter's data is replaced with the parsed
        // array; a reply without "data" or a failed request shows a toast, and a parse error
        // leaves the current list as it is.
        NetworkHelper.doRequest("https://api.example/mini_program/address/list/v1/", "",
                "GET", "",
                new Subscriber.ResultableSubscriber<JSONObject>() {
                    @Override
                    public void onSuccess(@Nullable JSONObject jsonObject) {

                        if (jsonObject != null && jsonObject.has("data")) {
                            JSONArray array = null;
                            try {
                                array = jsonObject.getJSONArray("data");
                                int len = array.length();
                                List<Address> mData = new ArrayList<>(len);
                                for (int i = 0; i < len; i++) {
                                    mData.add(Address.from(array.getJSONObject(i)));
                                }
                                mAdapter.setData(mData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastManager.showShortToast(AddressListActivity.this, getResources().getString(R.string.tma_get_address_fail));
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ToastManager.showShortToast(AddressListActivity.this, getResources().getString(R.string.tma_get_address_fail));
                    }
                });
    }

    @Override
    public void onItemSelected() {
        // Also called from init, so it must not depend on the adapter's selection; it only enables
        // Done and turns its background red.
        btnDone.setClickable(true);
        btnDone.setBackgroundResource(R.color.tma_btn_red);
    }
}
