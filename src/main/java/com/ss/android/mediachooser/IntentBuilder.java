/*
 * Turns a route string into an Intent for the image preview or the chooser screen, lets callers
 * add extras and a MediaChooserConfig parcel to it, then launches it for a result. create resolves
 * the route once, the setters write into that Intent in any order, and apply merges the extras
 * Bundle and starts the activity. When the route is unknown or the activity is already gone, the
 * Intent stays null and every setter and apply return without effect.
 */
package com.ss.android.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.module.IntOptionBuilder;
import com.ss.android.mediachooser.image.ImagePreviewActivity;

import java.lang.ref.WeakReference;

public class IntentBuilder implements IntOptionBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly, so the builder never keeps the activity alive. Once it is cleared,
     * resolveSchema and apply skip their work.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Created together with the Intent, and merged into it only in apply.
     */
    private Bundle extras;
    private WeakReference<Fragment> fragmentRef;
    /**
     * Null until resolveSchema matches a route; every setter checks it before writing.
     */
    private Intent intent;

    @Override
    public IntOptionBuilder withCode(int option) {
        // Forwarded to setTransType, so negative codes are ignored.
        return setTransType(option);
    }

    @Override
    public IntOptionBuilder withSize(int option, int option2) {
        // Forwarded to setMaxCount: the first value is the image limit and the second is the
        // chooser mode.
        return setMaxCount(option, option2);
    }

    private IntentBuilder(Activity activity) {
        this(activity, null);
    }

    private IntentBuilder(Activity activity, Fragment fragment) {
        // The fragment reference may wrap null, which apply treats the same as a collected
        // fragment.
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    private void resolveSchema(String option) {
        if (PatchProxy.isSupport(new Object[]{option}, this, changeQuickRedirect, false, 17795, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{option}, this, changeQuickRedirect, false, 17795, new Class[]{String.class}, Void.TYPE);
        } else if (this.activityRef != null && this.activityRef.get() != null) {
            // Any other route leaves the Intent null, though the Bundle below is still created.
            switch (option) {
                case "//mediachooser/imagepreview":
                    this.intent = new Intent(this.activityRef.get(), ImagePreviewActivity.class);
                    break;
                case "//mediachooser/chooser":
                    this.intent = new Intent(this.activityRef.get(), MediaChooserActivity.class);
                    break;
                default:
                    break;
            }
            this.extras = new Bundle();
        }
    }

    public static IntentBuilder create(Activity activity, String option) {
        if (PatchProxy.isSupport(new Object[]{activity, option}, null, changeQuickRedirect, true, 17797, new Class[]{Activity.class, String.class}, IntentBuilder.class)) {
            return (IntentBuilder) PatchProxy.accessDispatch(new Object[]{activity, option}, null, changeQuickRedirect, true, 17797, new Class[]{Activity.class, String.class}, IntentBuilder.class);
        }
        IntentBuilder builder = new IntentBuilder(activity);
        builder.resolveSchema(option);
        return builder;
    }

    public IntentBuilder setMaxCount(int maxImageCount, int mediaTabType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxImageCount), new Integer(mediaTabType)}, this, changeQuickRedirect, false, 17798, new Class[]{Integer.TYPE, Integer.TYPE}, IntentBuilder.class)) {
            return (IntentBuilder) PatchProxy.accessDispatch(new Object[]{new Integer(maxImageCount), new Integer(mediaTabType)}, this, changeQuickRedirect, false, 17798, new Class[]{Integer.TYPE, Integer.TYPE}, IntentBuilder.class);
        }
        // max_image_count is always rewritten, but an existing config is kept, so limits or a mode
        // set earlier through setSelectLimits or setChooserMode survive this call.
        if (this.intent != null) {
            this.intent.putExtra("max_image_count", maxImageCount);
            if (this.intent.getParcelableExtra("media_chooser_config") == null) {
                MediaChooserConfig config = MediaChooserConfig.Builder.create().withMaxImageSelectCount(maxImageCount).withMediaChooserMode(mediaTabType).build();
                this.intent.putExtra("media_chooser_config", config);
            }
        }
        return this;
    }

    @Override
    public IntOptionBuilder setSelectLimits(int maxImageCount, int maxVideoCount) {
        // Edits the existing config, or a default one, and writes it back. Unlike setMaxCount,
        // this overrides earlier limits while keeping the mode.
        if (this.intent != null) {
            this.intent.putExtra("max_image_count", maxImageCount);
            MediaChooserConfig config = chooserConfig();
            config.setMaxImageSelectCount(maxImageCount);
            config.setMaxVideoSelectCount(maxVideoCount);
            this.intent.putExtra("media_chooser_config", config);
        }
        return this;
    }

    @Override
    public IntOptionBuilder setChooserMode(int mode) {
        // Reading, changing and writing back the config keeps any limits already in it and changes
        // only the mode.
        if (this.intent != null) {
            MediaChooserConfig config = chooserConfig();
            config.setMediaChooserMode(mode);
            this.intent.putExtra("media_chooser_config", config);
        }
        return this;
    }

    @Override
    public void startForResult(int requestCode) {
        apply(requestCode);
    }

    /** The config already in the Intent, or a default one. */
    private MediaChooserConfig chooserConfig() {
        // The intent must be checked for null before this call, as both callers do.
        MediaChooserConfig config = this.intent.getParcelableExtra("media_chooser_config");
        return config != null ? config : MediaChooserConfig.Builder.create().build();
    }

    public IntentBuilder setTransType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17802, new Class[]{Integer.TYPE}, IntentBuilder.class)) {
            return (IntentBuilder) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17802, new Class[]{Integer.TYPE}, IntentBuilder.class);
        }
        // Negative types are dropped: -1 leaves activity_trans_type unset, while 0 is written.
        if (!(this.intent == null || type < 0)) {
            this.intent.putExtra("activity_trans_type", type);
        }
        return this;
    }

    @Override
    public void apply(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 17808, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 17808, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The Bundle is merged last, so its keys replace Intent extras of the same name.
        if (!(this.extras == null || this.intent == null)) {
            this.intent.putExtras(this.extras);
        }
        if (this.intent == null) {
            return;
        }
        // A live fragment launches, so the result returns to it. Otherwise the activity launches,
        // and if both are gone nothing starts.
        if (this.fragmentRef == null || this.fragmentRef.get() == null) {
            if (this.activityRef != null && this.activityRef.get() != null) {
                this.activityRef.get().startActivityForResult(this.intent, requestCode);
            }
        } else {
            this.fragmentRef.get().startActivityForResult(this.intent, requestCode);
        }
    }
}
