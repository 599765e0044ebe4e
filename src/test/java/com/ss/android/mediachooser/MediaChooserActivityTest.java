package com.ss.android.mediachooser;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.ss.android.article.common.module.OptionBuilderFactory;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.games.launch.DeviceGallery;
import com.ss.android.im.ImTestApplication;
import com.ss.android.image.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** G1: a picture in the gallery shows in the chooser the chat opens, is picked, and its path comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApplication.class)
public class MediaChooserActivityTest {

    @Test
    public void picksGalleryImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // As the Application does at start (BaseApplication.onCreate).
        ImageLoader.init(app, false);
        DeviceGallery.install();
        String path = DeviceGallery.addImage(app, "IMG_0001.png");

        // As ChatActivity.goSelectPhotoPage asks for the chooser.
        Activity host = Robolectric.setupActivity(Activity.class);
        ServiceLocator.getOrProxy(OptionBuilderFactory.class)
                .createBuilder(host, "//mediachooser/chooser")
                .setSelectLimits(9, 1).setChooserMode(3).startForResult(7);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MediaChooserActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MediaChooserActivity> controller = Robolectric.buildActivity(MediaChooserActivity.class, started).setup();
        MediaChooserActivity chooser = controller.get();
        GridView grid = chooser.findViewById(R.id.media_grid);
        // The camera cell comes first, then the gallery's picture.
        for (int i = 0; i < 200 && grid.getChildCount() < 2; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getChildAt(1);
        assertNotNull(cell);
        cell.findViewById(R.id.select_icon).performClick();
        chooser.findViewById(R.id.done_btn).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        ArrayList<String> picked = shadowOf(chooser).getResultIntent().getStringArrayListExtra("extra_images");
        assertEquals(1, picked.size());
        assertEquals(path, picked.get(0));
    }
}
