/*
 * Gson adapter that lets a Long field accept either a JSON number or a numeric string and always
 * writes it back as a string. Gson's read and write go straight to readLong and writeLong.
 */
package com.ss.android.account.json;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * Reads a Long from a JSON number or a numeric string and writes it as a string.
 */
public class LongTypeAdapter extends TypeAdapter<Long> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        writeLong(out, value);
    }

    public void writeLong(JsonWriter out, Long value) throws IOException {
        if (PatchProxy.isSupport(new Object[]{out, value}, this, changeQuickRedirect, false, 7448, new Class[]{JsonWriter.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{out, value}, this, changeQuickRedirect, false, 7448, new Class[]{JsonWriter.class, Long.class}, Void.TYPE);
            return;
        }
        // Non-null values are written as strings, so 123L becomes "123" and a null Long becomes
        // JSON null.
        if (value == null) {
            out.nullValue();
        } else {
            out.value(String.valueOf(value));
        }
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        return readLong(in);
    }

    public Long readLong(JsonReader in) throws IOException {
        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 7449, new Class[]{JsonReader.class}, Long.class)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 7449, new Class[]{JsonReader.class}, Long.class);
        }
        // A JSON null is consumed and returned as null, so a nullable Long field stays empty.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Number tokens use nextLong, which fails on values like 1.5; other tokens are read as
            // text and trimmed, so " 42 " gives 42, and any failure is rethrown as
            // JsonSyntaxException.
            if (in.peek() == JsonToken.NUMBER) {
                return in.nextLong();
            } else {
                return Long.parseLong(in.nextString().trim());
            }
        } catch (Exception e) {
            throw new JsonSyntaxException(e);
        }
    }

}
