/*
 * Entry points for opening the image preview screen and the system camera from a Fragment or
 * Activity, plus a factory that hands route strings to IntentBuilder. A single shared instance is
 * created lazily. showImagePreview packs the path lists, index and options into extras and
 * launches ImagePreviewActivity for a result. captureImage checks external storage first and shows
 * an error toast when storage or the camera can't be used.
 */
package com.ss.android.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.module.IntOptionBuilder;
import com.ss.android.article.common.module.OptionBuilderFactory;
import com.ss.android.mediachooser.image.ImagePreviewActivity;
import com.ss.android.mediachooser.image.SelectedImages;
import com.ss.android.mediachooser.model.VideoAttachment;

import java.util.ArrayList;
import java.util.List;

public class MediaPreviewLauncher implements OptionBuilderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static MediaPreviewLauncher instance = null;

    public static MediaPreviewLauncher getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17910, new Class[0], MediaPreviewLauncher.class)) {
            return (MediaPreviewLauncher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17910, new Class[0], MediaPreviewLauncher.class);
        }
        // The unsynchronized test avoids taking the lock once the instance exists. The second
        // test, inside the lock, stops two threads that both passed the first test from each
        // creating an instance.
        if (instance == null) {
            synchronized (MediaPreviewLauncher.class) {
                if (instance == null) {
                    instance = new MediaPreviewLauncher();
                }
            }
        }
        return instance;
    }

    @Override
    public IntOptionBuilder createBuilder(Activity activity, String option) {
        if (PatchProxy.isSupport(new Object[]{activity, option}, this, changeQuickRedirect, false, 17919, new Class[]{Activity.class, String.class}, IntOptionBuilder.class)) {
            return (IntOptionBuilder) PatchProxy.accessDispatch(new Object[]{activity, option}, this, changeQuickRedirect, false, 17919, new Class[]{Activity.class, String.class}, IntOptionBuilder.class);
        }
        // Delegates to IntentBuilder.create, so an unknown route yields a builder whose calls have
        // no effect.
        return IntentBuilder.create(activity, option);
    }

    /**
     * Opens ImagePreviewActivity for a result from targetFragment. It passes the path lists, start
     * index, selection limit, event name, source code, multi-select flag and extra JSON as intent
     * extras. targetFragment must not be null, since both its Activity and its launcher are used.
     */
    public void showImagePreview(List<String> itemList, List<String> selectedList, int position, int maxCount, Fragment targetFragment, int requestCode, String eventName, int fromAction, boolean needSelect, String gdExtJson) {
        if (PatchProxy.isSupport(new Object[]{itemList, selectedList, new Integer(position), new Integer(maxCount), targetFragment, new Integer(requestCode), eventName, new Integer(fromAction), new Byte(needSelect ? (byte) 1 : (byte) 0), gdExtJson}, this, changeQuickRedirect, false, 17920, new Class[]{List.class, List.class, Integer.TYPE, Integer.TYPE, Fragment.class, Integer.TYPE, String.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemList, selectedList, new Integer(position), new Integer(maxCount), targetFragment, new Integer(requestCode), eventName, new Integer(fromAction), new Byte(needSelect ? (byte) 1 : (byte) 0), gdExtJson}, this, changeQuickRedirect, false, 17920, new Class[]{List.class, List.class, Integer.TYPE, Integer.TYPE, Fragment.class, Integer.TYPE, String.class, Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        Bundle extras = new Bundle();
        // A null itemList sets neither images_list nor images_in_delegate.
        if (itemList != null) {
            // The cut-off is 500: up to 499 paths are written as images_list, while 500 or more
            // leave images_list out and set only the images_in_delegate flag.
            if (itemList.size() < 500) {
                // Copied into a new ArrayList because putStringArrayList takes an ArrayList and
                // the caller may pass any List.
                extras.putStringArrayList("images_list", new ArrayList<>(itemList));
            } else {
                // large lists are handed over through SelectedImages instead of the extras
                SelectedImages.getInstance().setPaths(itemList);
                extras.putBoolean("images_in_delegate", true);
            }
        }
        // A null selection leaves selected_images out.
        if (selectedList != null) {
            extras.putStringArrayList("selected_images", new ArrayList<>(selectedList));
        }
        // These values are written every time; a null eventName or gdExtJson is stored as a null
        // value.
        extras.putInt("extra_index", position);
        extras.putInt("max_image_count", maxCount);
        extras.putString("event_name", eventName);
        extras.putInt("preview_from", fromAction);
        extras.putBoolean("media_multi_select", needSelect);
        extras.putString("gd_ext_json", gdExtJson);
        Intent intent = new Intent(targetFragment.getActivity(), ImagePreviewActivity.class);
        if (intent != null) {
            intent.putExtras(extras);
            // Launching through the fragment delivers the result to that fragment's
            // onActivityResult, with this requestCode.
            targetFragment.startActivityForResult(intent, requestCode);
        }
    }

    public void previewVideo(Fragment targetFragment, int requestCode, IAttachmentList attList, String eventName) {
        if (PatchProxy.isSupport(new Object[]{targetFragment, new Integer(requestCode), attList, eventName}, this, changeQuickRedirect, false, 17921, new Class[]{Fragment.class, Integer.TYPE, IAttachmentList.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{targetFragment, new Integer(requestCode), attList, eventName}, this, changeQuickRedirect, false, 17921, new Class[]{Fragment.class, Integer.TYPE, IAttachmentList.class, String.class}, Void.TYPE);
            return;
        }
        Bundle extras = new Bundle();
        VideoAttachment mCurrentPreviewVideo = null;
        if (attList != null && attList.size() > 0) {
            // Keeps the last VideoAttachment found. With none found, or with an empty or null
            // list, the value stays null.
            for (Attachment attachment : attList.getAllAttachments()) {
                if (attachment instanceof VideoAttachment) {
                    mCurrentPreviewVideo = (VideoAttachment) attachment;
                }
            }
        }
        extras.putParcelable("video_attachment", mCurrentPreviewVideo);
    }

    /**
     * Asks a camera app to take a photo, write it to outputUri, and return to targetFragment with
     * requestCode. The camera is asked only when external storage reports mounted; otherwise an SD
     * card error toast is shown and nothing starts.
     */
    public void captureImage(Fragment targetFragment, int requestCode, Uri outputUri) {
        if (PatchProxy.isSupport(new Object[]{targetFragment, new Integer(requestCode), outputUri}, this, changeQuickRedirect, false, 17922, new Class[]{Fragment.class, Integer.TYPE, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{targetFragment, new Integer(requestCode), outputUri}, this, changeQuickRedirect, false, 17922, new Class[]{Fragment.class, Integer.TYPE, Uri.class}, Void.TYPE);
        } else if ("mounted".equals(Environment.getExternalStorageState())) {
            // IMAGE_CAPTURE with an output extra makes the camera write the full picture to the
            // given Uri instead of returning a thumbnail.
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", outputUri);
            try {
                targetFragment.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                UIUtils2.displayToastWithIcon(targetFragment.getActivity(), R.drawable.ic_toast_error, R.string.camera_unavailable);
            }
        } else {
            UIUtils2.displayToastWithIcon(targetFragment.getActivity(), R.drawable.ic_toast_error, R.string.sdcard_unavailable);
        }
    }

    /**
     * Same flow as the Fragment overload, but the result goes to targetActivity and the toasts use
     * it as their context.
     */
    public void captureImage(Activity targetActivity, int requestCode, Uri outputUri) {
        if (PatchProxy.isSupport(new Object[]{targetActivity, new Integer(requestCode), outputUri}, this, changeQuickRedirect, false, 17923, new Class[]{Activity.class, Integer.TYPE, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{targetActivity, new Integer(requestCode), outputUri}, this, changeQuickRedirect, false, 17923, new Class[]{Activity.class, Integer.TYPE, Uri.class}, Void.TYPE);
        } else if ("mounted".equals(Environment.getExternalStorageState())) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", outputUri);
            try {
                targetActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                UIUtils2.displayToastWithIcon(targetActivity, R.drawable.ic_toast_error, R.string.camera_unavailable);
            }
        } else {
            UIUtils2.displayToastWithIcon(targetActivity, R.drawable.ic_toast_error, R.string.sdcard_unavailable);
        }
    }
}
