/*
 * Adapts EventLogger.Agent to the Umeng SDK. Event and resume/pause calls pass straight to
 * MobclickAgent, while the version and channel setters write static fields on VersonUtil, so every
 * user of that class sees them. init does nothing.
 */
package u.aly;

import android.content.Context;

import com.ss.android.common.util.EventLogger;
import com.umeng.VersonUtil;
import com.umeng.analytics.MobclickAgent;

public class UmengAgent implements EventLogger.Agent {

	@Override
	public void init(Context context) {
	}

	@Override
	public void onEvent(Context context, String s) {
		MobclickAgent.onEvent(context, s);
	}

	@Override
	public void onEvent(Context context, String s1, String s2) {
		MobclickAgent.onEvent(context, s1, s2);
	}

	@Override
	public void onResume(Context context){
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause(Context context){
		MobclickAgent.onPause(context);
	}
	
	@Override
	public void setCustomVersion(String sVersionName){
		VersonUtil.sVersionName = sVersionName;
	}
	
	@Override
	public void setCustomVersionCode(int versionCode){
		try {
			// The code is stored as decimal text, so 120 becomes "120".
			VersonUtil.sVersionCode = String.valueOf(versionCode);
		} catch (Exception ex) {

		}
	}
	
	@Override
	public void setUmengChannel(String sUmengChannel){
		VersonUtil.sUmengChannel = sUmengChannel;
	}
}
