package com.ss.android.task.bean;

/**
 * One chest of the active-value bar as shown: its tier level, the active value it needs, its gold
 * count, whether it can be claimed and whether it was claimed.
 */
public class ActiveValueBean {
    private final int activeLevel;
    private int activeValue;
    private int itemNum;
    private boolean canGet;
    private boolean hasGet;

    public ActiveValueBean(int activeLevel) {
        this.activeLevel = activeLevel;
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public void setActiveValue(int activeValue) {
        this.activeValue = activeValue;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public boolean isCanGet() {
        return canGet;
    }

    public void setCanGet(boolean canGet) {
        this.canGet = canGet;
    }

    public boolean isHasGet() {
        return hasGet;
    }

    public void setHasGet(boolean hasGet) {
        this.hasGet = hasGet;
    }
}
