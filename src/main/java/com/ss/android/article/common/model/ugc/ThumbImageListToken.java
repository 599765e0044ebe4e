/*
 * Subclassing TypeToken pins its captured type to ArrayList<Image>, so UgcPost can pass getType()
 * to Gson when parsing thumb_image_list.
 */
package com.ss.android.article.common.model.ugc;

import com.google.gson.reflect.TypeToken;
import com.ss.android.image.Image;

import java.util.ArrayList;

// gson 解析需要的泛型容器
public class ThumbImageListToken extends TypeToken<ArrayList<Image>> {
    final UgcPost post;

    ThumbImageListToken(UgcPost post){
        super();
        this.post = post;
    }
}
