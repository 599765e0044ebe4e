/*
 * Renders a chat row announcing that a user posted new activity (a "dongtai"). The post comes
 * either from the message itself or, when the message carries none, from a server request. bind
 * records the user id and then either draws the attached bean through bindContent or shows a
 * loading state and calls fetchDongtaiBean. Its callbacks draw the result, report a show event and
 * write the result back to the message. mUid, mDongtaiBean and mDeleted are shared by the bind
 * path, the asynchronous callbacks and the click handlers.
 */
package com.ss.android.im.chat.vh;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Request;
import com.ss.android.account.model.UserModel;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.event.EventReporter;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsgNewDongTai;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;
import com.ss.android.account.ApiErrorHandler;

public class SysChatMsgNewDongTaiVH extends ChatMsgVH<SysChatMsgNewDongTai> {

    /**
     * Type codes matched against DongtaiBean.dongtai_type in bindContent and in event reporting;
     * any other value is drawn as an unknown message type.
     */
    public static final int FEED_TYPE_IMPRESSION = 2001;
    public static final int FEED_TYPE_IMAGE = 2002;
    public static final int FEED_TYPE_VIDEO = 2003;

    /**
     * Static hook passed to every PatchProxy check below; when PatchProxy reports a replacement
     * for a method, the call is forwarded to it and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.text_profile)
    TextView mTextProfile;
    @BindView(R.id.dongtai_remind)
    TextView mTextRemind;
    @BindView(R.id.content)
    TextView mTextContent;
    @BindView(R.id.image_container)
    View mImageContainer;
    @BindView(R.id.cover_play_icon)
    View mPlayIcon;
    @BindView(R.id.img_0)
    NightModeAsyncImageView mImage0;
    @BindView(R.id.img_1)
    NightModeAsyncImageView mImage1;
    @BindView(R.id.img_2)
    NightModeAsyncImageView mImage2;
    @BindView(R.id.error_btn)
    View mErrorBtn;
    @BindView(R.id.loading_icon)
    View mLoadingView;
    @BindView(R.id.content_container)
    View mContentContainer;
    @BindView(R.id.user_avatar_view)
    ChatAvatarView mChatAvatarView;

    /**
     * Post currently shown; null while loading, after a failed fetch or when the server returned
     * no data, and clicks on the content do nothing in that state.
     */
    DongtaiBean mDongtaiBean;
    /**
     * User whose post this row shows; network callbacks compare their captured uid against it to
     * drop results for a row that has since been rebound to someone else.
     */
    long mUid = 0;

    /**
     * Show and click events are reported only while this is true; nothing in this class sets it.
     */
    public boolean isAttachWindow = false;
    /**
     * True when the post is gone; bindContent then collapses the row instead of drawing it.
     */
    boolean mDeleted = false;

    public SysChatMsgNewDongTaiVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind so the bound views exist when the theme is applied.
        refreshTheme();
    }

    @Override
    public void bind(SysChatMsgNewDongTai data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16861, new Class[]{SysChatMsgNewDongTai.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16861, new Class[]{SysChatMsgNewDongTai.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        // mUid is updated before any fetch starts, so callbacks still pending for the previous
        // user see a mismatch and return early.
        mUid = data.mUid;
        mChatAvatarView.bindUser(mUid);
        mDeleted = data.mData != null && data.mData.deleted;

        if (data.mData != null && data.mData.dongtai_bean != null) {
            mDongtaiBean = data.mData.dongtai_bean;
            bindContent(mDongtaiBean);
        } else {
            mDongtaiBean = null;
            // With no bean, bindContent collapses the row if the message is marked deleted and
            // otherwise shows the loading indicator.
            bindContent(mDongtaiBean);

            // A message already marked deleted is not fetched again, so it stays collapsed.
            if (!mDeleted) {
                fetchDongtaiBean(data.mUid);
            }
        }

        updateTextProfile();
    }

    private void updateTextProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16862, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16862, new Class[0], Void.TYPE);
            return;
        }
        // The gender comes from a local user lookup; a missing user, an empty value or a string
        // that fails to parse all leave gender at 0.
        LettersIndexer differ = LettersIndexer.inst(getContext());
        UserModel user = differ.query(mUid);
        int gender = 0;
        if (user != null && !TextUtils.isEmpty(user.getGender())) {
            try {
                gender = Integer.parseInt(user.getGender());
            } catch (Exception e) {
            }
        }

        // 1 and 2 pick the gendered forms of the profile link label; every other value, including
        // 0, gets the neutral form.
        switch (gender) {
            case 1:
                mTextProfile.setText("他的主页");
                break;
            case 2:
                mTextProfile.setText("她的主页");
                break;
            default:
                mTextProfile.setText("TA的主页");
                break;
        }
    }

    private void fetchDongtaiBean(final long uid) {
        if (PatchProxy.isSupport(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 16863, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uid)}, this, changeQuickRedirect, false, 16863, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        // Resets the indicators first, because this is also the retry path taken after an error
        // left the retry button showing.
        mErrorBtn.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);

        // Marking the user's new post as read is queued on the item view, so it runs after the
        // current call returns rather than inside bind.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16870, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16870, new Class[0], Void.TYPE);
                    return;
                }
                LettersIndexer differ = LettersIndexer.inst(getContext());
                differ.markReadNewDongtai(uid);
            }
        });

        AnonymousChatApi.getInstance().getLatestDongtai(uid)
                .enqueue(new ResponseCallback<DongtaiBean>() {
                    @Override
                    public void onSuccess(Call<ZhenzhenResponse<DongtaiBean>> call, SsResponse<ZhenzhenResponse<DongtaiBean>> response) {
                        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16871, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16871, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                            return;
                        }
                        if (uid != mUid) {
                            // Received the result too late.
                            return;
                        }
                        // The body's data may be null; bindContent(null) then shows the loading
                        // indicator again, since mDeleted is computed as false in that case.
                        mDongtaiBean = response.body().data;
                        // A bean that arrives without dongtai_data means the post was removed,
                        // which collapses the row.
                        mDeleted = mDongtaiBean != null && mDongtaiBean.dongtai_data == null;
                        bindContent(mDongtaiBean);
                        if (mDongtaiBean != null && getData() != null) {

                            if (isAttachWindow) {
                                // Image posts with at least one picture report "image" and those
                                // without pictures report "text"; video reports "video", and any
                                // other type, impressions included, reports an empty string.
                                String source = new String();
                                if (mDongtaiBean.dongtai_type == FEED_TYPE_IMAGE) {
                                    if (mDongtaiBean.dongtai_data != null && mDongtaiBean.dongtai_data.image_list != null && mDongtaiBean.dongtai_data.image_list.size() != 0) {
                                        source = "image";
                                    } else {
                                        source = "text";
                                    }
                                } else if (mDongtaiBean.dongtai_type == FEED_TYPE_VIDEO) {
                                    source = "video";
                                }
                                EventReporter.onEvent("dongtai_card_show", new JsonParamsBuilder().put("dongtai_id", mDongtaiBean.dongtai_id).put("dongtai_type", source).getJson());
                            }

                            // Hands the fetched bean and deleted flag to the message backing this
                            // row, so they are stored with the message.
                            MessageUtil.updateNewDongtaiMessage(getData().getChatMessage(), mDongtaiBean, mDeleted);
                        }
                    }

                    @Override
                    public void onApiError(Call<ZhenzhenResponse<DongtaiBean>> call, SsResponse<ZhenzhenResponse<DongtaiBean>> response) {
                        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16872, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16872, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                            return;
                        }
                        if (uid != mUid) {
                            // Received the result too late.
                            return;
                        }
                        // On an API error the retry button replaces the spinner; the content area
                        // is left as it was.
                        mErrorBtn.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNetworkError(Call<ZhenzhenResponse<DongtaiBean>> call, Throwable throwable, String message) {
                        if (PatchProxy.isSupport(new Object[]{call, throwable, message}, this, changeQuickRedirect, false, 16873, new Class[]{Call.class, Throwable.class, String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{call, throwable, message}, this, changeQuickRedirect, false, 16873, new Class[]{Call.class, Throwable.class, String.class}, Void.TYPE);
                            return;
                        }
                        if (uid != mUid) {
                            // Received the result too late.
                            return;
                        }
                        // Network failures are handled the same way as API errors, showing retry
                        // instead of the spinner.
                        mErrorBtn.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick(R.id.content_container)
    void clickGotoDongtaiDetail(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16864, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16864, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Clicks before a post is loaded are ignored.
        if (mDongtaiBean != null) {
            if (isAttachWindow) {
                String source = new String();
                if (mDongtaiBean.dongtai_type == FEED_TYPE_IMAGE) {
                    if (mDongtaiBean.dongtai_data != null && mDongtaiBean.dongtai_data.image_list != null && mDongtaiBean.dongtai_data.image_list.size() != 0) {
                        source = "image";
                    } else {
                        source = "text";
                    }
                } else if (mDongtaiBean.dongtai_type == FEED_TYPE_VIDEO) {
                    source = "video";
                }
                EventReporter.onEvent("dongtai_card_click", new JsonParamsBuilder().put("dongtai_id", mDongtaiBean.dongtai_id).put("dongtai_type", source).getJson());
            }
            // Opens the detail screen for the post by its id.
            ApiErrorHandler.getInstance().openDongtaiDetail(getContext(), mDongtaiBean.dongtai_id);
        }
    }

    @OnClick(R.id.error_btn)
    void tryfetchDongtaiBean(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16865, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16865, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Retries for whichever user the row is currently bound to.
        fetchDongtaiBean(mUid);
    }

    @OnClick(R.id.text_profile)
    void clickGotoProfile(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16866, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16866, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Opens the profile of the row's user, passing an empty string as the last argument.
        ApiErrorHandler.getInstance().openProfile(getContext(), mUid, "");
    }

    void bindContent(DongtaiBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 16867, new Class[]{DongtaiBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 16867, new Class[]{DongtaiBean.class}, Void.TYPE);
            return;
        }
        // A deleted post collapses the item to zero height.
        if (mDeleted || bean != null && bean.dongtai_data == null) {
            // The layout params are changed in place, so requestLayout is needed for the new
            // height to take effect.
            itemView.getLayoutParams().height = 0;
            itemView.requestLayout();
            return;
        }

        if (bean == null) {
            // The height is restored to WRAP_CONTENT because a recycled holder may still carry the
            // zero height from an earlier deleted post.
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLoadingView.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
            mErrorBtn.setVisibility(View.GONE);
            return;
        }

        itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This path relies on dongtai_data.user being present whenever dongtai_data is.
        mTextRemind.setText(bean.dongtai_data.user.name + "更新了动态");
        mErrorBtn.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.VISIBLE);

        // The images are scaled to two thirds of the screen width; for example, a 1080 px wide
        // screen gives a 720 px container.
        int imageContainerWidth = UIUtils2.getScreenWidth(mImageContainer.getContext()) * 2 / 3;

        switch (bean.dongtai_type) {
            case FEED_TYPE_IMPRESSION:
                // Impression posts show the received impression text inside quotes, with no
                // images.
                mTextContent.setText("收到印象“" + bean.dongtai_data.yinxiang.yinxiang_text + "”");
                mImageContainer.setVisibility(View.GONE);
                break;
            case FEED_TYPE_VIDEO:
                if (TextUtils.isEmpty(bean.dongtai_data.content)) {
                    mTextContent.setText("发布了视频");
                } else if (!TextUtils.isEmpty(bean.dongtai_data.content)) {
                    // Non-empty content is set through linkifyWebUrl, which takes the view and the
                    // text, instead of through setText.
                    MessageUtil.linkifyWebUrl(mTextContent, bean.dongtai_data.content);
                }

                if (bean.dongtai_data.video == null) {
                    mImageContainer.setVisibility(View.GONE);
                } else {
                    mImageContainer.setVisibility(View.VISIBLE);
                    mPlayIcon.setVisibility(View.VISIBLE);
                    // Only the first slot holds the video poster; the other two slots are
                    // INVISIBLE rather than GONE, so they keep their space in the layout.
                    mImage1.setVisibility(View.INVISIBLE);
                    mImage2.setVisibility(View.INVISIBLE);

                    bindImage(imageContainerWidth, bean.dongtai_data.video.poster_url, bean.dongtai_data.video.width, bean.dongtai_data.video.height, mImage0);
                }
                break;
            case FEED_TYPE_IMAGE:
                if (TextUtils.isEmpty(bean.dongtai_data.content)) {
                    mTextContent.setText("发布了图片");
                } else if (!TextUtils.isEmpty(bean.dongtai_data.content)) {
                    MessageUtil.linkifyWebUrl(mTextContent, bean.dongtai_data.content);
                }

                // An image post without pictures hides the whole image container and shows only
                // its text.
                if (bean.dongtai_data.image_list == null || bean.dongtai_data.image_list.size() == 0) {
                    mImageContainer.setVisibility(View.GONE);
                } else {
                    mImageContainer.setVisibility(View.VISIBLE);
                    mPlayIcon.setVisibility(View.GONE);
                    NightModeAsyncImageView[] imageViews = new NightModeAsyncImageView[]{mImage0, mImage1, mImage2};
                    int index = 0;
                    for (DongtaiBean.DongtaiDataBean.ImageListBean image : bean.dongtai_data.image_list) {
                        // At most three pictures are shown, one per slot, and any further entries
                        // in image_list are ignored.
                        if (index == imageViews.length) break;
                        NightModeAsyncImageView iv = imageViews[index++];
                        iv.setVisibility(View.VISIBLE);
                        bindImage(imageContainerWidth, image.url, image.width, image.height, iv);
                    }
                    // Slots left unused by this post are hidden so that pictures from a previous
                    // binding of this holder do not remain on screen.
                    for (; index < imageViews.length; index++) {
                        NightModeAsyncImageView iv = imageViews[index];
                        iv.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            default:
                // Unrecognised post types show a fixed unknown-type string and no images.
                mTextContent.setText(R.string.message_type_unknown);
                mImageContainer.setVisibility(View.GONE);
                break;
        }
    }

    private void bindImage(int containerWidth, String imageUrl, int width, int height, NightModeAsyncImageView iv) {
        if (PatchProxy.isSupport(new Object[]{new Integer(containerWidth), imageUrl, new Integer(width), new Integer(height), iv}, this, changeQuickRedirect, false, 16868, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, NightModeAsyncImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(containerWidth), imageUrl, new Integer(width), new Integer(height), iv}, this, changeQuickRedirect, false, 16868, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, NightModeAsyncImageView.class}, Void.TYPE);
            return;
        }
        // Images no wider than the container are loaded from the URL unchanged. Wider ones are
        // requested center-cropped at the container width, with the height scaled by the same
        // ratio. For example, a 720 px container and a 1440x960 image give 720/1440*960 = 480, so
        // a 720x480 request; the 1.0f factor keeps the ratio from being truncated by integer
        // division.
        if (containerWidth >= width) {
            iv.setUrl(imageUrl);
        } else {
            int thumbHeight = (int) (1.0f * containerWidth / width * height);
            final Request request = new Request.Builder(Uri.parse(imageUrl)).centerCrop().resize(containerWidth, thumbHeight).build();
            // Passing the view's current controller to setOldController lets the builder work from
            // it rather than ignoring it when the new request is attached.
            iv.setController(((PicassoDraweeBuilder) ((PicassoDraweeBuilder) FrescoInitializer.getBuilder()
                    .setImageRequest(request))
                    .setOldController(iv.getController()))
                    .build());
        }
    }

    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16869, new Class[0], Void.TYPE);
            return;
        }
        // Adds nothing of its own and only delegates to the parent's theme handling.
        super.refreshTheme();
    }
}
