/*
 * Full-screen image preview built from a pager, a top bar and a bottom bar of selection controls.
 * onViewCreated reads the bundle arguments into imageList, selectedList, currentIndex and the mode
 * in previewFrom. The listener classes in this package read and change these package-private
 * fields directly and call back into its methods. Mode 1 hides selection, mode 3 is a delete-only
 * viewer with an index label, and other modes select up to maxImageCount. Results go back through
 * ImagePreviewActivity.finishWithResult.
 */
package com.ss.android.mediachooser.image;

import android.os.Build;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.eventbus.Callback;
import com.ss.android.common.eventbus.EventCenter;
import com.ss.android.mediachooser.ExtJsonProvider;
import com.ss.android.mediachooser.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ImagePreviewFragment extends Fragment {
    /**
     * Most methods first ask PatchProxy whether a patch is registered for them. If one is, they
     * dispatch to it and skip their own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so the callback is attached
     * only while a view exists.
     */
    public static final EventCenter.Event changeBackgroundEvent = new EventCenter.Event("change_image_preview_background");
    ViewPager viewPager;
    private TextView headerText;
    TextView selectCountText;
    TextView confirmButton;
    ImagePagerAdapter adapter;
    TextView selectButton;
    ImageView backButton;
    TextView pageIndicator;
    private TextView selectHint;
    ImageView deleteButton;
    private ImageView selectIcon;
    String eventName;
    ViewGroup topBar;
    ViewGroup bottomBar;
    /**
     * Set before the pager jumps to a non-zero start page, so PageChangeListener ignores that one
     * selection. PageChangeListener then clears it.
     */
    boolean skipPageCallback = false;
    /**
     * Index into imageList of the page on screen. It is clamped to at least 0 when read from
     * arguments and follows each page change.
     */
    int currentIndex = 0;
    /**
     * Selection limit that applies only in multi-select mode. Defaults to 9 unless max_image_count
     * says otherwise.
     */
    int maxImageCount = 9;
    /**
     * Mode from preview_from, defaulting to 0. The code branches on 1 (no selection UI, results
     * include every page), 3 (delete-only viewer) and 0 (empty-selection fallback in
     * onActionClicked).
     */
    int previewFrom = 0;
    /**
     * Paths shown by the pager, one per page. The adapter is built on this list, so any removal
     * must be followed by notifyDataSetChanged.
     */
    final ArrayList<String> imageList = new ArrayList();
    /**
     * Paths the user has chosen, in selection order. It is the main content of every result list.
     */
    final ArrayList<String> selectedList = new ArrayList();
    boolean multiSelect = true;
    private Callback eventListener = new PreviewEventCallback(this);
    /**
     * Extra data attached to logged events. It is replaced by the host activity's JSON when the
     * activity implements ExtJsonProvider.
     */
    JSONObject extraJson = new JSONObject();

    public ImagePreviewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 18079, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 18079, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Only finds views, sets the vector icons and wires listeners. Data binding waits for
            // onViewCreated, after the arguments are read.
            View view = inflater.inflate(R.layout.fragment_image_preview, container, false);
            this.viewPager = view.findViewById(R.id.view_pager);
            this.headerText = view.findViewById(R.id.header_text);
            this.selectCountText = view.findViewById(R.id.select_count_text);
            this.confirmButton = view.findViewById(R.id.confirm_button);
            this.selectButton = view.findViewById(R.id.select_button);
            this.selectIcon = view.findViewById(R.id.select_icon);
            this.selectHint = view.findViewById(R.id.select_hint);
            this.backButton = view.findViewById(R.id.back_button);
            this.backButton.setImageDrawable(VectorDrawableCompat.create(this.getResources(), R.drawable.ic_preview_back, null));
            this.topBar = view.findViewById(R.id.top_bar);
            this.bottomBar = view.findViewById(R.id.bottom_bar);
            this.pageIndicator = view.findViewById(R.id.page_indicator);
            this.deleteButton = view.findViewById(R.id.delete_button);
            this.deleteButton.setImageDrawable(VectorDrawableCompat.create(this.getResources(), R.drawable.ic_preview_delete, null));
            // Registering once per view creation keeps this balanced with the unregister in
            // onDestroyView when the view is recreated.
            EventCenter.register(changeBackgroundEvent, this.eventListener);
            this.bindListeners();
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        EventCenter.unregister(changeBackgroundEvent, this.eventListener);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 18080, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 18080, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            // Arguments must be read first, because the adapter, the start page and every
            // visibility choice below depend on imageList, currentIndex and previewFrom.
            this.readArguments();
            this.adapter = new ImagePagerAdapter(this.imageList);
            // Positions count as stable except in mode 3, the only mode that shows the delete
            // button.
            this.adapter.setPositionStable(true);
            if (this.previewFrom == 3) {
                this.adapter.setPositionStable(false);
            }

            this.adapter.setOnItemClickListener(new BottomBarToggleListener(this));
            this.viewPager.setAdapter(this.adapter);
            // A jump to a non-zero page fires onPageSelected, and the flag keeps it from being
            // logged as a flip. With a start index of 2, the resulting callback only clears
            // holders and resets the flag.
            if (this.currentIndex > 0) {
                this.skipPageCallback = true;
            }

            this.viewPager.setCurrentItem(this.currentIndex);
            // currentIndex must be a valid index into imageList here, or get throws.
            this.updateSelectState(false, this.selectedList.contains(this.imageList.get(this.currentIndex)));
            // Single-select mode never shows the count badge.
            if (this.multiSelect) {
                this.selectCountText.setText(String.valueOf(this.selectedList.size()));
            } else {
                UIUtils2.setViewVisibility(this.selectCountText, View.GONE);
            }

            // Mode 1 hides the select button, the mark and the badge, whatever the selection
            // holds.
            if (this.previewFrom == 1) {
                UIUtils2.setViewVisibility(this.selectButton, View.GONE);
                this.updateSelectState(false, false);
                UIUtils2.setViewVisibility(this.selectCountText, View.GONE);
            }

            this.updateConfirmEnabled();
            // The badge starts hidden when nothing is selected. animateSelectCount makes it
            // VISIBLE again on the first selection.
            if (this.selectedList.size() == 0) {
                UIUtils2.setViewVisibility(this.selectCountText, View.GONE);
            }

            // Mode 3 hides all selection UI and shows a 1-based "index/total". For example, index
            // 0 of 3 pages reads "1/3".
            if (this.previewFrom == 3) {
                UIUtils2.setViewVisibility(this.bottomBar, View.GONE);
                UIUtils2.setViewVisibility(this.selectButton, View.GONE);
                UIUtils2.setViewVisibility(this.selectIcon, View.GONE);
                UIUtils2.setViewVisibility(this.selectHint, View.GONE);
                UIUtils2.setViewVisibility(this.confirmButton, View.GONE);
                UIUtils2.setViewVisibility(this.selectCountText, View.GONE);
                this.pageIndicator.setText(this.currentIndex + 1 + "/" + this.imageList.size());
            } else {
                // Outside mode 3 the page label and the delete button are hidden.
                UIUtils2.setViewVisibility(this.pageIndicator, View.GONE);
                UIUtils2.setViewVisibility(this.deleteButton, View.GONE);
            }

        }
    }

    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18081, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18081, new Class[0], Void.TYPE);
        } else {
            // With no arguments, every field keeps its default and both lists stay empty.
            Bundle args = this.getArguments();
            if (args != null) {
                // extraJson keeps its empty default unless the host activity provides one.
                if (this.getActivity() instanceof ExtJsonProvider) {
                    this.extraJson = ((ExtJsonProvider)this.getActivity()).toJson();
                }

                this.previewFrom = args.getInt("preview_from");
                this.currentIndex = args.getInt("extra_index", 0);
                // A negative index is clamped, so -2 becomes 0. No upper bound is applied here.
                this.currentIndex = this.currentIndex < 0 ? 0 : this.currentIndex;
                this.maxImageCount = args.getInt("max_image_count", 9);
                this.eventName = args.getString("event_name");
                this.multiSelect = args.getBoolean("media_multi_select", true);
                ArrayList selectedImages = args.getStringArrayList("selected_images");
                // The selection is replaced only by a non-empty argument. Otherwise it stays as it
                // is.
                if (!CollectionUtils.isEmpty(selectedImages)) {
                    this.selectedList.clear();
                    this.selectedList.addAll(selectedImages);
                }

                ArrayList imagesList = args.getStringArrayList("images_list");
                // When images_in_delegate is true, the pages come from the SelectedImages
                // singleton, copied into a new list, instead of images_list.
                if (args.getBoolean("images_in_delegate", false)) {
                    imagesList = new ArrayList();
                    imagesList.addAll(SelectedImages.getInstance().getPaths());
                }

                this.imageList.clear();
                // With no page list, the selected images become the pages. A preview of just the
                // selection therefore needs only selected_images.
                if (!CollectionUtils.isEmpty(imagesList)) {
                    this.imageList.addAll(imagesList);
                } else {
                    this.imageList.addAll(selectedImages);
                }
            }

        }
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18082, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18082, new Class[0], Void.TYPE);
        } else {
            // Each listener holds this fragment and acts on its fields directly.
            this.backButton.setOnClickListener(new BackClickListener(this));
            this.deleteButton.setOnClickListener(new DeleteClickListener(this));
            this.selectButton.setOnClickListener(new SelectClickListener(this));
            this.confirmButton.setOnClickListener(new FinishClickListener(this));
            this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        }
    }

    public void finishWithResult() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18083, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18083, new Class[0], Void.TYPE);
        } else {
            // Mode 1 returns an empty list. Other modes return the current selection.
            ArrayList resultImages = new ArrayList();
            if (this.previewFrom != 1) {
                resultImages.addAll(this.selectedList);
            }

            android.content.Intent result = new android.content.Intent();
            result.putStringArrayListExtra("extra_images", resultImages);
            // Mode 3 returns code -1 (the value of Activity.RESULT_OK) and other modes 0
            // (RESULT_CANCELED). With another host activity, nothing is returned.
            if (this.getActivity() instanceof ImagePreviewActivity) {
                if (this.previewFrom == 3) {
                    ((ImagePreviewActivity)this.getActivity()).finishWithResult(-1, result);
                } else {
                    ((ImagePreviewActivity)this.getActivity()).finishWithResult(0, result);
                }
            }

        }
    }

    public void onActionClicked(int id) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(id)}, this, patchRedirect, false, 18084, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(id)}, this, patchRedirect, false, 18084, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Read before anything changes, so currentIndex must still name a valid page.
            String path = this.imageList.get(this.currentIndex);
            // Confirming with nothing selected picks the page on screen, so confirm never returns
            // an empty list.
            if (this.selectedList.size() == 0 && id == this.confirmButton.getId()) {
                this.selectedList.add(path);
            }

            if (this.selectedList != null) {
                ArrayList results = new ArrayList();
                // Mode 1 returns the selection followed by every page. For example, selected [a]
                // and pages [a, b] give [a, a, b].
                if (this.previewFrom == 1) {
                    results.addAll(this.selectedList);
                    results.addAll(this.imageList);
                } else {
                    results.addAll(this.selectedList);
                    // In mode 0, an empty selection falls back to the page on screen.
                    if (this.previewFrom == 0 && results.size() <= 0) {
                        results.add(this.imageList.get(this.currentIndex));
                    }
                }

                android.content.Intent result = new android.content.Intent();
                result.putStringArrayListExtra("extra_images", results);
                // Results go back with code -1. Any other host activity is simply finished without
                // a result.
                if (this.getActivity() instanceof ImagePreviewActivity) {
                    ((ImagePreviewActivity)this.getActivity()).finishWithResult(-1, result);
                    return;
                }
            }

            this.getActivity().finish();
        }
    }

    public boolean areBarsVisible() {
        boolean visible = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18085, new Class[0], Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18085, new Class[0], Boolean.TYPE);
        } else {
            // Mode 3 keeps the bottom bar hidden, so only the top bar counts there. Otherwise both
            // bars must be VISIBLE, and a missing view counts as not visible.
            if (this.previewFrom == 3) {
                visible = this.topBar != null && this.topBar.getVisibility() == View.VISIBLE;
            } else {
                visible = this.topBar != null && this.bottomBar != null && this.topBar.getVisibility() == View.VISIBLE && this.bottomBar.getVisibility() == View.VISIBLE;
            }

            return visible;
        }
    }

    final void updateSelectState(boolean isAnim, boolean selected) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(isAnim?1:0)), Byte.valueOf((byte)(selected?1:0))}, this, patchRedirect, false, 18086, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(isAnim?1:0)), Byte.valueOf((byte)(selected?1:0))}, this, patchRedirect, false, 18086, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            // Only an animated selection takes this branch. It leaves the button's selected flag
            // unchanged.
            if (isAnim && selected) {
                UIUtils2.clearAnimation(this.selectHint);
                UIUtils2.clearAnimation(this.selectIcon);
                UIUtils2.setViewVisibility(this.selectHint, View.VISIBLE);
                UIUtils2.setViewVisibility(this.selectIcon, View.VISIBLE);
                // Scales from 0 to full size around the view's centre. Type 1 is
                // Animation.RELATIVE_TO_SELF, with pivot 0.5.
                ScaleAnimation hintAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                hintAnimation.setDuration(160L);
                hintAnimation.setFillAfter(true);
                hintAnimation.setInterpolator(new DecelerateInterpolator());
                this.selectHint.startAnimation(hintAnimation);
                AnimationSet animationSet = new AnimationSet(true);
                ScaleAnimation iconAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
                // The icon turns its last 100 degrees (260 to 360) while growing. Its 66 ms offset
                // plus 94 ms duration ends it at 160 ms, together with the hint.
                RotateAnimation rotateAnimation = new RotateAnimation(260.0F, 360.0F, 1, 0.5F, 1, 0.5F);
                animationSet.addAnimation(iconAnimation);
                animationSet.addAnimation(rotateAnimation);
                // Fill-after keeps the icon at full size and final angle once the set ends.
                animationSet.setFillAfter(true);
                animationSet.setDuration(94L);
                animationSet.setInterpolator(new DecelerateInterpolator());
                animationSet.setStartOffset(66L);
                this.selectIcon.startAnimation(animationSet);
            } else {
                // Clearing first drops any fill-after transform from an earlier animated select,
                // so the plain visibility set below is what shows.
                UIUtils2.clearAnimation(this.selectIcon);
                UIUtils2.clearAnimation(this.selectHint);
                this.selectButton.setSelected(selected);
                UIUtils2.setViewVisibility(this.selectIcon, selected ? View.VISIBLE : View.GONE);
                UIUtils2.setViewVisibility(this.selectHint, selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    final void updateConfirmEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18087, new Class[0], Void.TYPE);
        } else {
            // Enables confirm whatever the selection holds. An empty selection is handled in
            // onActionClicked by picking the page on screen.
            this.confirmButton.setEnabled(true);
        }

    }

    void animateSelectCount(boolean isNewSelected) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte)(isNewSelected?1:0))}, this, patchRedirect, false, 18088, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte)(isNewSelected?1:0))}, this, patchRedirect, false, 18088, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Stops any running pop or hide, so the new animation starts from the badge's plain
            // state.
            UIUtils2.clearAnimation(this.selectCountText);
            BaseInterpolator interpolator;
            // API 22 and above use a PathInterpolator curve. Older devices fall back to
            // DecelerateInterpolator.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                interpolator = new PathInterpolator(0.14F, 1.0F, 0.34F, 1.0F);
            } else {
                interpolator = new DecelerateInterpolator();
            }

            if (isNewSelected) {
                UIUtils2.setViewVisibility(this.selectCountText, View.VISIBLE);
                // Pops the badge in two steps. It grows from 0 to 1.3 in 100 ms, then
                // ChainedAnimationListener runs the 100 ms shrink to 1.0. Only the shrink fills
                // after, so the badge rests at normal size.
                ScaleAnimation popupNumberAnimation = new ScaleAnimation(0.0F, 1.3F, 0.0F, 1.3F, 1, 0.5F, 1, 0.5F);
                popupNumberAnimation.setInterpolator(interpolator);
                popupNumberAnimation.setDuration(100L);
                this.selectCountText.startAnimation(popupNumberAnimation);
                ScaleAnimation shrinkAnimation = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F, 1, 0.5F, 1, 0.5F);
                shrinkAnimation.setInterpolator(interpolator);
                shrinkAnimation.setDuration(100L);
                shrinkAnimation.setFillAfter(true);
                popupNumberAnimation.setAnimationListener(new ChainedAnimationListener(this, shrinkAnimation));
            } else {
                // Hiding shows "1" while scaling to 0 over 160 ms. HideCountAnimationListener then
                // sets the badge GONE.
                UIUtils2.setText(this.selectCountText, "1");
                ScaleAnimation hideAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
                hideAnimation.setInterpolator(interpolator);
                hideAnimation.setDuration(160L);
                hideAnimation.setFillAfter(true);
                UIUtils2.clearAnimation(this.selectCountText);
                this.selectCountText.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new HideCountAnimationListener(this));
            }

        }
    }
}
