/*
 * Shares a game invitation or game page to WeChat chat, WeChat timeline, QQ or Qzone. One
 * process-wide instance keeps the first Context and wxFlag it was given, and it asks
 * ShareTokenManager for a token when it is created. share picks a per-platform method by
 * ShareAction. Each of those methods fills a BaseShareContent with a title, text and a landing URL
 * from buildShareUrl, which embeds the share type, the URL-encoded token and an optional game id.
 * shareByChannel instead takes a platform string and a ready-made URL and shares that URL
 * unchanged.
 */
package com.ss.android.article.common.share.helper;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.share.entity.BaseShareContent;
import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.article.share.entity.ShareImageBean;
import com.ss.android.article.share.handler.WxShareHandler;

import java.net.URLEncoder;

public class GameShareHelper {

    private static GameShareHelper instance;
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * Passed to WxShareHandler.getInstance on every WeChat share; it is fixed by the first
     * getInstance call.
     */
    private boolean wxFlag = false;

    /**
     * Double-checked creation: only the first call's context and wxFlag are used. Later calls
     * return the same object and ignore their arguments.
     */
    public static GameShareHelper getInstance(Context context, boolean wxFlag) {
        // When a patch in quickRedirect claims this method, its result is returned instead of
        // running the body; the other methods here follow the same rule.
        if (PatchProxy.isSupport(new Object[]{context, new Byte(wxFlag ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 12918, new Class[]{Context.class, Boolean.TYPE}, GameShareHelper.class)) {
            return (GameShareHelper) PatchProxy.accessDispatch(new Object[]{context, new Byte(wxFlag ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 12918, new Class[]{Context.class, Boolean.TYPE}, GameShareHelper.class);
        }
        if (instance == null) {
            synchronized (GameShareHelper.class) {
                if (instance == null) {
                    instance = new GameShareHelper(context, wxFlag);
                }
            }
        }
        return instance;
    }

    /**
     * Runs once per process, since only getInstance creates it. The token request is asynchronous,
     * so URLs built before the reply arrives hold whatever ShareTokenManager has at that moment,
     * which starts as an empty string.
     */
    private GameShareHelper(Context context, boolean wxFlag) {
        this.context = context;
        this.wxFlag = wxFlag;
        // The links carry this user's share token, so it is fetched once the helper exists.
        ShareTokenManager.getInstance().requestToken();
    }

    /**
     * Kind of link being shared. value is the exact text written to the share_type query
     * parameter, e.g. INVITE gives share_type=invite.
     */
    public enum ShareType {
        INVITE("invite"),
        SHARE("share");

        public static ChangeQuickRedirect changeQuickRedirect;
        String value;

        ShareType(String value) {
            this.value = value;
        }
    }

    /**
     * Dispatches on the action. A null action, or any action other than wx, wxtimeline, qq and
     * qzone, returns without sharing. shareType must be non-null, since buildShareUrl reads its
     * value.
     */
    public void share(ShareAction shareAction, ShareType shareType, String gameId, String shareText, String description) {
        if (PatchProxy.isSupport(new Object[]{shareAction, shareType, gameId, shareText, description}, this, quickRedirect, false, 12921, new Class[]{ShareAction.class, ShareType.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareAction, shareType, gameId, shareText, description}, this, quickRedirect, false, 12921, new Class[]{ShareAction.class, ShareType.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        if (shareAction == null) {
            return;
        }
        if (shareAction.equals(ShareAction.wx)) {
            shareWechat(shareType, gameId, shareText, description);
        } else if (shareAction.equals(ShareAction.wxtimeline)) {
            shareWechatTimeline(shareType, gameId, shareText, description);
        } else if (shareAction.equals(ShareAction.qq)) {
            shareQq(shareType, gameId, shareText, description);
        } else if (shareAction.equals(ShareAction.qzone)) {
            shareQzone(shareType, gameId, shareText, description);
        }
    }

    private void shareQq(ShareType shareType, String gameId, String shareText, String description) {
        if (PatchProxy.isSupport(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12922, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12922, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // QQ gets title, text and link only; unlike Qzone, no image is attached.
        com.ss.android.article.share.handler.QqShareHandler shareQqHandler = new com.ss.android.article.share.handler.QqShareHandler(context);
        BaseShareContent baseShareContent = new BaseShareContent();
        baseShareContent.setText(description);
        baseShareContent.setTitle(shareText);
        baseShareContent.setTargetUrl(buildShareUrl(shareType, gameId));
        shareQqHandler.share(baseShareContent);
    }

    private void shareQzone(ShareType shareType, String gameId, String shareText, String description) {
        com.ss.android.article.share.handler.QzoneShareHandler shareQzoneHandler;
        if (PatchProxy.isSupport(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12923, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12923, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        shareQzoneHandler = new com.ss.android.article.share.handler.QzoneShareHandler(context);
        BaseShareContent baseShareContent = new BaseShareContent();
        baseShareContent.setText(description);
        baseShareContent.setTitle(shareText);
        baseShareContent.setTargetUrl(buildShareUrl(shareType, gameId));
        // Qzone content always carries this fixed icon as its media.
        baseShareContent.setMedia(new ShareImageBean("http://cdn.example/obj/share_icon.png"));
        shareQzoneHandler.share(baseShareContent);
    }

    private void shareWechat(ShareType shareType, String gameId, String shareText, String description) {
        if (PatchProxy.isSupport(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12924, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12924, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        WxShareHandler shareWxHandler = WxShareHandler.getInstance(context, wxFlag);
        BaseShareContent baseShareContent = new BaseShareContent();
        baseShareContent.setText(description);
        baseShareContent.setTitle(shareText);
        baseShareContent.setTargetUrl(buildShareUrl(shareType, gameId));
        // The timeline flag is set on the returned handler right before share, so chat and
        // timeline shares differ only by setTimeline(false) versus setTimeline(true).
        shareWxHandler.setTimeline(false);
        shareWxHandler.share(baseShareContent);
    }


    private void shareWechatTimeline(ShareType shareType, String gameId, String shareText, String description) {
        if (PatchProxy.isSupport(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12925, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareType, gameId, shareText, description}, this, quickRedirect, false, 12925, new Class[]{ShareType.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        WxShareHandler shareWxHandler = WxShareHandler.getInstance(context, wxFlag);
        BaseShareContent baseShareContent = new BaseShareContent();
        baseShareContent.setText(description);
        baseShareContent.setTitle(shareText);
        baseShareContent.setTargetUrl(buildShareUrl(shareType, gameId));
        shareWxHandler.setTimeline(true);
        shareWxHandler.share(baseShareContent);
    }

    /**
     * Returns the token ready for a query string: empty when there is none, otherwise URL-encoded
     * as UTF-8, e.g. "ab c" becomes "ab+c". If encoding throws, the raw token is read again and
     * returned unencoded.
     */
    private String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 12926, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 12926, new Class[0], String.class);
        }
        String token = ShareTokenManager.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        try {
            return URLEncoder.encode(token, "utf-8");
        } catch (Throwable e) {

        }
        return ShareTokenManager.getInstance().getToken();
    }

    /**
     * Builds the landing link in a fixed order. Example: INVITE, token "ab c" and gameId "42" give
     * .../share/?share_type=invite&token=ab+c&game_id=42. A null or empty gameId leaves out the
     * game_id part. gameId is appended as given, without encoding.
     */
    private String buildShareUrl(ShareType shareType, String gameId) {
        if (PatchProxy.isSupport(new Object[]{shareType, gameId}, this, quickRedirect, false, 12927, new Class[]{ShareType.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{shareType, gameId}, this, quickRedirect, false, 12927, new Class[]{ShareType.class, String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder("http://www.landing.example/share/");
        sb.append("?");
        sb.append("share_type=").append(shareType.value);
        sb.append("&token=").append(getToken());
        if (!TextUtils.isEmpty(gameId)) {
            sb.append("&game_id=").append(gameId);
        }
        return sb.toString();
    }

    /**
     * 单独分享渠道
     */
    public void shareByChannel(String platform, String shareUrl, String shareText, String description, String thumbUrl) {
        if (PatchProxy.isSupport(new Object[]{platform, shareUrl, shareText, description, thumbUrl}, this, quickRedirect, false, 12928, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform, shareUrl, shareText, description, thumbUrl}, this, quickRedirect, false, 12928, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Shares a caller-built URL on one channel named by platform. A null platform returns
        // early, and any string other than the four cases leaves the handler null, so nothing is
        // shared. The URL is used unchanged, with no token added.
        if (platform == null) {
            return;
        }
        com.ss.android.article.share.handler.BaseShareHandler mBaseShareHandler = null;
        BaseShareContent shareContent = new BaseShareContent();
        shareContent.setText(description);
        shareContent.setTitle(shareText);
        shareContent.setTargetUrl(shareUrl);
        switch (platform) {
            case "weixin":
                // Same setTimeline-before-share rule as above: weixin shares to chat and
                // weixin_monents to the timeline.
                mBaseShareHandler = WxShareHandler.getInstance(context, wxFlag);
                ((WxShareHandler) mBaseShareHandler).setTimeline(false);
                break;
            case "weixin_monents":
                mBaseShareHandler = WxShareHandler.getInstance(context, wxFlag);
                ((WxShareHandler) mBaseShareHandler).setTimeline(true);
                break;
            case "qq":
                mBaseShareHandler = new com.ss.android.article.share.handler.QqShareHandler(context);
                break;
            case "qzone":
                mBaseShareHandler = new com.ss.android.article.share.handler.QzoneShareHandler(context);
                // Only Qzone gets media here, built from thumbUrl; the WeChat and QQ cases ignore
                // thumbUrl.
                shareContent.setMedia(new ShareImageBean(thumbUrl));
                break;
        }
        if (mBaseShareHandler != null) {
            mBaseShareHandler.share(shareContent);
        }
    }
}
