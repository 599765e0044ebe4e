package com.ss.android.im.chat.vh;

import static com.ss.android.im.model.GameMessageObj.GAME_RESULT.GAME_RESULT_NONE;
import static com.ss.android.im.model.GameMessageObj.GAME_STATUS.GAME_STATUS_ACCEPTED;
import static com.ss.android.im.model.GameMessageObj.GAME_STATUS.GAME_STATUS_COMPLETED;
import static com.ss.android.im.model.GameMessageObj.GAME_STATUS.GAME_STATUS_TIME_OUT;
import static com.ss.android.im.model.GameMessageObj.GAME_STATUS.GAME_STATUS_WAITING;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.ui.SectorProgressView;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.WeakHandler2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.model.GameMessageObj.GAME_STATUS;
import com.ss.android.im.view.GameDownloadDialog;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * View holder for a friend's game invitation in chat. It shows the cover, name, accept and decline
 * buttons, a status label that also serves as the countdown, and the result badge. It drives a
 * once-per-second countdown through a WeakHandler2 while the invitation is waiting.
 */
public class FriendGameMsgVH extends ChatMsgVH<FriendGameChatMsg> implements WeakHandler2.HandlerCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 头像
	 */
	private NightModeAsyncImageView avatarView;
	
	/**
	 * 游戏封面
	 */
	private NightModeAsyncImageView gameCoverView;
	
	/**
	 * 接受
	 */
	private TextView acceptText;
	
	/**
	 * 拒绝
	 */
	private TextView declineText;
	
	/**
	 * 游戏状态文本
	 */
	private TextView gameStatusText;
	
	/**
	 * 游戏结果布局
	 */
	private View resultLayout;
	
	/**
	 * 结果头像
	 */
	private NightModeAsyncImageView resultAvatarView;
	
	/**
	 * 结果背景
	 */
	private ImageView resultAvatarBg;
	
	/**
	 * 游戏名称
	 */
	private TextView gameName;
	
	/**
	 * 游戏蒙层
	 */
	private ImageView gameDownloadMask;
	
	/**
	 * 游戏下载圆环
	 */
	private SectorProgressView progressView;
	/**
	 * 游戏下载Layout
	 */
	private View gameDownloadLayout;

	/**
	 * Ticks arrive through handleMsg. Pending ticks are cleared on every bind, so a recycled
	 * holder never runs two countdown chains.
	 */
	private WeakHandler2 mHandler;
	/**
	 * This is the expiry of the bound message in epoch seconds, copied at bind time so each tick
	 * can compare it with the current clock.
	 */
	private long expireTimeInSecond;
	/**
	 * The dialog is held weakly and reused across clicks while it is still reachable.
	 */
	private WeakReference<GameDownloadDialog> mDownloadDialogRef;

	public FriendGameMsgVH(View itemView) {
		super(itemView);
		bindCommonView();
		mHandler = new WeakHandler2(this);
	}
	
	/**
	 * 绑定公共控件
	 */
	private void bindCommonView() {
		// When a Robust patch is installed for this method, the patched body runs and this one
		// returns. The same guard opens every method below.
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17165, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17165, new Class[0], Void.TYPE);
			return;
		}
		avatarView = (NightModeAsyncImageView) findViewById(R.id.avatar);
		gameCoverView = (NightModeAsyncImageView) findViewById(R.id.game_cover);
		acceptText = (TextView) findViewById(R.id.game_accept);
		declineText = (TextView) findViewById(R.id.game_reject);
		gameStatusText = (TextView) findViewById(R.id.game_status_tv);
		resultLayout = findViewById(R.id.game_result_layout);
		resultAvatarView = (NightModeAsyncImageView) findViewById(R.id.game_result_user);
		resultAvatarBg = (ImageView) findViewById(R.id.game_result_bg);
		gameName = (TextView) findViewById(R.id.game_name);
		gameDownloadMask = (ImageView) findViewById(R.id.friend_game_download_mengceng);
		progressView = (SectorProgressView) findViewById(R.id.friend_game_download_progress);
		gameDownloadLayout = findViewById(R.id.friend_game_download_layout);
		avatarView.setImageURI(Uri.parse("res://" + getContext().getPackageName() + "/" + R.color.default_photo_color));
		avatarView.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17181, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17181, new Class[]{View.class}, Void.TYPE);
					return;
				}
				if (mMessageItemCallback != null) {
					mMessageItemCallback.onAvatarClick(false);
				}
			}
		});
	}

	/**
	 * 绑定
	 * @param data 数据
	 */
	@Override
	public void bind(FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17166, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17166, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		// A message without a game bean is not bound at all. super.bind is skipped too, so the
		// views keep whatever the previous item left in them.
		if (data == null || data.mData == null || data.mData.getGameBean() == null) {
			return;
		}
		super.bind(data);
		bindGameCover(data);
		gameName.setText(data.mData.gameName);
		bindGameStatus(data);
		bindGameResult(data);
		// This must run after bindGameStatus. The first tick overwrites the waiting text with the
		// remaining seconds.
		startCounterDown(data);
	}

	/**
	 * 绑定游戏封面
	 * @param data
	 */
	private void bindGameCover(final FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17167, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17167, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		gameCoverView.setImageURI(Uri.parse(data.mData.coverImage));
		acceptText.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;
			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17182, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17182, new Class[]{View.class}, Void.TYPE);
					return;
				}
				onAcceptClicked(data);
			}
		});
		declineText.setOnClickListener(new View.OnClickListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17183, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17183, new Class[]{View.class}, Void.TYPE);
					return;
				}
				onDeclineClicked(data);
			}
		});
		gameStatusText.setOnClickListener(new View.OnClickListener() {

			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17184, new Class[]{View.class}, Void.TYPE)) {
					PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17184, new Class[]{View.class}, Void.TYPE);
					return;
				}
				// The status label reads "one more" in these states. A click sends a fresh
				// invitation built from the same game, but only once a result exists.
				if ((data.mData.gameStatus == GAME_STATUS_COMPLETED
						|| data.mData.gameStatus == GAME_STATUS_ACCEPTED)
						&& data.mData.gameResult != GAME_RESULT_NONE && mMessageItemCallback != null) {
					GameMessageObj msg = new GameMessageObj(data.mData.getGameBean());
					mMessageItemCallback.onSendGameMessage(msg);
				}
			}
		});
	}
	
	final void onAcceptClicked(FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17168, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17168, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		if (!checkDataValid(data)) {
			return;
		}
		GameBean gameBean = data.mData.getGameBean();
		if (gameBean == null) {
			return;
		}
		// A changed game version sends the user through the download dialog first. Its success
		// listener calls back into this method.
		if(GameVersionStore.getInstance().isVersionChanged(gameBean.getmGameID(), String.valueOf(gameBean.getmVersion()))){
			showDownloadDialog(data, gameBean);
		} else {
			if (mMessageItemCallback != null) {
				if (canOperateRejectOrAccept(data.mData)) {
					// The status is changed locally before the callback is invoked.
					data.mData.gameStatus = GAME_STATUS.GAME_STATUS_ACCEPTED;
					long staytime = 0;
					try {
						// While waiting, the label holds the remaining seconds written by
						// handleMsg, for example "30". If it holds any other text, parsing fails
						// and staytime stays 0.
						staytime = Long.parseLong(gameStatusText.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					mMessageItemCallback.onSendGameMessage(data, true, staytime); }
			}
		}
	}
	
	final void onDeclineClicked(FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17169, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17169, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		if (!checkDataValid(data)) {
			return;
		}
		if (mMessageItemCallback != null) {
			if (canOperateRejectOrAccept(data.mData)) {
				data.mData.gameStatus = GAME_STATUS.GAME_STATUS_DECLINED;
				long staytime = 0;
				try {
					// Same seconds parse as in onAcceptClicked, with 0 on failure.
					staytime = Long.parseLong(gameStatusText.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
				mMessageItemCallback.onSendGameMessage(data, false, staytime); }
		}
	}

	private boolean canOperateRejectOrAccept(GameMessageObj msgObj) {
		if (PatchProxy.isSupport(new Object[]{msgObj}, this, changeQuickRedirect, false, 17170, new Class[]{GameMessageObj.class}, Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[]{msgObj}, this, changeQuickRedirect, false, 17170, new Class[]{GameMessageObj.class}, Boolean.TYPE);
		}
		// Accept and decline are allowed only while waiting, or for any status not listed below.
		// Every listed terminal or token state blocks them.
		boolean can = false;
		switch (msgObj.gameStatus) {
			case GAME_STATUS_WAITING:
				can = true;
				break;
			case GAME_STATUS_ACCEPTED:
			case GAME_STATUS_DECLINED:
			case GAME_STATUS_TIME_OUT:
			case GAME_STATUS_COMPLETED:
			case GAME_STATUS_APPLY_TOKEN:
			case GAME_STATUS_VERIFY_TOKEN:
				break;
			default:
				can = true;
				break;
		}
		return can;
	}
	
	private boolean checkDataValid(FriendGameChatMsg data) {
		if (data == null || data.mData == null) {
			return false;
		}
		return true;
	}

	/**
	 * 绑定游戏状态
	 * @param data
	 */
	private void bindGameStatus(FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17171, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17171, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		// Each branch sets the visibility of all four views, because a recycled holder may still
		// show the state of another message.
		Logger.log("111222", "Friend#gameStatus = " + data.mData.gameStatus);
		switch (data.mData.gameStatus) {
		case GAME_STATUS_WAITING:
			gameStatusText.setText(R.string.chat_game_waiting_accept_other);
			UIUtils2.setViewVisibility(gameStatusText, View.VISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.GONE);
			UIUtils2.setViewVisibility(acceptText, View.VISIBLE);
			UIUtils2.setViewVisibility(declineText, View.VISIBLE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_waiting));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
			break;
		case GAME_STATUS_ACCEPTED:
			gameStatusText.setText(R.string.chat_game_one_more);
			UIUtils2.setViewVisibility(gameStatusText, View.VISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.GONE);
			UIUtils2.setViewVisibility(acceptText, View.GONE);
			UIUtils2.setViewVisibility(declineText, View.GONE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_one_more));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
			break;
		case GAME_STATUS_DECLINED:
			gameStatusText.setText(R.string.chat_game_rejected);
			UIUtils2.setViewVisibility(gameStatusText, View.VISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.GONE);
			UIUtils2.setViewVisibility(acceptText, View.GONE);
			UIUtils2.setViewVisibility(declineText, View.GONE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_invalid));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg_gray);
			break;
		case GAME_STATUS_TIME_OUT:
			gameStatusText.setText(R.string.chat_game_invalid);
			UIUtils2.setViewVisibility(gameStatusText, View.VISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.GONE);
			UIUtils2.setViewVisibility(acceptText, View.GONE);
			UIUtils2.setViewVisibility(declineText, View.GONE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_invalid));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg_gray);
			break;
		case GAME_STATUS_COMPLETED:
			gameStatusText.setText(R.string.chat_game_one_more);
			UIUtils2.setViewVisibility(gameStatusText, View.VISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.VISIBLE);
			UIUtils2.setViewVisibility(acceptText, View.GONE);
			UIUtils2.setViewVisibility(declineText, View.GONE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_one_more));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
			break;
		case GAME_STATUS_APPLY_TOKEN:
			gameStatusText.setText("");
			// INVISIBLE rather than GONE keeps the label's and buttons' space, so the bubble does
			// not change size during token states.
			UIUtils2.setViewVisibility(gameStatusText, View.INVISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.GONE);
			UIUtils2.setViewVisibility(acceptText, View.INVISIBLE);
			UIUtils2.setViewVisibility(declineText, View.INVISIBLE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_waiting));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
			break;
		case GAME_STATUS_VERIFY_TOKEN:
			gameStatusText.setText("");
			UIUtils2.setViewVisibility(gameStatusText, View.INVISIBLE);
			UIUtils2.setViewVisibility(resultLayout, View.GONE);
			UIUtils2.setViewVisibility(acceptText, View.INVISIBLE);
			UIUtils2.setViewVisibility(declineText, View.INVISIBLE);
			gameStatusText.setTextColor(getContext().getResources().getColor(R.color.chat_game_status_waiting));
			gameStatusText.setBackgroundResource(R.drawable.im_game_status_bg);
			break;
		}
	}

	/**
	 * 绑定游戏结果
	 * @param data
	 */
	private void bindGameResult(FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17172, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17172, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		// The result badge applies only to completed games. A result with no matching case leaves
		// the background image as it was.
		if (data.mData.gameStatus != GAME_STATUS_COMPLETED) {
			return;
		}
		switch (data.mData.gameResult) {
		case GAME_RESULT_FAILED:
			resultAvatarBg.setImageResource(R.drawable.chat_game_result_failed);
			break;
		case GAME_RESULT_SUCCESS:
			resultAvatarBg.setImageResource(R.drawable.chat_game_result_success);
			break;
		case GAME_RESULT_EQUALITY:
			resultAvatarBg.setImageResource(R.drawable.chat_game_result_same);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void unbind() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17173, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17173, new Class[0], Void.TYPE);
			return;
		}
		super.unbind();
	}

	@Override
	public void setAvatar(Uri resultUrl, Uri headUrl) {
		if (PatchProxy.isSupport(new Object[]{resultUrl, headUrl}, this, changeQuickRedirect, false, 17174, new Class[]{Uri.class, Uri.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{resultUrl, headUrl}, this, changeQuickRedirect, false, 17174, new Class[]{Uri.class, Uri.class}, Void.TYPE);
			return;
		}
		// Both avatars are set only when a result URL is given. A call with only a head URL
		// changes nothing.
		if (resultUrl != null) {
			avatarView.setImageURI(headUrl);
			resultAvatarView.setImageURI(resultUrl);
		}
	}

	/**
	 * 开始倒计时
	 */
	private void startCounterDown(FriendGameChatMsg data) {
		if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17175, new Class[]{FriendGameChatMsg.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17175, new Class[]{FriendGameChatMsg.class}, Void.TYPE);
			return;
		}
		expireTimeInSecond = data.mData.expireTimeInSecond;
		if (data.mData.gameStatus == GAME_STATUS_WAITING) {
			// Pending ticks are removed before the immediate one is sent, so rebinding restarts
			// the chain instead of adding a second one.
			mHandler.removeMessages(MSG_COUNT_DOWN);
			mHandler.sendEmptyMessage(MSG_COUNT_DOWN);
		} else {
			mHandler.removeMessages(MSG_COUNT_DOWN);
		}
	}

	@Override
	public void handleMsg(Message msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 17176, new Class[]{Message.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 17176, new Class[]{Message.class}, Void.TYPE);
			return;
		}
		switch (msg.what) {
			case MSG_COUNT_DOWN:
                // The tick reads the data currently bound, so it follows the holder even after
                // recycling.
                FriendGameChatMsg data = getData();
                if (data != null && data.mData != null && data.mData.gameStatus != null) {
                    GAME_STATUS status = data.mData.gameStatus;
                    long nowInSecond = System.currentTimeMillis() / 1000;
                    // For example, with expiry 1000 and now 970, the label shows "30" and the next
                    // tick comes one second later. The chain stops once now reaches the expiry or
                    // the status leaves waiting.
                    if (expireTimeInSecond > nowInSecond && status == GAME_STATUS_WAITING) {
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1 * DateUtils.SECOND_IN_MILLIS);
                        gameStatusText.setText(String.valueOf(expireTimeInSecond - nowInSecond));
                    } else {
                        mHandler.removeMessages(MSG_COUNT_DOWN);
                        // Completed and accepted keep their status. Any other status is set to
                        // time out and rebound. The rebind then clears ticks, because the status
                        // is no longer waiting.
                        if (status != GAME_STATUS_COMPLETED && status != GAME_STATUS_ACCEPTED) {
                            data.mData.gameStatus = GAME_STATUS_TIME_OUT;
                            bind(data);
                        }
                    }
                }
                break;
		}
	}

	public static final int MSG_COUNT_DOWN = 1;
	
	private boolean isGameMessageInvalid() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17177, new Class[0], Boolean.TYPE)) {
			return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17177, new Class[0], Boolean.TYPE);
		}
		if (getData() == null
				|| getData().mData == null
				|| getData().mData.isStatusInValid()) {
			return true;
		}
		return false;
	}

	private void downloadGame(GameBean game) {
		if (PatchProxy.isSupport(new Object[]{game}, this, changeQuickRedirect, false, 17178, new Class[]{GameBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{game}, this, changeQuickRedirect, false, 17178, new Class[]{GameBean.class}, Void.TYPE);
			return;
		}
		if (game == null) {
			return;
		}
		GameDownloadManager.getInstance().startDownload(1, game, "game_invite");
	}

	private void showDownloadDialog(final FriendGameChatMsg data, GameBean game) {
		if (PatchProxy.isSupport(new Object[]{data, game}, this, changeQuickRedirect, false, 17179, new Class[]{FriendGameChatMsg.class, GameBean.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{data, game}, this, changeQuickRedirect, false, 17179, new Class[]{FriendGameChatMsg.class, GameBean.class}, Void.TYPE);
			return;
		}
		if (getContext() != null) {
			final GameDownloadDialog dialog = getDownloadDialog(getContext());
			// A dialog already showing is dismissed before it is reconfigured for this message.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The listener is replaced on every call, so a success accepts the message from the
			// latest click.
			dialog.setGameDownloadListener(new GameDownloadDialog.GameDownloadListener() {
				public static ChangeQuickRedirect changeQuickRedirect;
				@Override
				public void onDownloadSuccess() {
					if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17185, new Class[0], Void.TYPE)) {
						PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17185, new Class[0], Void.TYPE);
						return;
					}
					onAcceptClicked(data);
					dialog.dismiss();
				}
				@Override
				public void onDownloadFailed() {}
			});
			// The order is show, then bind the game, then start the download, all on the same
			// reused dialog.
			dialog.setStrongDialog(false);
			dialog.show();
			dialog.bindData(game);
			dialog.downloadGame();
		}
	}

	@NotNull
	private GameDownloadDialog getDownloadDialog(Context context) {
		if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 17180, new Class[]{Context.class}, GameDownloadDialog.class)) {
			return (GameDownloadDialog) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 17180, new Class[]{Context.class}, GameDownloadDialog.class);
		}
		GameDownloadDialog dialog = null;
		// The local variable holds any newly created dialog strongly, so the weak reference cannot
		// be cleared before it is read back.
		if (mDownloadDialogRef == null || mDownloadDialogRef.get() == null) {
			dialog = new GameDownloadDialog(context);
			mDownloadDialogRef = new WeakReference<>(dialog);
		}
		dialog = mDownloadDialogRef.get();
		return dialog;
	}
}
