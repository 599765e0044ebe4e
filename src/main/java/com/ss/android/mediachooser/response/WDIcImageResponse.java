package com.ss.android.mediachooser.response;

import com.google.gson.annotations.SerializedName;
import com.ss.android.mediachooser.model.IcImageAttachment;

import java.util.List;

/**
 * One page of the web image search: the pictures, the search term the server used, where the next
 * page starts, how many were asked for, and whether there are more.
 */
public class WDIcImageResponse {
    @SerializedName("err_no")
    public int err_no;
    @SerializedName("err_tips")
    public String err_tips;
    @SerializedName("img_list")
    public List<IcImageAttachment> img_list;
    @SerializedName("term")
    public String term;
    @SerializedName("offset")
    public int offset;
    @SerializedName("req_count")
    public int req_count;
    @SerializedName("has_more")
    public boolean has_more;
}
