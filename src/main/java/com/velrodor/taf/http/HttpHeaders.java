/*
 * Stores header fields keyed by the lower-cased name, keeping each name's values in arrival order
 * and the names in first-seen order. A second map remembers the spelling used when a name first
 * appeared, and getMap() restores that spelling.
 */
package com.velrodor.taf.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 头字段集合，名称不区分大小写，一个名称可以有多个值
 */
final class HttpHeaders {

    private final Map<String, List<String>> values = new LinkedHashMap<>();
    private final Map<String, String> names = new LinkedHashMap<>();

    HttpHeaders() {
    }

    void add(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        // Locale.US keeps lower-casing the same on any device locale; a Turkish locale, for
        // example, would turn "I" into a dotless i.
        String key = name.toLowerCase(Locale.US);
        List<String> list = values.get(key);
        if (list == null) {
            list = new ArrayList<>();
            values.put(key, list);
            // Later adds that use different casing keep this first spelling.
            names.put(key, name);
        }
        list.add(value);
    }

    /**
     * @return 该名称的所有值，没有时为空列表
     */
    List<String> getValues(String name) {
        List<String> list = name != null ? values.get(name.toLowerCase(Locale.US)) : null;
        return list != null ? Collections.unmodifiableList(list) : Collections.<String>emptyList();
    }

    /**
     * @return 名称到值的Map，多个值时用", "连接
     */
    Map<String, String> getMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> en : values.entrySet()) {
            StringBuilder sb = new StringBuilder();
            for (String v : en.getValue()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(v);
            }
            // Example: add("Set-Cookie", "a") then add("set-cookie", "b") gives Set-Cookie mapped
            // to "a, b".
            map.put(names.get(en.getKey()), sb.toString());
        }
        return map;
    }
}
