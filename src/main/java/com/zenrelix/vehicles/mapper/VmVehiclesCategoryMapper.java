/*
 * Gives VmVehiclesCategoryEntity the generic insert, select, update and delete operations that
 * MyBatis-Plus's BaseMapper inherits.
 */
package com.zenrelix.vehicles.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;

public interface VmVehiclesCategoryMapper extends BaseMapper<VmVehiclesCategoryEntity> {
}
