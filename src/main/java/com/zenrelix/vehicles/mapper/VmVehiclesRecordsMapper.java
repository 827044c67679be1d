/*
 * Provides VmVehiclesRecordsEntity persistence through the insert, query, update and delete
 * methods inherited from BaseMapper.
 */
package com.zenrelix.vehicles.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;

public interface VmVehiclesRecordsMapper extends BaseMapper<VmVehiclesRecordsEntity> {
}
