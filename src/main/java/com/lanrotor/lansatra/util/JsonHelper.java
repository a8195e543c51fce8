package com.lanrotor.lansatra.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON conversion through fastjson. Null or blank input gives null.
 */
public class JsonHelper {

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }

    public static Object parse(String json) {
        return isBlank(json) ? null : JSON.parse(json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return isBlank(json) ? null : JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return isBlank(json) ? null : JSON.parseArray(json, clazz);
    }

    public static Map<String, String> parseMap(String json) {
        return isBlank(json) ? null : new HashMap<>(JSON.parseObject(json, new TypeReference<Map<String, String>>() {
        }));
    }

    private static boolean isBlank(String json) {
        return json == null || json.trim().isEmpty();
    }
}
