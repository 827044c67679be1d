package com.zenrelix.vehicles.model.vmvehiclescategory;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 车辆分类
 *
 */
@Data
public class VmVehiclesCategoryModel {
    /** 主键 **/
    @JsonProperty("id")
    private String id;
    /** 名称 **/
    @JsonProperty("name")
    private String name;
    /** 排序码 **/
    @JsonProperty("sortCode")
    private Long sortCode;
    /** 描述 **/
    @JsonProperty("description")
    private String description;
    /** 可见用户 **/
    @JsonProperty("scopeUserIds")
    private String scopeUserIds;
    /** 创建人员 **/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /** 创建时间 **/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
}
