// Stand-in for the maker's retrofit fork: turns a response body into the type a service method
// returns.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedInput;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface Converter<F, T> {
    T convert(F value) throws IOException;

    abstract class Factory {
        /** Null when this factory does not handle type. */
        public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return null;
        }
    }
}
