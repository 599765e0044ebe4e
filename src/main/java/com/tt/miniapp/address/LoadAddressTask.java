/*
 * Background task that returns one level of an address list read from the asset address_code.txt.
 * The first task in the process reads the whole asset into a static list under a class lock, and
 * every task answers from that list. An empty key returns names from lines starting with 2; any
 * other key returns the second comma field of the lines whose first field matches it. Results and
 * depths are cached per key in static maps, and onPostExecute hands key, list and depth to the
 * LoadCallBack on the main thread.
 */
package com.tt.miniapp.address;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 加载地址
 */
public class LoadAddressTask extends AsyncTask<String, Void, List<String>> {

    private static final String TAG = "tma_LoadAddressTask";
    public static final String KEY_PROVINCE = "province";
    /**
     * Raw asset lines shared by all tasks; filled once and never cleared.
     */
    private static List<String> mFileContent = Collections.synchronizedList(new ArrayList<String>());
    private static Map<String, List<String>> mCache = new ConcurrentHashMap<>();
    /**
     * Depth per key, kept beside mCache so that a cache hit can restore mDepth.
     */
    private static Map<String, Integer> mDepthCache = new ConcurrentHashMap<>();

    private static Map<String, String> mProvinceCode = new ConcurrentHashMap<>();
    private static Map<String, String> mCityCode = new ConcurrentHashMap<>();
    private static Map<String, String> mDistrictCode = new ConcurrentHashMap<>();

    /**
     * Guards the one-time asset read; it is checked both before and inside the class lock.
     */
    private static AtomicBoolean isLoadFinished = new AtomicBoolean(false);

    private AssetManager mAssetManager;

    private LoadCallBack mCallBack;

    private String mKey = KEY_PROVINCE;

    private int mDepth = 2;

    public LoadAddressTask(Context context, LoadCallBack callBack) {
        mAssetManager = context.getAssets();
        mCallBack = callBack;
    }

    /**
     * matches() needs the whole string to match, so this is true when the string holds at least
     * one digit anywhere.
     */
    private final static Pattern pattern = Pattern.compile(".*\\d+.*");  //包含数字的规则


