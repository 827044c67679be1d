package com.zenrelix.vehicles.model.vmvehiclescategory;

/**
 * 车辆分类列表
 *
 */
public class VmVehiclesCategoryListVO extends VmVehiclesCategoryModel {
}
