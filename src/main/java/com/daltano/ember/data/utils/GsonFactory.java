/*
 * Builds a single shared Gson from one static GsonBuilder that callers set up through chained
 * methods. The builder starts with HTML escaping disabled, so characters such as < and = are
 * written as they are. Setup calls only take effect before the first create: create caches the
 * built Gson, and later builder changes never reach it.
 */
package com.daltano.ember.data.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GsonFactory {
    private static GsonFactory gsonFactory;
    private static GsonBuilder gsonBuilder;
    private static Gson gson;

    private GsonFactory() {
    }

    /**
     * Each lazily created object has its own lock. The builder exists before the factory is
     * returned, so the setup methods can use it directly.
     */
    public static GsonFactory getInstance() {
        if (gsonBuilder == null) {
            synchronized (GsonBuilder.class) {
                if (gsonBuilder == null) {
                    gsonBuilder = new GsonBuilder().disableHtmlEscaping();
                }
            }
        }
        if (gsonFactory == null) {
            synchronized (GsonFactory.class) {
                if (gsonFactory == null)
                    gsonFactory = new GsonFactory();
            }
        }
        return gsonFactory;
    }

    public Gson create() {
        if (gson == null) {
            synchronized (Gson.class) {
                if (gson == null) {
                    /**在我们使用GsonBuilder创建Gson时，其所有配置也就已经确定且无法更改。
                     * 所以我们可以让Gson和GsonBuilder进行一一对应。*/
                    gson = gsonBuilder.create();
                }
            }
        }
        return gson;
    }

    /**
     * A null or empty format leaves the builder's date format as it was.
     */
    public GsonFactory dateFormat(String format) {
        if (TextUtils.isEmpty(format)) {
            return this;
        }
        gsonBuilder.setDateFormat(format);
        return this;
    }

    /**
     * A negative scale is ignored and no Double adapter is registered.
     */
    public GsonFactory decimalFormat(final int format) {
        if (format < 0) {
            return this;
        }
        // Rounds each Double half-up to the given number of places, using its exact binary value,
        // so scale 2 turns 3.14159 into 3.14. NaN is written as 0.
        gsonBuilder.registerTypeAdapter(Double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                if (src.isNaN()) {
                    return new JsonPrimitive(0);
                } else {
                    return new JsonPrimitive(new BigDecimal(src.doubleValue()).setScale(format, BigDecimal.ROUND_HALF_UP));
                }

            }
        });

        return this;
    }

    public GsonFactory numberNoChange() {
        // Registers a deserializer for TreeMap<String, Object> that keeps each top-level value as
        // its raw JsonElement, so numbers are not turned into Double and keys come out sorted.
        // JSON that is not an object makes getAsJsonObject throw.
        gsonBuilder.registerTypeAdapter(new TypeToken<TreeMap<String, Object>>() {
                }.getType(),
                new JsonDeserializer<TreeMap<String, Object>>() {
                    @Override
                    public TreeMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        TreeMap<String, Object> treeMap = new TreeMap<>();
                        JsonObject jsonObject = json.getAsJsonObject();
                        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                        for (Map.Entry<String, JsonElement> entry : entrySet) {
                            treeMap.put(entry.getKey(), entry.getValue());//不解析
                        }
                        return treeMap;
                    }
                });
        return this;
    }
}
