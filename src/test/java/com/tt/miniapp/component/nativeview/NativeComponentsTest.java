package com.tt.miniapp.component.nativeview;

import android.content.pm.ActivityInfo;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tt.miniapp.view.NativeNestWebView;
import com.tt.miniapp.AppbrandFragment;
import com.tt.miniapp.video.view.CoreVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A mini-app page inserts a map (AMap stand-in) among its native components, moves and removes
 * it; a video view (video engine stand-in) goes full screen in landscape and back.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeComponentsTest {

    @Test
    public void mapAndVideoComponents() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(android.R.id.custom);
        activity.setContentView(root);
        AppbrandFragment page = new AppbrandFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, page).commitNow();

        NativeViewManager components = page.getNativeViewManager();
        String at = "{\"mapId\":3,\"position\":{\"left\":10,\"top\":20,\"width\":300,\"height\":200}}";
        assertTrue(components.addView("map", 3, at));
        assertFalse(components.addView("canvas", 4, at));
        NativeMapView map = findMap(root);
        ViewGroup container = (ViewGroup) map.getParent();
        NativeNestWebView.AbsoluteLayout.LayoutParams lp = (NativeNestWebView.AbsoluteLayout.LayoutParams) map.getLayoutParams();
        components.updateView(3, "{\"mapId\":3,\"position\":{\"left\":0,\"top\":0,\"width\":150,\"height\":100}}");
        assertEquals(0, lp.x);
        assertTrue(lp.width > 0 && lp.width < NativeMapView.MapMode.parseMapMode(at).width);
        components.removeView(3);
        assertEquals(-1, container.indexOfChild(map));

        CoreVideoView video = new CoreVideoView(activity);
        root.addView(video);
        video.setVideoRootView(root);
        video.enterFullScreen();
        assertTrue(video.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        video.exitFullScreen();
        assertFalse(video.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    private static NativeMapView findMap(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof NativeMapView) {
                return (NativeMapView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                NativeMapView found = findMap((ViewGroup) group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
