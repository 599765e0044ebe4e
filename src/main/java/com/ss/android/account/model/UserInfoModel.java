/*
 * Holds the display state of one user entry as observable fields. Each field wraps a text, a
 * number or a visibility flag that a bound view can watch. Every getter reads its field's current
 * value and every setter writes through the field's set, so callers using the accessors and
 * callers touching the public fields directly share one value. All fields are built with no
 * initial value, so a caller must set a value before reading it through a getter that unboxes.
 */
package com.ss.android.account.model;

import com.bytedance.common.databinding.ObservableField;

public class UserInfoModel {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> avatarUrl = new ObservableField<>();
    public ObservableField<String> userAuthType = new ObservableField<>();
    /**
     * Boxed Integer so it can hold no value. getVerifiedImageType unboxes it to an int.
     */
    public ObservableField<Integer> verifiedImageType = new ObservableField<>();

    public ObservableField<String> verifiedInfo = new ObservableField<>();
    public ObservableField<String> followStatus = new ObservableField<>();

    public ObservableField<String> publishTime = new ObservableField<>();
    /**
     * Kept as a Long while the other times are strings. getVisitTime returns it boxed, so an unset
     * or null value reaches the caller as is.
     */
    public ObservableField<Long> visitTime = new ObservableField<>();
    public ObservableField<String> lastUpdateTime = new ObservableField<>();

    public ObservableField<String> recommendReason = new ObservableField<>();
    public ObservableField<String> updateCountTips = new ObservableField<>();

    /**
     * Each flag pairs with a content field above, for example verifiedInfoVisible with
     * verifiedInfo. Flags are set apart from their content: writing a text never changes its flag.
     */
    public ObservableField<Boolean> avatarViewVisible = new ObservableField<>();
    public ObservableField<Boolean> verifiedViewVisible = new ObservableField<>();
    public ObservableField<Boolean> userNameVisible = new ObservableField<>();

    //红点
    public ObservableField<Boolean> redDotVisible = new ObservableField<>();

    public ObservableField<Boolean> verifiedInfoVisible = new ObservableField<>();
    public ObservableField<Boolean> followStatusVisible = new ObservableField<>();

    public ObservableField<Boolean> updateCountTipsVisible = new ObservableField<>();
    public ObservableField<Boolean> publishTimeVisible = new ObservableField<>();
    public ObservableField<Boolean> visitTimeVisible = new ObservableField<>();
    public ObservableField<Boolean> lastUpdateTimeVisible = new ObservableField<>();

    public ObservableField<Boolean> recommendReasonVisible = new ObservableField<>();
    public ObservableField<Boolean> toutiaohaoImageVisible = new ObservableField<>();
    public ObservableField<Boolean> newHintVisible = new ObservableField<>();

    //在线状态
    public ObservableField<Integer> onLineState = new ObservableField<>();

    /**
     * Returns the boxed Integer, so unlike the boolean getters it hands back null instead of
     * unboxing.
     */
    public Integer getOnLineState() {
        return onLineState.get();
    }

    public void setOnLineState(Integer state) {
        onLineState.set(state);
    }

    /**
     * Unboxes the held Boolean. If the flag holds null, this throws NullPointerException, so set
     * the flag first. The same rule holds for every boolean getter below.
     */
    public boolean getAvatarViewVisible() {
        return avatarViewVisible.get();
    }

    /**
     * The primitive argument is autoboxed, so a flag written through any of these setters is never
     * null.
     */
    public void setAvatarViewVisible(boolean visibal) {
        avatarViewVisible.set(visibal);
    }

    public boolean isUserNameVisible() {
        return userNameVisible.get();
    }

    public void setUserNameVisible(boolean visibal) {
        userNameVisible.set(visibal);
    }

    public boolean isVerifiedInfoVisible() {
        return verifiedInfoVisible.get();
    }

    public void setVerifiedInfoVisible(boolean visibal) {
        verifiedInfoVisible.set(visibal);
    }

    public boolean isFollowStatusVisible() {
        return followStatusVisible.get();
    }

    public void setFollowStatusVisible(boolean visibal) {
        followStatusVisible.set(visibal);
    }

