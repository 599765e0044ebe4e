/*
 * Serializable state of one video upload task: source and derived file paths, cover, text fields,
 * dimensions, status, and the progress shown to the user. Results from the server live in attached
 * entities: videoEntity supplies the upload URL, id, offset and chunk size; chunkEntity supplies
 * the chunk offset; imageEntity supplies the cover's web URI. Each getter falls back to "" or 0
 * when its entity is absent. Displayed progress combines real values passed to setProgress with a
 * target that refreshAutoProgress moves toward step by step. Custom writeObject and readObject
 * store the extra JSON object as text after the default fields.
 */
package com.ss.android.videoupload.entity;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.image.Image;
import com.ss.android.videoupload.VideoUploadManager;

import java.io.File;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaVideoEntity implements Serializable {
    public static final int AUTO_RETRY_TIME = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * videoSource codes. isValid's multi-video branch treats 1, 5 and 6 as needing separate video
     * and audio tracks, while 2 goes through the single-file checks. TYPE_CAMERA_VIDEO and
     * TYPE_LOCAL_VIDEO share values with the NORMAL constants.
     */
    public static final int TYPE_CAMERA_NORMAL_VIDEO = 1;
    public static final int TYPE_CAMERA_SHORT_VIDEO = 5;
    public static final int TYPE_CAMERA_VIDEO = 1;
    public static final int TYPE_LOCAL_NORMAL_VIDEO = 2;
    public static final int TYPE_LOCAL_SHORT_VIDEO = 6;
    public static final int TYPE_LOCAL_VIDEO = 2;
    private String categoryName;
    private VideoChunkEntity chunkEntity;
    /**
     * Added to the incoming progress when setProgress picks a target in the 20 to 79 band.
     */
    private int chunkProgress;
    private String compressedVideoPath;
    private String contentRichSpan;
    private String coverPath;
    private int coverTimeStamp;
    private long duration;
    private String errMsg;
    private int errorType;
    private ImageUploadDataEntity imageEntity;
    /**
     * Not written by default serialization: writeObject nulls it around defaultWriteObject and
     * writes its text separately.
     */
    private JSONObject mExtJsonObj;
    private int mHeight;
    private boolean mNeedCheckWifi = false;
    private boolean mNeedToSaveAlbum;
    private String mOwnerKey;
    private int mRefer;
    private String mSeparatedAudioPath;
    private String mSeparatedVideoPath;
    private long mTimeStamp = 0;
    private int mWidth;
    private String mentionConcern;
    private String mentionUser;
    private int progress;
    private boolean hasUseNewSDK = false;
    /**
     * Starts at 1 and is only lowered by autoRetryOnce.
     */
    private int mAutoRetryTime = 1;
    /**
     * Written only through setStatus, which blocks one specific transition.
     */
    private int status;
    /**
     * Zero or negative means unassigned; getTaskId fills it on first read.
     */
    private long taskId;
    private int thumbSource;
    private String title;
    private int ttProfile;
    /**
     * The level refreshAutoProgress moves progress toward. It is set from the progress bands in
     * setProgress.
     */
    private int targetFakeProgress = 0;
    /**
     * Server upload state for the main video. Several getters here read through it and fall back
     * to "" or 0 when it is null.
     */
    private VideoUploadEntity videoEntity;
    private String videoPath;
    private int videoSource;

    /**
     * Returns 0 when no upload entity is attached.
     */
    public int getChunkSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22368, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22368, new Class[0], Integer.TYPE)).intValue();
        }
        return this.videoEntity != null ? this.videoEntity.getChunkSize() : 0;
    }

    public void setNeedToSaveAlbum(boolean isNeedToSaveAlbum) {
        this.mNeedToSaveAlbum = isNeedToSaveAlbum;
    }

    public boolean needToSaveAlbum() {
        return this.mNeedToSaveAlbum;
    }

    public void setSeparatedVideoPath(String separatedVideo) {
        this.mSeparatedVideoPath = separatedVideo;
    }

    public String getSeparatedVideoPath() {
        return this.mSeparatedVideoPath;
    }

    public void setSeparatedAudioPath(String separatedAudio) {
        this.mSeparatedAudioPath = separatedAudio;
    }

    public String getSeparatedAudioPath() {
        return this.mSeparatedAudioPath;
    }

    public String getContentRichSpan() {
        return this.contentRichSpan;
    }

    public void setContentRichSpan(String content) {
        this.contentRichSpan = content;
    }

    public String getMentionUser() {
        return this.mentionUser;
    }

    public void setMentionUser(String mentionUser) {
        this.mentionUser = mentionUser;
    }

    public String getMentionConcern() {
        return this.mentionConcern;
    }

    public void setMentionConcern(String mentionConcern) {
        this.mentionConcern = mentionConcern;
    }

    public int getAutoRetryTime() {
        return this.mAutoRetryTime;
    }

    /**
     * Has no lower bound, so repeated calls take the count below zero.
     */
    public void autoRetryOnce() {
        this.mAutoRetryTime--;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    public long getTimeStamp() {
        return this.mTimeStamp;
    }

    public void setNeedCheckWifi(boolean needCheckWifi) {
        this.mNeedCheckWifi = needCheckWifi;
    }

    public void setHasUseNewSDK(boolean hasUseNewSDK) {
        this.hasUseNewSDK = hasUseNewSDK;
    }

    public boolean isHasUseNewSDK() {
        return this.hasUseNewSDK;
    }

    public boolean isNeedCheckWifi() {
        return this.mNeedCheckWifi;
    }

    public int getCoverTimeStamp() {
        return this.coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getHeight() {
        return this.mHeight;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setErrorType(int type) {
        this.errorType = type;
    }

    public void setOwnerKey(String ownerKey) {
        this.mOwnerKey = ownerKey;
    }

    /**
     * Ignores a change to 3 while the status is 6, and stores every other value. Synchronized so
     * the check and the write cannot interleave with another caller.
     */
    public synchronized void setStatus(int status) {
        if (this.status != 6 || status != 3) {
            this.status = status;
        }
    }

    public void setChunkProgress(int chunkProgress) {
        this.chunkProgress = chunkProgress;
    }

    /**
     * A positive value never lowers progress, and zero or a negative value resets it to 0. The
     * stored progress then picks the target: below 20 gives 20, below 80 gives 80 or the
     * chunk-based value, and 80 or more gives 100.
     */
    public void setProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 22369, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 22369, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            if (progress > 0) {
                this.progress = Math.max(progress, this.progress);
            } else {
                this.progress = 0;
            }
            if (this.progress < 20) {
                this.targetFakeProgress = 20;
            } else if (this.progress < 80) {
                if (this.chunkProgress > 0) {
                    // Uses the argument, not the stored maximum. For example, an argument of 30
                    // with chunkProgress 10 gives a target of min(40, 80) = 40.
                    this.targetFakeProgress = Math.min(this.chunkProgress + progress, 80);
                } else {
                    this.targetFakeProgress = 80;
                }
            } else {
                this.targetFakeProgress = 100;
            }
        }
    }

    public String getImageWebUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22370, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22370, new Class[0], String.class);
        }
        // Returns "" both when no image entity is attached and when its web URI is empty.
        return (this.imageEntity == null || TextUtils.isEmpty(this.imageEntity.getWebUri())) ? "" : this.imageEntity.getWebUri();
    }

    public String getVideoUploadUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22371, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22371, new Class[0], String.class);
        }
        return (this.videoEntity == null || TextUtils.isEmpty(this.videoEntity.getUploadUrl())) ? "" : this.videoEntity.getUploadUrl();
    }

    public String getVideoUploadId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22372, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22372, new Class[0], String.class);
        }
        return (this.videoEntity == null || TextUtils.isEmpty(this.videoEntity.getUploadId())) ? "" : this.videoEntity.getUploadId();
    }

    public void setVideoUploadId(String videoId) {
        if (PatchProxy.isSupport(new Object[]{videoId}, this, changeQuickRedirect, false, 22373, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoId}, this, changeQuickRedirect, false, 22373, new Class[]{String.class}, Void.TYPE);
        } else if (this.videoEntity != null) {
            this.videoEntity.setUploadId(videoId);
        }
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public String getCoverPath() {
        return this.coverPath;
    }

    public String getTitle() {
        return this.title;
    }

    public Image getImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22374, new Class[0], Image.class)) {
            return (Image) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22374, new Class[0], Image.class);
        } else if (TextUtils.isEmpty(this.coverPath) || this.coverPath.startsWith("file://")) {
            return new Image(this.coverPath, 0);
        } else {
            return new Image("file://" + this.coverPath, 0);
        }
    }

    public String setCoverPath() {
        return null;
    }

    public int getVideoSource() {
        return this.videoSource;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setVideoPath(String video) {
        this.videoPath = video;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Falls back to the original videoPath while no compressed file path is set, so callers always
     * get the file that should be uploaded.
     */
    public String getCompressedVideoPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22375, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22375, new Class[0], String.class);
        } else if (TextUtils.isEmpty(this.compressedVideoPath)) {
            return this.videoPath;
        } else {
            return this.compressedVideoPath;
        }
    }

    public void setCompressedVideoPath(String compressedVideoPath) {
        this.compressedVideoPath = compressedVideoPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoSource(int videoSource) {
        this.videoSource = videoSource;
    }

    public void setVideoEntity(VideoUploadEntity verify) {
        this.videoEntity = verify;
    }

    /**
     * The byte offset reported by the video upload entity, or 0 without one.
     */
    public long getVideoOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22376, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22376, new Class[0], Long.TYPE)).longValue();
        }
        return this.videoEntity != null ? this.videoEntity.getBytes() : 0;
    }

    public void setImageEntity(ImageUploadDataEntity imageEntity) {
        this.imageEntity = imageEntity;
    }

    public void setChunkEntity(VideoChunkEntity chunkEntity) {
        this.chunkEntity = chunkEntity;
    }

    public long getChunkOffset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22377, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22377, new Class[0], Long.TYPE)).longValue();
        }
        // VideoChunkEntity starts bytes at -1, so an unanswered chunk reads as offset 0 here, as
        // does a missing chunk entity.
        return (this.chunkEntity == null || this.chunkEntity.getBytes() < 0) ? 0 : this.chunkEntity.getBytes();
    }

    /**
     * Checks that the files needed for upload exist as regular files with nonzero length.
     */
    public boolean isValid(boolean isMultiVideo) {
        boolean isFileValid = false;
        if (PatchProxy.isSupport(new Object[]{new Byte(isMultiVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22378, new Class[]{Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(isMultiVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22378, new Class[]{Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (isMultiVideo && (this.videoSource == 1 || this.videoSource == 5 || this.videoSource == 6)) {
            if (TextUtils.isEmpty(this.mSeparatedVideoPath) || TextUtils.isEmpty(this.mSeparatedAudioPath)) {
                return false;
            }
            File videoFile = new File(this.mSeparatedVideoPath);
            File audioFile = new File(this.mSeparatedAudioPath);
            if (videoFile.isFile() && videoFile.length() > 0 && audioFile.isFile() && audioFile.length() > 0) {
                return true;
            }
            return false;
        } else {
            // A set compressedVideoPath takes precedence. If that file is missing or empty, the
            // result is false even when videoPath is still valid.
            if (!TextUtils.isEmpty(this.compressedVideoPath)) {
                File file = new File(this.compressedVideoPath);
                if (!file.isFile() || file.length() <= 0) {
                    isFileValid = false;
                } else {
                    isFileValid = true;
                }
                return isFileValid;
            } else if (TextUtils.isEmpty(this.videoPath)) {
                return false;
            } else {
                File file2 = new File(this.videoPath);
                if (!file2.isFile() || file2.length() <= 0) {
                    isFileValid = false;
                } else {
                    isFileValid = true;
                }
                return isFileValid;
            }
        }
    }

    /**
     * The first read with no id stamps the current time in milliseconds. The id then stays fixed,
     * including across serialization.
     */
    public long getTaskId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22379, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22379, new Class[0], Long.TYPE)).longValue();
        }
        if (this.taskId <= 0) {
            this.taskId = System.currentTimeMillis();
        }
        return this.taskId;
    }

    public int getErrorType() {
        return this.errorType;
    }

    /**
     * Constant 1 for this class. MediaDraftEntity.getType returns this.
     */
    public int getMediaType() {
        return 1;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Maps finished work to 0: any status other than -1 is reported as 0 once progress is exactly
     * 100. Status -1 is returned even at 100.
     */
    public int getViewStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22380, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22380, new Class[0], Integer.TYPE)).intValue();
        } else if (getStatus() == -1) {
            return getStatus();
        } else {
            if (this.progress != 100) {
                return getStatus();
            }
            return 0;
        }
    }

    /**
     * Sets progress directly, skipping setProgress's never-lower rule and leaving the target
     * unchanged.
     */
    public void updateProgress(int value) {
        this.progress = value;
    }

    private void setTargetProgress(int value) {
        this.targetFakeProgress = value;
    }

    /**
     * Each call closes one fifth of the gap to the target using integer division. From 20 toward
     * 80, progress goes 32, 41, 48, and so on, and a gap under 5 adds 0. The step is skipped when
     * the task needs Wi-Fi and the network is cellular.
     */
    public void refreshAutoProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22381, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22381, new Class[0], Void.TYPE);
        } else if ((!VideoUploadManager.isCellularNetwork() || !isNeedCheckWifi()) && this.progress < this.targetFakeProgress) {
            this.progress += (this.targetFakeProgress - this.progress) / 5;
        }
    }

    public String getOwnerKey() {
        return this.mOwnerKey;
    }

    public int getThumbSource() {
        return this.thumbSource;
    }

    public void setThumbSource(int thumbSource) {
        this.thumbSource = thumbSource;
    }

    public int getRefer() {
        return this.mRefer;
    }

    public void setRefer(int refer) {
        this.mRefer = refer;
    }

    public void setExtJsonObj(JSONObject jsonObj) {
        this.mExtJsonObj = jsonObj;
    }

    public JSONObject getJsonObj() {
        return this.mExtJsonObj;
    }

    /**
     * Clears the field during defaultWriteObject and restores it in finally, so the object keeps
     * its JSON even if writing throws. The JSON text, or null, follows as one extra object.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        JSONObject extJsonObj = this.mExtJsonObj;
        this.mExtJsonObj = null;
        try {
            out.defaultWriteObject();
        } finally {
            this.mExtJsonObj = extJsonObj;
        }
        out.writeObject(extJsonObj != null ? extJsonObj.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String extJson = null;
        try {
            extJson = (String) in.readObject();
        } catch (OptionalDataException e) {
            // Streams written without the trailing extra JSON carry no more data here.
        }
        // Malformed stored JSON surfaces as InvalidObjectException, so deserialization fails
        // instead of yielding a partial object.
        try {
            this.mExtJsonObj = extJson != null ? new JSONObject(extJson) : null;
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    public int getTtProfile() {
        return this.ttProfile;
    }

    public void setTtProfile(int ttProfile) {
        this.ttProfile = ttProfile;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return this.categoryName;
    }
}
