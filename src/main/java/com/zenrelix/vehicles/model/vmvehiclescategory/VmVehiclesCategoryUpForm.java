package com.zenrelix.vehicles.model.vmvehiclescategory;

/**
 * 车辆分类修改
 *
 */
public class VmVehiclesCategoryUpForm extends VmVehiclesCategoryCrForm {
}
