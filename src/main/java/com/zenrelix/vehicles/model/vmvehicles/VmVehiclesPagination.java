/*
 * Vehicle list query input: paging and sorting from Pagination, plus filters for category, name,
 * vehicle number, a purchase date list and a menu id.
 */
package com.zenrelix.vehicles.model.vmvehicles;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class VmVehiclesPagination extends Pagination {
    private String jsbos_vm_vehicles_category_jsbos_name;
    private String categoryId;
    private String name;
    private String vehiclesNumber;
    private List<String> purchasingDate;
    private String menuId;
}
