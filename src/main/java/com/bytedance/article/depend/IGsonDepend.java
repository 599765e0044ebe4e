package com.bytedance.article.depend;

import java.lang.reflect.Type;

/**
 * JSON conversion the app's adapters hand on to (GsonManager loads GsonJsonConverter for it).
 */
public interface IGsonDepend {
    <T> T fromJson(String content, Class<T> clazz);

    <T> T fromJson(String content, Type type);

    String toJson(Object obj);

    <T> String toJson(Object value, Type type);
}
