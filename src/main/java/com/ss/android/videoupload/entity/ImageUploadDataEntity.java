/*
 * Serializable holder for an uploaded image's response: a web URI plus a list of UrlItem entries
 * that each wrap one URL string. @SerializedName binds the fields to the JSON keys url_list,
 * web_uri and url.
 */
package com.ss.android.videoupload.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ImageUploadDataEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("url_list")
    private List<UrlItem> url_list;
    @SerializedName("web_uri")
    private String web_uri;

    public static class UrlItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * MediaVideoEntity.getImageWebUri reads this value and substitutes "" when it is null or
     * empty.
     */
    public String getWebUri() {
        return this.web_uri;
    }

    public void setWebUri(String webUri) {
        this.web_uri = webUri;
    }

    public List<UrlItem> getUrlList() {
        return this.url_list;
    }

    public void setUrlList(List<UrlItem> urlList) {
        this.url_list = urlList;
    }
}