    public static boolean hasNumeric(String str) {
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    @Override
    protected List<String> doInBackground(String... key) {
        // Only key[0] is read, so execute must get at least one argument, which may be null or
        // empty.
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "start load :" + key[0]);
        }
        if (!isLoadFinished.get()) {
            synchronized (LoadAddressTask.class) {
                // Second check inside the lock stops a task that waited on the lock from reading
                // the asset again.
                if (!isLoadFinished.get()) {
                    BufferedReader bufferedReader = null;
                    try {
                        InputStream inputStream = mAssetManager.open("address_code.txt");
                        bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String addressStr;
                        while (null != (addressStr = bufferedReader.readLine())) {
                            mFileContent.add(addressStr);
                        }
                    } catch (Exception e) {
                        AppBrandLogger.e(TAG, "load error:", e);
                    } finally {
                        try {
                            // Set even when reading fails, so the asset is read at most once per
                            // process; lines read before a failure stay, and if none were read
                            // every later task returns null.
                            isLoadFinished.set(true);
                            if (null != bufferedReader) {
                                bufferedReader.close();
                            }
                            if (AppBrandLogger.debug()) {
                                AppBrandLogger.d(TAG, "load asset file finished:" + mFileContent.size());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Empty content yields null, and onPostExecute then makes no callback.
        if (mFileContent == null || mFileContent.isEmpty()) {
            AppBrandLogger.e(TAG, "empty list found!");
            return null;
        }
        if (TextUtils.isEmpty(key[0])) {
            if (mCache.containsKey(KEY_PROVINCE)) {
                mDepth = 0;
                return mCache.get(KEY_PROVINCE);
            } else {
                List<String> list = new ArrayList<>();
                for (String pro : mFileContent) {
                    // The first field after the leading digit ends in a six-character code, which
                    // is split off; each name is listed once, in file order.
                    if (pro.startsWith("2") && pro.indexOf(",") != -1) {
                        String code = null;
                        String newPro = pro.substring(1).split(",")[0];
                        newPro = newPro.trim();
                        code = newPro.substring(newPro.length() - 6, newPro.length());
                        newPro = newPro.substring(0, newPro.length() - 6);
                        if (!list.contains(newPro)) {
                            list.add(newPro);
                        }
                        // Only the first code seen for a name is kept.
                        if (!mProvinceCode.containsKey(newPro)) {
                            mProvinceCode.put(newPro, code);
                        }
                    }
                }
                mCache.put(KEY_PROVINCE, list);
                mDepth = 0;
                return list;
            }

        } else {
            mKey = key[0];
            if (!mCache.containsKey(mKey)) {
                List<String> list = new ArrayList<>();
                boolean flag = false;
                for (String pro : mFileContent) {
                    if (pro.indexOf(",") != -1) {
                        char depth = pro.charAt(0);
                        String newPro = pro.substring(1).split(",")[0].trim();
                        // The trailing code is removed only when the field holds a digit, so a
                        // plain name is compared as it is.
                        if (hasNumeric(newPro)) {
                            newPro = newPro.substring(0, newPro.length() - 6);
                        }
                        AppBrandLogger.e(TAG, "province " + newPro + " mKey " + mKey);
                        if (newPro.equalsIgnoreCase(mKey)) {
                            // The leading character minus 48 is its digit value, minus 1 again:
                            // '2' gives depth 1 and '3' gives depth 2.
                            mDepth = depth - 48 - 1;
                            String parentName = pro.substring(1).split(",")[1].trim();
                            String code = null;
                            if (hasNumeric(parentName)) {
                                // If the second field still has a digit after its last six
                                // characters are dropped, its last twelve characters are the code;
                                // otherwise the last six are.
                                if (hasNumeric(parentName.substring(0, parentName.length() - 6))) {
                                    code = parentName.substring(parentName.length() - 12, parentName.length());
                                    parentName = parentName.substring(0, parentName.length() - 12);
                                } else {
                                    code = parentName.substring(parentName.length() - 6, parentName.length());
                                    parentName = parentName.substring(0, parentName.length() - 6);
                                }
                                // Codes go to mCityCode for depth 1 and to mDistrictCode for depth
                                // 2, first one seen wins; other depths store none.
                                if (mDepth == 1) {
                                    if (!mCityCode.containsKey(parentName)) {
                                        mCityCode.put(parentName, code);
                                    }
                                } else if (mDepth == 2) {
                                    if (!mDistrictCode.containsKey(parentName)) {
                                        mDistrictCode.put(parentName, code);
                                    }
                                }
                            }
                            // Each name is listed once. Once at least one name has been added, the
                            // first repeated name ends the scan, so only rows up to that repeat
                            // are used.
                            if (!list.contains(parentName)) {
                                list.add(parentName);
                                flag = true;
                            } else {
                                if (flag) {
                                    break;
                                }
                            }

                        }
                    }
                }
                // A key that matches no row caches an empty list together with the mDepth this
                // task already held, 2 for a new task.
                mDepthCache.put(mKey, mDepth);
                mCache.put(mKey, list);
                return list;
            } else {
                // Cache hit: restore the depth stored with the list so that the callback reports
                // it.
                mDepth = mDepthCache.get(mKey);
                return mCache.get(mKey);
            }
        }
    }


    @Override
    protected void onPostExecute(List<String> strings) {
        // A null result means empty asset content and gives no callback; an empty list is still
        // delivered.
        if (strings != null) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "load finished:" + strings.size() + ",depth:" + mDepth);
            }
            if (null != mCallBack) {
                mCallBack.onLoaded(mKey, strings, mDepth);
            }
        }

    }


    public interface LoadCallBack {

        /**
         * key is the requested key, or KEY_PROVINCE for an empty one; depth is 0 for that list and
         * otherwise comes from the matched rows.
         */
        void onLoaded(String key, List<String> list, int depth);

    }
}
