package com.tt.miniapp.audio;

import android.app.Application;
import android.content.Context;

import com.eclipsesource.v8.V8;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.V8Runtime;
import com.tt.miniapphost.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A mini app's audio (createAudioInstance, then setAudioState with a source; obeyMuteSwitch is on
 * by default) follows the phone's silent mode and leaves it as the user set it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {

    @Test
    public void settingSourceKeepsSilentMode() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        android.media.AudioManager system = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        system.setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        // Robolectric's player knows a source only by the media info given for it.
        String src = new File(context.getCacheDir(), "bell.mp3").getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(1000, 0));

        String set = setAudioState(new AppInfo(), src);
        assertTrue(set, set.contains("setAudioState:ok"));
        assertEquals(android.media.AudioManager.RINGER_MODE_SILENT, system.getRingerMode());
    }

    /** An app limited to its domains cannot play from another host, whatever the case of the URL's scheme. */
    @Test
    public void sourceOutsideDomainsIsRefused() throws Exception {
        String src = "HTTP://other.example/song.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppInfo info = new AppInfo();
        info.isForceCheckDomains = true;
        info.domains = "{\"request\":[\"https://a.example\"]}";

        String set = setAudioState(info, src);
        assertTrue(set, set.contains("setAudioState:fail"));
    }

    /** The reply of setAudioState for src on a new audio of the app info describes. */
    private static String setAudioState(AppInfo info, String src) {
        AppbrandApplicationImpl app = AppbrandApplicationImpl.getInst();
        info.appId = "tt_app_demo";
        app.setAppInfo(info);
        app.initV8("", 1, null);
        V8 v8 = ((V8Runtime) app.getRuntime()).getV8();
        v8.getLocker().acquire();
        v8.executeVoidScript("var audio = JSON.parse(ttJSCore.invoke('createAudioInstance', '{}', 1));"
                + "var set = ttJSCore.invoke('setAudioState', JSON.stringify({audioId: audio.audioId, src: '" + src + "'}), 2);");
        String set = v8.executeStringScript("set");
        v8.getLocker().release();
        return set;
    }
}
