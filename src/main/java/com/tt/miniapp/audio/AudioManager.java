/*
 * Keeps a process-wide registry of MediaPlayer instances keyed by increasing integer ids, drives
 * each through a small state machine, and reports changes to the JS core as "onAudioStateChange"
 * JSON events. crateAudio allocates the player and its id, setAudioState loads a source and
 * applies loop and volume, and play, pause, stop and seek then act on that player. The MediaPlayer
 * callbacks update the shared Media record asynchronously and start playback once preparing or
 * seeking finishes if autoPlay or startByUser is set. The static map, the background flag and the
 * id counter are shared between the singleton and the static listener classes. A volume-change
 * receiver is registered with the first created player and unregistered when the map empties, and
 * background entry pauses playing players so that foreground entry can resume them.
 */
package com.tt.miniapp.audio;

import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 音频管理器
 */
public class AudioManager {

    /**
     * 音频状态变化事件
     */
    static final String EVENT_AUDIO_STATE_CHANGE = "onAudioStateChange";

    /**
     * Values for the "state" field of sendMsgState; D_CANPLAY comes from onPrepared, D_SEEKED from
     * seek completion, and D_ENDED from both natural completion and release.
     */
    public static final String D_CANPLAY = "canplay";
    public static final String D_PLAY = "play";
    public static final String D_PAUSE = "pause";
    public static final String D_STOP = "stop";
    public static final String D_SEEKING = "seeking";
    public static final String D_SEEKED = "seeked";
    public static final String D_WAITING = "waiting";
    public static final String D_ERROR = "error";
    public static final String D_ENDED = "ended";

    private static final String TAG = "tma_AudioManager";
    /**
     * True between onEnterBackground and onEnterForground; while set, play refuses to start a
     * paused or prepared player and onPrepared skips its auto-start, though it still records the
     * prepared state.
     */
    static boolean background = false;

    /**
     * 初始化
     */
    public static final int STATE_INIT = 0;
    /**
     * 准备中
     */
    public static final int STATE_PREPARING = 6;
    /**
     * 已经准备好了
     */
    public static final int STATE_PREPARED = 1;
    /**
     * 已经开始播放了
     */
    public static final int STATE_STATED = 2;
    /**
     * 播放结束
     */
    public static final int STATE_COMPLATE = 3;
    /**
     * 暂停播放
     */
    public static final int STATE_PAUSED = 4;
    /**
     * 停止
     */
    public static final int STATE_STOP = 5;
    /**
     * 播放错误
     */
    public static final int STATE_ERROR = 7;
    /**
     * Last id handed out; createAudioId pre-increments, so the first id is 1 and the -1 failure
     * value from crateAudio never matches a real id.
     */
    static int audioId = 0;
    // kv存储MediaPlayer
    static SparseArray<Media> mSparseArray = new SparseArray<>();
    /**
     * Players with looping on, mapped to the module they were configured from; setAudioState adds
     * or removes entries and both release paths drop them.
     */
    private SparseArray<AudioStateModule> loopAudioId = new SparseArray<>();
    private VolumeBroadcastReceiver receiver = new VolumeBroadcastReceiver();
    /**
     * Guards the volume receiver so it is registered once and unregistered only after being
     * registered.
     */
    private boolean hasListener = false;
    /**
     * Ids paused by onEnterBackground, replayed and then cleared by onEnterForground.
     */
    private List<Integer> mStashPlayingAudioList = new ArrayList<>();

    /**
     * Only Holder creates the instance, so getInst is the single way to reach it.
     */
    private AudioManager() {

    }

    public SparseArray<AudioStateModule> getLoopAudioId() {
        return loopAudioId;
    }

