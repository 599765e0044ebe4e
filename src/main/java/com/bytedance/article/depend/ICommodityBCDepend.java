package com.bytedance.article.depend;

import android.content.Context;

import java.util.HashMap;

/**
 * The Taobao (Baichuan) commodity plugin: opens an item's detail page or another page by id.
 */
public interface ICommodityBCDepend {
    void openDetail(Context context, String openId, HashMap<String, String> map);

    void openPage(Context context, String openId, HashMap<String, String> map);
}
