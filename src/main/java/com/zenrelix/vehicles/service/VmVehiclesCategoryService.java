/*
 * Declares the operations offered for vehicle categories: listing driven by a pagination object,
 * either paged or by data type, lookup by id, create, update by id and delete, on top of the
 * generic MyBatis-Plus IService persistence methods.
 */
package com.zenrelix.vehicles.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryPagination;

import java.util.List;

public interface VmVehiclesCategoryService extends IService<VmVehiclesCategoryEntity> {

    List<VmVehiclesCategoryEntity> getList(VmVehiclesCategoryPagination pagination);

    List<VmVehiclesCategoryEntity> getTypeList(VmVehiclesCategoryPagination pagination,String dataType);

    VmVehiclesCategoryEntity getInfo(String id);

    void delete(VmVehiclesCategoryEntity entity);

    void create(VmVehiclesCategoryEntity entity);

    boolean update(String id, VmVehiclesCategoryEntity entity);
}
