/*
 * Keeps per-ad download records as one JSON array string under the "app_ad_download" preference
 * key. Each record holds an ad id, a start time and a spent time. Every operation parses the whole
 * stored string and scans it linearly by adId. Writes serialise the whole array back through the
 * "main_app_settings" editor. The public methods are static synchronized, so lookups and
 * read-modify-write updates made through this class run one at a time on the class lock within the
 * process. DownloadInfo converts one record to and from a JSONObject, and removeJsonArrayItem
 * builds a copy of an array without one element. JSON errors are logged and swallowed: an update
 * then stores nothing and a lookup returns null.
 */
package com.ss.android.newmedia.download.common;

import android.content.SharedPreferences;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.compat.SharedPrefsEditorCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.util.JsonUtils;
import com.ss.android.newmedia.util.prefs.SharedPrefHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 应用程序下载信息管理类 
 */
public class AppDownloadInfoManager {
	
	/**
	 * Each method below checks this first. When PatchProxy reports a replacement for that method,
	 * the call goes to accessDispatch and the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * saveOrRemoveDownInfo: 保存或者移除DownloadInfo
	 */
    public static synchronized void saveOrRemoveDownInfo(DownloadInfo info, boolean isRemove) {
    	if (PatchProxy.isSupport(new Object[] { info, new Byte(isRemove ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 19174,
				new Class[] { DownloadInfo.class, Boolean.TYPE }, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[] { info, new Byte(isRemove ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 19174,
					new Class[] { DownloadInfo.class, Boolean.TYPE }, Void.TYPE);
			return;
		}
    	// A null info is ignored and storage is not touched. Otherwise the entry with the same
    	// adId is overwritten when isRemove is false, or deleted when it is true. Only the first
    	// matching entry is affected, because the loop breaks on it.
    	if(info != null){
	    	boolean isFind = false; // 是否找到
	    	boolean isEdit = false; // 是否需要编辑
	    	// An absent key yields the empty default, which starts a fresh array. A non-empty
	    	// string that is not a JSON array throws here and lands in the catch, so nothing is
	    	// written.
	    	String downloadInfoJSonStr = SharedPrefHelper.getInstance().getString("app_ad_download", "");
	    	Logger.debug("AppDownloadInfoManager", "saveOrRemoveDownInfoToFile, info.adId =  " + info.adId + ", downloadInfoJSonStr = " + downloadInfoJSonStr + ", isRemove = " + isRemove);
	    	try {
	        	JSONArray jsonArray = null;
				if(StringUtils.isEmpty(downloadInfoJSonStr)){
					jsonArray = new JSONArray();
				}else{
					jsonArray = new JSONArray(downloadInfoJSonStr);
				}
				int length = jsonArray.length();
				JSONObject adDowninfoObj = null;
				for (int i = 0; i < length; i++) {
					adDowninfoObj = jsonArray.getJSONObject(i);
					// Entries are matched only by adId; the stored start and spend times play no
					// part in the match.
					DownloadInfo downloadInfo = DownloadInfo.fromJson(adDowninfoObj);
					if (downloadInfo != null && downloadInfo.adId == info.adId) {
						// 找到正确的adId的downloadInfo
						isFind = true;// 发现了
						if (isRemove) {
							// Example: with stored [{adId:5},{adId:7}], a remove for adId 5
							// matches at i = 0, and removeJsonArrayItem returns [{adId:7}]. The
							// break right after stops the loop from going on with the old length
							// over the new, shorter array.
							jsonArray = removeJsonArrayItem(jsonArray, i);
							isEdit = true;
						} else {
							// put(i, ...) overwrites the entry in place, so an updated record
							// keeps its position in the array.
							jsonArray.put(i, info.toJson());
							isEdit = true;
						}
						break;
					}
				}
				if(jsonArray != null){
					// 没找到，直接添加到尾部 
					if(!isFind && !isRemove){
						jsonArray.put(info.toJson());
						isEdit = true;
					}
					// 是否需要保存
					if(isEdit){
						SharedPreferences.Editor editor = SharedPrefHelper.getInstance().getEditor("main_app_settings");
						// The whole serialised array replaces the previous string; there is no
						// partial update of a single entry.
						editor.putString("app_ad_download", jsonArray.toString());
						SharedPrefsEditorCompat.apply(editor);
						Logger.debug("AppDownloadInfoManager", "saveOrRemoveDownInfoToFile success, info.adId =  " + info.adId + ", jsonArray.toString() = " + jsonArray.toString() + ", isRemove = " + isRemove);
					}
				}
			} catch (Exception e) {
				// Parse errors, including a stored element that is not an object, are raised
				// before the write and end the update here.
				Logger.debug("AppDownloadInfoManager", "saveOrRemoveDownInfoToFile, info.adId =  " + info.adId +", Exception, e.getCause() =  " + e.getCause());
				e.printStackTrace();
			}
    	}
	}
    
    /**
     * getDownloadInfoByAdId: 根据adId获取应用程序额下载内容详情
     */
    public static synchronized DownloadInfo getDownloadInfoByAdId(long adId){
    	if (PatchProxy.isSupport(new Object[] { Long.valueOf(adId) }, null, changeQuickRedirect, true, 19175,
				new Class[] { Long.TYPE }, DownloadInfo.class)) {
			return (DownloadInfo) PatchProxy.accessDispatch(new Object[] { Long.valueOf(adId) }, null, changeQuickRedirect, true,
					19175, new Class[] { Long.TYPE }, DownloadInfo.class);
		}
    	// Returns the first stored record whose adId matches. It returns null when the key is
    	// empty, when no entry matches, or when the stored JSON cannot be parsed.
    	DownloadInfo downloadInfo = null;
    	String downloadInfoJSonStr = SharedPrefHelper.getInstance().getString("app_ad_download", "");
    	Logger.debug("AppDownloadInfoManager", "getDownloadInfoByAdId, adId =  " + adId + ", downloadInfoJSonStr = " + downloadInfoJSonStr);
    	try {
        	JSONArray jsonArray = null;
    		if(StringUtils.isEmpty(downloadInfoJSonStr)){
    			jsonArray = new JSONArray();
    		}else{
    			jsonArray = new JSONArray(downloadInfoJSonStr);
    		}
    		int length = jsonArray.length();
    		for (int i = 0; i < length; i++) {
				JSONObject adDowninfoObj = jsonArray.getJSONObject(i);
				// downloadInfo is reassigned on every pass, but only a matching entry is returned.
				// When the loop ends without a match, the method returns null rather than the last
				// parsed record.
				downloadInfo = DownloadInfo.fromJson(adDowninfoObj);
				if (downloadInfo != null && downloadInfo.adId == adId) {
					// 找到正确的adId的downloadInfo
					Logger.debug("AppDownloadInfoManager", "getDownloadInfoByAdId success, adId =  " + adId);
					return downloadInfo;
				}
			}
    	} catch (Exception e) {
    		Logger.debug("AppDownloadInfoManager", "getDownloadInfoByAdId, Exception, e.getCause() =  " + e.getCause());
    		e.printStackTrace();
    	}
    	return null;
    }

	/**
	 * removeJsonArrayItem: JSONArray数组移除掉一个元素项
	 */
    public static synchronized JSONArray removeJsonArrayItem(JSONArray jsonArray, int removeIndex){    	
		if (PatchProxy.isSupport(new Object[] { jsonArray, Integer.valueOf(removeIndex) }, null,
				changeQuickRedirect, true, 19176, new Class[] { JSONArray.class, Integer.TYPE }, JSONArray.class)) {
			return (JSONArray) PatchProxy.accessDispatch(new Object[] { jsonArray, Integer.valueOf(removeIndex) }, null,
					changeQuickRedirect, true, 19176, new Class[] { JSONArray.class, Integer.TYPE }, JSONArray.class);
		}
    	// Builds a new array instead of editing the argument in place. A null array or a negative
    	// index returns the argument unchanged.
    	if(jsonArray != null && removeIndex >= 0 && removeIndex <= jsonArray.length()){
    		Logger.debug("AppDownloadInfoManager", "start, removeJsonArrayItem, index =  " + removeIndex + ", jsonArray = " + jsonArray);
    		int length = jsonArray.length();
    		JSONArray newjsonArray = new JSONArray();
    		//确定循环数组，并且移除掉当前元素
    		if(length != 1){
    			if(removeIndex == 0){ // 移除第一个
    				for(int i = 1; i < length; i++){
    					try {
    						// An element that is not a JSONObject makes getJSONObject throw; the
    						// exception is printed and that element is left out of the result.
    						newjsonArray.put(jsonArray.getJSONObject(i));
    					} catch (JSONException e) {
    						e.printStackTrace();
    					}
    				}
    			}else if(removeIndex == length - 1){ // 移除最后一个
    				for(int i = 0; i < length - 1; i++){
    					try {
    						newjsonArray.put(jsonArray.getJSONObject(i));
    					} catch (JSONException e) {
    						e.printStackTrace();
    					}
    				}
    			}else{ // 移除中间的
    				for(int i = 0; i < removeIndex; i++){
    					try {
    						newjsonArray.put(jsonArray.getJSONObject(i));
    					} catch (JSONException e) {
    						e.printStackTrace();
    					}
    				}
    				for(int i = removeIndex + 1; i < length; i++){
    					try {
    						newjsonArray.put(jsonArray.getJSONObject(i));
    					} catch (JSONException e) {
    						e.printStackTrace();
    					}
    				}
    			}
    			Logger.debug("AppDownloadInfoManager", "end, removeJsonArrayItem, index =  " + removeIndex + ", newJsonArray = " + newjsonArray);
    		}
    		return newjsonArray;
    	}else{
    		return jsonArray;
    	}
    }
    
    /**
     * Description: 下载软件信息
     */
    public static class DownloadInfo {
    	/**
    	 * Patch hook for this nested class's methods, checked the same way as the outer class's
    	 * field.
    	 */
    	public static ChangeQuickRedirect changeQuickRedirect;
    	
    	public long adId;       // 广告ID
    	public long startTime;  // 开始毫秒时间
    	public long spendTime;  // 下载耗时时间
    	
    	/**
    	 * The no-argument form is the one fromJson fills in field by field.
    	 */
    	public DownloadInfo(){
    	}
    	
    	public DownloadInfo(long adId, long startTime, long spendTime) {
    		this.adId = adId;
    		this.spendTime = spendTime;
    		this.startTime = startTime;
    	}
    	
    	/**
    	 * toJson: 转换成json对象
    	 */
    	public JSONObject toJson(){
    		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19177,
					new Class[0], JSONObject.class)) {
				return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19177, new Class[0],
						JSONObject.class);
			}
    		// These key names are the ones fromJson reads back. Renaming one would stop entries
    		// already in storage from matching by adId.
    		JSONObject json = new JSONObject();
    		try {
				json.put("adId", adId);
				json.put("startTime", startTime);
				json.put("spendTime", spendTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
    		return json;
    	}
    	
    	/**
    	 * fromJson: 转换成DownloadInfo实体对象 
    	 */
    	public static DownloadInfo fromJson(JSONObject jsonObject){
    		if (PatchProxy.isSupport(new Object[] { jsonObject }, null, changeQuickRedirect, true, 19179,
					new Class[] { JSONObject.class }, DownloadInfo.class)) {
				return (DownloadInfo) PatchProxy.accessDispatch(new Object[] { jsonObject }, null, changeQuickRedirect, true,
						19179, new Class[] { JSONObject.class }, DownloadInfo.class);
			}
    		// Returns null only for null input or when a read throws. Otherwise a record is
    		// returned even when keys are absent, holding whatever JsonUtils.optLong yields for
    		// them.
    		if(jsonObject != null){
    			DownloadInfo downloadInfo = new DownloadInfo();
	    		try {
	    			downloadInfo.adId = JsonUtils.optLong(jsonObject, "adId");
					downloadInfo.startTime = JsonUtils.optLong(jsonObject, "startTime");
					downloadInfo.spendTime = JsonUtils.optLong(jsonObject, "spendTime");
					return downloadInfo;
				} catch (Exception e) {
					e.printStackTrace();
				}
    		}
    		return null;
    	}
    }
}
