package com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.TypedInput;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Reads response bodies as JSON with the given Gson (GameJsonFactory's game-aware Gson). */
public final class GsonConverterFactory extends Converter.Factory implements Retrofit.GsonHolder {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // Void fields (SGNetworkResponse<Void>) always read as null.
        this.gson = gson.newBuilder().registerTypeAdapter(Void.class, VOID_ADAPTER).create();
    }

    static final TypeAdapter<Void> VOID_ADAPTER = new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    };

    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return null;
        }
        return new Converter<TypedInput, Object>() {
            @Override
            public Object convert(TypedInput value) throws IOException {
                try (Reader reader = new InputStreamReader(value.in(), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, type);
                }
            }
        };
    }
}
