/*
 * Null-safe emptiness checks. Null and zero-length strings count as empty, but whitespace does
 * not. Null and empty collections also count as empty.
 */
package com.zenrelix.common.util;

import java.util.Collection;

/**
 * 字符串与空值判断
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
