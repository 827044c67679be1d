package com.zenrelix.vehicles.model.vmvehiclescategory;

/**
 * 车辆分类详情
 *
 */
public class VmVehiclesCategoryInfoVO extends VmVehiclesCategoryModel {
}
