/*
 * Shows a confirmation sheet at the bottom of the screen for removing a contact together with the
 * chat history with them. The caller creates the fragment with newInstance and passes the user
 * through setmUserInfo before showing it. onCreateDialog reads that user once to build the prompt
 * and to wire the delete and cancel buttons. Confirming shows a loading dialog, logs an event and
 * sends an asynchronous delete request. The response callbacks close both dialogs, and on success
 * they also write 0 into the user's relation_status, remove the local conversation and finish the
 * host activity.
 */
package com.ss.android.im.chat.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.base.statusview.ResponseCallback;
import com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi;
import com.ss.android.article.lite.zhenzhen.data.UserInfoSimple;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.common.util.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.R;

public class BottomDeleteFragment extends DialogFragment {

    private static final String TAG = "BottomDeleteFragment";
    /**
     * Each method first asks PatchProxy whether a replacement is registered in this hook; if so,
     * the call is forwarded there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Dialog dialog;
    private long uid;
    /**
     * Must be set before the dialog is created: the prompt text is built from it only once in
     * onCreateDialog, while the delete handler reads it again on every click.
     */
    UserInfoSimple mUserInfo;
    /**
     * Created on the first confirm click and kept for later clicks until the user cancels it.
     */
    DialogUtils.ZZLoadingDialog mLoadingDialog;

    /**
     * The Bundle stays empty; the user arrives afterwards through setmUserInfo, not through
     * arguments.
     */
    public static BottomDeleteFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 16893, new Class[0], BottomDeleteFragment.class)) {
            return (BottomDeleteFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 16893, new Class[0], BottomDeleteFragment.class);
        }
        Bundle args = new Bundle();
        BottomDeleteFragment fragment = new BottomDeleteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16894, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16894, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16895, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16895, new Class[]{Bundle.class}, Dialog.class);
        }
        // The BottomDialog style, together with the gravity and width set below, makes the dialog
        // a full-width sheet pinned to the bottom edge.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext(), R.style.BottomDialog);
        // Inflated without a parent; the AlertDialog becomes its container through setView further
        // down.
        ViewGroup parent = (ViewGroup) View.inflate(getActivity(), R.layout.layout_delete_friend, null);
        TextView tvContent = parent.findViewById(R.id.tv_content);
        StringBuilder builder = new StringBuilder();
        if (mUserInfo != null) {

            // Example: a user named X with sex 2 produces 将"X"删除，同时删除与她的聊天记录。 Sex 1 picks 他, and
            // any other value, such as 0, uses the combined 她（他）.
            builder.append("将")
                    .append("\"").append(mUserInfo.name).append("\"").append("删除，同时删除与");
            if (mUserInfo.sex == 1) {
                builder.append("他");
            } else if (mUserInfo.sex == 2) {
                builder.append("她");
            } else {
                builder.append("她（他）");
            }
            builder.append("的聊天记录。");

        } else {
            // Without a user, the sentence omits the name and uses the combined pronoun in both
            // places.
            builder.append("将她（他），同时删除与她（他）的聊天记录。");
        }
        tvContent.setText(builder.toString());
        TextView deleteBtn = parent.findViewById(R.id.delete_btn);

        // With no user set, this handler only closes the dialog, since there is no one to delete.
        deleteBtn.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16897, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16897, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (null == mUserInfo) {
                    dismiss();
                    return;
                }
                if (null == mLoadingDialog) {
                    mLoadingDialog = DialogUtils.createLoadingDialog(getContext());

                    mLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Clearing the reference after a cancel makes the next confirm click
                            // build a fresh loading dialog instead of showing the cancelled one
                            // again.
                            mLoadingDialog = null;
                        }
                    });
                }
                mLoadingDialog.show();
                // Logged before the request is sent, so the event records every confirmation,
                // whether or not the deletion later succeeds.
                EventLogger.onEvent("confirm_delete_friend",
                        new JsonParamsBuilder()
                                .put("friend_uid", Long.valueOf(mUserInfo.uid))
                                .put("school_id", Long.valueOf(mUserInfo.school_id))
                                .put("enter_from", "chat_window")
                                .getJson());

                // enqueue returns at once; the loading dialog stays up until one of the callbacks
                // below closes it.
                AnonymousChatApi.getInstance().deleteFriend(mUserInfo.uid)
                        .enqueue(new ResponseCallback<String>() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(Call<ZhenzhenResponse<String>> call, SsResponse<ZhenzhenResponse<String>> response) {
                                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16898, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16898, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                                    return;
                                }
                                // Closes this sheet and then the loading dialog; the null check
                                // covers a loading dialog that the user cancelled, which sets the
                                // field to null.
                                dismiss();
                                if (null != mLoadingDialog) {
                                    mLoadingDialog.dismiss();
                                }
                                ToastUtils.showToast(getContext(), "删除成功");
                                // The object is the same reference the caller passed to
                                // setmUserInfo, so the caller sees relation_status become 0.
                                mUserInfo.relation_status = 0;
                                // The conversation is looked up by the user id as a decimal
                                // string; for example, uid 123 becomes "123".
                                ChatSdkManager.getInstance()
                                        .deleteConversation(String.valueOf(mUserInfo.uid));
                                // Finishing the host activity leaves the screen the deletion was
                                // started from, after the success toast has been queued.
                                getActivity().finish();


                            }

                            @Override
                            public void onApiError(Call<ZhenzhenResponse<String>> call, SsResponse<ZhenzhenResponse<String>> response) {
                                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 16899, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 16899, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
                                    return;
                                }
                                // API errors close both dialogs with no toast and leave the user
                                // object and the conversation unchanged.
                                dismiss();
                                if (null != mLoadingDialog) {
                                    mLoadingDialog.dismiss();
                                }

                            }

                            @Override
                            public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String message) {
                                if (PatchProxy.isSupport(new Object[]{call, t, message}, this, changeQuickRedirect, false, 16900, new Class[]{Call.class, Throwable.class, String.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{call, t, message}, this, changeQuickRedirect, false, 16900, new Class[]{Call.class, Throwable.class, String.class}, Void.TYPE);
                                    return;
                                }
                                // Network failures are handled the same way as API errors: both
                                // dialogs close silently.
                                dismiss();
                                if (null != mLoadingDialog) {
                                    mLoadingDialog.dismiss();
                                }
                            }
                        });
            }
        });
        // Cancel only closes the sheet; no request is sent and no event is logged.
        TextView cancel = parent.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16901, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16901, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                dismiss();
            }
        });
        alertBuilder.setView(parent);
        dialog = alertBuilder.create();
        // A tap outside the sheet dismisses it just as the cancel button does.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onStart() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16896, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16896, new Class[0], Void.TYPE);
            return;
        }
        // The layout is set after super.onStart, which shows the dialog, so the window keeps full
        // width and a height that wraps its content.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public void setmUserInfo(UserInfoSimple mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
