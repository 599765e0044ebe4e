/*
 * Keeps one shared MediaAttachmentList of chosen media, reached through the singleton that
 * getInstance creates on first use. addImage builds an ImageAttachment from an
 * AlbumHelper.ImageInfo, while the image and video add and remove methods take ready attachments,
 * ignore null ones and change the collection from getAttachments().getMediaAttachments();
 * removeAttachment removes by URI string through the list's own remove. clear empties the list in
 * place, and getAttachments recreates it when it is null, so every caller works on the same list.
 * Each method first offers its call to PatchProxy and skips its body when a redirect handles it.
 */
package com.ss.android.mediachooser.attachment;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.mediachooser.album.AlbumHelper;
import com.ss.android.mediachooser.model.ImageAttachment;
import com.ss.android.mediachooser.model.MediaAttachmentList;
import com.ss.android.mediachooser.model.VideoAttachment;

/**
 * 附件的管理类
 */
public class AttachmentManager {

    /**
     * Log tag built from the simple class name; only clear logs with it.
     */
    private static final String TAG = AttachmentManager.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sole instance, created by the first getInstance call; no method sets it back to null.
     */
    private static AttachmentManager instance = null;
    /**
     * Starts as an empty list; getAttachments recreates it if it is ever null.
     */
    private MediaAttachmentList attachments = new MediaAttachmentList();

    private AttachmentManager() {
    }

    public static synchronized AttachmentManager getInstance() {
        AttachmentManager attachmentManager;
        // Creation runs under the class lock, so two threads calling for the first time at once
        // still get the same object.
        synchronized (AttachmentManager.class) {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17994, new Class[0], AttachmentManager.class)) {
                attachmentManager = (AttachmentManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17994, new Class[0], AttachmentManager.class);
            } else {
                if (instance == null) {
                    instance = new AttachmentManager();
                }
                attachmentManager = instance;
            }
        }
        return attachmentManager;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17995, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17995, new Class[0], Void.TYPE);
            return;
        }
        // Emptying the existing list rather than replacing it means callers that already hold it
        // from getAttachments see it become empty.
        if (this.attachments != null) {
            this.attachments.clear();
        }
        Logger.log(TAG, "clear");
    }

    public void addImage(AlbumHelper.ImageInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 17998, new Class[]{AlbumHelper.ImageInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 17998, new Class[]{AlbumHelper.ImageInfo.class}, Void.TYPE);
            return;
        }
        ImageAttachment attachment = new ImageAttachment();
        // info must be non-null, since its getters are read without a check; the attachment takes
        // the displayed image path as its origin URI plus the width and height from info.
        attachment.setOriginImageUri(info.getShowImagePath());
        attachment.setWidth(info.getImageWidth());
        attachment.setHeight(info.getImageHeight());
        // Going through getAttachments rather than the field means a null list is recreated before
        // the add.
        getAttachments().getMediaAttachments().add(attachment);
    }

    public void addImageAttachment(ImageAttachment attachment) {
        if (PatchProxy.isSupport(new Object[]{attachment}, this, changeQuickRedirect, false, 17999, new Class[]{ImageAttachment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attachment}, this, changeQuickRedirect, false, 17999, new Class[]{ImageAttachment.class}, Void.TYPE);
        } else if (attachment != null) {
            getAttachments().getMediaAttachments().add(attachment);
        }
    }

    public void removeImageAttachment(ImageAttachment attachment) {
        if (PatchProxy.isSupport(new Object[]{attachment}, this, changeQuickRedirect, false, 18000, new Class[]{ImageAttachment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attachment}, this, changeQuickRedirect, false, 18000, new Class[]{ImageAttachment.class}, Void.TYPE);
        } else if (attachment != null) {
            // Removal goes through the collection's remove with the object, so which entry is
            // dropped depends on how ImageAttachment defines equality.
            getAttachments().getMediaAttachments().remove(attachment);
        }
    }

    public void addVideoAttachment(VideoAttachment attachment) {
        if (PatchProxy.isSupport(new Object[]{attachment}, this, changeQuickRedirect, false, 18002, new Class[]{VideoAttachment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attachment}, this, changeQuickRedirect, false, 18002, new Class[]{VideoAttachment.class}, Void.TYPE);
        } else if (attachment != null) {
            getAttachments().getMediaAttachments().add(attachment);
        }
    }

    public Attachment removeAttachment(String uri) {
        // Returns whatever MediaAttachmentList.remove gives back for this URI, or the dispatch
        // result when PatchProxy handles the call.
        return PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 18003, new Class[]{String.class}, Attachment.class) ? (Attachment) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 18003, new Class[]{String.class}, Attachment.class) : getAttachments().remove(uri);
    }

    public MediaAttachmentList getAttachments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18004, new Class[0], MediaAttachmentList.class)) {
            return (MediaAttachmentList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18004, new Class[0], MediaAttachmentList.class);
        }
        // Because of this lazy re-creation, the normal path of this method never returns null.
        if (this.attachments == null) {
            this.attachments = new MediaAttachmentList();
        }
        return this.attachments;
    }
}
