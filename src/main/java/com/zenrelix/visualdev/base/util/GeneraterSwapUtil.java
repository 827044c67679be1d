/*
 * Turns stored ids and codes into display names for forms. It queries the user and dictionary
 * tables through JdbcTemplate and reads file names out of file JSON. For multi-value input,
 * eachValue splits the text, each part is looked up on its own, and the results are joined with
 * commas. A value with no match is kept as given.
 */
package com.zenrelix.visualdev.base.util;

import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

/**
 * 表单数据转换：用户、数据字典、文件的id转名称，查不到时原样返回
 */
@Component
public class GeneraterSwapUtil {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * 用户id转名称
     */
    public String userSelectValue(String id) {
        if (StringUtil.isEmpty(id)) {
            return id;
        }
        // If several rows share the id, the first name is taken. If no row matches, the id itself
        // is returned.
        List<String> names = jdbcTemplate.queryForList("SELECT REAL_NAME FROM BASE_USER WHERE ID = ?", String.class, id);
        return names.isEmpty() ? id : names.get(0);
    }

    /**
     * 多个用户id转名称，支持 a,b、[a,b] 和 JSON 数组
     */
    public String userSelectValues(String ids) {
        return eachValue(ids, this::userSelectValue);
    }

    /**
     * 数据字典的编码或id转名称
     */
    public String getDicName(String value, String dictionaryTypeId) {
        return eachValue(value, code -> {
            // Matches either the dictionary code or the row id within the given type, so both
            // stored forms resolve to the same name.
            List<String> names = jdbcTemplate.queryForList("SELECT FULL_NAME FROM BASE_DICTIONARY_DATA "
                    + "WHERE DICTIONARY_TYPE_ID = ? AND (EN_CODE = ? OR ID = ?)", String.class, dictionaryTypeId, code, code);
            return names.isEmpty() ? code : names.get(0);
        });
    }

    /**
     * 文件JSON数组转文件名
     */
    public String getFileNameInJson(String json) {
        if (StringUtil.isEmpty(json)) {
            return json;
        }
        try {
            // Each array element must be an object. An element without a name key yields the text
            // null. Input that is not a JSON array of objects falls back to the original text
            // through the catch.
            List<Map<String, Object>> files = JsonUtil.getJsonToBean(json, List.class);
            return files.stream().map(file -> String.valueOf(file.get("name"))).collect(Collectors.joining(","));
        } catch (IllegalArgumentException | ClassCastException e) {
            return json;
        }
    }

    private String eachValue(String values, UnaryOperator<String> swap) {
        if (StringUtil.isEmpty(values)) {
            return values;
        }
        // Strips brackets and double quotes, then splits on commas. For example, a,b and [a,b] and
        // ["a","b"] all give the parts a and b.
        String[] parts = values.replaceAll("[\\[\\]\"]", "").split(",");
        String swapped = Arrays.stream(parts).map(String::trim).map(swap).collect(Collectors.joining(","));
        // If no part changed, the original text comes back in its first form: ["x"] with no match
        // stays ["x"] rather than x. Spaces after commas are trimmed away only when some part
        // changed.
        return swapped.equals(String.join(",", parts)) ? values : swapped;
    }
}
