/*
 * Converts Boolean fields to and from JSON for Gson: writing emits the value as a JSON string, and
 * reading accepts a JSON boolean, a string or a number, turning nulls and unreadable values into
 * false. The overridden write and read only forward to writeBoolean and readBoolean, which hold
 * the logic.
 */
package com.ss.android.article.base.feature.feed.model.aweme

import android.text.TextUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BooleanAdapter : TypeAdapter<Boolean?>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        writeBoolean(out, value)
    }

    fun writeBoolean(out: JsonWriter, value: Boolean?) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // accessDispatch and the body below is skipped.
        if (PatchProxy.isSupport(arrayOf(out, value), this, changeQuickRedirect, false, 9932, arrayOf<Class<*>>(JsonWriter::class.java, Boolean::class.javaObjectType), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(out, value), this, changeQuickRedirect, false, 9932, arrayOf<Class<*>>(JsonWriter::class.java, Boolean::class.javaObjectType), Void.TYPE)
            return
        }

        if (value == null) {
            out.nullValue()
        } else {
            // true is written as the string "true", not as a JSON boolean, and readBoolean reads
            // that text back as true.
            out.value(value.toString())
        }
    }

    override fun read(`in`: JsonReader): Boolean? {
        return readBoolean(`in`)
    }

    fun readBoolean(`in`: JsonReader): Boolean? {
        if (PatchProxy.isSupport(arrayOf<Any>(`in`), this, changeQuickRedirect, false, 9933, arrayOf<Class<*>>(JsonReader::class.java), Boolean::class.javaObjectType)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(`in`), this, changeQuickRedirect, false, 9933, arrayOf<Class<*>>(JsonReader::class.java), Boolean::class.javaObjectType) as Boolean
        }

        // A JSON null is consumed and read as false, so a null written by writeBoolean comes back
        // as false, not null.
        if (`in`.peek() == JsonToken.NULL) {
            `in`.nextNull()
            return false
        }

        try {
            if (`in`.peek() == JsonToken.BOOLEAN) {
                return `in`.nextBoolean()
            }

            val s = `in`.nextString()

            // Only the text "1" or "true" is true, so a JSON number 1 gives "1" and is true, while "0",
            // "false" and "" are false.
            val result : Boolean = !TextUtils.isEmpty(s) && ("1" == s || "true" == s)
            return result
        } catch (e : Exception) {
            // A token that is neither a boolean nor a scalar, such as an object, makes nextString
            // throw and reads as false.
            e.printStackTrace()
            return false
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
