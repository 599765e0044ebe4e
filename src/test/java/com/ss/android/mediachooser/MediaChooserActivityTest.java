package com.ss.android.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.ss.android.common.app.AppContext;
import com.ss.android.games.launch.DeviceGallery;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.mediachooser.image.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.ChatEndpoints;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A picture in the gallery is picked in the chooser the chat opens, and the chat sends it to the server. */
@RunWith(RobolectricTestRunner.class)
public class MediaChooserActivityTest {

    @Test
    public void picksGalleryImageFromChatAndSendsIt() throws Exception {
        String base = ImTestSupport.startLoggedIn();
        DeviceGallery.install();
        String path = DeviceGallery.addImage(AppContext.getInstance(), "IMG_0001.png");
        Intent open = new Intent(AppContext.getInstance(), ChatActivity.class).putExtra("uid", "2002");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        // The chat's photo entry (its button is hidden by the product); it asks for the permissions first.
        Method go = ChatActivity.class.getDeclaredMethod("goSelectPhotoPage");
        go.setAccessible(true);
        go.invoke(chat);
        allow(chat);

        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        MediaChooserActivity chooser = Robolectric.buildActivity(MediaChooserActivity.class, started.intent).setup().get();
        allow(chooser); // the gallery read
        GridView grid = chooser.findViewById(R.id.media_grid);
        // The camera cell comes first, then the gallery's picture.
        waitFor(50, () -> grid.getChildCount() >= 2);
        grid.getChildAt(1).findViewById(R.id.select_icon).performClick();
        chooser.findViewById(R.id.done_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());

        shadowOf(chat).receiveResult(started.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The picture is uploaded, and the image message naming it is sent to the friend.
        waitFor(50, () -> ChatEndpoints.current().messagesBetween(ImTestSupport.me(), 2002L).toString().contains("img1"));
        assertArrayEquals(Files.readAllBytes(Paths.get(path)), new URL(base + "/im/v1/image/img1").openStream().readAllBytes());
    }

    /** The preview made again (the phone turned) shows one preview, not the restored one and a new one over it. */
    @Test
    public void previewRecreatedKeepsOneFragment() {
        Intent open = new Intent(AppContext.getInstance(), ImagePreviewActivity.class)
                .putStringArrayListExtra("images_list", new ArrayList<>(Arrays.asList("/sdcard/DCIM/Camera/IMG_0002.png")));
        ActivityController<ImagePreviewActivity> preview = Robolectric.buildActivity(ImagePreviewActivity.class, open).create().start().resume();
        preview.recreate();
        assertEquals(1, preview.get().getSupportFragmentManager().getFragments().size());
    }

    /** The user allows what the activity's permission dialog asks for. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(AppContext.getInstance()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }
}
