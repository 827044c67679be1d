package com.zenrelix.vehicles.model.vmvehiclescategory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 车辆分类
 *
 */
@Data
public class VmVehiclesCategoryCrForm {
    /** 名称 **/
    @JsonProperty("name")
    private String name;
    /** 排序码 **/
    @JsonProperty("sortCode")
    private String sortCode;
    /** 可见用户 **/
    @JsonProperty("scopeUserIds")
    private String scopeUserIds;
    /** 描述 **/
    @JsonProperty("description")
    private String description;
    /** 创建人员 **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 **/
    @JsonProperty("creatorTime")
    private String creatorTime;
}
