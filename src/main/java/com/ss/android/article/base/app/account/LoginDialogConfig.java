/*
 * Supplies login dialog settings to the account module through LoginConfigProvider, reading them
 * from the AppContext singleton. isDialogEnabled and getDialogTitle first call loadConfig. On its
 * first run, loadConfig copies the AppContext flags and texts into fields and parses a JSON title
 * config into two maps through readTitles. Later calls reuse those fields for the life of the
 * object. getLoginConfigText and getThirdPartyLoginConfig skip that cache and ask AppContext on
 * every call.
 */
package com.ss.android.article.base.app.account;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.v2.config.LoginConfigProvider;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.AppResourceIds;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDialogConfig implements LoginConfigProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context rather than the caller's, so holding it does not keep an activity alive;
     * in this class it only resolves the fallback title string.
     */
    private Context appContext;
    /**
     * Set once loadConfig finishes, even when the title JSON failed to parse, so a bad config is
     * not parsed again on later calls.
     */
    private boolean dataLoaded;
    /**
     * These defaults of true hold only until loadConfig overwrites them with the AppContext
     * values.
     */
    private boolean quickLoginEnabled = true;
    private boolean phoneLoginEnabled = true;
    private boolean dialogEnabled = true;
    /**
     * Title maps keyed as in the config JSON; loadConfig fills them at most once per instance.
     */
    private HashMap<String, String> dialogTitles = new HashMap();
    private HashMap<String, String> quickDialogTitles = new HashMap();
    private String titleText;
    private String subtitleText;

    public LoginDialogConfig(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public boolean isDialogEnabled() {
        // When PatchProxy reports a redirect for this method, the dispatched result replaces the
        // body below; the same guard, each with its own id, opens every method in this class but
        // the constructor.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9011, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9011, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The value reflects AppContext as it was at the first load, not any later change there.
        this.loadConfig();
        return this.dialogEnabled;
    }

    @Override
    public String getDialogTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9013, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9013, new Class[0], String.class);
        }
        this.loadConfig();
        // A null or empty configured title falls back to the bundled dialogTitleRes string.
        if (!TextUtils.isEmpty(this.titleText)) {
            return this.titleText;
        }
        return this.appContext.getString(AppResourceIds.ArticleStringRes.dialogTitleRes);
    }
    @Override
    public String getLoginConfigText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9016, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9016, new Class[0], String.class);
        }
        // Read straight from AppContext on every call, unlike the fields cached by loadConfig.
        return AppContext.getInstance().getLoginConfigText();
    }

    @Override
    public JSONArray getThirdPartyLoginConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9017, new Class[0], JSONArray.class)) {
            return (JSONArray) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9017, new Class[0], JSONArray.class);
        }
        return AppContext.getInstance().getAppSettings().getThirdPartyLoginConfig();
    }

    private void loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9018, new Class[0], Void.TYPE);
            return;
        }
        // Guard makes the copy one-time per instance.
        if (!this.dataLoaded) {
            AppContext mAppContext = AppContext.getInstance();
            this.quickLoginEnabled = mAppContext.isQuickLoginEnabled();
            phoneLoginEnabled = mAppContext.isPhoneLoginEnabled();
            dialogEnabled = mAppContext.isLoginDialogEnabled();
            titleText = mAppContext.getLoginDialogTitle();
            subtitleText = mAppContext.getLoginDialogSubtitle();
            String dialogTitleStr = mAppContext.getLoginDialogTitleConfig();
            // A null or empty config string skips parsing and leaves both title maps empty.
            if (!TextUtils.isEmpty(dialogTitleStr)) {
                try {
                    JSONObject dialogTitlesObj = new JSONObject(dialogTitleStr);
                    // optJSONObject gives null for a missing or non-object member, so each section
                    // is read only when present; e.g. {"dialog_title":{"a":"x"}} fills
                    // dialogTitles with a=x and leaves quickDialogTitles empty.
                    JSONObject jsonObject = dialogTitlesObj.optJSONObject("dialog_title");
                    if (jsonObject != null) {
                        readTitles(jsonObject, dialogTitles);
                    }

                    jsonObject = dialogTitlesObj.optJSONObject("quick_dialog_title");
                    if (jsonObject != null) {
                        readTitles(jsonObject, quickDialogTitles);
                    }
                } catch (JSONException e) {
                    // Malformed JSON throws in the JSONObject constructor before any title is
                    // read; the trace is printed and loading still completes below with empty
                    // maps.
                    e.printStackTrace();
                }
            }
            dataLoaded = true;
        }
    }

    /**
     * Copies every key of the object into container, using optString so non-string values are
     * stored as their text, e.g. {"a":1} stores a="1"; an existing entry with the same key is
     * overwritten.
     */
    private void readTitles(JSONObject jsonObject, Map<String, String> container) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, container}, this, changeQuickRedirect, false, 9019, new Class[]{JSONObject.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, container}, this, changeQuickRedirect, false, 9019, new Class[]{JSONObject.class, Map.class}, Void.TYPE);
            return;
        }
        for (Iterator<String> iter = jsonObject.keys(); iter.hasNext(); ) {
            String key = iter.next();
            String value = jsonObject.optString(key);
            container.put(key, value);
        }
    }
}
