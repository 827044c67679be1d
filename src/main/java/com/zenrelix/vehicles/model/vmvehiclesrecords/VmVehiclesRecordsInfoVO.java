/*
 * Jackson maps one vehicle record to and from JSON through this Lombok @Data object, which
 * supplies the getters, setters, equals, hashCode and toString. Every field keeps its JSON key
 * through @JsonProperty. Times come in three forms: plain numbers, a fixed-pattern creation time,
 * and a bare Date.
 */
package com.zenrelix.vehicles.model.vmvehiclesrecords;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 *
 * 车辆记录
 *
 */
@Data
public class VmVehiclesRecordsInfoVO{

    /**
     * 主键id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 车辆id
     */
    @JsonProperty("vehiclesId")
    private String vehiclesId;

    @JsonProperty("vehiclesName")
    private String vehiclesName;

    /**
     * 类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * Held as a Long, not a Date, so Jackson writes it as a plain number with no pattern or time
     * zone.
     */
    @JsonProperty("startDatetime")
    private Long startDatetime;

    @JsonProperty("endDatetime")
    private Long endDatetime;

    /**
     * 加油量
     */
    @JsonProperty("oilConsumption")
    private String oilConsumption;

    /**
     * 出发地
     */
    @JsonProperty("departurePlace")
    private String departurePlace;

    @JsonProperty("destination")
    private String destination;

    /**
     * 是否有效
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("maintenanceProject")
    private String maintenanceProject;

    @JsonProperty("returnDatetime")
    private Date returnDatetime;

    /**
     * Kept as text, so this object does no numeric checking.
     */
    @JsonProperty("maintenanceExpense")
    private String maintenanceExpense;

    @JsonProperty("vehiclesNumber")
    private String vehiclesNumber;

    @JsonProperty("approvalOpinions")
    private String approvalOpinions;

    @JsonProperty("returnDescription")
    private String returnDescription;

}
