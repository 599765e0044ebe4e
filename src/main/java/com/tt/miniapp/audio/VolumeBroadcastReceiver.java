/*
 * Responds to system volume-change broadcasts for the music stream by applying the new media
 * volume to each looping audio's MediaPlayer. It reads the looping entries from
 * AudioManager.getInst().getLoopAudioId() and looks up each entry's player by audioId in
 * AudioManager.mSparseArray. The volume is the stream's current level divided by its maximum.
 * Entries that obey the mute switch are silenced while the ringer is not in normal mode. An
 * exception is caught and printed, which skips any entries not yet updated.
 */
package com.tt.miniapp.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.SparseArray;

public class VolumeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && intent.getAction() != null && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Changes to other streams, such as the ring stream, are ignored, and so is a
                // broadcast without a stream type extra, which reads as -1.
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) != android.media.AudioManager.STREAM_MUSIC) {
                    return;
                }

                //获取系统服务
                android.media.AudioManager mAudioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                SparseArray<AudioStateModule> audioIdArray = com.tt.miniapp.audio.AudioManager.getInst().getLoopAudioId();
                if (audioIdArray != null) {
                    if (audioIdArray.size() > 0) {
                        for (int x = 0; x < audioIdArray.size(); x++) {
                            AudioStateModule module = audioIdArray.valueAt(x);
                            // mediaVolumn is level divided by maximum, so level 9 of a maximum of
                            // 15 gives 0.6 for both channels; it is recomputed for each entry.
                            if (mAudioManager != null && module != null) {
                                //声音模式(正常standard，静止silent，震动vibrate)
                                //呼叫状态(无动作normal，等待incall，通话offhook)
                                mAudioManager.setMode(android.media.AudioManager.MODE_NORMAL);
                                //获取系统媒体的音量值
                                float mediaVolumn = (mAudioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) * 1.0f) / mAudioManager.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
                                //设置播放音量
                                SparseArray<com.tt.miniapp.audio.AudioManager.Media> mediaList = com.tt.miniapp.audio.AudioManager.mSparseArray;
                                if (mediaList != null && mediaList.size() > 0) {
                                    com.tt.miniapp.audio.AudioManager.Media media = mediaList.get(module.audioId);
                                    if (media != null) {
                                        MediaPlayer mediaPlayer = media.mediaPlayer;
                                        if (mediaPlayer != null) {
                                            if (module.obeyMuteSwitch) {
                                                // Silent and vibrate ringer modes mute players that
                                                // obey the mute switch; the first volume change
                                                // after the ringer returns to normal restores their
                                                // volume.
                                                if (mAudioManager.getRingerMode() != android.media.AudioManager.RINGER_MODE_NORMAL) {
                                                    mediaPlayer.setVolume(0, 0);
                                                } else {
                                                    mediaPlayer.setVolume(mediaVolumn, mediaVolumn);
                                                }
                                            } else {
                                                mediaPlayer.setVolume(mediaVolumn, mediaVolumn);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
