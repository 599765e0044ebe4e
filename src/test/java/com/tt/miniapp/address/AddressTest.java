package com.tt.miniapp.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.ss.android.games.launch.TestSupport.post;
import static com.ss.android.games.launch.TestSupport.read;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An address saved on the edit screen (its area picked in the region picker; refused while a
 * field is empty) reaches the server and the list screen shows it, its edit button with a word.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void savedAddressIsListed() throws Exception {
        LocalServer.start();
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        ((TextView) edit.findViewById(R.id.text_name)).setText("张三");
        ((TextView) edit.findViewById(R.id.text_phone)).setText("13800138000");
        ((TextView) edit.findViewById(R.id.text_area_detail)).setText("天河路1号");
        edit.findViewById(R.id.btn_save).performClick(); // no area yet: refused
        assertFalse(edit.isFinishing());
        // The area comes from the region picker, whose columns are read from the app's address data.
        edit.findViewById(R.id.text_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        waitFor(() -> picker.findViewById(R.id.picker_container).getVisibility() == View.VISIBLE);
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        assertEquals("广东省 广州市 天河区", ((TextView) edit.findViewById(R.id.text_area)).getText().toString());
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.list);
        waitFor(() -> {
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1080, 1920);
            return recycler.getChildCount() > 0;
        });
        TextView name = recycler.getChildAt(0).findViewById(R.id.name);
        assertTrue(name.getText().toString().contains("张三"));
        // The row's edit button carries its word, laid over the button.
        View button = recycler.getChildAt(0).findViewById(R.id.edit);
        ArrayList<View> word = new ArrayList<>();
        recycler.getChildAt(0).findViewsWithText(word, "编辑", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(button.getLeft() + "," + button.getTop() + "," + button.getRight() + "," + button.getBottom(),
                word.get(0).getLeft() + "," + word.get(0).getTop() + "," + word.get(0).getRight() + "," + word.get(0).getBottom());
    }

    /** Picking again with the address chosen before: 完成 confirms it without a tap on its row. */
    @Test
    public void preselectedAddressIsConfirmed() throws Exception {
        LocalServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressListActivity.launchAddressListActivity(host, AddressListActivity.LAUNCH_MODE_PICK_ADDRESS, "7",
                "{\"data\":[{\"id\":\"7\",\"name\":\"李四\",\"phone\":\"13800138001\","
                        + "\"address\":\"广东省 广州市 天河区\",\"detail\":\"体育西路2号\"}]}");
        Intent pick = shadowOf(host).getNextStartedActivity();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        // A finger's touch down and up on 完成.
        View done = list.findViewById(R.id.btn_done);
        long now = SystemClock.uptimeMillis();
        done.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        done.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Address picked = shadowOf(list).getResultIntent().getParcelableExtra(AddressEditActivity.KEY_DATA);
        assertNotNull(picked);
        assertEquals("7", picked.getId());
    }

    /** An edit the server refuses (it does not have the address yet) is saved by a second tap once it has. */
    @Test
    public void refusedEditCanBeSavedAgain() throws Exception {
        String base = LocalServer.start();
        // The id the server gives the address it saves after this one.
        String saved = new JSONObject(post(base + "/mini_program/address/add/v1/?name=a")).getJSONObject("data").getString("id");
        String next = String.valueOf(Integer.parseInt(saved) + 1);
        try {
            saveAgain(base, next);
        } finally { // the other cases list the server's addresses
            read(base + "/mini_program/address/del/v1/?address_ids=" + saved + "," + next);
        }
    }

    private static void saveAgain(String base, String next) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressEditActivity.launchAddressEditActivity(host, new Address.Builder(next).setName("王五").setPhone("13800138002")
                .setAddress("广东省 广州市 天河区").setDetail("体育东路3号").create());
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.text_name)).setText("王五一");
        int toasts = ShadowToast.shownToastCount();
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(edit.getString(R.string.tma_address_save_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        post(base + "/mini_program/address/add/v1/?name=a");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
