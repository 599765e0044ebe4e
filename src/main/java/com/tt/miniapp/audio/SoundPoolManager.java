/*
 * Plays short sounds through one shared SoundPool of up to 20 streams, caching in soundArray the
 * sample id loaded for each audio id. The first play call for an audio id only starts an
 * asynchronous load, and the static load listener plays the sample once it loads successfully.
 * Later calls play the cached sample directly.
 */
package com.tt.miniapp.audio;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.tt.miniapphost.AppBrandLogger;

public class SoundPoolManager {
    private static final String TAG = SoundPoolManager.class.getSimpleName();
    public static SoundPool mSoundPlayer = new SoundPool(20, android.media.AudioManager.STREAM_MUSIC, 5);
    private static SparseIntArray soundArray = new SparseIntArray(20);

    static {
        // load is asynchronous, so a sound's first play starts once its loading completes.
        mSoundPlayer.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    int streamId = soundPool.play(sampleId, 5, 5, 0, 0, 1);
                    AppBrandLogger.i(TAG, "play==" + streamId + "," + sampleId);
                }
            }
        });
    }

    public static void play(int audioid, String path, int lenth) {
        // -1 marks an audio id with no sample yet, so this branch only loads it and leaves the
        // first play to the load listener.
        int id = soundArray.get(audioid, -1);
        if (id == -1) {
            id = mSoundPlayer.load(path, 1);
            AppBrandLogger.i(TAG, "path=" + path + ",id=" + id);
            soundArray.put(audioid, id);
            return;
        }
        int streamId = mSoundPlayer.play(soundArray.get(audioid), 5, 5, 0, 0, 1);
        AppBrandLogger.i(TAG, "play==" + streamId + "," + audioid);
    }
}
