/*
 * Shows a text-driven image search inside the media chooser and feeds picked images into the
 * shared AttachmentManager. onViewCreated reads the arguments, binds its own views plus the title
 * and tip views owned by MediaChooserActivity, then setupListeners builds the adapter, footer and
 * click, scroll and text handlers. submitSearch sends a first-page request whose result lands in
 * onResponse or onFailure here, while loadMore asks for the next page using the offset and count
 * from the last response. Taps on a check mark toggle selection through onCheckClicked, taps on an
 * image open a preview with request code 2, and the preview's answer is merged back by
 * syncSelection. The loading flag is raised when a request is sent and lowered when this
 * fragment's callbacks run.
 */
package com.ss.android.mediachooser.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.article.common.utils.ParamsMap;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.InputMethodUtils;
import com.ss.android.article.base.ui.GridViewWithHeaderAndFooter;
import com.ss.android.article.base.ui.NoDataView;
import com.ss.android.article.base.ui.NoDataViewFactory;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.ui.util.ViewInflater;
import com.ss.android.mediachooser.ExtJsonProvider;
import com.ss.android.mediachooser.MediaChooserActivity;
import com.ss.android.mediachooser.MediaPreviewLauncher;
import com.ss.android.mediachooser.R;
import com.ss.android.mediachooser.attachment.AttachmentManager;
import com.ss.android.mediachooser.model.IcImageAttachment;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.mediachooser.response.ImageLoadMoreRequest;
import com.ss.android.mediachooser.response.ImageSearchRequest;
import com.ss.android.mediachooser.response.WDIcImageResponse;
import com.ss.android.newmedia.settings.ListFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ImageSearchFragment extends BaseFragment implements com.bytedance.retrofit2.Callback<WDIcImageResponse>, ImageAdapter.ImageActionListener {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Load-more footer holder built in setupListeners; it is null until then, which is why
   * submitSearch checks it.
   */
  protected ListFooter contentHelper;
  EditText searchInput;
  /**
   * Bound to the retry button of the no-data view, so a failed search can be sent again.
   */
  private View.OnClickListener retryListener = new SearchClickListener(this);
  GridViewWithHeaderAndFooter gridView;
  TextView searchButton;
  private TextView sendButton;
  TextView emptyHint;
  TextView countBadge;
  private ImageView clearButton;
  ImageAdapter adapter;
  boolean loading = false;
  boolean initialLoad = true;
  /**
   * Body of the latest first-page search; loadMore reads its term, offset and req_count, and
   * submitSelection reports its term. Stays null until a search succeeds.
   */
  WDIcImageResponse response;
  private TextView finishButton;
  /**
   * Present only when the host activity implements ExtJsonProvider; otherwise getExtraJsonText
   * yields "" and putExtraParams adds nothing.
   */
  private JSONObject extraJson;
  private String gdExtJson = "";
  private NoDataView noDataView;
  private final ArrayList<String> selectedImages = new ArrayList();
  private AttachmentManager attachmentManager;
  String eventName;
  /**
   * Read from the arguments, or built with only a maximum image count when none was passed.
   */
  MediaChooserConfig chooserConfig;
  /**
   * Used as the search text whenever submitSearch is told to use the default keyword.
   */
  private String title;
  private com.bytedance.retrofit2.Callback<WDIcImageResponse> responseCallback;

  public ImageSearchFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 18007, new Class[]{Bundle.class}, Void.TYPE)) {
      super.onCreate(savedInstanceState);
      // This title becomes the fallback keyword for searches that do not use the typed text.
      this.title = this.getArguments().getString("title");
    } else {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 18007, new Class[]{Bundle.class}, Void.TYPE);
    }
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout is inflated into the given container through ViewInflater unless a redirect
    // supplies the view.
    return PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 18008, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) ? (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 18008, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : ViewInflater.inflate(container, R.layout.fragment_image_search);
  }

  /**
   * Called from onViewCreated before setupListeners, because the adapter is built from
   * chooserConfig. Nothing is read when there are no arguments.
   */
  private void readArguments() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18009, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18009, new Class[0], Void.TYPE);
    } else {
      Bundle args = this.getArguments();
      if (args != null) {
        // The default of 9 matters only when no parcelable config is passed and a fallback has to
        // be built.
        int maxImageCount = args.getInt("max_image_count", 9);
        this.eventName = args.getString("event_name");
        if (this.getActivity() instanceof ExtJsonProvider) {
          this.extraJson = ((ExtJsonProvider)this.getActivity()).toJson();
        }

        this.gdExtJson = args.getString("gd_ext_json");
        ArrayList selectedImages = args.getStringArrayList("selected_images");
        if (selectedImages != null) {
          this.selectedImages.addAll(selectedImages);
        }

        this.chooserConfig = (MediaChooserConfig)args.getParcelable("media_chooser_config");
        if (this.chooserConfig == null) {
          this.chooserConfig = MediaChooserConfig.Builder.create().withMaxImageSelectCount(maxImageCount).build();
        }
      }

    }
  }

  /**
   * Swaps the grid for a "network unavailable" view with a retry button. The view is created once
   * and later calls only refresh and show it again.
   */
  private void showNoData() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18010, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18010, new Class[0], Void.TYPE);
    } else {
      if (this.gridView != null) {
        this.gridView.setVisibility(View.GONE);
      }

      if (this.noDataView == null) {
        this.noDataView = NoDataViewFactory.createView(this.getActivity(), this.getView(), NoDataViewFactory.ImgOption.build(NoDataViewFactory.ImgType.NOT_NETWORK), NoDataViewFactory.TextOption.build(this.getString(R.string.network_unavailable)), NoDataViewFactory.ButtonOption.build(new NoDataViewFactory.ButtonAction(this.getString(R.string.retry), this.retryListener)));
      }

      this.noDataView.refresh();
      this.noDataView.setVisibility(View.VISIBLE);
    }
  }

  public void showContent() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18011, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18011, new Class[0], Void.TYPE);
    } else {
      com.bytedance.common.utility.UIUtils2.setViewVisibility(this.noDataView, View.GONE);
      this.gridView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Collects the medium_img URL of every adapter item in grid order, not only the checked ones, so
   * a preview position indexes the same image. Returns null when the adapter is missing or empty.
   */
  private ArrayList<String> getSelectedImageUrls() {
    ArrayList selectedImageUrls;
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18012, new Class[0], ArrayList.class)) {
      selectedImageUrls = (ArrayList)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18012, new Class[0], ArrayList.class);
    } else if (this.adapter != null && this.adapter.getCount() != 0 && this.adapter.getItems() != null) {
      selectedImageUrls = new ArrayList();
      Iterator iterator = this.adapter.getItems().iterator();

      while(iterator.hasNext()) {
        IcImageAttachment attachment = (IcImageAttachment)iterator.next();
        selectedImageUrls.add(attachment.medium_img);
      }
    } else {
      selectedImageUrls = null;
    }

    return selectedImageUrls;
  }

  final String getExtraJsonText() {
    return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18013, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18013, new Class[0], String.class) : this.extraJson != null ? this.extraJson.toString() : "";
  }

  /**
   * With at least one attachment, returns RESULT_OK with the attachment list and the last
   * search term ("" before any response). Otherwise returns RESULT_CANCELED. The activity
   * finishes in both cases.
   */
  final void submitSelection() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18014, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18014, new Class[0], Void.TYPE);
    } else {
      if (this.attachmentManager.getAttachments().size() > 0) {
        Intent intent = new Intent();
        intent.putExtra("media_attachment_list", this.attachmentManager.getAttachments());
        intent.putExtra("term", this.response != null ? this.response.term : "");
        // Adds enter_type and refer from the extra JSON when they are set.
        this.putExtraParams(intent);
        this.getActivity().setResult(Activity.RESULT_OK, intent);
      } else {
        this.getActivity().setResult(Activity.RESULT_CANCELED);
      }

      this.getActivity().finish();
    }
  }

  /**
   * Adds enter_type only when it is non-empty and refer only when it is positive. optInt yields 0
   * for a missing key, so {"enter_type":"x"} adds just enter_type. Does nothing when there is no
   * extra JSON or no intent.
   */
  private void putExtraParams(Intent intent) {
    if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, 18015, new Class[]{Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, 18015, new Class[]{Intent.class}, Void.TYPE);
    } else if (this.extraJson != null && intent != null) {
      String enterType = this.extraJson.optString("enter_type");
      if (!TextUtils.isEmpty(enterType)) {
        intent.putExtra("enter_type", enterType);
      }

      int refer = this.extraJson.optInt("refer");
      if (refer > 0) {
        intent.putExtra("refer", refer);
      }

    }
  }

  /**
   * The cast expects the fragment to sit in a MediaChooserActivity; any other host makes it throw
   * ClassCastException.
   */
  final MediaChooserActivity getChooserActivity() {
    return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18016, new Class[0], MediaChooserActivity.class) ? (MediaChooserActivity)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18016, new Class[0], MediaChooserActivity.class) : (MediaChooserActivity)this.getActivity();
  }

  /**
   * Needs readArguments and the view lookups to have run, since the adapter takes chooserConfig
   * and every listener holds this fragment. The footer is attached before setAdapter and hidden
   * until a page load shows it.
   */
  private void setupListeners() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18017, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18017, new Class[0], Void.TYPE);
    } else {
      View footerView = ViewInflater.inflate(this.gridView, R.layout.image_search_footer);
      this.contentHelper = new LoadMoreFooterHolder(this, footerView);
      this.gridView.addFooterView(this.contentHelper.getFooterView());
      // Search stays disabled until updateSearchButton sees non-blank text.
      this.searchButton.setEnabled(false);
      this.sendButton.setOnClickListener(new PickImageClickListener(this));
      this.finishButton.setOnClickListener(new RetryClickListener(this));
      this.adapter = new ImageAdapter(this.chooserConfig);
      this.adapter.setListener(this);
      this.responseCallback = new ImageListCallback(this);
      this.gridView.setOnScrollListener(new LoadMoreScrollListener(this));
      this.searchButton.setOnClickListener(new SearchButtonClickListener(this));
      this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
      this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
      this.clearButton.setOnClickListener(new ClearClickListener(this));
      this.gridView.setAdapter(this.adapter);
      this.contentHelper.hide();
    }
  }

  /**
   * Input that trims to empty counts as no content: "  " hides the clear button and disables
   * search. With content the label is reset to "search", undoing the "done" label onResponse may
   * have set.
   */
  final void updateSearchButton() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18018, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18018, new Class[0], Void.TYPE);
    } else {
      boolean hasContent = this.searchInput.getText().toString().trim().length() > 0;
      if (hasContent) {
        this.searchButton.setText(R.string.search);
        this.searchButton.setEnabled(true);
        this.clearButton.setVisibility(View.VISIBLE);
      } else {
        this.clearButton.setVisibility(View.GONE);
        this.searchButton.setEnabled(false);
      }

    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 18019, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 18019, new Class[]{View.class, Bundle.class}, Void.TYPE);
    } else {
      super.onViewCreated(view, savedInstanceState);
      // The attachment manager is fetched first, because later steps such as updateCountBadge and
      // collectImagePaths read it.
      this.attachmentManager = AttachmentManager.getInstance();
      this.readArguments();
      this.gridView = view.findViewById(R.id.image_grid);
      this.searchInput = view.findViewById(R.id.search_input);
      this.clearButton = view.findViewById(R.id.clear_button);
      this.searchButton = view.findViewById(R.id.search_button);
      this.sendButton = view.findViewById(R.id.send_button);
      // These two views belong to the host activity, so the badge count and finish state show in
      // its title bar.
      this.finishButton = this.getChooserActivity().tipView;
      this.countBadge = this.getChooserActivity().titleView;
      this.emptyHint = view.findViewById(R.id.empty_hint);
      // Send and finish start disabled, and updateCountBadge enables them once an image attachment
      // exists.
      this.sendButton.setEnabled(false);
      this.sendButton.setPressed(false);
      this.finishButton.setEnabled(false);
      this.finishButton.setPressed(false);
      this.setupListeners();
    }
  }

  /**
   * Returns the paths of all ImageAttachment entries in the manager, including ones picked outside
   * this search; other attachment types are skipped.
   */
  final ArrayList<String> collectImagePaths() {
    ArrayList<String> allImagePaths;
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18020, new Class[0], ArrayList.class)) {
      allImagePaths = (ArrayList)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18020, new Class[0], ArrayList.class);
    } else {
      allImagePaths = new ArrayList();
      Iterator iterator = this.attachmentManager.getAttachments().getMediaAttachments().iterator();

      while(iterator.hasNext()) {
        Attachment imageAttachment = (Attachment)iterator.next();
        if (imageAttachment instanceof ImageAttachment) {
          allImagePaths.add(imageAttachment.getAttachmentPath());
        }
      }
    }

    return allImagePaths;
  }

  /**
   * showDialog true hides the keyboard and false shows it. With the default keyword the page title
   * is sent with is_title "1"; otherwise the trimmed input is sent with is_title "0". The answer
   * comes back to this fragment's onResponse or onFailure.
   */
  public void submitSearch(boolean useDefaultKeyword, boolean showDialog) {
    if (PatchProxy.isSupport(new Object[]{new Byte((byte) (useDefaultKeyword ? 1 : 0)), new Byte((byte) (showDialog ? 1 : 0))}, this, patchRedirect, false, 18021, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte((byte) (useDefaultKeyword ? 1 : 0)), new Byte((byte) (showDialog ? 1 : 0))}, this, patchRedirect, false, 18021, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
    } else {
      if (showDialog) {
        InputMethodUtils.hideSoftInput(this.getContext());
      } else {
        InputMethodUtils.showSoftInput(this.getContext());
      }

      // The footer is hidden so a new first page does not keep the loading state of a previous
      // page.
      if (this.contentHelper != null) {
        this.contentHelper.hide();
      }

      this.loading = true;
      ParamsMap params = new ParamsMap();
      if (useDefaultKeyword) {
        params.put("text", this.title);
        params.put("is_title", "1");
      } else {
        String q = this.searchInput.getText().toString().trim();
        params.put("text", q);
        params.put("is_title", "0");
      }

      (new ImageSearchRequest(params, this)).send();
    }
  }

  /**
   * Does nothing before the first successful search. With term "cat", offset 20 and req_count 20
   * it asks for the next 20 results. Its answer goes to responseCallback, not to onResponse here.
   */
  final void loadMore() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18022, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18022, new Class[0], Void.TYPE);
    } else if (this.response != null) {
      this.contentHelper.showLoading();
      this.loading = true;
      HashMap<String, String> params = new HashMap();
      params.put("term", this.response.term);
      params.put("offset", String.valueOf(this.response.offset));
      params.put("count", String.valueOf(this.response.req_count));
      (new ImageLoadMoreRequest(params, this.responseCallback)).send();
    }
  }

  @Override
  public void onResponse(Call<WDIcImageResponse> call, SsResponse<WDIcImageResponse> rep) {
    if (PatchProxy.isSupport(new Object[]{call, rep}, this, patchRedirect, false, 18023, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{call, rep}, this, patchRedirect, false, 18023, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
    } else if (rep != null && this.isViewValid()) {
      // A response without a body is handled like a network failure and shows the retry view.
      if (rep.body() == null) {
        this.onFailure(call, null);
        return;
      }
      this.showContent();
      this.response = rep.body();
      // The "done" label appears only after a typed search, not after one by title.
      if (!com.bytedance.common.utility.StringUtils.isEmpty(this.searchInput.getText().toString())) {
        this.searchButton.setText(this.getString(R.string.search_done));
      }

      this.loading = false;
      this.getChooserActivity().pageTitle = this.response.term;
      if (com.bytedance.common.utility.collection.CollectionUtils.isEmpty(this.response.img_list)) {
        this.emptyHint.setVisibility(View.VISIBLE);
      } else {
        this.emptyHint.setVisibility(View.GONE);
      }

      // The items are replaced, not appended, so each first-page search starts a new grid.
      this.adapter.setItems(this.response.img_list);
      // ResetSelectionRunnable is posted to the grid 50 ms later, after the new items have been
      // handed to the adapter.
      this.gridView.postDelayed(new ResetSelectionRunnable(this), 50L);
    }
  }

  @Override
  public void onFailure(Call<WDIcImageResponse> call, Throwable t) {
    if (PatchProxy.isSupport(new Object[]{call, t}, this, patchRedirect, false, 18024, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{call, t}, this, patchRedirect, false, 18024, new Class[]{Call.class, Throwable.class}, Void.TYPE);
    } else {
      // The flag is lowered even when the view is gone, while the retry view is shown only on a
      // valid view.
      this.loading = false;
      if (this.isViewValid()) {
        this.showNoData();
      }

    }
  }

  @Override
  public void onImageClicked(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 18025, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 18025, new Class[]{Integer.TYPE}, Void.TYPE);
    } else if (!com.bytedance.common.utility.collection.CollectionUtils.isEmpty(this.adapter.getItems())) {
      InputMethodUtils.hideSoftInput(this.getContext());
      // The position indexes the URL list from getSelectedImageUrls, which follows adapter order.
      // Request code 2 is the one onActivityResult checks for when the preview returns.
      MediaPreviewLauncher.getInstance().showImagePreview(this.getSelectedImageUrls(), this.collectImagePaths(), position, this.chooserConfig.getMaxImageSelectCount(), this, 2, this.eventName, 0, this.chooserConfig.isMultiSelect(), this.getExtraJsonText());
    }

  }

  /**
   * Redraws the grid; safe to call before setupListeners has made the adapter.
   */
  public void refreshAdapter() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18026, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18026, new Class[0], Void.TYPE);
    } else if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }

  }

  /**
   * The badge shows the total attachment count, while send and finish depend on the image
   * attachment count alone. With animate, a count of 0 runs the shrink animation; without it the
   * badge is hidden directly and any running animation is cleared.
   */
  public void updateCountBadge(boolean animate) {
    if (PatchProxy.isSupport(new Object[]{new Byte((byte) (animate ? 1 : 0))}, this, patchRedirect, false, 18027, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte((byte) (animate ? 1 : 0))}, this, patchRedirect, false, 18027, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else if (this.attachmentManager != null) {
      int count = this.attachmentManager.getAttachments().size();
      this.countBadge.setText("" + count);
      if (animate) {
        this.animateCountBadge(count > 0);
      } else {
        com.bytedance.common.utility.UIUtils2.setViewVisibility(this.countBadge, count > 0 ? View.VISIBLE : View.GONE);
        this.countBadge.clearAnimation();
      }

      int imgcount = this.attachmentManager.getAttachments().getImageAttachmentList().size();
      this.sendButton.setPressed(false);
      this.sendButton.setPressed(false);
      if (imgcount > 0) {
        this.sendButton.setEnabled(true);
        this.finishButton.setEnabled(true);
      } else {
        this.sendButton.setEnabled(false);
        this.finishButton.setEnabled(false);
      }

    }
  }

  private void animateCountBadge(boolean show) {
    if (PatchProxy.isSupport(new Object[]{new Byte((byte) (show ? 1 : 0))}, this, patchRedirect, false, 18028, new Class[]{Boolean.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{new Byte((byte) (show ? 1 : 0))}, this, patchRedirect, false, 18028, new Class[]{Boolean.TYPE}, Void.TYPE);
    } else {
      ScaleAnimation scaleAnim;
      if (show) {
        // The badge is made visible and reset before growing, in case an earlier hide animation
        // left it scaled to zero.
        com.bytedance.common.utility.UIUtils2.setViewVisibility(this.countBadge, View.VISIBLE);
        com.bytedance.common.utility.UIUtils2.resetViewState(this.countBadge);
        // Pop in past full size, then settle back to 1.0 when the first animation ends
        scaleAnim = new ScaleAnimation(0.0F, 1.3F, 0.0F, 1.3F, 1, 0.5F, 1, 0.5F);
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        scaleAnim.setDuration(100L);
        this.countBadge.startAnimation(scaleAnim);
        ScaleAnimation scaleAnim2 = new ScaleAnimation(1.3F, 1.0F, 1.3F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleAnim2.setInterpolator(new DecelerateInterpolator());
        scaleAnim2.setDuration(100L);
        scaleAnim2.setFillAfter(true);
        // StartAnimationListener receives the settle animation, which runs after the 100 ms grow
        // and keeps the 1.0 scale through fillAfter.
        scaleAnim.setAnimationListener(new StartAnimationListener(this, scaleAnim2));
      } else {
        // Type 1 is Animation.RELATIVE_TO_SELF, so every scale here pivots on the badge's center.
        // The 160 ms shrink keeps its end state, and HideViewAnimationListener receives its
        // events.
        scaleAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        scaleAnim.setInterpolator(new DecelerateInterpolator());
        scaleAnim.setDuration(160L);
        scaleAnim.setFillAfter(true);
        com.bytedance.common.utility.UIUtils2.resetViewState(this.countBadge);
        this.countBadge.startAnimation(scaleAnim);
        scaleAnim.setAnimationListener(new HideViewAnimationListener(this));
      }

    }
  }

  /**
   * Toggles the tapped item's selected flag first, then mirrors the change in the manager. The
   * adapter's items are IcImageAttachment, which the manager takes as ImageAttachment.
   */
  @Override
  public void onCheckClicked(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 18029, new Class[]{Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 18029, new Class[]{Integer.TYPE}, Void.TYPE);
    } else if (!com.bytedance.common.utility.collection.CollectionUtils.isEmpty(this.adapter.getItems())) {
      InputMethodUtils.hideSoftInput(this.getContext());
      this.adapter.setSelectedPosition(position);
      this.adapter.getItems().get(position).mIsSelect = !this.adapter.getItems().get(position).mIsSelect;
      if (!this.adapter.getItems().get(position).mIsSelect) {
        this.attachmentManager.removeImageAttachment(this.adapter.getItems().get(position));
      } else {
        // Over the limit, the flag is set back before anything is added, so the item and the
        // manager stay in step; the return also skips the badge update and the redraw.
        if (!this.canSelectMore()) {
          this.adapter.getItems().get(position).mIsSelect = false;
          return;
        }

        this.attachmentManager.addImageAttachment(this.adapter.getItems().get(position));
      }

      this.updateCountBadge(true);
      this.adapter.notifyDataSetChanged();
    }

  }

  /**
   * Enforces the limit only when the chooser mode is 1; every other mode always allows more. With
   * a maximum of 9 and 9 image attachments already held, a toast shows and false is returned.
   */
  private boolean canSelectMore() {
    boolean result;
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 18030, new Class[0], Boolean.TYPE)) {
      result = (Boolean)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 18030, new Class[0], Boolean.TYPE);
    } else {
      int mode = this.chooserConfig.getMediaChooserMode();
      int maxImages = this.chooserConfig.getMaxImageSelectCount();
      // Counts image attachments held by the manager, including ones not listed in the current
      // results.
      int currentImage = this.attachmentManager.getAttachments().getImageAttachmentList().size();
      if (mode == 1 && currentImage >= maxImages) {
        Toast.makeText(this.getActivity(), this.getString(R.string.max_image_select_tip, new Object[]{maxImages}), Toast.LENGTH_SHORT).show();
        result = false;
      } else {
        result = true;
      }
    }

    return result;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 18031, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 18031, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
    } else {
      // Confirmed in preview: the selection is synced to the preview's list, then every attachment
      // is returned to the caller and the activity finishes.
      if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
        this.syncSelection(data.getStringArrayListExtra("extra_images"));
        data.putExtra("media_attachment_list", this.attachmentManager.getAttachments());
        this.putExtraParams(data);
        this.getActivity().setResult(Activity.RESULT_OK, data);
        this.getActivity().finish();
      } else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
        ArrayList<String> chosenImages = data.getStringArrayListExtra("extra_images");
        if (chosenImages != null) {
          this.syncSelection(chosenImages);
          this.adapter.notifyDataSetChanged();
          this.getChooserActivity().handleLocalIntent(data);
        }

        this.updateCountBadge(false);
      }

      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Merges a selection list delivered by another intent, without finishing or touching the badge.
   */
  public void handleResultIntent(Intent intent) {
    if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, 18032, new Class[]{Intent.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, 18032, new Class[]{Intent.class}, Void.TYPE);
    } else {
      ArrayList<String> chosenImages = intent.getStringArrayListExtra("extra_images");
      if (chosenImages != null) {
        this.syncSelection(chosenImages);
        this.adapter.notifyDataSetChanged();
      }

    }
  }

  // Brings each listed image's selected flag and the attachment manager in line with the given URLs
  private void syncSelection(List<String> chosenImages) {
    if (PatchProxy.isSupport(new Object[]{chosenImages}, this, patchRedirect, false, 18033, new Class[]{List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{chosenImages}, this, patchRedirect, false, 18033, new Class[]{List.class}, Void.TYPE);
    } else if (!this.adapter.isEmpty()) {
      Iterator iterator = this.adapter.getItems().iterator();

      while(iterator.hasNext()) {
        IcImageAttachment item = (IcImageAttachment)iterator.next();
        String url = item.medium_img;
        // Only items whose flag disagrees with the list are changed, so the manager never gets a
        // second add or remove for one item. With the list [a], an unselected a is added and a
        // selected b is removed. Attachments that are not in the current results stay as they are.
        if (chosenImages.contains(url) && !item.mIsSelect) {
          item.mIsSelect = true;
          this.attachmentManager.addImageAttachment(item);
        } else if (!chosenImages.contains(url) && item.mIsSelect) {
          item.mIsSelect = false;
          this.attachmentManager.removeImageAttachment(item);
        }
      }

    }
  }
}
