// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): a message with one media object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public String messageExt;
    public IMediaObject mediaObject;

    public interface IMediaObject {
        int type();
    }
}
