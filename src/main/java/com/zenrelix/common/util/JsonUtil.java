/*
 * Converts between JSON text, maps and beans through one shared ObjectMapper that ignores unknown
 * properties. Read and write failures are rethrown as IllegalArgumentException carrying Jackson's
 * original message.
 */
package com.zenrelix.common.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * JSON转换工具：未知属性忽略，日期以毫秒输出，可读入毫秒或"yyyy-MM-dd HH:mm:ss"
 */
public class JsonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    static {
        // The format is set only on the deserialization config, so it affects reading alone.
        // Writing keeps Jackson's default of numeric timestamps. The static block runs right after
        // MAPPER is built, before any method can use it.
        MAPPER.setConfig(MAPPER.getDeserializationConfig().with(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

    /**
     * convertValue maps an already-built object, such as a Map, onto the class without going
     * through text.
     */
    public static <T> T getJsonToBean(Object obj, Class<T> clazz) {
        return MAPPER.convertValue(obj, clazz);
    }

    public static <T> T getJsonToBean(String json, Class<T> clazz) {
        try {
            // Null text returns null instead of raising an error.
            return json == null ? null : MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getOriginalMessage(), e);
        }
    }

    public static <T> List<T> getJsonToList(Object obj, Class<T> clazz) {
        // Builds a List type with the element class, so the elements come out as instances of
        // clazz rather than as maps.
        return MAPPER.convertValue(obj, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
    }

    public static String getObjectToString(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e.getOriginalMessage(), e);
        }
    }
}
