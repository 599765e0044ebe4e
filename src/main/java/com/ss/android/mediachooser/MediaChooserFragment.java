/*
 * Lets the user pick images and videos from local albums in a grid, keeps the picks in the shared
 * AttachmentManager, and returns them to the calling activity as a result intent. onCreateView
 * binds the views, then onViewCreated reads the arguments into mediaChooserConfig, builds the
 * adapters and album panel, and asks for storage permission. A grid tap goes through onItemClick
 * to either an image preview (request code 2) or onPositionClicked, which toggles the entry in
 * multi-select or replaces the pick in single-select. mediaList holds the shown bucket's entries,
 * and syncSelection reconciles it with any path list that a preview, the camera or a single pick
 * reports. Finishing packs the picked paths, the attachment list and the enter extras into the
 * result and closes the activity.
 */
package com.ss.android.mediachooser;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.concurrent.AsyncTaskUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.adapter.HeaderGridAdapter;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.app.permission.PermissionsManager;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.mediachooser.album.AlbumBucketAdapter;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.attachment.AttachmentManager;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.mediachooser.model.VideoAttachment;
import com.ss.android.ui.util.ViewInflater;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the grid's item click listener, the action bar's listener for back and close, and the
 * adapter's selection callback, so all three feed the selection methods below.
 */
public class MediaChooserFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        MediaChooserActionBar.ActionBarListener, MediaGridAdapter2.SelectionListener{

    /**
     * When PatchProxy.isSupport accepts this field for a method's id, that method hands its
     * arguments to PatchProxy.accessDispatch and returns the dispatched result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

    // ========= 当前数据 ===========
    final ArrayList<AlbumHelper.MediaInfo> mediaList = new ArrayList<>();
    /**
     * Bucket list shown by albumAdapter, which receives this list in initAlbumList; selectAlbum
     * reads bucket ids from it by position.
     */
    final ArrayList<AlbumHelper.BucketInfo> albumList = new ArrayList<>();
    /**
     * Paths passed in through the selected_images argument and appended in readArguments.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Set in readArguments from the media_chooser_config argument or built from max_image_count.
     * Mode 1 means images only, 2 videos only and 4 both, and most methods branch on it without a
     * null check.
     */
    MediaChooserConfig mediaChooserConfig;
    boolean isReady = false;
    // =========== 当前 Album ==========
    int currentBucketId = -1;
    /**
     * selectAlbum sets this and each hideAlbumList clears it, so a hide logs an unchanged event
     * only when no album was chosen since the previous hide.
     */
    private boolean bucketChanged = false;
    /**
     * Raw gd_ext_json argument string.
     */
    private String gdExtJson = "";

    // ============= 当前UI =============
    private GridView gridView;
    View tipView;
    private TextView previewButton;
    private TextView doneButton;
    /**
     * Badge with the attachment count; bindActivityViews may swap it and doneButton for the
     * activity's titleView and tipView.
     */
    TextView countView;
    /**
     * Wraps mediaAdapter and adds the optional camera header, so a grid position must have
     * getHeadersCount subtracted before it can index mediaList.
     */
    private HeaderGridAdapter wrapperAdapter;
    MediaGridAdapter2 mediaAdapter;
    MediaChooserActionBar actionBar;
    private ListView albumListView;
    View albumListContainer;
    AlbumBucketAdapter albumAdapter;
    View footerView;
    TextView titleView;
    private View albumView;
    private View cameraView;
    /**
     * Event label from the event_name argument, passed to every EventLogger call here.
     */
    String eventName;
    /**
     * Extra parameters taken from the host activity, sent with each event and read by
     * putEnterExtras.
     */
    JSONObject eventExtra;
    /**
     * Target of the camera capture; handleCapturedPhoto and ensureCameraDir resolve it to a file
     * path through MediaStore.
     */
    Uri cameraUri;
    /**
     * Shared AttachmentManager instance, fetched in onViewCreated. It holds the real selection,
     * and the select flags on mediaList entries mirror it for drawing.
     */
    AttachmentManager attachmentHolder;
    // ============== 当前状态 ====================
    private int selectedBucketIndex;
    /**
     * Computed in readArguments by computeMaxSelect from the chooser mode.
     */
    private int maxSelectCount;

