/*
 * Puts an image span over a range of a Spannable. The range, URL and size come from an Image. The
 * untyped apply only casts its argument to Image and passes it on.
 */
package com.bytedance.article.common.ui.richtext.span;

import android.text.Spannable;

import com.bytedance.article.common.ui.DraweeSpanBuilder;
import com.bytedance.article.common.ui.richtext.model.Image;
import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;

public class ImageSpanApplier {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public void apply(Spannable spannable, Object span) {
        applyImage(spannable, (Image) span);
    }
    
    public void applyImage(Spannable spannable, Image image) {
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{spannable, image}, this, changeQuickRedirect, false, 594,
                new Class[]{Spannable.class, Image.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{spannable, image}, this, changeQuickRedirect, false, 594,
                    new Class[]{Spannable.class, Image.class}, void.class);
            return;
        }
        if (spannable == null || image == null) {
            return;
        }
        // The range must lie inside the text. For text of length 10, start 4 with length 6 ends at
        // 10 and is applied, while length 7 ends at 11 and is silently ignored.
        if (image.start < 0 || (image.start + image.length) > spannable.length()) {
            return;
        }
        DraweeSpanBuilder builder = new DraweeSpanBuilder(image.url, true);
        // Width and height are halved with integer division before UIUtils2.dip2Px converts them.
        // A width of 301 becomes 150 dip, and the pixel value is truncated to int.
        spannable.setSpan(builder.setSize((int) UIUtils2.dip2Px(AppContext.getInstance(), image.width / 2),
                (int) UIUtils2.dip2Px(AppContext.getInstance(), image.height / 2)).build(),
                image.start, image.start + image.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
}