    public boolean isUpdateCountTipsVisible() {
        return updateCountTipsVisible.get();
    }

    public void setUpdateCountTipsVisible(boolean visibal) {
        updateCountTipsVisible.set(visibal);
    }

    public boolean getPublishTimeVisible() {
        return publishTimeVisible.get();
    }

    public void setPublishTimeVisible(boolean visibal) {
        publishTimeVisible.set(visibal);
    }

    public boolean isVisitTimeVisible() {
        return visitTimeVisible.get();
    }

    public void setVisitTimeVisible(boolean visibal) {
        visitTimeVisible.set(visibal);
    }

    public boolean isLastUpdateTimeVisible() {
        return lastUpdateTimeVisible.get();
    }

    public void setLastUpdateTimeVisible(boolean visibal) {
        lastUpdateTimeVisible.set(visibal);
    }

    public boolean isRecommendReasonVisible() {
        return recommendReasonVisible.get();
    }

    public void setRecommendReasonVisible(boolean visibal) {
        recommendReasonVisible.set(visibal);
    }

    public boolean getToutiaohaoImageVisible() {
        return toutiaohaoImageVisible.get();
    }

    public void setToutiaohaoImageVisible(boolean visibal) {
        toutiaohaoImageVisible.set(visibal);
    }

    public boolean isNewHintVisible() {
        return newHintVisible.get();
    }

    public void setNewHintVisible(boolean visibal) {
        newHintVisible.set(visibal);
    }

    public boolean isVerifiedViewVisible() {
        return verifiedViewVisible.get();
    }

    public void setVerifiedViewVisible(boolean visibal) {
        verifiedViewVisible.set(visibal);
    }

    public boolean isRedDotVisible() {
        return redDotVisible.get();
    }

    public void setRedDotVisible(boolean visibal) {
        redDotVisible.set(visibal);
    }

    public String getVerifiedInfo() {
        return verifiedInfo.get();
    }

    public void setVerifiedInfo(String value) {
        verifiedInfo.set(value);
    }

    public String getName() {
        return name.get();
    }

    public void setName(String value) {
        name.set(value);
    }

    public String getUserAuthType() {
        return userAuthType.get();
    }

    public void setUserAuthType(String value) {
        userAuthType.set(value);
    }

    public String getAvatarUrl() {
        return avatarUrl.get();
    }

    public void setAvatarUrl(String value) {
        avatarUrl.set(value);
    }


    /**
     * Unboxes to int. If verifiedImageType was never set to a non-null value, this throws
     * NullPointerException rather than returning 0.
     */
    public int getVerifiedImageType() {
        return verifiedImageType.get();
    }

    /**
     * The this prefix is required because the parameter shadows the field. Without it, set would
     * be called on the int parameter and the code would not compile.
     */
    public void setVerifiedImageType(int verifiedImageType) {
        this.verifiedImageType.set(verifiedImageType);
    }

    public String getFollowStatus() {
        return followStatus.get();
    }

    public void setFollowStatus(String value) {
        followStatus.set(value);
    }

    public String getPublishTime() {
        return publishTime.get();
    }

    public void setPublishTime(String value) {
        publishTime.set(value);
    }

    public Long getVisitTime() {
        return visitTime.get();
    }

    /**
     * Accepts null, which getVisitTime then returns unchanged.
     */
    public void setVisitTime(Long visitTime) {
        this.visitTime.set(visitTime);
    }

    public String getLastUpdateTime() {
        return lastUpdateTime.get();
    }

    public void setLastUpdateTime(String value) {
        lastUpdateTime.set(value);
    }

    public String getRecommendReason() {
        return recommendReason.get();
    }

    /**
     * Only the reason text changes. recommendReasonVisible must be set on its own for the reason
     * to be shown or hidden.
     */
    public void setRecommendReason(String value) {
        recommendReason.set(value);
    }

    public String getUpdateCountTips() {
        return updateCountTips.get();
    }

    /**
     * Replaces only the tip text. updateCountTipsVisible is separate and keeps whatever value it
     * last held.
     */
    public void setUpdateCountTips(String value) {
        updateCountTips.set(value);
    }
}
