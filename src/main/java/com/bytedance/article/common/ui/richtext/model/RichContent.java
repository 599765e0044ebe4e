/*
 * Data model for rich text: the image and link lists, each marked with SpanAnnotation so
 * SpanDispatcher can find it by reflection and name its applier class.
 */
package com.bytedance.article.common.ui.richtext.model;

import com.bytedance.article.common.ui.richtext.span.ImageSpanApplier;
import com.bytedance.article.common.ui.richtext.span.LinkSpanApplier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RichContent implements Serializable {

    /**
     * Has no initializer, so it stays null until assigned, and the dispatcher then skips it; links
     * starts as an empty list.
     */
    @SpanAnnotation(applier = ImageSpanApplier.class)
    public List<Image> images; //正文带的图片
    @SpanAnnotation(applier = LinkSpanApplier.class)
    public List<Link> links = new ArrayList<>(); //正文带的链接
    
}
