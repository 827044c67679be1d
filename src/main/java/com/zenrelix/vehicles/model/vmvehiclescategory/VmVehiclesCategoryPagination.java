package com.zenrelix.vehicles.model.vmvehiclescategory;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 车辆分类列表查询
 */
@Data
public class VmVehiclesCategoryPagination extends Pagination {
    /** 名称 **/
    private String name;
}
