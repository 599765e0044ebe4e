package com.ss.android.mediachooser.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the device gallery (MediaStore): its albums (buckets) and the pictures and videos in them,
 * newest first. Three pseudo buckets hold the whole library: 4096 (pictures and videos), 4097
 * (videos) and 4098 (pictures).
 */
public class AlbumHelper {
    public static final int BUCKET_ID_MEDIA_ALL = 4096;
    public static final int BUCKET_ID_VIDEO_ALL = 4097;
    public static final int BUCKET_ID_IMAGE_ALL = 4098;

    private AlbumHelper() {
    }

    /** Which media a bucket read returns, and whether it reads one album or the whole library. */
    public enum BucketType {
        IMAGE(true, false, false),
        VIDEO(false, true, false),
        MEDIA(true, true, false),
        IMAGE_ALL(true, false, true),
        VIDEO_ALL(false, true, true),
        MEDIA_ALL(true, true, true);

        private final boolean images;
        private final boolean videos;
        private final boolean all;

        BucketType(boolean images, boolean videos, boolean all) {
            this.images = images;
            this.videos = videos;
            this.all = all;
        }

        /** The pictures and/or videos of the bucket (all of them for the *_ALL types), newest first. */
        public List<MediaInfo> getBucketData(Context context, int bucketId) {
            List<MediaInfo> result = new ArrayList<>();
            if (context == null) {
                return result;
            }
            String bucket = all ? null : String.valueOf(bucketId);
            if (images) {
                result.addAll(queryMedia(context, bucket, true));
            }
            if (videos) {
                result.addAll(queryMedia(context, bucket, false));
            }
            if (images && videos) {
                Collections.sort(result, NEWEST_FIRST);
            }
            return result;
        }
    }

    static final Comparator<MediaInfo> NEWEST_FIRST = new Comparator<MediaInfo>() {
        @Override
        public int compare(MediaInfo a, MediaInfo b) {
            return Long.compare(b.getDateTaken(), a.getDateTaken());
        }
    };

    /** One album: its id, name, item count and the path of its newest picture (the cover). */
    public static class BucketInfo {
        private int id;
        private String name;
        private int count;
        private String imgPath;

        public BucketInfo() {
        }

