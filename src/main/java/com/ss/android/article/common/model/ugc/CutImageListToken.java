/*
 * Subclassing TypeToken pins its captured type to List<Image>, so UgcPost can pass getType() to
 * Gson when parsing ugc_cut_image_list.
 */
package com.ss.android.article.common.model.ugc;

import com.google.gson.reflect.TypeToken;
import com.ss.android.image.Image;

import java.util.List;

// gson 解析需要的泛型容器
public class CutImageListToken extends TypeToken<List<Image>> {
    final UgcPost post;

    CutImageListToken(UgcPost post){
        super();
        this.post = post;
    }
}
