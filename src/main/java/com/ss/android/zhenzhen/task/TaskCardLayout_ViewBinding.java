/*
 * Connects a TaskCardLayout to the child views found under a given root view, and later undoes
 * that connection. The constructor looks up each required view by resource id and stores it in the
 * target's fields. It also attaches click listeners, plus one text watcher, each built with this
 * binding and the target, and keeps those views in its own fields. unbind clears the target's
 * fields, detaches every listener the constructor attached and drops its own references. Once
 * unbind has run the bindings count as cleared, so a second call throws, and unbind may first hand
 * the call to a Robust patch.
 */
package com.ss.android.zhenzhen.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.article.base.feature.feed.activity.ChatTitleView;
import com.ss.android.im.R;
import com.ss.android.image.AsyncImageView;

/**
 * Implements Butter Knife's Unbinder so the owner of the layout can release every binding made
 * here through a single unbind call.
 */
public class TaskCardLayout_ViewBinding implements Unbinder {
  /**
   * Static hook that unbind passes to Robust's PatchProxy to decide whether the patched path runs
   * instead of the body below.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * The bound layout: non-null from construction until unbind, and its null value is what marks
   * the bindings as already cleared.
   */
  private TaskCardLayout target;
  /**
   * Views that carry a listener are kept here so unbind can detach those listeners, separately
   * from nulling the target's matching fields.
   */
  private View errorBtnView;
  private View oppositeImgTakenView;
  private View btnChoosePicView;
  private View btnTakeShotView;
  private View imgTakenView;
  private View btnSubmitView;
  private View chbAddToProfileView;
  private View oppositeAvatarView;
  private View myAvatarView;
  private View taskTextInputView;
  /**
   * The exact watcher instance added in the constructor; removeTextChangedListener needs that same
   * object, so it is kept rather than created again.
   */
  private TextWatcher taskTextWatcher;
  private View btnSubmitTextView;
  private View chbAddToProfileTextView;
  private View taskImageClearView;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is not found under view,
   * and castView throws if the found view is not the named type; the quoted description goes into
   * that exception message. A failure partway leaves the fields and listeners set before it in
   * place.
   */
  @UiThread
  public TaskCardLayout_ViewBinding(TaskCardLayout target, View view) {
    this.target = target;

    target.mTitleText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleText'", TextView.class);
    // Views that have a handler are fetched untyped first, so one View can be cast into the target
    // field and also kept in this binding for listener removal.
    View view2 = butterknife.internal.Utils.findRequiredView(view, R.id.error_btn, "field 'mErrorBtn' and method 'onClickErrorBtn'");
    target.mErrorBtn = butterknife.internal.Utils.castView(view2, R.id.error_btn, "field 'mErrorBtn'", TextView.class);
    errorBtnView = view2;
    // The listener receives both this binding and the target, so the view keeps references to them
    // until unbind sets its click listener back to null.
    view2.setOnClickListener(new TaskCardErrorBtnClickListener(this, target));
    target.mOppositeText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.opposite_text, "field 'mOppositeText'", TextView.class);
    target.mMyText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.my_text, "field 'mMyText'", TextView.class);
    target.mOppositeWaiting = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.opposite_waiting, "field 'mOppositeWaiting'", TextView.class);
    target.mLoadingIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.loading_icon, "field 'mLoadingIcon'", LottieAnimationView.class);
    View view3 = butterknife.internal.Utils.findRequiredView(view, R.id.opposite_img_taken, "field 'mOppositeImgTaken' and method 'onClickOppositeImage'");
    target.mOppositeImgTaken = butterknife.internal.Utils.castView(view3, R.id.opposite_img_taken, "field 'mOppositeImgTaken'", AsyncImageView.class);
    oppositeImgTakenView = view3;
    view3.setOnClickListener(new TaskCardOppositeImageClickListener(this, target));
    View view4 = butterknife.internal.Utils.findRequiredView(view, R.id.btn_choose_pic, "field 'mBtnChoosePic' and method 'onClickChooseImage'");
    target.mBtnChoosePic = butterknife.internal.Utils.castView(view4, R.id.btn_choose_pic, "field 'mBtnChoosePic'", ImageView.class);
    btnChoosePicView = view4;
    view4.setOnClickListener(new TaskCardChooseImageClickListener(this, target));
    View view5 = butterknife.internal.Utils.findRequiredView(view, R.id.btn_take_shot, "field 'mBtnTakeShot' and method 'onClickTakeShot'");
    target.mBtnTakeShot = butterknife.internal.Utils.castView(view5, R.id.btn_take_shot, "field 'mBtnTakeShot'", ImageView.class);
    btnTakeShotView = view5;
    view5.setOnClickListener(new TaskCardTakeShotClickListener(this, target));
    // The id task_input feeds the field mTaskImagePickContainer; the id and field names differ, so
    // look up by id when editing the layout.
    target.mTaskImagePickContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.task_input, "field 'mTaskImagePickContainer'", LinearLayout.class);
    View view6 = butterknife.internal.Utils.findRequiredView(view, R.id.img_taken, "field 'mImgTaken' and method 'onClickMyImage'");
    target.mImgTaken = butterknife.internal.Utils.castView(view6, R.id.img_taken, "field 'mImgTaken'", AsyncImageView.class);
    imgTakenView = view6;
    view6.setOnClickListener(new TaskCardMyImageClickListener(this, target));
    View view7 = butterknife.internal.Utils.findRequiredView(view, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmitImage'");
    target.mBtnSubmit = butterknife.internal.Utils.castView(view7, R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    btnSubmitView = view7;
    view7.setOnClickListener(new TaskCardSubmitImageClickListener(this, target));
    View view8 = butterknife.internal.Utils.findRequiredView(view, R.id.chb_add_to_profile, "field 'mChbAddToProfile' and method 'onClickAdd2ProfileImage'");
    target.mChbAddToProfile = butterknife.internal.Utils.castView(view8, R.id.chb_add_to_profile, "field 'mChbAddToProfile'", LinearLayout.class);
    chbAddToProfileView = view8;
    view8.setOnClickListener(new TaskCardAddToProfileImageClickListener(this, target));
    target.mTaskImageConfirmContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.task_confirm, "field 'mTaskImageConfirmContainer'", RelativeLayout.class);
    target.mTaskDetailContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.task_detail_container, "field 'mTaskDetailContainer'", LinearLayout.class);
    View view9 = butterknife.internal.Utils.findRequiredView(view, R.id.opposite_avatar_view, "field 'mOppositeAvatarView' and method 'onClickFriendAvatar'");
    target.mOppositeAvatarView = butterknife.internal.Utils.castView(view9, R.id.opposite_avatar_view, "field 'mOppositeAvatarView'", ChatAvatarView.class);
    oppositeAvatarView = view9;
    view9.setOnClickListener(new TaskCardFriendAvatarClickListener(this, target));
    target.mOppositeUsername = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.opposite_username, "field 'mOppositeUsername'", ChatTitleView.class);
    View view10 = butterknife.internal.Utils.findRequiredView(view, R.id.my_avatar_view, "field 'mMyAvatarView' and method 'onClickMyAvatar'");
    target.mMyAvatarView = butterknife.internal.Utils.castView(view10, R.id.my_avatar_view, "field 'mMyAvatarView'", ChatAvatarView.class);
    myAvatarView = view10;
    view10.setOnClickListener(new TaskCardMyAvatarClickListener(this, target));
    target.mMyUsername = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.my_username, "field 'mMyUsername'", ChatTitleView.class);
    target.mContentContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
    target.mDongtaiContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.dongtai_container, "field 'mDongtaiContainer'", FrameLayout.class);
    // This EditText gets a TextWatcher instead of a click listener; the cast to TextView when
    // adding it works because EditText extends TextView.
    View view11 = butterknife.internal.Utils.findRequiredView(view, R.id.task_text_input, "field 'mTaskTextInput' and method 'onTextDraftChanged'");
    target.mTaskTextInput = butterknife.internal.Utils.castView(view11, R.id.task_text_input, "field 'mTaskTextInput'", EditText.class);
    taskTextInputView = view11;
    // The watcher is stored in a field before it is added, so unbind can later remove this same
    // instance.
    taskTextWatcher = new TaskCardTextDraftWatcher(this, target);
    ((TextView) view11).addTextChangedListener(taskTextWatcher);
    View view12 = butterknife.internal.Utils.findRequiredView(view, R.id.btn_submit_text, "field 'mBtnSubmitText' and method 'onClickSubmitText'");
    target.mBtnSubmitText = butterknife.internal.Utils.castView(view12, R.id.btn_submit_text, "field 'mBtnSubmitText'", TextView.class);
    btnSubmitTextView = view12;
    view12.setOnClickListener(new TaskCardSubmitTextClickListener(this, target));
    View view13 = butterknife.internal.Utils.findRequiredView(view, R.id.chb_add_to_profile_text, "field 'mChbAddToProfileText' and method 'onClickAdd2ProfileText'");
    target.mChbAddToProfileText = butterknife.internal.Utils.castView(view13, R.id.chb_add_to_profile_text, "field 'mChbAddToProfileText'", LinearLayout.class);
    chbAddToProfileTextView = view13;
    view13.setOnClickListener(new TaskCardAddToProfileTextClickListener(this, target));
    target.mTaskTextInputContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.task_text_input_container, "field 'mTaskTextInputContainer'", RelativeLayout.class);
    target.mAdd2ProfileImageImageView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_add_to_profile_img, "field 'mAdd2ProfileImageImageView'", ImageView.class);
    target.mAdd2ProfileTextImageView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_add_to_profile_text, "field 'mAdd2ProfileTextImageView'", ImageView.class);
    // Bound only for its click handler: no target field receives this view, so only this binding
    // holds a reference to it.
    View view14 = butterknife.internal.Utils.findRequiredView(view, R.id.task_image_clear, "method 'onClickClearImage'");
    taskImageClearView = view14;
    view14.setOnClickListener(new TaskCardClearImageClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Robust hotfix: hand the call to a patch when one is installed
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22785, new Class[0], void.class)) {
      // After the patch handles the call the method returns at once, so none of the clearing below
      // runs for that call.
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22785, new Class[0], void.class);
      return;
    }
    TaskCardLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Nulled before any field is touched, so a later unbind hits the already-cleared check even
      // if a step below throws.
      this.target = null;
  
      // The target's view fields are nulled so the layout no longer holds these views; code
      // reading them after unbind gets null.
      target.mTitleText = null;
      target.mErrorBtn = null;
      target.mOppositeText = null;
      target.mMyText = null;
      target.mOppositeWaiting = null;
      target.mLoadingIcon = null;
      target.mOppositeImgTaken = null;
      target.mBtnChoosePic = null;
      target.mBtnTakeShot = null;
      target.mTaskImagePickContainer = null;
      target.mImgTaken = null;
      target.mBtnSubmit = null;
      target.mChbAddToProfile = null;
      target.mTaskImageConfirmContainer = null;
      target.mTaskDetailContainer = null;
      target.mOppositeAvatarView = null;
      target.mOppositeUsername = null;
      target.mMyAvatarView = null;
      target.mMyUsername = null;
      target.mContentContainer = null;
      target.mDongtaiContainer = null;
      target.mTaskTextInput = null;
      target.mBtnSubmitText = null;
      target.mChbAddToProfileText = null;
      target.mTaskTextInputContainer = null;
      target.mAdd2ProfileImageImageView = null;
      target.mAdd2ProfileTextImageView = null;
  
      // Setting the click listener to null drops the view's reference to the listener, and through
      // it to this binding and the target.
      errorBtnView.setOnClickListener(null);
      errorBtnView = null;
      oppositeImgTakenView.setOnClickListener(null);
      oppositeImgTakenView = null;
      btnChoosePicView.setOnClickListener(null);
      btnChoosePicView = null;
      btnTakeShotView.setOnClickListener(null);
      btnTakeShotView = null;
      imgTakenView.setOnClickListener(null);
      imgTakenView = null;
      btnSubmitView.setOnClickListener(null);
      btnSubmitView = null;
      chbAddToProfileView.setOnClickListener(null);
      chbAddToProfileView = null;
      oppositeAvatarView.setOnClickListener(null);
      oppositeAvatarView = null;
      myAvatarView.setOnClickListener(null);
      myAvatarView = null;
      ((TextView) taskTextInputView).removeTextChangedListener(taskTextWatcher);
      // The watcher reference is dropped only after the removal above, which needs the exact
      // instance that was added; nulling it first would pass null instead.
      taskTextWatcher = null;
      taskTextInputView = null;
      btnSubmitTextView.setOnClickListener(null);
      btnSubmitTextView = null;
      chbAddToProfileTextView.setOnClickListener(null);
      chbAddToProfileTextView = null;
      // The clear-image view has no target field, so this is the only place its listener is
      // detached and its reference released.
      taskImageClearView.setOnClickListener(null);
      taskImageClearView = null;
    }
  }
}
