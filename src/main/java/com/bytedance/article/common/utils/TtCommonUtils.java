/*
 * Static helpers for several jobs: loading URLs into a WebView with an optional Referer header,
 * turning network exceptions into numeric error codes, and turning those codes into string
 * resources. They also start permission-gated image picking and camera capture, resolve a picked
 * image URI to a file path, and check colors and screen size. loadUrl calls loadUrlWithReferer,
 * which builds the header map for loadUrlWithHeaders. Codes from getErrorCode become messages
 * through getErrorStringRes. Most methods first ask PatchProxy whether a redirect is installed
 * and, if so, return its result instead of running the body.
 */
package com.bytedance.article.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.common.compat.ViewCompatHelper;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.ttnet.config.AppConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.AppConstants;
import com.ss.android.common.R;
import com.ss.android.common.app.permission.PermissionsManager;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.WebViewUtils;
import com.ss.android.newmedia.webview.SSWebView;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public class TtCommonUtils {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * In ColorMatrix layout each of red, green and blue is multiplied by 0.5 on its own channel
     * and alpha is kept. For example, a pixel 200,100,40 becomes 100,50,20.
     */
    protected static final ColorFilter GRAYSCALE_FILTER = new ColorMatrixColorFilter(new float[]{0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
    private static boolean sEnabled = false;

    public TtCommonUtils() {
    }

    public static ColorFilter getGrayscaleFilter() {
        return GRAYSCALE_FILTER;
    }

    public static boolean isHttpUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, (Object)null, quickRedirect, true, 622, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{url}, (Object)null, quickRedirect, true, 622, new Class[]{String.class}, Boolean.TYPE);
        } else {
            return StringUtils.isEmpty(url) ? false : url.startsWith("http://") || url.startsWith("https://");
        }
    }

    public static void loadUrl(String url, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{url, webView}, (Object)null, quickRedirect, true, 623, new Class[]{String.class, WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, webView}, (Object)null, quickRedirect, true, 623, new Class[]{String.class, WebView.class}, Void.TYPE);
        } else {
            // Passing true for useDefaultReferer gives http(s) URLs the app's default Referer when
            // none is supplied.
            loadUrlWithReferer(url, webView, (String)null, true);
        }
    }

    public static void loadUrlWithReferer(String url, WebView webView, String referer, boolean useDefaultReferer) {
        if (PatchProxy.isSupport(new Object[]{url, webView, referer, useDefaultReferer ? (byte)1 : (byte)0}, (Object)null, quickRedirect, true, 624, new Class[]{String.class, WebView.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, webView, referer, useDefaultReferer ? (byte)1 : (byte)0}, (Object)null, quickRedirect, true, 624, new Class[]{String.class, WebView.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (webView != null && !StringUtils.isEmpty(url)) {
            boolean isHttpUrl = isHttpUrl(url);
            // Non-http URLs never carry a Referer, even one passed in. For http(s), an empty
            // referer is replaced by AppConstants.DEFAULT_REFERER only when useDefaultReferer is
            // set.
            if (isHttpUrl) {
                if (useDefaultReferer && StringUtils.isEmpty(referer)) {
                    referer = AppConstants.DEFAULT_REFERER;
                }
            } else {
                referer = null;
            }

            // The map stays empty when no Referer applies, which sends loadUrlWithHeaders down the
            // plain WebViewUtils path.
            HashMap<String, String> addHeaders = new HashMap();
            if (!StringUtils.isEmpty(referer)) {
                addHeaders.put("Referer", referer);
            }

            loadUrlWithHeaders(url, webView, addHeaders);
        }
    }

    public static void loadUrlWithHeaders(String url, WebView webView, HashMap<String, String> addHeaders) {
        if (PatchProxy.isSupport(new Object[]{url, webView, addHeaders}, (Object)null, quickRedirect, true, 625, new Class[]{String.class, WebView.class, HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, webView, addHeaders}, (Object)null, quickRedirect, true, 625, new Class[]{String.class, WebView.class, HashMap.class}, Void.TYPE);
        } else {
            if (webView != null && !StringUtils.isEmpty(url)) {
                boolean isHttpUrl = isHttpUrl(url);
                Context ctx = webView.getContext();
                // Only http(s) URLs in a WebView that is not an SSWebView go through
                // AppConfig.filterUrl; an SSWebView gets the URL unchanged here.
                if (!(webView instanceof SSWebView) && isHttpUrl && ctx != null) {
                    url = AppConfig.getInstance(ctx).filterUrl(url);
                }

                // Without headers, the load goes through WebViewUtils.loadUrl. With headers, the
                // WebView's two-argument loadUrl is called directly instead.
                if (addHeaders == null || addHeaders.isEmpty()) {
                    WebViewUtils.loadUrl(webView, url);
                    return;
                }

                webView.loadUrl(url, addHeaders);
            }

        }
    }

    /**
     * Maps a throwable to an error code for getErrorStringRes. The instanceof chain runs from
     * specific to general. The socket, timeout and SSL exceptions are IOException subclasses, so
     * testing IOException first would turn all of them into 15. A throwable matching no branch,
     * including null, gives 18.
     */
    public static int getErrorCode(Context context, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{context, e}, (Object)null, quickRedirect, true, 626, new Class[]{Context.class, Throwable.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{context, e}, (Object)null, quickRedirect, true, 626, new Class[]{Context.class, Throwable.class}, Integer.TYPE);
        } else {
            int errorCode;
            if (e instanceof ConnectTimeoutException) {
                errorCode = 13;
            } else if (e instanceof SocketTimeoutException) {
                errorCode = 14;
            } else if (e instanceof SocketException) {
                Logger.warn("TTUtils", "api socket exception: " + e);
                errorCode = 15;
            } else if (e instanceof SSLPeerUnverifiedException) {
                errorCode = 21;
                Logger.warn("TTUtils", "api ssl exception: " + e);
            } else if (e instanceof HttpResponseException) {
                // HTTP 503 gets its own code 19 (server_unavailable); any other status on an
                // HttpResponseException becomes 16 (server_error).
                if (((HttpResponseException)e).getStatusCode() == 503) {
                    errorCode = 19;
                } else {
                    errorCode = 16;
                }

                Logger.d("TTUtils", "server error: " + e);
            } else if (e instanceof IOException) {
                errorCode = 15;
                Logger.warn("TTUtils", "api io exception: " + e);
            } else {
                errorCode = 18;
                Logger.d("TTUtils", "api exception: " + e);
            }

            // Network failures are reported as "no network" when the device is offline
            if (context != null && (errorCode == 15 || errorCode == 14) && !NetworkUtils.isNetworkAvailable(context)) {
                // Example: a SocketTimeoutException gives 14. If NetworkUtils then reports no
                // network, it becomes 12, shown as network_unavailable. Code 13 is never rewritten
                // this way.
                errorCode = 12;
            }

            return errorCode;
        }
    }

    /**
     * Codes without a case here, such as 18 and 21 from getErrorCode, fall through to
     * general_error.
     */
    public static int getErrorStringRes(int errorCode) {
        int resId;
        switch(errorCode) {
            case 12:
                resId = R.string.network_unavailable;
                break;
            case 13:
                resId = R.string.connect_timeout;
                break;
            case 14:
                resId = R.string.network_timeout;
                break;
            case 15:
                resId = R.string.network_error;
                break;
            case 16:
                resId = R.string.server_error;
                break;
            case 17:
                resId = R.string.error_code_17;
                break;
            case 19:
                resId = R.string.server_unavailable;
                break;
            default:
                resId = R.string.general_error;
                break;
        }

        return resId;
    }

    public static void pickImageWithPermission(Activity activity, Fragment fragment, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, fragment, requestCode}, (Object)null, quickRedirect, true, 627, new Class[]{Activity.class, Fragment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, fragment, requestCode}, (Object)null, quickRedirect, true, 627, new Class[]{Activity.class, Fragment.class, Integer.TYPE}, Void.TYPE);
        } else {
            // ImagePickPermissionListener opens the picker only after WRITE_EXTERNAL_STORAGE is
            // granted; the result reaches the fragment or activity under requestCode.
            PermissionsManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new ImagePickPermissionListener(activity, fragment, requestCode));
        }
    }

    public static void captureImageWithPermission(Activity activity, Fragment fragment, int requestCode, String imageDirectory, String imageFileName) {
        if (PatchProxy.isSupport(new Object[]{activity, fragment, requestCode, imageDirectory, imageFileName}, (Object)null, quickRedirect, true, 628, new Class[]{Activity.class, Fragment.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, fragment, requestCode, imageDirectory, imageFileName}, (Object)null, quickRedirect, true, 628, new Class[]{Activity.class, Fragment.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            // CAMERA and WRITE_EXTERNAL_STORAGE are requested together. The listener's constructor
            // takes directory and file name before fragment, unlike this method's parameter order.
            PermissionsManager.getInstance().requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new CameraCapturePermissionListener(activity, imageDirectory, imageFileName, fragment, requestCode));
        }
    }

    /**
     * Turns a URI into a local path string. A null URI gives null, and a missing or file scheme
     * gives the URI path. http gives the whole URI text, and content is looked up in the _data
     * column. Any other scheme, https included, gives null.
     */
    public static String getPathFromUri(Context context, Uri inputUri) {
        if (PatchProxy.isSupport(new Object[]{context, inputUri}, (Object)null, quickRedirect, true, 629, new Class[]{Context.class, Uri.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{context, inputUri}, (Object)null, quickRedirect, true, 629, new Class[]{Context.class, Uri.class}, String.class);
        } else if (inputUri == null) {
            return null;
        } else {
            String scheme = inputUri.getScheme();
            String data = null;
            if (!StringUtils.isEmpty(scheme) && !"file".equals(scheme)) {
                if ("http".equals(scheme)) {
                    data = inputUri.toString();
                } else if ("content".equals(scheme)) {
                    String[] proj = new String[]{"_data"};
                    Cursor cursor = null;
                    // Starting from an empty string lets StringUtils.isEmpty trigger the fallback,
                    // and a content URI whose lookups both fail returns "".
                    data = "";

                    try {
                        cursor = context.getContentResolver().query(inputUri, proj, (String)null, (String[])null, (String)null);
                        // A null cursor throws here and the catch swallows it, leaving data empty
                        // for the media-store fallback.
                        if (cursor.moveToFirst()) {
                            data = cursor.getString(0);
                        }

                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (Exception e) {
                        ;
                    } finally {
                        try {
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            ;
                        }

                    }

                    // Fall back to looking the image up by id in the media store
                    if (StringUtils.isEmpty(data)) {
                        try {
                            ContentResolver contentResolver = context.getContentResolver();
                            // On KitKat and later, a last segment such as "image:42" is split at
                            // the colon to leave "42", which is used as the _id to match.
                            String img_id = inputUri.getLastPathSegment();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                if (!StringUtils.isEmpty(img_id) && img_id.contains(":")) {
                                    img_id = img_id.split(":")[1];
                                }
                            }

                            // Queries the external images table by _id; an id with no matching row
                            // keeps data empty.
                            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, "_id= ?", new String[]{img_id}, (String)null);
                            if (cursor.moveToFirst()) {
                                data = cursor.getString(0);
                            }

                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            ;
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                    ;
                                }
                            }

                        }
                    }
                }
            } else {
                // For file or scheme-less URIs, the path component is returned as the file path.
                data = inputUri.getPath();
            }

            return data;
        }
    }

    public static boolean isTextColorSimilarToTheme(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object)null, quickRedirect, true, 630, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context}, (Object)null, quickRedirect, true, 630, new Class[]{Context.class}, Boolean.TYPE);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && context != null) {
            // The check runs only above KITKAT_WATCH, that is API 21 and up; older levels and a
            // null context return false.
            TypedArray typedArray = null;

            try {
                // Compares the reference color with the first attribute read from text_style, read
                // as a color.
                int color1 = context.getResources().getColor(R.color.contrast_check_color);
                // textColor and textSize attributes
                typedArray = context.obtainStyledAttributes(R.style.text_style, new int[]{16842904, 16842901});
                // Falls back to 0 when text_style has no color at index 0.
                int color2 = typedArray.getColor(0, 0);
                if (!isSimilarColor(color1, color2)) {
                    return false;
                }

                Logger.verbose("TTUtils", "similar color:" + color1 + " " + color2);
                return true;
            } catch (Throwable e) {
                // Any failure, such as a missing resource, counts as not similar.
                return false;
            } finally {
                if (typedArray != null) {
                    try {
                        typedArray.recycle();
                    } catch (Throwable e) {
                        ;
                    }
                }
            }
        } else {
            return false;
        }
    }

    public static void setViewBackground(View view, Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{view, drawable}, (Object)null, quickRedirect, true, 631, new Class[]{View.class, Drawable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, drawable}, (Object)null, quickRedirect, true, 631, new Class[]{View.class, Drawable.class}, Void.TYPE);
        } else {
            ViewCompatHelper.setBackground(view, drawable);
        }
    }

    public static boolean isScreenSizeEnough(Context context, int screenWidth, int screenHeight) {
        if (PatchProxy.isSupport(new Object[]{context, screenWidth, screenHeight}, (Object)null, quickRedirect, true, 634, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context, screenWidth, screenHeight}, (Object)null, quickRedirect, true, 634, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        } else {
            Resources resources = context.getResources();
            int minWidth = resources.getDimensionPixelSize(R.dimen.min_width);
            int minHeight = resources.getDimensionPixelSize(R.dimen.min_height);
            boolean enough;
            // Width and height must both reach the pixel sizes of the min_width and min_height
            // dimensions; either one falling short gives false.
            if (screenWidth >= minWidth && screenHeight >= minHeight) {
                enough = true;
            } else {
                enough = false;
            }

            return enough;
        }
    }

    /**
     * Two colors count as similar when their RGB distance is under 120, out of a maximum of about
     * 441.7 between black and white.
     */
    public static boolean isSimilarColor(int color1, int color2) {
        if (PatchProxy.isSupport(new Object[]{color1, color2}, (Object)null, quickRedirect, true, 635, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{color1, color2}, (Object)null, quickRedirect, true, 635, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        } else if (color1 == color2) {
            return true;
        } else {
            // Compare as opaque colors by their euclidean RGB distance
            color1 |= -16777216;
            color2 |= -16777216;
            // Example: 0xFF000000 and 0xFF404040 differ by 64 per channel, and sqrt(3 * 4096) ≈
            // 110.9, so they are similar. Alpha has been forced to 255 above and never affects the
            // distance.
            int rd = Color.red(color1) - Color.red(color2);
            int gd = Color.green(color1) - Color.green(color2);
            int bd = Color.blue(color1) - Color.blue(color2);
            double value = Math.sqrt((double)(rd * rd + gd * gd + bd * bd));
            Logger.verbose("TTUtils", "value:" + value);
            boolean similar;
            if (value < 120.0D) {
                similar = true;
            } else {
                similar = false;
            }

            return similar;
        }
    }
}
