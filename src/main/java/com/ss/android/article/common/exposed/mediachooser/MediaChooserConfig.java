/*
 * Holds media selection settings (header visibility, multi-select, separate caps for images and
 * videos, a mode value, and video duration and size limits) and carries them between Android
 * components as a Parcelable. The nested Builder is the fluent way to make one. create() returns a
 * fresh builder, two with-methods change the image cap and the mode, and build() copies all eight
 * builder fields into a new config through its setters. Sending relies on writeToParcel and the
 * Parcel constructor agreeing on field order, and on CREATOR, which hands incoming parcels back to
 * that constructor.
 */
package com.ss.android.article.common.exposed.mediachooser;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Every field default here matches the Builder's defaults, so a config from the no-arg constructor
 * equals one built from an untouched Builder (image cap 9, video cap 1, mode 1).
 */
public class MediaChooserConfig implements Parcelable {

    /**
     * Passed to PatchProxy.isSupport in the guarded methods below; when that call returns true,
     * the method's work is done by accessDispatch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // parcelable creator
    public static final Parcelable.Creator<MediaChooserConfig> CREATOR = new MediaChooserConfigCreator();

    // 是否显示选择器头部
    private boolean showHeader = true;
    // 是否相册内部多选
    private boolean multiSelect = true;
    // 最多选择几张图片
    private int maxImageSelectCount = 9;
    // 最多选择几个视频
    private int maxVideoSelectCount = 1;
    // 选择器模式
    private int mediaChooserMode = 1;
    // 视频最大时长
    private int videoMaxDuration = 900000;
    // 视频最小时长
    private int videoMinDuration = 3000;
    // 视频最大大小
    private int videoMaxLength = 262144000;

    /**
     * Leaves every field at its declared default; Builder.build() uses it and then overwrites all
     * eight fields through the setters.
     */
    public MediaChooserConfig() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: two bytes, then six ints.
     * Adding, removing or reordering a field on one side without the other shifts every later
     * read.
     */
    public MediaChooserConfig(Parcel in) {
        // A boolean travels as one byte, and any non-zero byte reads as true, which matches the 1
        // or 0 that is written.
        this.showHeader = in.readByte() != 0;
        this.multiSelect = in.readByte() != 0;
        this.maxImageSelectCount = in.readInt();
        this.maxVideoSelectCount = in.readInt();
        this.mediaChooserMode = in.readInt();
        this.videoMaxDuration = in.readInt();
        this.videoMinDuration = in.readInt();
        this.videoMaxLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If PatchProxy reports a replacement for this method, the call is forwarded through
        // accessDispatch and the normal write below is skipped.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12548, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 12548, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Booleans are written as byte 1 or 0 because the Parcel constructor reads them back with
        // readByte.
        dest.writeByte((byte) (this.showHeader ? 1 : 0));
        dest.writeByte((byte) (this.multiSelect ? 1 : 0));
        // The six ints follow in the same order the Parcel constructor reads them.
        dest.writeInt(this.maxImageSelectCount);
        dest.writeInt(this.maxVideoSelectCount);
        dest.writeInt(this.mediaChooserMode);
        dest.writeInt(this.videoMaxDuration);
        dest.writeInt(this.videoMinDuration);
        dest.writeInt(this.videoMaxLength);
    }

    @Override
    public int describeContents() {
        // Zero, because only bytes and ints are written and no file descriptors go into the
        // parcel.
        return 0;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getMaxImageSelectCount() {
        return maxImageSelectCount;
    }

    public void setMaxImageSelectCount(int maxImageSelectCount) {
        this.maxImageSelectCount = maxImageSelectCount;
    }

    public int getMaxVideoSelectCount() {
        return maxVideoSelectCount;
    }

    public void setMaxVideoSelectCount(int maxVideoSelectCount) {
        this.maxVideoSelectCount = maxVideoSelectCount;
    }

    public int getMediaChooserMode() {
        return mediaChooserMode;
    }

    public void setMediaChooserMode(int mediaChooserMode) {
        this.mediaChooserMode = mediaChooserMode;
    }

    /**
     * Sums both caps, so the defaults give 9 + 1 = 10. The int addition is not clamped, so two
     * caps near Integer.MAX_VALUE wrap to a negative total.
     */
    public int getMaxMediaSelectCount() {
        return maxImageSelectCount + maxVideoSelectCount;
    }

    public int getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public int getVideoMaxLength() {
        return videoMaxLength;
    }

    public void setVideoMaxLength(int videoMaxLength) {
        this.videoMaxLength = videoMaxLength;
    }

    public int getVideoMinDuration() {
        return videoMinDuration;
    }

    public void setVideoMinDuration(int videoMinDuration) {
        this.videoMinDuration = videoMinDuration;
    }

    /**
     * The type Builder.
     */
    public static class Builder {
        /**
         * Separate patch hook for the builder's create() and build(), independent of the outer
         * class's field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        // 是否显示选择器头部
        private boolean showHeader = true;
        // 是否相册内部多选
        private boolean multiSelect = true;
        // 最多选择几张图片
        private int maxImageSelectCount = 9;
        // 最多选择几个视频
        private int maxVideoSelectCount = 1;
        // 选择器模式
        private int mediaChooserMode = 1;
        // 视频最大时长
        private int videoMaxDuration = 900000;
        // 视频最小时长
        private int videoMinDuration = 3000;
        // 视频最大大小
        private int videoMaxLength = 262144000;

        /**
         * Create builder.
         *
         * @return the builder
         */
        public static Builder create() {
            // Forwarded through PatchProxy when it reports support; the target passed is null
            // because create() is static.
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12550, new Class[0], Builder.class)) {
                return (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12550, new Class[0], Builder.class);
            }
            return new Builder();
        }

        /**
         * Private, so create() is the only way code outside this class obtains a builder.
         */
        private Builder() {
        }

        /**
         * With max image select count builder.
         *
         * @param maxImageSelectCount the max image select count
         *
         * @return the builder
         */
        public Builder withMaxImageSelectCount(int maxImageSelectCount) {
            // Returns this so calls can be chained before build(). There is no range check, so
            // zero or negative values are stored as given.
            this.maxImageSelectCount = maxImageSelectCount;
            return this;
        }

        /**
         * With media chooser mode builder.
         *
         * @param mediaChooserMode the media chooser mode
         *
         * @return the builder
         */
        public Builder withMediaChooserMode(int mediaChooserMode) {
            // Stored unchecked; the value reaches a config only when build() copies it.
            this.mediaChooserMode = mediaChooserMode;
            return this;
        }

        /**
         * Build media chooser config.
         *
         * @return the media chooser config
         */
        public MediaChooserConfig build() {
            // Same PatchProxy guard; when it applies, the returned config comes from
            // accessDispatch instead of the copying below.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12551, new Class[0], MediaChooserConfig.class)) {
                return (MediaChooserConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12551, new Class[0], MediaChooserConfig.class);
            }
            // A new config is made on each call, so one builder can produce several independent
            // configs. Fields with no with-method (header, multi-select, video cap and video
            // limits) keep their defaults.
            MediaChooserConfig config = new MediaChooserConfig();
            config.setShowHeader(this.showHeader);
            config.setMultiSelect(this.multiSelect);
            config.setMaxImageSelectCount(this.maxImageSelectCount);
            config.setMaxVideoSelectCount(this.maxVideoSelectCount);
            config.setMediaChooserMode(this.mediaChooserMode);
            config.setVideoMaxDuration(this.videoMaxDuration);
            config.setVideoMinDuration(this.videoMinDuration);
            config.setVideoMaxLength(this.videoMaxLength);
            return config;
        }
    }
}