    private void registerReceiver(Context context) {
        if (receiver != null) {
            // 注册
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }


    /**
     * The JVM initializes Holder on its first access, so the instance is built once, lazily, under
     * class-initialization locking.
     */
    public static AudioManager getInst() {
        return AudioManager.Holder.instance;
    }

    int createAudioId() {
        return ++audioId;
    }

    /**
     * Returns the new id, or -1 if building the player fails; the id is consumed either way. Each
     * listener captures the id rather than the player and looks the Media up in the shared map on
     * every callback, so callbacks for a removed id do nothing. The record starts in STATE_INIT
     * with no src, so getAudioState returns null until a source has been prepared.
     */
    public int crateAudio(String src) {
        int audioId = createAudioId();
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();// 创建MediaPlayer对象
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(audioId));
            mediaPlayer.setOnErrorListener(new MediaErrorListener(audioId));
            mediaPlayer.setOnBufferingUpdateListener(new MediaBufferingUpdateListener(audioId));
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(audioId));
            mediaPlayer.setOnSeekCompleteListener(new MediaSeekCompleteListener(audioId));
            mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            Media media = new Media();
            media.mediaPlayer = mediaPlayer;
            media.state = STATE_INIT;
            mSparseArray.put(audioId, media);
            // After releaseAudio empties the map it unregisters and resets this flag, so the next
            // creation registers again.
            if (!hasListener) {
                registerReceiver(AppbrandContext.getInst().getApplicationContext());
                hasListener = true;
            }

        } catch (Exception e) {
            AppBrandLogger.e(TAG, "createAudio fail", e);
            return -1;
        }
        return audioId;
    }

    /**
     * Returns false for an unknown id, a missing player, an empty src, a rejected domain or a
     * failed reload, and true once source, loop and volume are applied. On the first-source path
     * setDataSource is not wrapped, so its IOException reaches the caller. Calling again with the
     * same src only updates autoplay, loop and volume without reloading.
     */
    public boolean setAudioState(AudioStateModule audioStateModule) throws IOException {
        int audioId = audioStateModule.audioId;
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        String src = audioStateModule.src;
        if (!TextUtils.isEmpty(src)) {
            // Network sources (starting with "http" or "rtsp", in any case) are checked against
            // the "request" domain list. Local paths skip this check.
            if (src.regionMatches(true, 0, "http", 0, 4) || src.regionMatches(true, 0, "rtsp", 0, 4)) {
                // A rejected domain is reported as a state event carrying this message, not as
                // D_ERROR.
                if (!NetUtil.isSafeDomain("request", src)) {
                    sendMsgState(audioId, "error, not in valid domains");
                    return false;
                }

            }
            // 网络地址 不一样 再清一下播放器
            if (!TextUtils.equals(media.src, src)) {
                // First source: the player is still idle, so setDataSource is called directly and
                // the state stays STATE_INIT until onPrepared sets STATE_PREPARED, whereas the
                // replacement path below marks STATE_PREPARING.
                if (TextUtils.isEmpty(media.src)) {
                    AppBrandLogger.i(TAG, "audioStateModule.src==== " + src);
                    mediaPlayer.setDataSource(src);// 设置音频文件到MediaPlayer对象
                    mediaPlayer.prepareAsync();// 让MediaPlayer进入到准备状态
                } else {
                    try {
                        // reset returns the player to idle so setDataSource may be called again;
                        // on failure src is cleared, so the next call takes the first-source path.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(src);// 设置音频文件到MediaPlayer对象
                        mediaPlayer.prepareAsync();// 让MediaPlayer进入到准备状态
                        media.state = STATE_PREPARING;
                    } catch (Exception e) {
                        AppBrandLogger.e(TAG, "", e);
                        media.src = null;
                        media.state = STATE_INIT;
                        return false;
                    }
                }
            }
            media.src = src;
            // Read by onPrepared to decide whether to start when preparation finishes; pause
            // clears it.
            media.autoPlay = audioStateModule.autoplay;
            // 循环播放
            mediaPlayer.setLooping(audioStateModule.loop);
            media.loop = audioStateModule.loop;
            if (media.loop) {
                loopAudioId.put(audioId, audioStateModule);
            } else if (loopAudioId.indexOfKey(audioId) >= 0) {
                // 关闭循环播放的
                loopAudioId.remove(audioId);
            }
            media.obeyMuteSwitch = audioStateModule.obeyMuteSwitch;
            android.media.AudioManager audioManager = (android.media.AudioManager) AppbrandContext.getInst().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // The ringer mode is left as the user set it and is read below.
                audioManager.setMode(android.media.AudioManager.MODE_NORMAL);
                // Player volume follows the music stream as a fraction, e.g. stream level 9 of
                // maximum 15 gives 0.6 on both channels; it is computed only here, not on later
                // volume changes.
                float streamVolume = audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) * 1.0f / audioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
                // 静音
                if (audioStateModule.obeyMuteSwitch) {
                    // With obeyMuteSwitch, any silent or vibrate ringer mode mutes the player at
                    // 0, checked once at this call.
                    if (audioManager.getRingerMode() != android.media.AudioManager.RINGER_MODE_NORMAL) {
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        // 音量
                        mediaPlayer.setVolume(streamVolume, streamVolume);
                    }
                } else {
                    mediaPlayer.setVolume(streamVolume, streamVolume);
                }
            }
            return true;
        } else {
            AppBrandLogger.e(TAG, "audioStateModule.src is empty");
        }
        return false;
    }

    /**
     * Only players that getAudioState reports as not paused are stashed and paused; records still
     * in STATE_INIT are skipped because getAudioState returns null for them. pause leaves the map
     * untouched, so the cached size stays valid.
     */
    public void onEnterBackground() {
        background = true;
        int size = mSparseArray.size();
        mStashPlayingAudioList.clear();
        for (int i = 0; i < size; i++) {
            int key = mSparseArray.keyAt(i);
            AudioState audioState = getAudioState(key);
            // 只暂停并记录正在播放的音频
            if (audioState != null && !audioState.paused) {
                mStashPlayingAudioList.add(key);
                pause(key);
            }
        }

    }

    /**
     * background is cleared first so the guard in play lets the stashed players start; pause left
     * them in STATE_PAUSED, so play takes its start branch and resumes from the same position.
     */
    public void onEnterForground() {
        background = false;
        for (Integer integer : mStashPlayingAudioList) {
            play(integer);
        }
        mStashPlayingAudioList.clear();
    }

    /**
     * D_ENDED is sent before releasing, even if release then fails, in which case the record stays
     * in the map and false is returned. The receiver is unregistered once the last player is gone.
     */
    public boolean releaseAudio(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        sendMsgState(audioId, D_ENDED);
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return false;
        }
        mSparseArray.delete(audioId);
        loopAudioId.remove(audioId);
        if (mSparseArray.size() == 0) {
            try {
                unregisterReceiver(AppbrandContext.getInst().getApplicationContext());
                hasListener = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;

    }

    /**
     * Sends D_ENDED after each release, unlike releaseAudio. The whole loop sits in one try, so an
     * exception from any player skips the remaining players as well as the clearing and
     * unregistering steps.
     */
    public void releaseAllPlayers() {
        try {
            for (int i = 0; i < mSparseArray.size(); i++) {
                Media media = mSparseArray.valueAt(i);
                if (media == null || media.mediaPlayer == null) {
                    continue;
                }
                media.mediaPlayer.reset();
                media.mediaPlayer.release();
                // With the field null, every method that reads this record treats it as unusable
                // while it is still in the map.
                media.mediaPlayer = null;
                int key = mSparseArray.keyAt(i);
                sendMsgState(key, D_ENDED);
            }

            mSparseArray.clear();
            loopAudioId.clear();
            unregisterReceiver(AppbrandContext.getInst().getApplicationContext());
            hasListener = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * D_PLAY is sent first, even when the player is already playing or start is refused in the
     * background. Returns false only for an unknown id, a background refusal or a failed start.
     * Paused or prepared players start directly, e.g. paused at 30 s resumes from 30 s. Stopped or
     * completed players are rewound and flagged so onSeekComplete starts them, and players still
     * loading are flagged so onPrepared starts them. In STATE_ERROR nothing happens and true is
     * returned.
     */
    public boolean play(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        sendMsgState(audioId, D_PLAY);
        if (mediaPlayer.isPlaying()) {
            return true;
        }
        if (media.state == STATE_PAUSED || media.state == STATE_PREPARED) {
            if (background) {
                return false;
            }
            try {
                mediaPlayer.start();
                media.state = STATE_STATED;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
                return false;
            }
        } else if (media.state == STATE_STOP) {
            try {
                mediaPlayer.seekTo(0);
                media.startByUser = true;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        } else if (media.state == STATE_COMPLATE) {
            try {
                mediaPlayer.seekTo(0);
                media.startByUser = true;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        } else if (media.state == STATE_INIT || media.state == STATE_PREPARING) {
            media.startByUser = true;
        }
        return true;
    }

    /**
     * Clearing startByUser and autoPlay cancels any start still pending in onPrepared or
     * onSeekComplete. An IllegalStateException from isPlaying is printed and true is returned.
     */
    public boolean pause(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        sendMsgState(audioId, D_PAUSE);
        media.startByUser = false;
        media.autoPlay = false;
        try {
            if (mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.pause();
                    media.state = STATE_PAUSED;
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, " ", e);
                    return false;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A playing or paused player is paused, rewound and marked STATE_STOP, so a later play seeks
     * to 0 and restarts through onSeekComplete. In other states a pause and rewind is tried with
     * errors ignored, the state is left unchanged, and true is returned.
     */
    public boolean stop(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        sendMsgState(audioId, D_STOP);
        try {
            if (mediaPlayer.isPlaying() || media.state == STATE_PAUSED) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
                media.state = STATE_STOP;
                return true;
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return false;
        }
        try {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        } catch (Exception ignore) {

        }
        return true;
    }

    /**
     * position is in milliseconds. D_SEEKED arrives later from onSeekComplete, which also sets
     * STATE_PREPARED, even for a player that was playing, and starts it if startByUser is set.
     */
    public boolean seek(int audioId, int position) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }
        sendMsgState(audioId, D_SEEKING);
        try {
            mediaPlayer.seekTo(position);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return false;
        }
        return true;
    }

    /**
     * Payload example: {"audioId":3,"state":"pause"}; any failure in building or sending is
     * printed and swallowed, so callers never see it.
     */
    static void sendMsgState(int audioId, String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("audioId", audioId);
            jsonObject.put("state", state);
            String mData = jsonObject.toString();
            // 以事件方式通知 js core，不需要回调
            AppbrandApplication.getInst().getV8JsBridge().sendMsgToJsCore(EVENT_AUDIO_STATE_CHANGE, mData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void changeState(int audioId, int state) {
    }


    /**
     * Returns null for an unknown id, a record still in STATE_INIT, or a released player. Each
     * MediaPlayer query is guarded on its own, so one that throws in an illegal state yields 0 or
     * paused=true while the other fields are still filled. startTime is never set here.
     */
    @Nullable
    public AudioState getAudioState(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return null;
        }
        if (media.state == 0) {
            AppBrandLogger.d(TAG, "getAudioState media.state == STATE_INIT");
            return null;
        }
        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return null;
        }
        AudioState audioState = new AudioState();
        audioState.src = media.src;
        try {
            AppBrandLogger.d(TAG, "media.src " + media.src + " " + mediaPlayer.getDuration());
            audioState.duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "mediaPlayer is not Playing", e);
            audioState.duration = 0;
        }
        try {
            audioState.currentTime = mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "mediaPlayer is not Playing", e);
            audioState.currentTime = 0;
        }
        try {
            audioState.paused = !mediaPlayer.isPlaying();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "mediaPlayer is not Playing", e);
            audioState.paused = true;
        }
        audioState.buffered = media.buffer;
        audioState.obeyMuteSwitch = media.obeyMuteSwitch;
        return audioState;
    }

    /**
     * Per-id record, changed both by the manager's methods and by the callbacks; state holds one
     * of the STATE_ constants.
     */
    public static class Media {
        public MediaPlayer mediaPlayer;
        public int state;
        /**
         * Latest buffering percent from onBufferingUpdate, reported as AudioState.buffered.
         */
        public int buffer;
        public String src;
        public boolean obeyMuteSwitch;
        public boolean loop;
        public boolean autoPlay;
        // 用户手动操作 播放 标记
        public boolean startByUser;
    }

    /**
     * Marks the record STATE_COMPLATE, so a later play rewinds to 0 before starting, and sends
     * D_ENDED.
     */
    public static class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
        private int mAudioId;

        public MediaCompletionListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "audioId " + mAudioId + " onCompletion");
            }
            Media media = mSparseArray.get(mAudioId);
            if (media == null) {
                return;
            }
            media.state = STATE_COMPLATE;
            sendMsgState(mAudioId, D_ENDED);
        }
    }

    /**
     * Sends D_SEEKED, sets STATE_PREPARED, then starts playback and clears the flag if play asked
     * for it during the seek; a failed start leaves the state at STATE_PREPARED.
     */
    public static class MediaSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
        private int mAudioId;

        public MediaSeekCompleteListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "onSeekComplete audioId " + mAudioId);
            }
            Media media = mSparseArray.get(mAudioId);
            if (media == null || media.mediaPlayer == null) {
                return;
            }
            sendMsgState(mAudioId, D_SEEKED);
            media.state = STATE_PREPARED;
            if (media.startByUser) {
                try {
                    media.mediaPlayer.start();
                    media.state = STATE_STATED;
                    media.startByUser = false;
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * Records STATE_PREPARED and sends D_CANPLAY, then starts playback if autoPlay or startByUser
     * is set, unless the app is in the background, where the start is skipped and the record stays
     * prepared.
     */
    public static class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

        private int mAudioId;

        public MediaPreparedListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "onPrepared audioId " + mAudioId);
            }
            Media media = mSparseArray.get(mAudioId);
            if (media == null) {
                return;
            }
            if (media.mediaPlayer != null) {
                media.state = STATE_PREPARED;
                sendMsgState(mAudioId, D_CANPLAY);
            }
            if (background) {
                return;
            }
            if (media.autoPlay || media.startByUser) {
                try {
                    mp.start();
                    media.state = STATE_STATED;
                    media.startByUser = false;
                    sendMsgState(mAudioId, D_PLAY);
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }

        }
    }

    /**
     * Only sends D_ERROR; the state is not set to STATE_ERROR. Returning false means MediaPlayer
     * then calls the completion listener, which marks STATE_COMPLATE and sends D_ENDED.
     */
    public static class MediaErrorListener implements MediaPlayer.OnErrorListener {
        private int mAudioId;

        public MediaErrorListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "audioid " + mAudioId + " onError what " + what + " extra " + extra);
            }
            sendMsgState(mAudioId, D_ERROR);
            return false;
        }
    }

    /**
     * Stores the buffered percent on the record so getAudioState can report it.
     */
    public static class MediaBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
        private int mAudioId;

        public MediaBufferingUpdateListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "audioId " + mAudioId + " onBufferingUpdate percent " + percent);
            }
            Media media = mSparseArray.get(mAudioId);
            if (media == null) {
                return;
            }
            media.buffer = percent;

        }
    }


    /**
     * Lazily initialized holder behind getInst.
     */
    static class Holder {
        static AudioManager instance = new AudioManager();
    }

    /**
     * Snapshot built by getAudioState; startTime is left at its default 0.
     */
    public static class AudioState {
        public String src;//当前音频地址
        public long duration;//当前音频的长度，单位 ms
        public long currentTime;//当前音频的播放位置，单位 ms
        public boolean paused;//当前是否处于非播放状态
        public long startTime;
        public int buffered;//已缓冲的百分比
        public boolean obeyMuteSwitch;

    }
}
