/*
 * Renders a paired task as a chat card: the task title, the partner's answer, and either the
 * current user's answer or the controls for giving one. setup picks a TaskPresenter for the task
 * object or task id and keeps the message callback. bindPresenter then registers this view and
 * four property observers on the presenter's fields, copies the field values into local fields,
 * and redraws through refreshContent and bindUsers. Clicks and text edits are sent back to the
 * presenter, and the presenter reports through onHideLoading and onSubmitSuccess, both of which
 * close the loading dialog. reset and onDetachedFromWindow unregister the observers and the
 * callback, and only reset also drops the presenter.
 */
package com.ss.android.zhenzhen.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.databinding.Observable;
import com.bytedance.common.databinding.ObservableField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.ApiErrorHandler;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.article.common.ThumbPreviewActivity;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.R;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.Image;

public class TaskCardLayout extends FrameLayout implements TaskPresenter.Callback {
    /**
     * Static field that every PatchProxy guard in this class passes along with the receiver, a
     * method number and the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.dongtai_container)
    FrameLayout mDongtaiContainer;
    @BindView(R.id.content_container)
    LinearLayout mContentContainer;
    @BindView(R.id.btn_take_shot)
    ImageView mBtnTakeShot;
    @BindView(R.id.btn_choose_pic)
    ImageView mBtnChoosePic;
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.task_confirm)
    RelativeLayout mTaskImageConfirmContainer;
    @BindView(R.id.img_taken)
    AsyncImageView mImgTaken;
    @BindView(R.id.chb_add_to_profile)
    LinearLayout mChbAddToProfile;
    @BindView(R.id.btn_submit_text)
    TextView mBtnSubmitText;
    @BindView(R.id.task_text_input_container)
    RelativeLayout mTaskTextInputContainer;
    @BindView(R.id.title)
    TextView mTitleText;
    @BindView(R.id.opposite_waiting)
    TextView mOppositeWaiting;
    @BindView(R.id.loading_icon)
    LottieAnimationView mLoadingIcon;
    @BindView(R.id.opposite_img_taken)
    AsyncImageView mOppositeImgTaken;
    @BindView(R.id.opposite_text)
    TextView mOppositeText;
    @BindView(R.id.my_text)
    TextView mMyText;
    @BindView(R.id.task_text_input)
    EditText mTaskTextInput;
    @BindView(R.id.chb_add_to_profile_text)
    LinearLayout mChbAddToProfileText;
    @BindView(R.id.img_add_to_profile_text)
    ImageView mAdd2ProfileTextImageView;
    @BindView(R.id.img_add_to_profile_img)
    ImageView mAdd2ProfileImageImageView;
    @BindView(R.id.task_detail_container)
    LinearLayout mTaskDetailContainer;
    @BindView(R.id.error_btn)
    TextView mErrorBtn;
    @BindView(R.id.task_input)
    LinearLayout mTaskImagePickContainer;
    @BindView(R.id.opposite_avatar_view)
    ChatAvatarView mOppositeAvatarView;
    @BindView(R.id.opposite_username)
    ChatTitleView mOppositeUsername;
    @BindView(R.id.my_avatar_view)
    ChatAvatarView mMyAvatarView;
    @BindView(R.id.my_username)
    ChatTitleView mMyUsername;
    /**
     * Id of the task to show; loadTaskDetail uses it to fetch the detail when no presenter exists.
     */
    long taskId;
    /**
     * Local copy of the presenter's task field, taken in bindPresenter; refreshContent and
     * bindUsers read only this copy.
     */
    Task task;
    /**
     * Local copies of the presenter's image path, text draft and add-to-profile fields; the submit
     * handlers send these copies back to the presenter.
     */
    String imagePath;
    String textDraft;
    boolean addToProfile;
    /**
     * Null until setup runs, and null again after reset; most click handlers call it without a
     * null check.
     */
    TaskPresenter presenter;
    TaskCallback callback;
    /**
     * At most one loading dialog is referenced at a time; see showLoadingDialog and
     * dismissLoadingDialog.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;
    MessageItemCallback messageCallback;
    /**
     * One observer instance per card. The same instances are registered in bindPresenter and must
     * be passed to the remove calls, or removal has nothing to match.
     */
    Observable.OnPropertyChangedCallback taskObserver = new TaskChangedCallback(this);
    Observable.OnPropertyChangedCallback textObserver = new TextDraftChangedCallback(this);
    Observable.OnPropertyChangedCallback imagePathObserver = new ImagePathChangedCallback(this);
    Observable.OnPropertyChangedCallback addToProfileObserver = new AddToProfileChangedCallback(this);

