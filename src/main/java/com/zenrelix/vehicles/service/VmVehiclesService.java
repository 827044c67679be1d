/*
 * Declares the operations for vehicles, parallel to the category service: paged and typed listing,
 * lookup, create, update by id and delete, plus the generic MyBatis-Plus IService methods.
 */
package com.zenrelix.vehicles.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesPagination;

import java.util.List;

public interface VmVehiclesService extends IService<VmVehiclesEntity> {

    List<VmVehiclesEntity> getList(VmVehiclesPagination pagination);

    List<VmVehiclesEntity> getTypeList(VmVehiclesPagination pagination,String dataType);

    VmVehiclesEntity getInfo(String id);

    void delete(VmVehiclesEntity entity);

    void create(VmVehiclesEntity entity);

    boolean update(String id, VmVehiclesEntity entity);

    /**
     * Links to the category side, returning a category entity for an id, next to listing the
     * vehicles of one category.
     */
    VmVehiclesCategoryEntity getVmVehiclesCategory(String vmVehiclesCategoryId);
    List<VmVehiclesEntity> getVehiclesListByCategoryId(String categoryId);
}
