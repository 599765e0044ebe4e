/*
 * Base for share handlers that turn a share callback into a ShareData record kept in one static
 * slot shared by all handler instances. Each apply method builds a fresh ShareData from a type
 * code and the platform, copies the fields it needs from its input, and replaces currentResult;
 * getResult reads the latest record and clearResult empties the slot. Instance fields such as
 * itemId, itemType, contentType, withExtra and extraData must be set by subclasses or setExtraData
 * before an apply call to appear in the record.
 */
package com.ss.android.article.common.share.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.share.model.IShareHandler;
import com.ss.android.article.common.share.model.ShareContent;
import com.ss.android.article.common.share.model.SharePayload;
import com.ss.android.article.common.share.model.ShareMedia;
import com.ss.android.article.common.share.model.ShareImage;
import com.ss.android.article.common.share.model.ShareEntry;
import com.ss.android.article.common.share.model.ShareLink;
import com.ss.android.article.common.share.model.ShareAction;
import com.ss.android.article.common.share.model.ShareResponse;
import com.ss.android.article.common.share.data.ShareData;

import org.json.JSONObject;

/**
 * 分享结果处理Handler
 */
public abstract class AbstractShareHandler<T> implements IShareHandler<T> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Static, so the latest apply call from any handler overwrites the previous record; null means
     * nothing has been recorded since the last clearResult.
     */
    protected static ShareData currentResult = null;
    protected long itemId;
    protected int itemType;
    /**
     * Used as the record type by applyContent and applyEntry; applyResponse, applyMedia and
     * applyPayload overwrite it, so their code carries into later calls on the same handler.
     */
    protected int contentType;
    protected boolean withExtra;
    protected JSONObject extraData;

    public void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    public static ShareData getResult() {
        return currentResult;
    }

    public static void clearResult() {
        currentResult = null;
    }

    public void applyContent(ShareContent content, int platform) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(platform)}, this, quickRedirect, false, 12851, new Class[]{ShareContent.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{content, new Integer(platform)}, this, quickRedirect, false, 12851, new Class[]{ShareContent.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Current time in milliseconds, stored as a decimal string in shareTime.
        String timestamp = String.valueOf(System.currentTimeMillis());
        ShareData shareData = new ShareData(contentType, platform);
        currentResult = shareData;
        // shareData and currentResult name the same object here, so writes through either land in
        // the new record.
        shareData.contentTag = content.getContentTag();
        currentResult.itemId = itemId;
        currentResult.itemType = itemType;
        currentResult.title = content.getTitle();
        currentResult.text = content.getText();
        currentResult.targetUrl = content.getTargetUrl();
        currentResult.shareTime = timestamp;
        currentResult.extraData = extraData;
        // extraInfo is copied only when withExtra is set; otherwise it is left unset.
        if (withExtra) {
            currentResult.extraInfo = content.getExtraInfo();
        }
    }

    public void applyLink(ShareLink link, int platform) {
        if (PatchProxy.isSupport(new Object[]{link, new Integer(platform)}, this, quickRedirect, false, 12852, new Class[]{ShareLink.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{link, new Integer(platform)}, this, quickRedirect, false, 12852, new Class[]{ShareLink.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Link records use a fixed type and keep only the URL and extraData; unlike applyResponse,
        // contentType is not changed.
        currentResult = new ShareData(202, platform);
        currentResult.linkUrl = link.getLinkUrl();
        currentResult.extraData = extraData;
    }

    public void applyResponse(ShareResponse response, int platform) {
        if (PatchProxy.isSupport(new Object[]{response, new Integer(platform)}, this, quickRedirect, false, 12853, new Class[]{ShareResponse.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, new Integer(platform)}, this, quickRedirect, false, 12853, new Class[]{ShareResponse.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
            contentType = 203;
        } else {
            contentType = 203;
        }
        // Only the response body and extraData are kept in the record.
        currentResult = new ShareData(contentType, platform);
        currentResult.responseData = response.getResponseData();
        currentResult.extraData = extraData;
    }

    public void applyMedia(ShareMedia file, int platform) {
        if (PatchProxy.isSupport(new Object[]{file, new Integer(platform)}, this, quickRedirect, false, 12854, new Class[]{ShareMedia.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, new Integer(platform)}, this, quickRedirect, false, 12854, new Class[]{ShareMedia.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        contentType = 209;
        // Media and payload records do not carry extraData.
        currentResult = new ShareData(contentType, platform);
        currentResult.media = file.getMedia();
    }

    public void applyPayload(SharePayload payload, int platform) {
        if (PatchProxy.isSupport(new Object[]{payload, new Integer(platform)}, this, quickRedirect, false, 12855, new Class[]{SharePayload.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payload, new Integer(platform)}, this, quickRedirect, false, 12855, new Class[]{SharePayload.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        contentType = 212;
        currentResult = new ShareData(contentType, platform);
        currentResult.payload = payload.getPayload();
    }

    public void applyImageId(ShareImage data, int platform) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(platform)}, this, quickRedirect, false, 12856, new Class[]{ShareImage.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(platform)}, this, quickRedirect, false, 12856, new Class[]{ShareImage.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Fixed type like applyLink, and contentType is left unchanged.
        currentResult = new ShareData(205, platform);
        currentResult.imageId = data.getId();
        currentResult.extraData = extraData;
    }

    public void applyEntry(ShareEntry entry, int platform) {
        if (PatchProxy.isSupport(new Object[]{entry, new Integer(platform)}, this, quickRedirect, false, 12857, new Class[]{ShareEntry.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{entry, new Integer(platform)}, this, quickRedirect, false, 12857, new Class[]{ShareEntry.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reuses the current contentType, so the type depends on whichever apply call or subclass
        // set it last, and is 0 if nothing set it.
        currentResult = new ShareData(contentType, platform);
        currentResult.title = entry.getTitle();
        currentResult.extraData = extraData;
    }

    public void applyAction(ShareAction item, int platform) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(platform)}, this, quickRedirect, false, 12858, new Class[]{ShareAction.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(platform)}, this, quickRedirect, false, 12858, new Class[]{ShareAction.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        int type = contentType;
        // Falls back to 207 when no positive type has been set; for example contentType 0 gives
        // 207, while 212 left by applyPayload is kept.
        if (type <= 0) {
            type = 207;
        }
        currentResult = new ShareData(type, platform);
        currentResult.title = item.getTitle();
        // The flag is a fixed value, and extraData is not copied into action records.
        currentResult.shareFlag = 33;
    }
}
