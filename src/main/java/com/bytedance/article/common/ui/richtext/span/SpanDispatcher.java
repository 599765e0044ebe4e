/*
 * Walks RichContent by reflection on every call. For each field that carries SpanAnnotation and
 * holds a List, it hands every element to an instance of the annotated applier class. Applier
 * instances are created on first need and cached per element class in this single shared
 * dispatcher, which getInstance obtains through a LazySingleton factory. Only applier classes that
 * implement SpanApplier are instantiated and called, and other elements are passed over.
 */
package com.bytedance.article.common.ui.richtext.span;

import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.article.dex.util.LazySingleton;
import com.bytedance.article.common.ui.richtext.model.RichContent;
import com.bytedance.article.common.ui.richtext.model.SpanAnnotation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：分发处理Span
 */

public class SpanDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the factory, so the dispatcher is created only when getInstance first asks for it.
     */
    private static LazySingleton<SpanDispatcher> factory = new SpanDispatcherFactory();

    /**
     * Keyed by the element's runtime class, not by the applier class. The first applier created
     * for a given element class is reused for every later element of that class, in any field and
     * on any later call.
     */
    private HashMap<Class<?>, SpanApplier> spanAppliers = new HashMap<>();
    
    SpanDispatcher() {}
    
    public static SpanDispatcher getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 597, new Class[0],
                SpanDispatcher.class)) {
            return (SpanDispatcher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 597,
                    new Class[0], SpanDispatcher.class);
        }
        return factory.get();
    }

    public void applySpans(Spannable spannable, RichContent richContent) {
        if (PatchProxy.isSupport(new Object[]{spannable, richContent}, this, changeQuickRedirect, false, 598,
                new Class[]{Spannable.class, RichContent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{spannable, richContent}, this, changeQuickRedirect, false, 598,
                    new Class[]{Spannable.class, RichContent.class}, void.class);
            return;
        }
        // Empty or null text and null content return with nothing applied.
        if (TextUtils.isEmpty(spannable) || richContent == null) {
            return;
        }
        // Only fields declared directly on RichContent are scanned, not those inherited from a
        // superclass.
        Field[] fields = RichContent.class.getDeclaredFields();
        for (Field field : fields) {
            SpanAnnotation annotation = field.getAnnotation(SpanAnnotation.class);
            if (annotation != null) {
                Class<?> clazz = annotation.applier();
                // Makes the field readable by field.get even when it is not public.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                // Fields that are not Lists are ignored even if they are annotated.
                if (List.class.isAssignableFrom(field.getType())) {
                    try {
                        List<?> list = (List<?>) field.get(richContent);
                        if (list != null) {
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                Object o = list.get(i);
                                if (SpanApplier.class.isAssignableFrom(clazz)) {
                                    // Example: a links list with two Link items. The first item
                                    // misses the cache, creates the applier and stores it under
                                    // Link.class, and the second reuses it.
                                    SpanApplier applier = spanAppliers.get(o.getClass());
                                    if (applier == null) {
                                        applier = (SpanApplier) clazz.newInstance();
                                        spanAppliers.put(o.getClass(), applier);
                                    }
                                    applier.apply(spannable, o);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the field, creating the applier or applying
                        // a span ends that field's loop. Its remaining items are skipped, and
                        // scanning goes on with the next field.
                        e.printStackTrace();
                    }
                    
                }
            }
        }
    }
    
}
