/*
 * Builds the shared Gson and Retrofit converter that read and write BaseGameBean polymorphically.
 * On reading, GameDeserializer looks up the object's engine_type in gameTypeMap and deserializes
 * into the matching subclass, and an unknown or missing type becomes a GameBean marked PVP. On
 * writing, GameSerializer picks AloneGameBean or GameBean through GameTypeChecks. Both adapters
 * are registered for the exact BaseGameBean type, so fields declared as that type go through them,
 * while their nested context calls on a concrete subclass use Gson's default handling. The Gson is
 * built once and then shared.
 */
package com.ss.android.common.smallgame;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GameJsonFactory {
    /**
     * Robust hot-patch hook: when PatchProxy.isSupport accepts a call, accessDispatch returns the
     * patched result and the method body is skipped; the same guard opens most methods below.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static volatile Gson gsonInstance;

    // Maps the "engine_type" value of a game to the bean class it is read into
    private static final Map<String, Class<? extends BaseGameBean>> gameTypeMap;

    static {
        gameTypeMap = new HashMap<>();
        gameTypeMap.put("default", GameBean.class);
        gameTypeMap.put("platform", AloneGameBean.class);
    }

    public static GsonConverterFactory createEngine() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 14939, new Class[0], GsonConverterFactory.class)) {
            return (GsonConverterFactory) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 14939, new Class[0], GsonConverterFactory.class);
        }
        new GsonBuilder().registerTypeAdapter(BaseGameBean.class, new GameDeserializer("engine_type"));
        // The converter wraps the same Gson that getGson hands out, so network responses get the
        // polymorphic game handling.
        return GsonConverterFactory.create(getGson());
    }

    public static synchronized Gson getGson() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 14940, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 14940, new Class[0], Gson.class);
        }
        // Built lazily on the first call; every later call returns this same instance.
        if (gsonInstance == null) {
            synchronized (SGGameManager.class) {
                if (gsonInstance == null) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    GameDeserializer deserializer = new GameDeserializer("engine_type");
                    GameSerializer gameSerializer = new GameSerializer();
                    gsonBuilder.registerTypeAdapter(BaseGameBean.class, deserializer);
                    gsonBuilder.registerTypeAdapter(BaseGameBean.class, gameSerializer);

                    gsonInstance = gsonBuilder.create();
                }
            }
        }

        return gsonInstance;
    }

    static class GameDeserializer implements JsonDeserializer {
        public static ChangeQuickRedirect patchRedirect;
        String engineTypeKey;

        public GameDeserializer(String engineTypeKey) {
            this.engineTypeKey = engineTypeKey;
        }

        public BaseGameBean deserializeGame(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 14941, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, BaseGameBean.class)) {
                return (BaseGameBean) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, patchRedirect, false, 14941, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, BaseGameBean.class);
            }
            String engineType = null;
            // getAsJsonObject throws before the try below if the element is not a JSON object, so
            // that case is not turned into an empty bean.
            JsonElement engineTypeElem = json.getAsJsonObject().get(engineTypeKey);
            if (engineTypeElem != null && engineTypeElem.isJsonPrimitive()) {
                engineType = engineTypeElem.getAsString();
            }
            Class<? extends BaseGameBean> targetClass = null;
            // Example: engine_type "platform" gives AloneGameBean, while "xyz" or a missing key
            // leaves targetClass null and takes the default branch.
            if (!TextUtils.isEmpty(engineType)) {
                targetClass = gameTypeMap.get(engineType);
            }
            try {
                if (targetClass != null) {
                    return context.deserialize(json, targetClass);
                } else {
                    // The fallback is always GameBean, and setGameType replaces whatever game type
                    // the JSON carried with PVP.
                    BaseGameBean bean = context.deserialize(json, gameTypeMap.get("default"));
                    bean.setGameType(GameType.PVP);
                    return bean;
                }
            } catch (Exception e) {
                // Any failure inside the try, such as a null result from deserialize hitting
                // setGameType, yields a bare BaseGameBean instead of an exception.
                return new BaseGameBean();
            }
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return deserializeGame(json, typeOfT, context);
        }
    }

    /**
     * Writes a bean through its concrete class, so subclass fields are included and this
     * serializer is not called again for the same object.
     */
    static class GameSerializer implements JsonSerializer {
        public static ChangeQuickRedirect patchRedirect;

        public JsonElement serializeGame(BaseGameBean src, Type typeOfT, JsonSerializationContext context) {
            if (PatchProxy.isSupport(new Object[]{src, typeOfT, context}, this, patchRedirect, false, 14942, new Class[]{BaseGameBean.class, Type.class, JsonSerializationContext.class}, JsonElement.class)) {
                return (JsonElement) PatchProxy.accessDispatch(new Object[]{src, typeOfT, context}, this, patchRedirect, false, 14942, new Class[]{BaseGameBean.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
            }
            if (GameTypeChecks.isAloneGame(src)) {
                return context.serialize(src, AloneGameBean.class);
            }
            return context.serialize(src, GameBean.class);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return serializeGame((BaseGameBean) src, typeOfSrc, context);
        }
    }

}
