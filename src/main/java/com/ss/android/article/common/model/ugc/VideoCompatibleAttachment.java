/*
 * Video attachment for a post. It records the original video path, the separated video and audio
 * tracks, the compressed file and the cover, plus duration, size, effect id, cover time, video
 * style, rich-span and mention strings, and uploadFid. It can be written to and rebuilt from an
 * Android Parcel. Accessors are plain field access, except that the album flag is stored as 1 or 0
 * and isEdited is derived from effectID. writeToParcel and the Parcel constructor must list the
 * same twenty fields in the same order, and CREATOR delegates reconstruction to
 * VideoAttachmentCreator.
 */
package com.ss.android.article.common.model.ugc;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoCompatibleAttachment implements Parcelable, Attachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to CREATE_TYPE_OTHER for attachments built with the no-arg constructor; the Parcel
     * constructor replaces it with whatever was written, null included.
     */
    protected String createType = CREATE_TYPE_OTHER;
    private String draftId;
    private int id;
    /**
     * -1 means no effect was applied; isEdited() tests exactly this value, and writeToParcel
     * writes it unchanged, so the default survives a parcel round trip.
     */
    private int effectID = -1;
    /**
     * Held as an int, 1 for true and 0 for false, and parcelled with writeInt.
     */
    private int needToSaveAlbum;
    private String videoPath;
    private String separateVideoPath;
    private String separateAudioPath;
    private String compressedVideoPath;
    private String coverPath;
    private long duration;
    private int width;
    private int height;
    private String byPass;

    public String getContentRichSpan() {
        return contentRichSpan;
    }

    public void setContentRichSpan(String contentRichSpan) {
        this.contentRichSpan = contentRichSpan;
    }

    public String getMentionUser() {
        return mentionUser;
    }

    public void setMentionUser(String mentionUser) {
        this.mentionUser = mentionUser;
    }

    public String getMentionConcern() {
        return mentionConcern;
    }

    public void setMentionConcern(String mentionConcern) {
        this.mentionConcern = mentionConcern;
    }

    /**
     * Declared after their accessors, but parcelled last, after mVideoStyle.
     */
    private String contentRichSpan;

    private String mentionUser;

    private String mentionConcern;

    private String uploadFid;
    //封面选取的时间点
    private int coverTimeStamp;
    //视频风格
    private int mVideoStyle;

    /**
     * Keeps the field defaults: createType is other, effectID is -1, and everything else is null
     * or 0.
     */
    public VideoCompatibleAttachment() {
    }

    @Override
    public int getAttachmentType() {
        // Always 2, the video kind, regardless of which paths are set.
        return ATTACHMENT_VIDEO_TYPE;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNeedToSaveAlbum(boolean needToSaveAlbum) {
        if (needToSaveAlbum) {
            this.needToSaveAlbum = 1;
        } else {
            this.needToSaveAlbum = 0;
        }
    }

    /**
     * True only for exactly 1, so any other int read from a parcel counts as false.
     */
    public boolean needToSaveAlbum() {
        return this.needToSaveAlbum == 1;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getSeparateVideoPath() {
        return separateVideoPath;
    }

    public void setSeparateVideoPath(String separateVideoPath) {
        this.separateVideoPath = separateVideoPath;
    }

    public String getSeparateAudioPath() {
        return separateAudioPath;
    }

    public void setSeparateAudioPath(String separateAudioPath) {
        this.separateAudioPath = separateAudioPath;
    }

    public String getCompressedVideoPath() {
        return compressedVideoPath;
    }

    public void setCompressedVideoPath(String compressedVideoPath) {
        this.compressedVideoPath = compressedVideoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getByPass() {
        return byPass;
    }

    public void setByPass(String byPass) {
        this.byPass = byPass;
    }

    public String getUploadFid() {
        return uploadFid;
    }

    public void setUploadFid(String uploadFid) {
        this.uploadFid = uploadFid;
    }

    public int getEffectID() {
        return effectID;
    }

    public void setEffectID(int effectID) {
        this.effectID = effectID;
    }

    /**
     * 是否经过编辑（添加特效）
     *
     * @return true 为经过编辑
     */
    public boolean isEdited() {
        return effectID != -1;
    }

    public int getCoverTimeStamp() {
        return coverTimeStamp;
    }

    public void setCoverTimeStamp(int coverTimeStamp) {
        this.coverTimeStamp = coverTimeStamp;
    }

    public void setVideoStyle(int videoStyle) {
        this.mVideoStyle = videoStyle;
    }

    public int getVideoStyle() {
        return this.mVideoStyle;
    }

    @Override
    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    @Override
    public String getAttachmentPath() {
        // Returns videoPath, not the compressed or separated paths, unless PatchProxy supplies a
        // result.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12758, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12758, new Class[0], String.class);
        } else {
            return getVideoPath();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy reports a registered replacement, it performs the write and this method
        // returns before writing anything.
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, false, 12759, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12759, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The field order is the wire format: the Parcel constructor reads the same twenty values
        // in the same order, so a new field must go at the same position in both, or every later
        // value shifts.
        dest.writeString(this.createType);
        dest.writeString(this.draftId);
        dest.writeInt(this.id);
        dest.writeInt(this.effectID);
        dest.writeInt(this.needToSaveAlbum);
        dest.writeString(this.videoPath);
        dest.writeString(this.separateVideoPath);
        dest.writeString(this.separateAudioPath);
        dest.writeString(this.compressedVideoPath);
        dest.writeString(this.coverPath);
        dest.writeLong(this.duration);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.byPass);
        dest.writeString(this.uploadFid);
        dest.writeInt(this.coverTimeStamp);
        dest.writeInt(this.mVideoStyle);
        dest.writeString(this.contentRichSpan);
        dest.writeString(this.mentionUser);
        dest.writeString(this.mentionConcern);
    }

    public VideoCompatibleAttachment(Parcel in) {
        // Reads in writeToParcel's order; strings may come back null, and createType and effectID
        // take the written values instead of their field defaults.
        this.createType = in.readString();
        this.draftId = in.readString();
        this.id = in.readInt();
        this.effectID = in.readInt();
        this.needToSaveAlbum = in.readInt();
        this.videoPath = in.readString();
        this.separateVideoPath = in.readString();
        this.separateAudioPath = in.readString();
        this.compressedVideoPath = in.readString();
        this.coverPath = in.readString();
        this.duration = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.byPass = in.readString();
        this.uploadFid = in.readString();
        this.coverTimeStamp = in.readInt();
        this.mVideoStyle = in.readInt();
        this.contentRichSpan = in.readString();
        this.mentionUser = in.readString();
        this.mentionConcern = in.readString();
    }

    /**
     * Android locates this static field by the name CREATOR when unparcelling;
     * VideoAttachmentCreator routes that request to the Parcel constructor above.
     */
    public final static Creator<VideoCompatibleAttachment> CREATOR = new VideoAttachmentCreator();

}
