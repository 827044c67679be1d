/*
 * Vehicle record list query input: paging and sorting from Pagination, plus filters for type,
 * start time, vehicle id, enabled mark and menu id, and the left-menu option.
 */
package com.zenrelix.vehicles.model.vmvehiclesrecords;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 *
 * 车辆记录
 *
 */
@Data
public class VmVehiclesRecordsPagination extends Pagination {

    /**
     * 类型
     */
    private String type;

    /**
     * Start time filter values, carried as a list of strings.
     */
    private List<String> startDatetime;

    /**
     * 车辆id
     */
    @JsonProperty("vehiclesId")
    private String vehiclesId;

    /**
     * 是否有效
     */
    private String enabledMark;

    /**
     * 菜单id
     */
    private String menuId;

    /**
     * 左侧菜单：approve 待审批，myself 我的
     */
    private String menuOptions;
}
