package com.ss.android.mediachooser.model;

import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen pictures and videos, in the order they were chosen. Attachments are found and removed
 * by their path (uri).
 */
public class MediaAttachmentList implements IAttachmentList {
    private static final long serialVersionUID = 1L;
    private final List<Attachment> mediaAttachments = new ArrayList<>();

    /** The live list; adding to it adds an attachment. */
    public List<Attachment> getMediaAttachments() {
        return mediaAttachments;
    }

    /** The chosen pictures, in choosing order. */
    public ImageAttachmentList getImageAttachmentList() {
        ImageAttachmentList list = new ImageAttachmentList();
        for (Attachment attachment : mediaAttachments) {
            if (attachment instanceof ImageAttachment) {
                list.imageAttachments.add((ImageAttachment) attachment);
            }
        }
        return list;
    }

    /** The chosen videos, in choosing order. */
    public VideoAttachmentList getVideoAttachmentList() {
        VideoAttachmentList list = new VideoAttachmentList();
        for (Attachment attachment : mediaAttachments) {
            if (attachment instanceof VideoAttachment) {
                list.videoAttachments.add((VideoAttachment) attachment);
            }
        }
        return list;
    }

    @Override
    public int size() {
        return mediaAttachments.size();
    }

    @Override
    public int indexOf(String key) {
        if (key == null) {
            return -1;
        }
        for (int i = 0; i < mediaAttachments.size(); i++) {
            if (key.equals(mediaAttachments.get(i).getAttachmentPath())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clear() {
        mediaAttachments.clear();
    }

    /** Removes and returns the attachment with this path, or null when there is none. */
    @Override
    public Attachment remove(String key) {
        int index = indexOf(key);
        return index < 0 ? null : mediaAttachments.remove(index);
    }

    @Override
    public List<Attachment> getAllAttachments() {
        return new ArrayList<>(mediaAttachments);
    }

    /** The chosen pictures' paths, in choosing order. */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageAttachment attachment : getImageAttachmentList().getImageAttachments()) {
            paths.add(attachment.getAttachmentPath());
        }
        return paths;
    }

    public static class ImageAttachmentList {
        final List<ImageAttachment> imageAttachments = new ArrayList<>();

        public List<ImageAttachment> getImageAttachments() {
            return imageAttachments;
        }

        public int size() {
            return imageAttachments.size();
        }
    }

    public static class VideoAttachmentList {
        final List<VideoAttachment> videoAttachments = new ArrayList<>();

        public List<VideoAttachment> getVideoAttachments() {
            return videoAttachments;
        }

        public int size() {
            return videoAttachments.size();
        }
    }
}
