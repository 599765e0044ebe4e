// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): app data carried in a WeChat message.
package com.tencent.mm.opensdk.modelmsg;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;

    @Override
    public int type() {
        return 7;
    }
}
