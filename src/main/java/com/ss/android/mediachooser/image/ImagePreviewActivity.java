/*
 * Full-screen screen that hosts an ImagePreviewFragment above a dimmed backdrop. onCreate prepares
 * the window and reuses the fragment the FragmentManager restored, or adds a new one built from
 * the intent extras. It then fades the backdrop in through animateBackground and
 * FadeUpdateListener. Closing goes through the fragment: back presses call its finishWithResult,
 * and finishWithResult here sets the result and finishes. toJson exposes the JSON passed as an
 * intent extra.
 */
package com.ss.android.mediachooser.image;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.ExtJsonProvider;
import com.ss.android.mediachooser.R;
import com.ss.android.newmedia.activity.CoreActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.router.annotation.RouteUri;

@RouteUri("//mediachooser/imagepreview")
public class ImagePreviewActivity extends CoreActivity implements ExtJsonProvider {
  public static ChangeQuickRedirect patchRedirect;
  RelativeLayout backgroundLayout;
  View fragmentContainer;
  private ImagePreviewFragment fragment;

  @Override public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, patchRedirect, false,
        18073, new Class[] { Bundle.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, patchRedirect, false,
          18073, new Class[] { Bundle.class }, Void.TYPE);
      return;
    }
    // Keeps the screen on and hides the status bar while the preview is open; both flags are set
    // before the content view is inflated.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    mActivityAnimType = 1;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_preview);
    backgroundLayout = findViewById(R.id.preview_background);
    fragmentContainer = findViewById(R.id.fragment_container);
    FragmentManager fm = getSupportFragmentManager();
    // After recreation the FragmentManager has already restored the fragment, and adding another
    // would stack a second copy in the container.
    fragment = (ImagePreviewFragment) fm.findFragmentById(R.id.fragment_container);
    if (fragment == null) {
      FragmentTransaction ft = fm.beginTransaction();
      fragment = new ImagePreviewFragment();
      fragment.setArguments(getIntent().getExtras());
      ft.add(R.id.fragment_container, fragment);
      // commitAllowingStateLoss does not throw if state was already saved, at the cost that this
      // add may be lost on restore.
      ft.commitAllowingStateLoss();
    }
    // Fades the backdrop in, driven by the animation rather than by a drag.
    animateBackground(true, false);
  }

  /**
   * lightsout becomes FadeUpdateListener's fadeIn and backtop becomes its dismissByDrag. Each call
   * starts a new 150 ms animator from 0 to 1 without stopping earlier ones.
   */
  public void animateBackground(boolean lightsout, final boolean backtop) {
    if (PatchProxy.isSupport(new Object[] { new Byte(lightsout ? (byte) 1 : (byte) 0), new Byte(backtop ? (byte) 1 : (byte) 0) },
        this, patchRedirect, false, 18074, new Class[] { boolean.class, boolean.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { new Byte(lightsout ? (byte) 1 : (byte) 0), new Byte(backtop ? (byte) 1 : (byte) 0) },
          this, patchRedirect, false, 18074, new Class[] { boolean.class, boolean.class }, Void.TYPE);
      return;
    }
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    valueAnimator.addUpdateListener(new FadeUpdateListener(this, lightsout, backtop));
    valueAnimator.setDuration(150);
    valueAnimator.start();
  }

  public void finishWithResult(int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[] { new Integer(resultCode), data }, this, patchRedirect,
        false, 18075, new Class[] { int.class, Intent.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { new Integer(resultCode), data }, this, patchRedirect,
          false, 18075, new Class[] { int.class, Intent.class }, Void.TYPE);
      return;
    }
    mActivityAnimType = 1;
    setResult(resultCode, data);
    finish();
  }

  @Override public void onBackPressed() {
    if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 18076,
        new Class[] {}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, 18076,
          new Class[] {}, Void.TYPE);
      return;
    }
    // super.onBackPressed is never called, so the activity closes only through the fragment, and
    // with no fragment a back press does nothing.
    if (fragment != null) {
      fragment.finishWithResult();
    }
  }

  @Override public JSONObject toJson() {
    if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 18077,
        new Class[] {}, JSONObject.class)) {
      return (JSONObject) PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false,
          18077, new Class[] {}, JSONObject.class);
    } else {
      String ext = getIntent().getStringExtra("gd_ext_json");
      JSONObject result = null;
      try {
        // A missing or empty extra yields an empty object, while malformed JSON leaves result
        // null, which is returned as is.
        result = StringUtils.isEmpty(ext) ? new JSONObject() : new JSONObject(ext);
      } catch (JSONException e) {
      }
      return result;
    }
  }
}
