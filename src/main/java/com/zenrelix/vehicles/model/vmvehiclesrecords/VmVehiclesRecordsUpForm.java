/*
 * Carries one vehicle record as a flat set of mutable fields that Jackson binds to and from JSON
 * using the property names in the annotations. Mileage, oil consumption and expense stay strings,
 * so their numeric format is not checked here. The time fields use three types: start and end are
 * Long values, return time is a Date, and creator time is a string.
 */
package com.zenrelix.vehicles.model.vmvehiclesrecords;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. Because id has
 * no annotation, Jackson reaches it through the generated accessors under the name "id".
 */
@Data
public class VmVehiclesRecordsUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 车辆
     */
    @JsonProperty("vehiclesId")
    private String vehiclesId;
    /**
     * 里程(km)
     */
    @JsonProperty("mileage")
    private String mileage;
    /**
     * 预约类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 开始时间
     */
    @JsonProperty("startDatetime")
    private Long startDatetime;
    /**
     * 结束时间
     */
    @JsonProperty("endDatetime")
    private Long endDatetime;
    /**
     * 油耗（L)
     */
    @JsonProperty("oilConsumption")
    private String oilConsumption;
    /**
     * 起运地址
     */
    @JsonProperty("departurePlace")
    private String departurePlace;
    /**
     * 目的地址
     */
    @JsonProperty("destination")
    private String destination;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;
    /**
     * 创建者ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 按钮标识
     */
    @JsonProperty("buttonFlag")
    private String buttonFlag;
    /**
     * 保养项目
     */
    @JsonProperty("maintenanceProject")
    private String maintenanceProject;
    /**
     * 返厂时间
     */
    @JsonProperty("returnDatetime")
    private Date returnDatetime;
    /**
     * 保养费用
     */
    @JsonProperty("maintenanceExpense")
    private String maintenanceExpense;
    /**
     * 审批意见
     */
    @JsonProperty("approvalOpinions")
    private String approvalOpinions;
    /**
     * 返厂描述
     */
    @JsonProperty("returnDescription")
    private String returnDescription;

}
