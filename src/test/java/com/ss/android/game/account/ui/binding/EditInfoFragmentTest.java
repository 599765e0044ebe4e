package com.ss.android.game.account.ui.binding;

import android.content.Intent;

import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.games.launch.LocalServer;
import com.ss.game.account.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Date;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static com.ss.android.games.launch.TestSupport.post;
import static com.ss.android.games.launch.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The edit-info screen of a signed-in user saves name, gender, birthday and description to the server. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoFragmentTest {
    @Test
    public void savesProfile() throws Exception {
        String base = LocalServer.start();
        signIn("13800138000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLoginActivity.class)
                .putExtra("extraEntry", 2).putExtra("extraShowBackFlag", true);
        GameLoginActivity activity = Robolectric.buildActivity(GameLoginActivity.class, intent).setup().get();
        EditInfoFragment fragment = (EditInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.nameView.setText("小明");
        fragment.genderView.setText("女");
        fragment.descriptionView.setText("爱玩游戏");
        new BirthdayPickListener(fragment).onDateSelected(new Date(946684800000L), null);
        assertTrue(activity.findViewById(R.id.save_button).isEnabled());
        activity.findViewById(R.id.save_button).performClick();
        waitFor(activity::isFinishing);
        JSONObject user = new JSONObject(post(base + "/user_info/get/")).getJSONObject("data");
        assertEquals("小明", user.getString("name"));
        assertEquals("female", user.getString("gender"));
        assertEquals("爱玩游戏", user.getString("description"));
        assertEquals(946684800L, user.getLong("birthday"));
        assertEquals(2, user.getInt("state"));
    }

    /** A save the server turns down shows the failure toast and keeps the screen open with the edits. */
    @Test
    public void failedSaveKeepsScreenOpen() throws Exception {
        LocalServer.start();
        signIn("13800138001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameLoginActivity.class)
                .putExtra("extraEntry", 2).putExtra("extraShowBackFlag", true);
        GameLoginActivity activity = Robolectric.buildActivity(GameLoginActivity.class, intent).setup().get();
        EditInfoFragment fragment = (EditInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.descriptionView.setText("爱玩游戏");
        ((EditInfoPresenter) fragment.getPresenter()).saveUser(Collections.singletonMap("name", ""));
        waitFor(() -> activity.getString(R.string.save_profile_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("爱玩游戏", fragment.descriptionView.getText().toString());
    }
}
