package com.ss.android.image;

import android.app.Activity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;

/**
 * With the image loader the app's start sets up, a picture URL of the app's hosts loads from
 * the server into a drawee view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device, the window is shown, so the drawee fetches its image
public class ImageLoaderTest {

    @Test
    public void loadsServerImageIntoView() throws Exception {
        LocalServer.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        SimpleDraweeView view = new SimpleDraweeView(activity);
        activity.setContentView(view);

        ImageLoader.setSizedImage(view, "http://api.example/passport/avatar/default", 40, 40);
        // Picasso hands finished images over in batches 200 ms apart, so the clock is moved on too.
        waitFor(50, () -> view.getHierarchy().hasImage());

        // A second picture in the same view (a new avatar) reuses its controller and takes the first one's place.
        ImageLoader.setSizedImage(view, "http://api.example/passport/avatar/role1", 40, 40);
        assertFalse(view.getHierarchy().hasImage());
        waitFor(50, () -> view.getHierarchy().hasImage());
    }
}