        public BucketInfo(int id, String name, int count, String imgPath) {
            this.id = id;
            this.name = name;
            this.count = count;
            this.imgPath = imgPath;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

    /** One picture or video of the gallery, with the chooser's selected / valid marks. */
    public abstract static class MediaInfo {
        private long id;
        private long dateTaken;
        private boolean select;
        private boolean valid = true;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getDateTaken() {
            return dateTaken;
        }

        public void setDateTaken(long dateTaken) {
            this.dateTaken = dateTaken;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        /** The path of the full-size picture shown in previews (a video's is its cover). */
        public abstract String getShowImagePath();

        /** The path of the grid thumbnail. */
        public abstract String getThumbImagePath();
    }

    public static class ImageInfo extends MediaInfo {
        private String imagePath;
        private String thumbImagePath;
        private int imageWidth;
        private int imageHeight;

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setThumbImagePath(String thumbImagePath) {
            this.thumbImagePath = thumbImagePath;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        @Override
        public String getShowImagePath() {
            return imagePath;
        }

        @Override
        public String getThumbImagePath() {
            return thumbImagePath != null ? thumbImagePath : imagePath;
        }
    }

    public static class VideoInfo extends MediaInfo {
        private String videoPath;
        private String thumbImagePath;
        private long duration;
        private long size;
        private int width;
        private int height;

        public String getVideoPath() {
            return videoPath;
        }

        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public void setThumbImagePath(String thumbImagePath) {
            this.thumbImagePath = thumbImagePath;
        }

        /** Duration in milliseconds. */
        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        @Override
        public String getShowImagePath() {
            return getThumbImagePath();
        }

        @Override
        public String getThumbImagePath() {
            return thumbImagePath != null ? thumbImagePath : videoPath;
        }
    }

    private static Cursor query(Context context, Uri uri, String[] projection, String bucketColumn, String bucketId, String orderColumn) {
        ContentResolver resolver = context.getContentResolver();
        String selection = bucketId == null ? null : bucketColumn + "=?";
        String[] args = bucketId == null ? null : new String[]{bucketId};
        try {
            return resolver.query(uri, projection, selection, args, orderColumn + " DESC");
        } catch (Exception e) {
            return null;
        }
    }

    /** The pictures (images) or videos of bucketId (all when null), newest first; rows without a path are left out. */
    @SuppressWarnings("unchecked")
    static <T extends MediaInfo> List<T> queryMedia(Context context, String bucketId, boolean images) {
        List<T> list = new ArrayList<>();
        Uri uri = images ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = images
                ? new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_ADDED}
                : new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        // bucket_id and datetaken are named alike in both tables
        Cursor cursor = query(context, uri, projection, MediaStore.Images.Media.BUCKET_ID, bucketId, MediaStore.Images.Media.DATE_TAKEN);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path == null || path.length() == 0) {
                    continue;
                }
                MediaInfo info;
                if (images) {
                    ImageInfo image = new ImageInfo();
                    image.setImagePath(path);
                    image.setImageWidth(cursor.getInt(3));
                    image.setImageHeight(cursor.getInt(4));
                    info = image;
                } else {
                    VideoInfo video = new VideoInfo();
                    video.setVideoPath(path);
                    video.setWidth(cursor.getInt(3));
                    video.setHeight(cursor.getInt(4));
                    video.setDuration(cursor.getLong(6));
                    video.setSize(cursor.getLong(7));
                    info = video;
                }
                info.setId(cursor.getLong(0));
                long taken = cursor.getLong(2);
                info.setDateTaken(taken > 0 ? taken : cursor.getLong(5) * 1000);
                list.add((T) info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static List<BucketInfo> queryBuckets(Context context, boolean images) {
        Uri uri = images ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = images
                ? new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA}
                : new String[]{MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        String order = images ? MediaStore.Images.Media.DATE_TAKEN : MediaStore.Video.Media.DATE_TAKEN;
        Map<Integer, BucketInfo> buckets = new LinkedHashMap<>();
        Cursor cursor = query(context, uri, projection, null, null, order);
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                BucketInfo bucket = buckets.get(id);
                if (bucket == null) {
                    String name = cursor.getString(1);
                    bucket = new BucketInfo(id, name == null ? "" : name, 0, cursor.getString(2));
                    buckets.put(id, bucket);
                }
                bucket.setCount(bucket.getCount() + 1);
            }
        } finally {
            cursor.close();
        }
        return new ArrayList<>(buckets.values());
    }

    /** The picture albums, after a "所有照片" bucket when withAll is set and there are pictures. */
    public static List<BucketInfo> loadImageBuckets(Context context, boolean withAll) {
        List<BucketInfo> result = new ArrayList<>();
        List<BucketInfo> buckets = queryBuckets(context, true);
        if (withAll) {
            List<ImageInfo> all = queryMedia(context, null, true);
            if (!all.isEmpty()) {
                result.add(new BucketInfo(BUCKET_ID_IMAGE_ALL, "所有照片", all.size(), all.get(0).getImagePath()));
            }
        }
        result.addAll(buckets);
        return result;
    }

    /** The video albums, after a "所有视频" bucket when withAll is set and there are videos. */
    public static List<BucketInfo> loadVideoBuckets(Context context, boolean withAll) {
        List<BucketInfo> result = new ArrayList<>();
        List<BucketInfo> buckets = queryBuckets(context, false);
        if (withAll) {
            List<VideoInfo> all = queryMedia(context, null, false);
            if (!all.isEmpty()) {
                result.add(new BucketInfo(BUCKET_ID_VIDEO_ALL, "所有视频", all.size(), all.get(0).getVideoPath()));
            }
        }
        result.addAll(buckets);
        return result;
    }

    /**
     * "所有照片和视频" first, then "所有视频", then every album holding pictures or
     * videos (an album with both is listed once, with both counted).
     */
    public static List<BucketInfo> loadAllBuckets(Context context) {
        List<BucketInfo> result = new ArrayList<>();
        List<MediaInfo> all = BucketType.MEDIA_ALL.getBucketData(context, BUCKET_ID_MEDIA_ALL);
        if (!all.isEmpty()) {
            result.add(new BucketInfo(BUCKET_ID_MEDIA_ALL, "所有照片和视频", all.size(), all.get(0).getThumbImagePath()));
        }
        List<VideoInfo> videos = queryMedia(context, null, false);
        if (!videos.isEmpty()) {
            result.add(new BucketInfo(BUCKET_ID_VIDEO_ALL, "所有视频", videos.size(), videos.get(0).getVideoPath()));
        }
        Map<Integer, BucketInfo> merged = new LinkedHashMap<>();
        for (BucketInfo bucket : queryBuckets(context, true)) {
            merged.put(bucket.getId(), bucket);
        }
        for (BucketInfo bucket : queryBuckets(context, false)) {
            BucketInfo existing = merged.get(bucket.getId());
            if (existing == null) {
                merged.put(bucket.getId(), bucket);
            } else {
                existing.setCount(existing.getCount() + bucket.getCount());
            }
        }
        result.addAll(merged.values());
        return result;
    }

    /** A video file is usable when it exists and is not empty. */
    public static boolean isVideoFileValid(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    /**
     * Whether the video fits the chooser's limits: duration between the minimum and the maximum
     * and size within the maximum. With showToast, the reason is shown when it does not.
     */
    public static boolean isVideoAllowed(Context context, MediaChooserConfig config, VideoInfo videoInfo, boolean showToast) {
        if (videoInfo == null) {
            return false;
        }
        if (config == null) {
            return true;
        }
        String reason = null;
        if (config.getVideoMinDuration() > 0 && videoInfo.getDuration() < config.getVideoMinDuration()) {
            reason = "视频时长不能少于" + (config.getVideoMinDuration() / 1000) + "秒";
        } else if (config.getVideoMaxDuration() > 0 && videoInfo.getDuration() > config.getVideoMaxDuration()) {
            reason = "视频时长不能超过" + (config.getVideoMaxDuration() / 60000) + "分钟";
        } else if (config.getVideoMaxLength() > 0 && videoInfo.getSize() > config.getVideoMaxLength()) {
            reason = "视频大小不能超过" + (config.getVideoMaxLength() / (1024 * 1024)) + "M";
        }
        if (reason != null && showToast && context != null) {
            Toast.makeText(context, reason, Toast.LENGTH_SHORT).show();
        }
        return reason == null;
    }

    /** Whether the video can be selected (it fits the limits), telling the user why not when asked. */
    public static boolean isVideoSelectable(Context context, MediaChooserConfig config, VideoInfo videoInfo, boolean showToast) {
        return isVideoAllowed(context, config, videoInfo, showToast);
    }

    /** Same as isVideoSelectable; the grid's video click asks through this name. */
    public static boolean checkVideoSelectable(Context context, MediaChooserConfig config, VideoInfo videoInfo, boolean showToast) {
        return isVideoSelectable(context, config, videoInfo, showToast);
    }

    /** A duration in milliseconds as "m:ss" (or "h:mm:ss" from an hour on). */
    public static String formatDuration(long durationMs) {
        long totalSeconds = Math.max(0, Math.round(durationMs / 1000.0));
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}
