/*
 * One row of the vehicle records list as sent in JSON. Date fields are written as yyyy-MM-dd
 * HH:mm:ss text in GMT+8, and the remaining fields are plain strings.
 */
package com.zenrelix.vehicles.model.vmvehiclesrecords;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 *
 * 车辆记录列表
 *
 */
@Data
public class VmVehiclesRecordsListVO {
    private String id;
    @JsonProperty("vehiclesId")
    private String vehiclesId;
    @JsonProperty("type")
    private String type;
    /**
     * JsonFormat overrides the mapper's default, so this date is written and read as text in GMT+8
     * rather than as milliseconds, whatever the server's time zone.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("startDatetime")
    private Date startDatetime;
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("endDatetime")
    private Date endDatetime;
    /**
     * Fuel use, mileage and expense are held as strings. The JSON carries them quoted, and no
     * number parsing happens here.
     */
    @JsonProperty("oilConsumption")
    private String oilConsumption;
    @JsonProperty("mileage")
    private String mileage;
    @JsonProperty("departurePlace")
    private String departurePlace;
    @JsonProperty("destination")
    private String destination;
    /**
     * Raw text. GeneraterSwapUtil.getFileNameInJson can turn a JSON array of file objects held
     * here into a comma-joined list of names.
     */
    @JsonProperty("files")
    private String files;
    @JsonProperty("description")
    private String description;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("maintenanceType")
    private String maintenanceType;
    @JsonProperty("maintenanceProject")
    private String maintenanceProject;
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("returnDatetime")
    private Date returnDatetime;
    @JsonProperty("maintenanceExpense")
    private String maintenanceExpense;
    @JsonProperty("approvalOpinions")
    private String approvalOpinions;
    @JsonProperty("returnDescription")
    private String returnDescription;
}
