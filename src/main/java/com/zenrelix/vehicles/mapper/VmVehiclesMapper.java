/*
 * Inherits MyBatis-Plus BaseMapper CRUD and wrapper-based queries for VmVehiclesEntity records.
 */
package com.zenrelix.vehicles.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;

public interface VmVehiclesMapper extends BaseMapper<VmVehiclesEntity> {
}
