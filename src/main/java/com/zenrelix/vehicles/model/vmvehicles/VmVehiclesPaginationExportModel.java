/*
 * Holds the query for a vehicle list export: paging comes from Pagination, and the filters are
 * name, vehicle number, category name and a list of purchase dates.
 */
package com.zenrelix.vehicles.model.vmvehicles;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class VmVehiclesPaginationExportModel extends Pagination{
    private String selectKey;
    private String json;
    private String dataType;
    private String jsbos_vm_vehicles_category_jsbos_name;
    private String name;
    private String vehiclesNumber;
    private List<String> purchasingDate;
}
