/*
 * Gson model of the check-in info reply, the payload that ICheckInApi.getCheckInInfo wraps in
 * SGNetworkResponse. The top level holds an error code, two separate flags, a count and a
 * position, plus three lists typed by the nested static classes. Gson fills the private fields
 * directly, so a key missing from the JSON leaves its int at 0, its boolean at false and its list
 * at null. WinnerPagerAdapter reads the winner list's name and gold to build its pages.
 */
package com.ss.android.smallgame.dialog.checkin;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CheckInBean {
    /**
     * Static redirect hook of the kind the views in these packages pass to PatchProxy; no accessor
     * in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("ErrCode")
    private int ErrCode;

    public int getErrCode() {
        return ErrCode;
    }

    public void setErrCode(int ErrCode) {
        this.ErrCode = ErrCode;
    }

    /**
     * Read separately from CanCheckIn; nothing in this class derives one flag from the other.
     */
    @SerializedName("CanShowCheckIn")
    private boolean CanShowCheckIn;

    public boolean isCanShowCheckIn() {
        return CanShowCheckIn;
    }

    public void setCanShowCheckIn(boolean CanShowCheckIn) {
        this.CanShowCheckIn = CanShowCheckIn;
    }

    @SerializedName("CanCheckIn")
    private boolean CanCheckIn;

    public boolean isCanCheckIn() {
        return CanCheckIn;
    }

    public void setCanCheckIn(boolean CanCheckIn) {
        this.CanCheckIn = CanCheckIn;
    }

    @SerializedName("CheckInTimes")
    private int CheckInTimes;


    public int getCheckInTimes() {
        return CheckInTimes;
    }

    public void setCheckInTimes(int CheckInTimes) {
        this.CheckInTimes = CheckInTimes;
    }

    @SerializedName("Position")
    private int Position;

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    private List<AwardOfAccumulativeCheckInBean> AwardOfAccumulativeCheckInList;

    public List<AwardOfAccumulativeCheckInBean> getAwardOfAccumulativeCheckInList() {
        return AwardOfAccumulativeCheckInList;
    }

    public void setAwardOfAccumulativeCheckInList(List<AwardOfAccumulativeCheckInBean> AwardOfAccumulativeCheckInList) {
        this.AwardOfAccumulativeCheckInList = AwardOfAccumulativeCheckInList;
    }

    private List<WinnerBean> WinnerList;

    public List<WinnerBean> getWinnerList() {
        return WinnerList;
    }

    public void setWinnerList(List<WinnerBean> WinnerList) {
        this.WinnerList = WinnerList;
    }

    private List<AwardOfDrawBean> AwardOfDrawList;

    public List<AwardOfDrawBean> getAwardOfDrawList() {
        return AwardOfDrawList;
    }

    public void setAwardOfDrawList(List<AwardOfDrawBean> AwardOfDrawList) {
        this.AwardOfDrawList = AwardOfDrawList;
    }

    /**
     * One reward tier for accumulated check-ins; CanGet and HasGot are stored independently, so a
     * reply may set both or neither and this class does not reconcile them.
     */
    public static class AwardOfAccumulativeCheckInBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("ItemID")
        private int ItemID;
        @SerializedName("AccumulateDays")
        private int AccumulateDays;
        @SerializedName("Number")
        private int Number;
        @SerializedName("CanGet")
        private boolean CanGet;
        @SerializedName("HasGot")
        private boolean HasGot;

        public int getItemID() {
            return ItemID;
        }

        public void setItemID(int ItemID) {
            this.ItemID = ItemID;
        }

        public int getAccumulateDays() {
            return AccumulateDays;
        }

        public void setAccumulateDays(int AccumulateDays) {
            this.AccumulateDays = AccumulateDays;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public boolean isCanGet() {
            return CanGet;
        }

        public void setCanGet(boolean CanGet) {
            this.CanGet = CanGet;
        }

        public boolean isHasGot() {
            return HasGot;
        }

        public void setHasGot(boolean HasGot) {
            this.HasGot = HasGot;
        }
    }

    /**
     * One winner entry; WinnerPagerAdapter shows Name, without its first two characters when it is
     * longer than three, together with Gold through a format string.
     */
    public static class WinnerBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("Name")
        private String Name;
        @SerializedName("Gold")
        private int Gold;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getGold() {
            return Gold;
        }

        public void setGold(int Gold) {
            this.Gold = Gold;
        }
    }

    /**
     * Item id and count pair, the same shape as the first two fields of the accumulated reward but
     * without the day count or the claim flags.
     */
    public static class AwardOfDrawBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("ItemID")
        private int ItemID;
        @SerializedName("Number")
        private int Number;

        public int getItemID() {
            return ItemID;
        }

        public void setItemID(int ItemID) {
            this.ItemID = ItemID;
        }

        public int getNumber() {
            return Number;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }
    }
}
