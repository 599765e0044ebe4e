/*
 * Maps the engine_type JSON strings to game kinds: "default" reads as PVP and "platform" reads as
 * ALONE.
 */
package com.ss.android.common.smallgame;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public enum  GameType {
    @SerializedName("default")
    PVP,

    @SerializedName("platform")
    ALONE;

    public static ChangeQuickRedirect changeQuickRedirect;

}
