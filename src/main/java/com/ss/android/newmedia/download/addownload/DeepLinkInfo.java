package com.ss.android.newmedia.download.addownload;

/**
 * An ad's deep link: the URL that opens the installed app, and the web page (URL and title) used
 * when the app cannot be opened.
 */
public class DeepLinkInfo {
    private String openUrl;
    private String webUrl;
    private String webTitle;

    public DeepLinkInfo(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }
}
