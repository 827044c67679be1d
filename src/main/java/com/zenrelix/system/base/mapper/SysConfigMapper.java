/*
 * MyBatis-Plus mapper giving generic CRUD on system config rows.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.SysConfigEntity;

public interface SysConfigMapper extends BaseMapper<SysConfigEntity> {
}