    public TaskCardLayout(@NonNull Context context) {
        super(context);
    }

    public TaskCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TaskCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        // If PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch with
        // the same arguments and the body is skipped. The same guard opens every method here
        // except the constructors.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22752, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22752, new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        // Fills the @BindView fields and hooks up the @OnClick and @OnTextChanged handlers; until
        // this runs, all view fields are null.
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.error_btn)
    void onClickErrorBtn(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22753, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22753, new Class[]{View.class}, Void.TYPE);
        } else if (presenter != null) {
            // With a presenter, the retry goes through it, and the card switches to its loading
            // look: error button and details hidden, spinner shown.
            presenter.retryLoad();
            mErrorBtn.setVisibility(GONE);
            mLoadingIcon.setVisibility(VISIBLE);
            mTaskDetailContainer.setVisibility(GONE);
        } else {
            // Without a presenter, the card fetches the task detail itself.
            loadTaskDetail();
        }
    }

    private void loadTaskDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22754, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22754, new Class[0], Void.TYPE);
            return;
        }
        // Same loading look as a presenter retry, so both paths give the user the same feedback.
        mErrorBtn.setVisibility(GONE);
        mLoadingIcon.setVisibility(VISIBLE);
        mTaskDetailContainer.setVisibility(GONE);
        // The request runs asynchronously through enqueue; TaskDetailCallback receives this card
        // and the id that was requested.
        AnonymousChatApi.getInstance()
                .getTaskDetail(taskId)
                .enqueue(new TaskDetailCallback(this, taskId));
    }

    @OnClick(R.id.btn_choose_pic)
    void onClickChooseImage(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22755, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22755, new Class[]{View.class}, Void.TYPE);
        } else {
            // Image picking and capture are left entirely to the presenter; the chosen path comes
            // back through the image path field and its observer.
            presenter.chooseImage(v);
        }
    }

    @OnClick(R.id.btn_take_shot)
    void onClickTakeShot(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22756, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22756, new Class[]{View.class}, Void.TYPE);
        } else {
            presenter.takeShot(v);
        }
    }

    @OnClick(R.id.btn_submit)
    void onClickSubmitImage(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22757, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22757, new Class[]{View.class}, Void.TYPE);
        } else if (presenter.submitImage(imagePath, addToProfile)) {
            // The dialog opens only when submitImage returns true; it is closed again in
            // onHideLoading or onSubmitSuccess.
            showLoadingDialog();
        }
    }

    @OnClick(R.id.chb_add_to_profile)
    void onClickAdd2ProfileImage(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22758, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22758, new Class[]{View.class}, Void.TYPE);
        } else {
            // Toggles through the presenter rather than the local flag; the local addToProfile is
            // re-read from the presenter field in updateProfileCheckbox.
            presenter.setAddToProfile(!addToProfile);
        }
    }

    @OnClick(R.id.chb_add_to_profile_text)
    void onClickAdd2ProfileText(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22759, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22759, new Class[]{View.class}, Void.TYPE);
        } else {
            // The text-task checkbox shares the same flag as the image-task one, so both end up
            // showing the same state.
            presenter.setAddToProfile(!addToProfile);
        }
    }

    @OnClick(R.id.btn_submit_text)
    void onClickSubmitText(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22760, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22760, new Class[]{View.class}, Void.TYPE);
        } else if (presenter.submitText(textDraft, addToProfile)) {
            // As with images, the loading dialog opens only when the presenter accepts the
            // submission.
            showLoadingDialog();
        }
    }

    @OnClick(R.id.task_image_clear)
    void onClickClearImage(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22761, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22761, new Class[]{View.class}, Void.TYPE);
        } else {
            // Clears the chosen image through the presenter; refreshContent treats an empty path
            // as no image chosen and shows the pick buttons again.
            presenter.setImagePath("");
        }
    }

    @OnClick(R.id.opposite_img_taken)
    void onClickOppositeImage(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22762, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22762, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The tag holds the partner's image URL only when a submitted partner image is on screen;
        // otherwise it is null and the tap does nothing.
        if (mOppositeImgTaken.getTag() == null) {
            return;
        }
        // task_type 1 is logged as image; any other type is logged with an empty type.
        String taskType = "";
        if (task.getTask_type() == 1) {
            taskType = "image";
        }
        EventLogger
                .logEvent("view_task_content",
                        new JsonParamsBuilder()
                                .put("task_id", task.getTask_id())
                                .put("task_type", taskType)
                                .put("task_content_owner", "partner")
                                .getJson());
        // The preview gets an Image whose only set value is the URL taken from the tag.
        Image img = new Image();
        img.url = (String) mOppositeImgTaken.getTag();
        ThumbPreviewActivity.start(getContext(), img);
    }

    @OnClick(R.id.opposite_avatar_view)
    void onClickFriendAvatar(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22763, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22763, new Class[]{View.class}, Void.TYPE);
        } else if (messageCallback != null) {
            // false marks the partner's avatar; onClickMyAvatar passes true for the user's own.
            messageCallback.onAvatarClick(false);
        }
    }

    @OnClick(R.id.my_avatar_view)
    void onClickMyAvatar(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22764, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22764, new Class[]{View.class}, Void.TYPE);
        } else if (messageCallback != null) {
            messageCallback.onAvatarClick(true);
        }
    }

    @OnClick(R.id.img_taken)
    void onClickMyImage(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 22765, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 22765, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // A null tag covers both a card with no answer shown and a local, not yet submitted image,
        // since refreshContent sets no tag for either.
        if (mImgTaken.getTag() == null) {
            return;
        }
        String taskType = "";
        if (task.getTask_type() == 1) {
            taskType = "image";
        }
        EventLogger
                .logEvent("view_task_content",
                        new JsonParamsBuilder()
                                .put("task_id", task.getTask_id())
                                .put("task_type", taskType)
                                .put("task_content_owner", "mine")
                                .getJson());
        Image img = new Image();
        img.url = (String) mImgTaken.getTag();
        ThumbPreviewActivity.start(getContext(), img);
    }

    @OnTextChanged(R.id.task_text_input)
    void onTextDraftChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 22766, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 22766, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // The presenter keeps the draft, so it survives the card being rebound; without a
        // presenter only the EditText holds it.
        if (presenter != null) {
            presenter.setTextDraft(s.toString());
        }
        // Submitting text is possible only while the input holds at least one character.
        mBtnSubmitText.setEnabled(mTaskTextInput.getText().length() > 0);
    }


    public void bindPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22767, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22767, new Class[0], Void.TYPE);
            return;
        }
        // No presenter means setup was not called or reset dropped it, so the card loads the
        // detail on its own.
        if (presenter == null) {
            mErrorBtn.setVisibility(VISIBLE);
            mLoadingIcon.setVisibility(GONE);
            mTaskDetailContainer.setVisibility(GONE);
            loadTaskDetail();
        } else {
            // Observers are registered before the current values are read, so a change made after
            // registration still reaches the card through them.
            presenter.addCallback(this);
            ObservableField<Task> taskField = presenter.getTaskField();
            ObservableField<String> imagePathField = presenter.getImagePathField();
            ObservableField<String> textDraftField = presenter.getTextDraftField();
            ObservableField<Boolean> addProfileField = presenter.getAddToProfileField();

            taskField.addOnPropertyChangedCallback(taskObserver);
            imagePathField.addOnPropertyChangedCallback(imagePathObserver);
            textDraftField.addOnPropertyChangedCallback(textObserver);
            addProfileField.addOnPropertyChangedCallback(addToProfileObserver);

            task = taskField.get();
            imagePath = imagePathField.get();
            textDraft = textDraftField.get();
            // Reading all four values before refreshContent matters because refreshContent draws
            // only from the local copies.
            addToProfile = addProfileField.get();
            refreshContent();
            bindUsers();
        }
    }

    public void setup(long taskId, Task task, MessageItemCallback callback) {
        if (PatchProxy.isSupport(new Object[]{new Long(taskId), task, callback}, this, changeQuickRedirect, false, 22768, new Class[]{long.class, Task.class, MessageItemCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(taskId), task, callback}, this, changeQuickRedirect, false, 22768, new Class[]{long.class, Task.class, MessageItemCallback.class}, Void.TYPE);
            return;
        }
        this.taskId = taskId;
        this.messageCallback = callback;
        // messageCallback is dereferenced here, so setup needs a non-null callback; the task
        // callback it supplies is what onSubmitSuccess later uses.
        this.callback = messageCallback.getTaskCallback();
        if (task != null) {
            // A known Task builds the presenter from that object; otherwise the presenter is
            // looked up or built from the id alone.
            presenter = TaskPresenter.forTask(task);
        } else {
            presenter = TaskPresenter.forTaskId(taskId);
        }
    }

    /**
     * Clearing the tags keeps a reused card from previewing the previous task's images. Observers
     * are removed here and in onDetachedFromWindow, and only while presenter is still set.
     */
    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22769, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22769, new Class[0], Void.TYPE);
            return;
        }
        // Clearing the tags keeps a reused card from previewing the previous task's images.
        mOppositeImgTaken.setTag(null);
        mImgTaken.setTag(null);
        if (presenter != null) {
            presenter.getTaskField().removeOnPropertyChangedCallback(taskObserver);
            presenter.getImagePathField().removeOnPropertyChangedCallback(imagePathObserver);
            presenter.getTextDraftField().removeOnPropertyChangedCallback(textObserver);
            presenter.getAddToProfileField().removeOnPropertyChangedCallback(addToProfileObserver);
            presenter.removeCallback(this);
            // After this, bindPresenter takes its no-presenter path unless setup is called again.
            presenter = null;
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22770, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22770, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();

        // Unlike reset, the presenter is kept, so bindPresenter can register the card again on
        // reattach.
        if (presenter != null) {
            presenter.getTaskField().removeOnPropertyChangedCallback(taskObserver);
            presenter.getImagePathField().removeOnPropertyChangedCallback(imagePathObserver);
            presenter.getTextDraftField().removeOnPropertyChangedCallback(textObserver);
            presenter.getAddToProfileField().removeOnPropertyChangedCallback(addToProfileObserver);
            presenter.removeCallback(this);
        }
    }

    void refreshContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22771, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22771, new Class[0], Void.TYPE);
            return;
        }
        // With no task yet, the title shows a loading placeholder and the error button is offered
        // for a retry.
        if (task == null) {
            mTitleText.setText("加载中...");
            mErrorBtn.setVisibility(VISIBLE);
            mLoadingIcon.setVisibility(GONE);
            mTaskDetailContainer.setVisibility(GONE);
            return;
        }
        mErrorBtn.setVisibility(GONE);
        mLoadingIcon.setVisibility(GONE);
        mTaskDetailContainer.setVisibility(VISIBLE);
        // Answers are matched by uid. Example: answers [A(me), B] give mine = A and opposite = B;
        // answers [B, A] give opposite = B and mine = A, the second entry; a single answer from
        // the partner leaves mine null.
        Task.AnswersBean mine = null;
        Task.AnswersBean opposite = (task.getAnswers().size() > 0 ? task.getAnswers().get(0) : null);
        Task.AnswersBean second = (task.getAnswers().size() > 1 ? task.getAnswers().get(1) : null);

        // the answer posted by the current account is mine, the other one is the partner's
        if (opposite != null && opposite.getUser().getUid() == GameAccountManager.getInstance().getUserId()) {
            mine = opposite;
            opposite = second;
        } else {
            mine = second;
        }

        // A missing partner answer is handled the same way as one with status 0.
        if (opposite == null || opposite.getStatus() == 0) {
            // 对面还没完成
            mOppositeWaiting.setVisibility(VISIBLE);
            mOppositeImgTaken.setVisibility(GONE);
            mOppositeImgTaken.setTag(null);
            mOppositeText.setVisibility(GONE);
        } else {
            // task_type 0 shows the partner's text content; task_type 1 shows the first image URL
            // and stores it as the tag for preview; any other type shows nothing.
            if (task.getTask_type() == 0) {
                // 对面文字描述
                mOppositeWaiting.setVisibility(GONE);
                mOppositeImgTaken.setVisibility(GONE);
                mOppositeImgTaken.setTag(null);
                mOppositeText.setVisibility(VISIBLE);
                mOppositeText.setText(opposite.getDongtai().content);
            }
            else if (task.getTask_type() == 1) {
                // 对面图片
                mOppositeWaiting.setVisibility(GONE);
                mOppositeImgTaken.setVisibility(VISIBLE);
                mOppositeText.setVisibility(GONE);
                mOppositeImgTaken.setUrl(opposite.getDongtai().image_list.get(0).url);
                mOppositeImgTaken.setTag(opposite.getDongtai().image_list.get(0).url);
            } else {
                // 对面其他情况
                mOppositeWaiting.setVisibility(GONE);
                mOppositeImgTaken.setVisibility(GONE);
                mOppositeImgTaken.setTag(null);
                mOppositeText.setVisibility(GONE);
            }
        }
        // A null own answer or a task_type other than 0 or 1 falls through to the empty text view
        // at the end.
        if (mine != null && (task.getTask_type() == 0 || task.getTask_type() == 1)) {
            // 如果我还没完成
            if (mine.getStatus() == 0) {
                if (task.getTask_type() == 0) {
                    // 文字输入
                    mImgTaken.setVisibility(GONE);
                    mImgTaken.setTag(null);
                    mTaskImagePickContainer.setVisibility(GONE);
                    mTaskImageConfirmContainer.setVisibility(GONE);
                    mMyText.setVisibility(GONE);
                    mTaskTextInputContainer.setVisibility(VISIBLE);
                    // Restores the saved draft and places the caret at its end; textDraft is
                    // dereferenced here.
                    mTaskTextInput.setText(textDraft);
                    mTaskTextInput.setSelection(textDraft.length());
                    updateProfileCheckbox();
                }
                else if (task.getTask_type() == 1) {
                    // 图片输入
                    mMyText.setVisibility(GONE);
                    mTaskTextInputContainer.setVisibility(GONE);
                    // No chosen image shows the pick and shoot buttons; a chosen image shows its
                    // preview along with the confirm panel and checkbox.
                    if (TextUtils.isEmpty(imagePath)) {
                        mImgTaken.setVisibility(GONE);
                        mImgTaken.setTag(null);
                        mTaskImagePickContainer.setVisibility(VISIBLE);
                        mTaskImageConfirmContainer.setVisibility(GONE);
                    } else {
                        mImgTaken.setVisibility(VISIBLE);
                        // A local pick gets no tag, so tapping it opens no preview.
                        mImgTaken.setTag(null);
                        mImgTaken.setUrl(imagePath.startsWith("file://") ? imagePath : "file://"+imagePath);
                        mTaskImagePickContainer.setVisibility(GONE);
                        mTaskImageConfirmContainer.setVisibility(VISIBLE);
                        updateProfileCheckbox();
                    }
                }
            } else {
                // Once submitted, the own answer is drawn by whether it has images, not by
                // task_type: no image list or an empty one shows text.
                if (mine.getDongtai().image_list == null || mine.getDongtai().image_list.size() == 0) {
                    // 我展示文字
                    mTaskTextInputContainer.setVisibility(GONE);
                    mTaskImagePickContainer.setVisibility(GONE);
                    mImgTaken.setVisibility(GONE);
                    mImgTaken.setTag(null);
                    mTaskImageConfirmContainer.setVisibility(GONE);
                    mMyText.setVisibility(VISIBLE);
                    mMyText.setText(mine.getDongtai().content);
                } else {
                    // 我展示图片
                    mTaskTextInputContainer.setVisibility(GONE);
                    mTaskImagePickContainer.setVisibility(GONE);
                    mImgTaken.setVisibility(VISIBLE);
                    mTaskImageConfirmContainer.setVisibility(GONE);
                    mMyText.setVisibility(GONE);
                    // Only the first image is shown, and its URL is stored as the tag so
                    // onClickMyImage can preview it.
                    mImgTaken.setUrl(mine.getDongtai().image_list.get(0).url);
                    mImgTaken.setTag(mine.getDongtai().image_list.get(0).url);
                }
            }
        } else {
            // 其它状态先默认展示文字
            mMyText.setVisibility(VISIBLE);
            mMyText.setText("");
            mTaskTextInputContainer.setVisibility(GONE);
            mImgTaken.setVisibility(GONE);
            mImgTaken.setTag(null);
            mTaskImagePickContainer.setVisibility(GONE);
            mTaskImageConfirmContainer.setVisibility(GONE);
        }
        // The title is the task content wrapped in hashes: "sunset" becomes "#sunset#".
        mTitleText.setText("#" + task.getContent() + "#");
    }

    final void updateProfileCheckbox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22772, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22772, new Class[0], Void.TYPE);
            return;
        }
        // With a presenter, its field overrides the local flag; without one, the last local value
        // is kept.
        if (presenter != null) {
            addToProfile = presenter.getAddToProfileField().get();
        }
        mAdd2ProfileTextImageView.setSelected(addToProfile);
        // Resource 0 clears the image, so an unchecked box shows no check mark.
        mAdd2ProfileTextImageView.setImageResource(addToProfile ? R.drawable.ic_task_check_mark : 0);
        mAdd2ProfileImageImageView.setSelected(addToProfile);
        mAdd2ProfileImageImageView.setImageResource(addToProfile ? R.drawable.ic_task_check_mark : 0);
    }

    private void bindUsers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22773, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22773, new Class[0], Void.TYPE);
            return;
        }
        if (task == null) {
            return;
        }
        // Same uid matching as refreshContent: if the first answer is the current user's, the
        // partner is the second answer or nobody.
        Task.AnswersBean opposite = (task.getAnswers().size() > 0 ? task.getAnswers().get(0) : null);
        Task.AnswersBean second = (task.getAnswers().size() > 1 ? task.getAnswers().get(1) : null);

        if (opposite != null && opposite.getUser().getUid() == GameAccountManager.getInstance().getUserId()) {
            opposite = second;
        }

        // With no partner answer, the partner avatar and name keep whatever they showed before.
        if (opposite != null) {
            mOppositeAvatarView.bindUser(opposite.getUser().getUid());
            mOppositeUsername.setText(opposite.getUser().getName());
        }

        // The user's own avatar and name come from the logged-in account, not from the task's
        // answers.
        mMyAvatarView.bindUser(GameAccountManager.getInstance().getUserId());
        mMyUsername.setText(ApiErrorHandler.getInstance().getCurrentUser().getUsername());
    }

    @Override
    public void onHideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22774, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22774, new Class[0], Void.TYPE);
        } else {
            // Called by the presenter when its work ends; it only closes the dialog, leaving the
            // content to the observers.
            dismissLoadingDialog();
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22775, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22775, new Class[0], Void.TYPE);
            return;
        }
        // task_type 1 logs image, 0 logs text, and other types log an empty string.
        String type = "";
        if (task.getTask_type() == 1) {
            type = "image";
        } else if (task.getTask_type() == 0) {
            type = "text";
        }
        String owner = "";
        // Ownership compares the task's from_uid with the logged-in user: equal gives mine,
        // anything else gives partner.
        if (task.getFrom_uid() == GameAccountManager.getInstance().getUserId()) {
            owner = "mine";
        } else {
            owner = "partner";
        }
        EventLogger
                .logEvent("post_task_content",
                        new JsonParamsBuilder()
                                .put("task_id", task.getTask_id())
                                .put("task_type", type)
                                .put("with_homepage", addToProfile ? 1 : 0)
                                .put("task_content_owner", owner)
                                .getJson());
        // The dialog closes before the list jump, and only a non-null task callback triggers that
        // jump.
        dismissLoadingDialog();
        if (callback != null) {
            callback.tryJumpToListBottom();
        }
    }

    private void showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22776, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22776, new Class[0], Void.TYPE);
            return;
        }
        // Any earlier dialog is closed first, so a repeated submit never leaves a dialog that
        // nothing references.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = DialogUtils.createLoadingDialog(getContext());
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22777, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22777, new Class[0], Void.TYPE);
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
