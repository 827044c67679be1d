/*
 * Returns Hutool's next snowflake id as a decimal string, used as a primary key.
 */
package com.zenrelix.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * 主键生成：雪花id，随时间递增
 */
public class RandomUtil {

    public static String uuId() {
        return IdUtil.getSnowflakeNextIdStr();
    }
}