    /**
     * Read from the show_east_ic argument. When true, the action bar is made compact, album names
     * also go to the icon title, and the done and count views are rebound to the activity's views.
     */
    boolean showEastIcon = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17852, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17852, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.media_chooser_fragment, container, false);
        previewButton = view.findViewById(R.id.preview_btn);
        gridView = view.findViewById(R.id.media_grid);
        actionBar = view.findViewById(R.id.action_bar);
        doneButton = actionBar.findViewById(R.id.done_btn);
        countView = actionBar.findViewById(R.id.select_count);
        albumListContainer = view.findViewById(R.id.album_list_container);
        footerView = view.findViewById(R.id.footer);
        titleView = view.findViewById(R.id.title);
        albumView = view.findViewById(R.id.album_view);
        tipView = view.findViewById(R.id.tip);
        actionBar.setListener(this);
        // Both buttons start disabled and unpressed; updateSelectionUi enables them once at least
        // one image is picked.
        previewButton.setEnabled(false);

        previewButton.setPressed(false);
        doneButton.setEnabled(false);
        doneButton.setPressed(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 17853, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 17853, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Has to run first: everything below reads mediaChooserConfig, eventName and eventExtra,
        // which it sets, and a take_photo argument opens the camera from inside it.
        readArguments();
        attachmentHolder = AttachmentManager.getInstance();

        // Video-only mode logs enter and drops the preview button, whose enabled state in
        // updateSelectionUi depends only on the image count.
        if (mediaChooserConfig.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), eventName, "enter", 0, 0, eventExtra);
            UIUtils2.setViewVisibility(previewButton, View.GONE);
        }
        if (mediaChooserConfig.getMediaChooserMode() == 1) {
            EventLogger.onEvent(getActivity(), eventName, "local_album", 0, 0, eventExtra);
        }
        mediaAdapter = new MediaGridAdapter2(this, mediaChooserConfig);
        wrapperAdapter = new HeaderGridAdapter(mediaAdapter);
        // cameraView stays null when the config asks for no header.
        if (mediaChooserConfig.isShowHeader()) {
            wrapperAdapter.addHeaderView(createHeaderView(gridView));
        }
        gridView.setAdapter(wrapperAdapter);
        gridView.setOnItemClickListener(this);

        initAlbumList();

        bindClickListeners();
        // Draws the first badge and button state without the bounce animation.
        updateSelectionUi(false);

        MediaChooserPermissionCallback mediaChooserPermissionCallback = new
                MediaChooserPermissionCallback(this);
        // Storage permission is requested on each view creation, and
        // MediaChooserPermissionCallback receives the outcome.
        PermissionsManager.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, mediaChooserPermissionCallback);

        // Runs after bindClickListeners and the first updateSelectionUi, so those calls acted on
        // the fragment's own done and count views.
        if (showEastIcon) {
            bindActivityViews();
        }
    }

    /**
     * Hides the fragment's own done button and count badge, then points doneButton and countView
     * at the chooser activity's tipView and titleView, so later enable and badge updates reach the
     * activity's views. The host must be a MediaChooserActivity, because getChooserActivity casts
     * it.
     */
    private void bindActivityViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17854, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17854, new Class[0], Void.TYPE);
            return;
        }
        if (doneButton != null) {
            doneButton.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }
        doneButton = getChooserActivity().tipView;
        countView = getChooserActivity().titleView;
    }

    /**
     * Copies the fragment arguments into fields. With no arguments nothing is set, including
     * mediaChooserConfig. The max_image_count default of 9 is used only when no
     * media_chooser_config parcel is passed; for example, max_image_count 3 with no parcel builds
     * a config whose image limit is 3.
     */
    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17855, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17855, new Class[0], Void.TYPE);
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            boolean isOpenCamera = arguments.getBoolean("take_photo", false);
            int maxCount = arguments.getInt("max_image_count", 9);
            eventName = arguments.getString("event_name");
            Activity activity = getActivity();
            // eventExtra comes from the host activity, not the arguments, and stays null when the
            // activity is not an ExtJsonProvider.
            if (activity instanceof ExtJsonProvider) {
                eventExtra = ((ExtJsonProvider) activity).toJson();
            }
            gdExtJson = arguments.getString("gd_ext_json");
            ArrayList<String> existingList = arguments.getStringArrayList("selected_images");
            if (existingList!=null) {
                selectedPaths.addAll(existingList);
            }

            // A config passed as a parcel takes precedence over max_image_count.
            mediaChooserConfig = arguments.getParcelable("media_chooser_config");
            if (mediaChooserConfig ==null) {
                mediaChooserConfig = MediaChooserConfig.Builder.create().withMaxImageSelectCount(maxCount).build();
            }
            maxSelectCount = computeMaxSelect(mediaChooserConfig);

            showEastIcon = arguments.getBoolean("show_east_ic");
            // The camera opens here, during onViewCreated, before the adapters exist.
            if (isOpenCamera) {
                openCamera();
            }
        }
    }

    /**
     * Returns the limit that matches the mode: the media limit for mode 4 and any unknown mode,
     * the image limit for 1 and the video limit for 2. For example, mode 2 with limits of media 9,
     * image 9 and video 1 returns 1.
     */
    private int computeMaxSelect(MediaChooserConfig chooserConfig) {
        if (PatchProxy.isSupport(new Object[]{chooserConfig}, this, changeQuickRedirect, false, 17856, new Class[]{MediaChooserConfig.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{chooserConfig}, this, changeQuickRedirect, false, 17856, new Class[]{MediaChooserConfig.class}, Integer.TYPE);
        }
        // mode 4: images and videos, 1: images only, 2: videos only
        int type = chooserConfig.getMediaChooserMode();
        int maxCount = chooserConfig.getMaxMediaSelectCount();
        if (type == 4) {
            maxCount = chooserConfig.getMaxMediaSelectCount();
        } else if (type == 1) {
            maxCount = chooserConfig.getMaxImageSelectCount();
        } else if (type == 2) {
            maxCount = chooserConfig.getMaxVideoSelectCount();
        }
        return maxCount;
    }

    /**
     * Points the grid at bucketId and starts MediaLoadTask for it. currentBucketId is updated
     * here, so selectAlbum must compare ids before it calls this.
     */
    void loadBucketMedia(int bucketId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bucketId)}, this, changeQuickRedirect, false, 17857, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bucketId)}, this, changeQuickRedirect, false, 17857, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // the VIDEO_ALL bucket is shown as a plain 3-column grid without the bottom bar
        if (bucketId == AlbumHelper.BUCKET_ID_VIDEO_ALL && gridView != null) {
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing((int) UIUtils2.dip2Px(getActivity(), 3.f));
            gridView.setVerticalSpacing((int) UIUtils2.dip2Px(getActivity(), 3.f));
            UIUtils2.setViewVisibility(footerView, View.GONE);
            UIUtils2.setViewVisibility(tipView, View.GONE);
            UIUtils2.setViewVisibility(countView, View.GONE);
            UIUtils2.setViewVisibility(doneButton, View.GONE);


            ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
            // The margin changes only when the grid's layout params are RelativeLayout params.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.bottomMargin = 0;
                gridView.setLayoutParams(params);
            }
        }
        currentBucketId = bucketId;
        // The bucket id is the task's only parameter.
        AsyncTaskUtils.executeAsyncTask(new MediaLoadTask(this), new Integer[]{bucketId});
    }

    /* package */ final void loadMediaList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17858, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17858, new Class[0], Void.TYPE);
        } else {
            // Starts VideoValidityTask with no parameters and returns at once; this method reads
            // no result.
            AsyncTaskUtils.executeAsyncTask(new VideoValidityTask(this), new Void[0]);
        }
    }

    /* package */ final void loadAlbumList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17859, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17859, new Class[0], Void.TYPE);
        } else {
            // Starts BucketLoadTask with no parameters and returns at once.
            AsyncTaskUtils.executeAsyncTask(new BucketLoadTask(this), new Void[0]);
        }
    }

    /**
     * The preview button goes to PreviewClickListener and the done button to DismissClickListener,
     * and both hold this fragment.
     */
    private void bindClickListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17860, new Class[0], Void.TYPE);
        } else {
            previewButton.setOnClickListener(new PreviewClickListener(this));
            doneButton.setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * Notifies the wrapper rather than mediaAdapter, so header and media cells redraw together.
     * Does nothing before onViewCreated creates the wrapper.
     */
    public void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17861, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17861, new Class[0], Void.TYPE);
        } else if (wrapperAdapter != null) {
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the badge and the button states from AttachmentManager. The badge counts all
     * attachments but the buttons need at least one image, so two videos and no images show 2 with
     * both buttons disabled. Returns early in video-only mode or before attachmentHolder is set;
     * bounce chooses the scale animation over a direct show or hide.
     */
    public void updateSelectionUi(boolean bounce) {
        if (PatchProxy.isSupport(new Object[]{new Byte(bounce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17862, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(bounce ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17862, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (attachmentHolder == null || mediaChooserConfig.getMediaChooserMode() == 2) {
            return;
        }
        int count = attachmentHolder.getAttachments().size();
        countView.setText(count + "");
        if (bounce) {
            animateCountBadge(count > 0);
        } else {
            UIUtils2.resetViewState(countView);
            UIUtils2.setViewVisibility(countView, count > 0 ? View.VISIBLE : View.GONE);
            countView.clearAnimation();
        }
        int imageCount = attachmentHolder.getAttachments().getImageAttachmentList().size();
        previewButton.setPressed(false);
        previewButton.setPressed(false);
        if (imageCount > 0) {
            previewButton.setEnabled(true);
            doneButton.setEnabled(true);
        } else {
            previewButton.setEnabled(false);
            doneButton.setEnabled(false);
        }
    }

    /**
     * To show the badge, it grows from 0 to 1.3 in 100 ms, and ScaleEndListener receives the
     * second step, 1.3 back to 1.0 in 100 ms, held with fillAfter. To hide it, the text becomes 1
     * and the badge shrinks to 0 over 160 ms, with HideOnAnimationEndListener attached for the
     * end.
     */
    private void animateCountBadge(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17863, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17863, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (visible) {
            UIUtils2.setViewVisibility(countView, View.VISIBLE);
            UIUtils2.resetViewState(countView);
            // Pivots at 0.5 relative to the view keep the scale centred on the badge.
            final ScaleAnimation inAnimation = new ScaleAnimation(0, 1.3f, 0, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            inAnimation.setInterpolator(new DecelerateInterpolator());
            inAnimation.setDuration(100);
            countView.startAnimation(inAnimation);
            final ScaleAnimation outAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            outAnimation.setInterpolator(new DecelerateInterpolator());
            outAnimation.setDuration(100);
            outAnimation.setFillAfter(true);
            inAnimation.setAnimationListener(new ScaleEndListener(this, outAnimation));
        } else {
            UIUtils2.setViewText(countView, "1");
            final ScaleAnimation animation = new ScaleAnimation(1.0f, 0, 1.0f, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setDuration(160);
            animation.setFillAfter(true);
            UIUtils2.resetViewState(countView);
            countView.startAnimation(animation);
            animation.setAnimationListener(new HideOnAnimationEndListener(this));
        }
    }

    /**
     * Redraws the selection before super.onResume, so changes made to the shared AttachmentManager
     * while another screen was on top show on return.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17864, new Class[0], Void.TYPE);
            return;
        }
        updateSelectionUi(false);
        super.onResume();
    }

    /**
     * Maps a grid tap to a mediaList entry by removing the header count. A video must pass
     * isVideoSelectable and isVideoFileValid before onPositionClicked, and an invalid file shows a
     * toast instead. An image opens the preview with request code 2 rather than toggling directly.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17865, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 17865, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        if (mediaList == null || position >= wrapperAdapter.getCount()) {
            return;
        }
        EventLogger.onEvent(getActivity(), eventName, "preview_photo", 0, 0, eventExtra);
        // For example, with one header, grid position 5 becomes mediaList index 4, and a tap on
        // the header itself is clamped to index 0.
        position -= wrapperAdapter.getHeadersCount();
        if (position < 0) {
            position = 0;
        }
        //mediaList 为空的时候 position 为0，挡住
        if (position < mediaList.size()) {
            AlbumHelper.MediaInfo mediaInfo = mediaList.get(position);
            if (mediaInfo instanceof AlbumHelper.VideoInfo) {
                if (AlbumHelper.isVideoSelectable(getContext(),mediaChooserConfig, (AlbumHelper.VideoInfo)mediaInfo, true)) {
                    if (AlbumHelper.isVideoFileValid(((AlbumHelper.VideoInfo) mediaInfo).getVideoPath())) {
                        onPositionClicked(position);
                    } else {
                        ToastUtils.showToast(getContext(), R.string.video_file_invalid);
                    }
                }
            } else {
                // The preview gets only image paths, so index is the image's place among images:
                // for [video, image A, image B], tapping B is mediaList index 2 but preview index
                // 1.
                List<String> imagePaths = getImagePaths();
                int index = imagePaths.indexOf(mediaInfo.getShowImagePath());
                // Passes the current image selection, the image limit, request code 2 for
                // onActivityResult, the multi-select flag and the extra JSON string.
                MediaPreviewLauncher.getInstance().showImagePreview(imagePaths, getSelectedPaths(false), index, mediaChooserConfig.getMaxImageSelectCount(), this,
                        2, eventName, 0, mediaChooserConfig.isMultiSelect(),
                        getExtraJsonString());
            }
        }
    }

    /**
     * Selection entry point for grid taps and the adapter's SelectionListener; position is a
     * mediaList index with headers already removed.
     */
    @Override
    public void onPositionClicked(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17866, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17866, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The null check is on wrapperAdapter, but both adapters are created together in
        // onViewCreated.
        if (wrapperAdapter != null) {
            mediaAdapter.setSelectedPosition(position);
        }
        if (mediaChooserConfig.isMultiSelect()) {
            toggleMulti(position);
        } else {
            selectSingle(position);
        }
    }

    /**
     * Single-pick. Selecting clears every attachment and adds this entry, then syncSelection with
     * only this path unmarks every other mediaList entry. In video-only mode a tap always selects,
     * so tapping a picked video does not unpick it; in other modes a second tap unpicks. A picked
     * video then opens the video preview with request code 3, and an OK result from it finishes
     * through finishWithResult.
     */
    private void selectSingle(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17867, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17867, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mediaChooserConfig.isMultiSelect()) {
            return;
        }
        AlbumHelper.MediaInfo mediaInfo = mediaList.get(position);
        if (mediaChooserConfig.getMediaChooserMode() == 2) {
            mediaInfo.setSelect(true);
        } else {
            mediaInfo.setSelect(!mediaInfo.isSelect());
        }
        boolean select = mediaInfo.isSelect();
        // The show-image path is the key that both AttachmentManager removal and syncSelection
        // match on.
        String oldPath = mediaInfo.getShowImagePath();
        if (!select) {
            attachmentHolder.removeAttachment(oldPath);
        } else {
            attachmentHolder.clear();
            if (mediaInfo instanceof AlbumHelper.ImageInfo) {
                attachmentHolder.addImage((AlbumHelper.ImageInfo) mediaInfo);
            } else if (mediaInfo instanceof AlbumHelper.VideoInfo) {
                attachmentHolder.addVideoAttachment(
                        VideoAttachment.createVideoAttachment((AlbumHelper.VideoInfo) mediaInfo));

            }
            List<String> tempList = new ArrayList<>();
            tempList.add(oldPath);
            syncSelection(tempList);
        }
        // Redraws with the bounce so the badge animates after the change.
        updateSelectionUi(true);
        wrapperAdapter.notifyDataSetChanged();

        if (mediaInfo.isSelect() && mediaInfo instanceof AlbumHelper.VideoInfo) {
            EventLogger.onEvent(getActivity(), eventName, "video_preview", 0, 0, eventExtra);
            MediaPreviewLauncher.getInstance().previewVideo(this, 3, attachmentHolder.getAttachments(), eventName);
        }
    }

    /**
     * Flips the entry first, then checks a new pick against the limit for its kind. If
     * checkSelectLimit refuses, the flag is restored and the method returns without redrawing,
     * leaving the toast from checkSelectLimit as the only feedback.
     */
    private void toggleMulti(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17868, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17868, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!mediaChooserConfig.isMultiSelect()) {
            return;
        }
        AlbumHelper.MediaInfo mediaInfo = mediaList.get(position);
        mediaInfo.setSelect(!mediaInfo.isSelect());
        boolean select = mediaInfo.isSelect();
        String oldPath = mediaInfo.getShowImagePath();
        if (!select) {
            // Unpicking is never limited.
            attachmentHolder.removeAttachment(oldPath);
        } else if (checkSelectLimit(mediaInfo instanceof AlbumHelper.VideoInfo)) {
            if (mediaInfo instanceof AlbumHelper.ImageInfo) {
                attachmentHolder.addImage((AlbumHelper.ImageInfo) mediaInfo);
            } else if (mediaInfo instanceof AlbumHelper.VideoInfo) {
                attachmentHolder.addVideoAttachment(
                        VideoAttachment.createVideoAttachment((AlbumHelper.VideoInfo) mediaInfo));
            }
        } else {
            // 超过最大选择数量
            mediaInfo.setSelect(false);
            return;
        }
        updateSelectionUi(true);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * An OK image preview adopts its path list, returns it with the attachment list and closes the
     * activity. A canceled preview that carries paths adopts them but stays open and hands the
     * intent to handleFreeIntent. An OK camera result goes to handleCapturedPhoto, and an OK video
     * preview finishes. Every branch also reaches super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17869, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 17869, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // request codes: 1 camera, 2 image preview, 3 video preview
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            EventLogger.onEvent(getActivity(), eventName, "confirm_shoot", 0, 0, eventExtra);
            handleCapturedPhoto();
        } else if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {
            // syncSelection runs before the attachment list is read, so the result carries the
            // selection the preview left.
            syncSelection(data.getStringArrayListExtra("extra_images"));
            data.putExtra("media_attachment_list", attachmentHolder.getAttachments());
            putEnterExtras(data);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED && data != null) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("extra_images");
            if (imagePaths != null) {
                syncSelection(imagePaths);
                mediaAdapter.notifyDataSetChanged();
                MediaChooserActivity activity = getChooserActivity();
                activity.handleFreeIntent(data);
            }
            // Runs even when the canceled intent has no path list.
            updateSelectionUi(false);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            EventLogger.onEvent(getActivity(), eventName, "cancel_shoot", 0, 0, eventExtra);
        }else if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            finishWithResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adopts an extra_images path list from an outside intent and redraws; an intent without that
     * list changes nothing.
     */
    public void applyResultImages(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17870, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17870, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
       ArrayList<String> imagePaths = data.getStringArrayListExtra("extra_images");
        if (imagePaths != null) {
            syncSelection(imagePaths);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the grid header and keeps its camera icon in cameraView for onSelectModeChanged. A
     * tap anywhere on the header goes to MultiSelectClickListener.
     */
    private View createHeaderView(ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, 17871, new Class[]{ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, 17871, new Class[]{ViewGroup.class}, View.class);
        }
        View headerView = ViewInflater.inflate(parent, R.layout.media_chooser_header);
        cameraView = headerView.findViewById(R.id.camera_icon);
        headerView.setOnClickListener(new MultiSelectClickListener(this));
        return headerView;
    }

    /* package */ final void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17872, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17872, new Class[0], Void.TYPE);
        } else {
            EventLogger.onEvent(getActivity(), eventName, "shoot", 0, 0, eventExtra);
            // Whether write access was already granted is recorded before the request and passed
            // to the callback.
            boolean isCameraSuccess = PermissionsManager.getInstance().hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            CameraPermissionCallback cameraPermissionCallback = new CameraPermissionCallback(this, isCameraSuccess);
            PermissionsManager.getInstance().requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, cameraPermissionCallback);
        }
    }

    /**
     * Shows the header's camera icon only when the adapter reports a selectable mode.
     */
    @Override
    public void onSelectModeChanged(boolean isSelectable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSelectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17873, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSelectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17873, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            UIUtils2.setViewVisibility(cameraView, isSelectable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns false and shows a toast when one more item of the given kind would pass its limit.
     * Mode 4 checks images and videos against their own limits, mode 1 checks images only, mode 2
     * videos only, and any other mode always passes. The counts are read before the new item is
     * added, hence the >= tests: in mode 1 with an image limit of 9, nine picked images give false
     * and eight give true.
     */
    boolean checkSelectLimit(boolean isVideo) {
        boolean res = true;
        if (PatchProxy.isSupport(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17874, new Class[]{Boolean.TYPE}, Boolean.TYPE)) {
            res = (Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17874, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        } else {
            int mediaChooserMode = mediaChooserConfig.getMediaChooserMode();
            int imageSelectLimit = mediaChooserConfig.getMaxImageSelectCount();
            int videoSelectLimit = mediaChooserConfig.getMaxVideoSelectCount();
            int imageSelectSize = attachmentHolder.getAttachments().getImageAttachmentList().size();
            int videoSelectSize = attachmentHolder.getAttachments().getVideoAttachmentList().size();
            if(mediaChooserMode == 4 && ((!isVideo && imageSelectSize >= imageSelectLimit) || (isVideo && videoSelectSize >= videoSelectLimit))) {
                Toast.makeText(getActivity(), getString(R.string.select_limit_media, imageSelectLimit, videoSelectLimit), Toast.LENGTH_SHORT).show();
                res = false;
            }else if (mediaChooserMode == 1 && (imageSelectSize >= imageSelectLimit)){
                Toast.makeText(getActivity(), getString(R.string.select_limit_image, imageSelectLimit), Toast.LENGTH_SHORT).show();
                res = false;
            }else if(mediaChooserMode == 2 && (videoSelectSize >= videoSelectLimit)){
                Toast.makeText(getActivity(), getString(R.string.select_limit_video, videoSelectLimit), Toast.LENGTH_SHORT).show();
                res = false;
            }
        }
        return res;
    }

    /**
     * Broadcasts a media scan for the captured file, resolves its path through MediaStore, puts it
     * at the top of the grid, then returns it as the result and closes the activity. Any failure
     * along the way, such as a null cursor, is printed and leaves the activity open.
     */
    private void handleCapturedPhoto() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17875, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17875, new Class[0], Void.TYPE);
            return;
        }
        try {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(cameraUri);
            getActivity().sendBroadcast(mediaScanIntent);
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().managedQuery(cameraUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String returnPath = cursor.getString(column_index);

            if (!StringUtils.isEmpty(returnPath)) {
                final AlbumHelper.ImageInfo imageInfo = new AlbumHelper.ImageInfo();
                imageInfo.setImagePath(returnPath);
                imageInfo.setDateTaken(System.currentTimeMillis());
                // Index 0 puts the new photo first in mediaList and in the grid.
                mediaList.add(0, imageInfo);
                mediaAdapter.setList(mediaList);
                wrapperAdapter.notifyDataSetChanged();
            }
            // The captured path comes first, and the current attachment paths are appended to this
            // same list after it is handed to the intent.
            ArrayList<String> paths = new ArrayList<>();
            paths.add(returnPath);

            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_images", paths);

            List<Attachment> allAttachmentList = attachmentHolder.getAttachments().getMediaAttachments();
            for (int i = 0; i < allAttachmentList.size(); i++) {
                paths.add(allAttachmentList.get(i).getAttachmentPath());
            }
            // syncSelection reads the path list back from the intent, and mediaList entries not
            // found in it are unmarked.
            syncSelection(intent.getStringArrayListExtra("extra_images"));
            intent.putExtra("media_attachment_list", attachmentHolder.getAttachments());
            putEnterExtras(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the album panel with the current bucket highlighted and switches the action bar's left
     * button. With animate, the list slides in and animateAlbumPanel(true) runs. API levels above
     * 21 use a PathInterpolator for the entrance curve, and older ones use DecelerateInterpolator.
     */
    private void showAlbumList(boolean animate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17876, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17876, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        albumListView.setVisibility(View.VISIBLE);
        albumListContainer.setVisibility(View.VISIBLE);
        albumAdapter.setSelectedPosition(selectedBucketIndex);
        actionBar.setLeftButton(false, showEastIcon);
        if (mediaChooserConfig.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), eventName, "video_local_album", 0, 0, eventExtra);
        }
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.media_chooser_bucket_list_enter);
            anim.setInterpolator(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? new PathInterpolator(0.14f, 1.0f, 0.34f, 1.0f) : new DecelerateInterpolator());
            albumListView.startAnimation(anim);
            animateAlbumPanel(true);
        }
    }

    /* package */ final void hideAlbumList(boolean animate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17877, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17877, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Only albumListView is hidden here. This method does not change the container's
        // visibility, which onClose and closeAlbumOrActivity test, and the animated path passes
        // the animation's end to HideViewAnimationListener.
        albumListView.setVisibility(View.GONE);
        actionBar.setLeftButton(true, showEastIcon);
        // Logs the unchanged event when no album was chosen since the last hide, then clears the
        // flag for the next open.
        if (!bucketChanged) {
            String event = mediaChooserConfig.getMediaChooserMode() == 2 ? "video_album_unchanged" : "album_list_unchanged";
            EventLogger.onEvent(getActivity(), eventName, event, 0, 0, eventExtra);
        }
        bucketChanged = false;
        if (animate) {
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.media_chooser_bucket_list_exit);
            anim.setInterpolator(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? new PathInterpolator(0.26f, 0f, 0.6f, 0.2f) : new DecelerateInterpolator());
            anim.setAnimationListener(new HideViewAnimationListener(this));
            albumListView.startAnimation(anim);
            animateAlbumPanel(false);
        }
    }

    /**
     * Runs a 0-to-1 ValueAnimator over 300 ms and leaves the per-frame work to
     * DimAnimatorUpdateListener, which is told the direction.
     */
    public void animateAlbumPanel(boolean isShow) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17878, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17878, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.f, 1.f);
        animator.addUpdateListener(new DimAnimatorUpdateListener(this, isShow));
        animator.setDuration(300).start();
    }

    /**
     * Stores position before the range check, and an out-of-range position loads nothing. A valid
     * position sets the title, also sets the icon title when showEastIcon is on, logs a change
     * only for a different bucket id, and loads that bucket.
     */
    void selectAlbum(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17879, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17879, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        selectedBucketIndex = position;
        if (position < 0 || position >= albumList.size()) {
            return;
        }
        bucketChanged = true;
        AlbumHelper.BucketInfo bucketInfo = albumList.get(position);
        String name = bucketInfo.getName();
        actionBar.setTitle(name);
        if (showEastIcon)
            actionBar.setIcTitle(name);
        // Compared before loadBucketMedia updates currentBucketId; reselecting the same album logs
        // nothing but still reloads it.
        if (currentBucketId != bucketInfo.getId()) {
            String event = mediaChooserConfig.getMediaChooserMode() == 2 ? "video_album_changed" : "album_list_changed";
            EventLogger.onEvent(getActivity(), eventName, event, 0, 0, eventExtra);
        }
        loadBucketMedia(bucketInfo.getId());
    }

    /**
     * Sizes the album list to 66% of the screen height (for example, 1920 px gives 1267), gives
     * albumAdapter the albumList, and wires taps on the container to ButtonClickListener and taps
     * on album rows to AdapterItemClickListener.
     */
    private void initAlbumList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17880, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17880, new Class[0], Void.TYPE);
            return;
        }
        albumListView = albumListContainer.findViewById(android.R.id.list);
        ViewGroup.LayoutParams params = albumListView.getLayoutParams();
        if (params != null) {
            params.height = (int) (0.66 * UIUtils2.getScreenHeight(getActivity()));
            albumListView.setLayoutParams(params);
        }
        albumAdapter = new AlbumBucketAdapter();
        albumAdapter.setList(albumList);

        albumListContainer.setOnClickListener(new ButtonClickListener(this));
        albumListView.setOnItemClickListener(new AdapterItemClickListener(this));
        albumListView.setAdapter(albumAdapter);
        albumListView.setDivider(null);
        // Runs inside onViewCreated after readArguments, so showEastIcon already holds the
        // argument value.
        if (showEastIcon)
            actionBar.makeCompact();
    }

    /**
     * Image entries only, in mediaList order; videos are skipped, which is why preview indexes
     * differ from grid indexes in onItemClick.
     */
    private ArrayList<String> getImagePaths() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17881, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17881, new Class[0], ArrayList.class);
        }
        ArrayList<String> paths = new ArrayList<>();
        for (AlbumHelper.MediaInfo mediaInfo : mediaList) {
            if (mediaInfo instanceof AlbumHelper.ImageInfo) {
                paths.add(mediaInfo.getShowImagePath());
            }
        }
        return paths;
    }

    /**
     * Makes mediaList and AttachmentManager agree with selectedImages. A listed entry that is not
     * marked gets marked and added as an image or video attachment, and a marked entry that is not
     * listed gets unmarked and removed. Listed paths with no entry in the shown bucket are
     * ignored. For example, with A and B marked, the list [B, C] (C shown in the grid) leaves B
     * and C picked and removes A. selectedImages must not be null.
     */
    void syncSelection(List<String> selectedImages) {
        if (PatchProxy.isSupport(new Object[]{selectedImages}, this, changeQuickRedirect, false, 17882, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{selectedImages}, this, changeQuickRedirect, false, 17882, new Class[]{List.class}, Void.TYPE);
            return;
        }

        for (AlbumHelper.MediaInfo mediaInfo : mediaList) {
            String imagePath = mediaInfo.getShowImagePath();
            if (selectedImages.contains(imagePath) && !mediaInfo.isSelect()) {
                mediaInfo.setSelect(true);
                if (mediaInfo instanceof AlbumHelper.ImageInfo) {
                    attachmentHolder.addImage((AlbumHelper.ImageInfo) mediaInfo);
                } else if (mediaInfo instanceof AlbumHelper.VideoInfo) {

                    attachmentHolder.addVideoAttachment(
                            VideoAttachment.createVideoAttachment((AlbumHelper.VideoInfo) mediaInfo));
                }
            } else if (!selectedImages.contains(imagePath) && mediaInfo.isSelect()) {
                mediaInfo.setSelect(false);
                attachmentHolder.removeAttachment(imagePath);
            }
        }
    }

    /* package */ final ArrayList<String> getSelectedPaths(boolean isForFinish) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isForFinish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17883, new Class[]{Boolean.TYPE}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{new Byte(isForFinish ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17883, new Class[]{Boolean.TYPE}, ArrayList.class);
        }
        // With isForFinish true, video attachments give their video path and image attachments
        // their attachment path; with false, only image paths are returned, which is what the
        // image preview receives. Other attachment types are skipped either way.
        ArrayList<String> paths = new ArrayList<>();
        List<Attachment> allAttachmentList = attachmentHolder.getAttachments().getMediaAttachments();

        for (int i = 0; i < allAttachmentList.size(); i++) {
            Attachment attachment = allAttachmentList.get(i);
            if (attachment instanceof VideoAttachment && isForFinish) {
                paths.add(((VideoAttachment) attachment).getVideoPath());
                continue;
            }
            if (attachment instanceof ImageAttachment) {
                paths.add(attachment.getAttachmentPath());
            }
        }
        return paths;
    }

    /**
     * Casts the host activity; a host that is not a MediaChooserActivity throws ClassCastException
     * here.
     */
    final MediaChooserActivity getChooserActivity() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17884, new Class[0], MediaChooserActivity.class) ? (MediaChooserActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17884, new Class[0], MediaChooserActivity.class) : (MediaChooserActivity) getActivity();
    }

    /**
     * With at least one attachment, returns OK with the paths (videos included), the attachment
     * list, the activity's pageTitle under term, and the enter extras. With none, returns
     * CANCELED. Both paths log an event and finish the activity.
     */
    public void finishWithResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17885, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17885, new Class[0], Void.TYPE);
        } else if (attachmentHolder.getAttachments().size() > 0) {
            EventLogger.onEvent(getActivity(), eventName, "finish", 0, 0, eventExtra);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("extra_images", getSelectedPaths(true));
            intent.putExtra("media_attachment_list", attachmentHolder.getAttachments());
            intent.putExtra("term", getChooserActivity().pageTitle);
            putEnterExtras(intent);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            EventLogger.onEvent(getActivity(), eventName, "finish_none", 0, 0, eventExtra);
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    /**
     * Back from the action bar: video-only mode logs first, then the album panel closes if open,
     * and otherwise the activity slides out.
     */
    @Override
    public void onBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17886, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17886, new Class[0], Void.TYPE);
            return;
        }
        if (mediaChooserConfig.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), eventName, "video_click_close", 0, 0, eventExtra);
        }
        closeAlbumOrActivity();
    }

    /**
     * The album panel comes first: a visible container is hidden with animation. Otherwise a
     * MediaChooserActivity host runs slideOut, and any other host is left as it is.
     */
    public void closeAlbumOrActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17887, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17887, new Class[0], Void.TYPE);
            return;
        }
        if (albumListContainer != null && albumListContainer.getVisibility() == View.VISIBLE) {
            hideAlbumList(true);
        } else if (getActivity() instanceof MediaChooserActivity) {
            ((MediaChooserActivity) getActivity()).slideOut();
        }
    }

    /**
     * Toggles the album panel by the container's visibility: GONE opens it and logs album_list,
     * and any other state, INVISIBLE included, closes it.
     */
    @Override
    public void onClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17888, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17888, new Class[0], Void.TYPE);
        } else if (albumListContainer.getVisibility() == View.GONE) {
            EventLogger.onEvent(getActivity(), eventName, "album_list", 0, 0, eventExtra);
            showAlbumList(true);
        } else {
            hideAlbumList(true);
        }
    }

    /**
     * Only logs, and only in video-only mode; this method closes nothing.
     */
    public void onFlickClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17889, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17889, new Class[0], Void.TYPE);
        } else if (mediaChooserConfig.getMediaChooserMode() == 2) {
            EventLogger.onEvent(getActivity(), eventName, "video_flick_close", 0, 0, eventExtra);
        }
    }

    /**
     * Copies enter_type and refer from eventExtra into a result intent, and adds nothing when
     * eventExtra is null. An empty enter_type or a refer of 0 or less is dropped, so {"refer": 0}
     * adds nothing and {"refer": 3} adds refer 3.
     */
    private void putEnterExtras(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17890, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17890, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        if (eventExtra != null && intent != null) {
            String enterType = eventExtra.optString("enter_type");
            if (!TextUtils.isEmpty(enterType)) {
                intent.putExtra("enter_type", enterType);
            }
            int refer = eventExtra.optInt("refer");
            if (refer > 0) {
                intent.putExtra("refer", refer);
            }
        }
    }


    /**
     * 返回事件附加参数的 JSON 字符串，没有时返回空串。
     */
    final String getExtraJsonString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17891, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17891, new Class[0], String.class);
        }
        // This string is what onItemClick passes to the image preview as its extra JSON.
        String extraJson = "";
        if (eventExtra != null) {
            extraJson = eventExtra.toString();
        }
        return extraJson;
    }

    /* package */ final void ensureCameraDir() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17892, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17892, new Class[0], Void.TYPE);
        } else if (cameraUri != null) {
            try {
                // Resolves cameraUri to a file path and creates the parent directory if it is
                // missing; for example, a path ending in /Camera/x.jpg makes the /Camera
                // directory. Does nothing when cameraUri is null. A null cursor, a null path or a
                // path with no slash throws inside the try and is only printed.
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().managedQuery(cameraUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String returnPath = cursor.getString(column_index);
                String dirPath = returnPath.substring(0, returnPath.lastIndexOf("/"));
                File cameraFolder = new File(dirPath);
                if (!cameraFolder.exists()) {
                    cameraFolder.mkdirs();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

}
