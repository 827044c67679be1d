/*
 * Carries the fields of a vehicle record as Jackson binds them from JSON, with each field matched
 * to the key named in its JsonProperty annotation. Lombok's Data annotation generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.zenrelix.vehicles.model.vmvehiclesrecords;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class VmVehiclesRecordsCrForm {
    @JsonProperty("type")
    private String type;
    @JsonProperty("vehiclesId")
    private String vehiclesId;
    /**
     * Start and end times are Long, so they bind from JSON numbers; a missing key leaves them null
     * rather than zero.
     */
    @JsonProperty("startDatetime")
    private Long startDatetime;
    @JsonProperty("endDatetime")
    private Long endDatetime;
    @JsonProperty("oilConsumption")
    private String oilConsumption;
    @JsonProperty("departurePlace")
    private String departurePlace;
    @JsonProperty("destination")
    private String destination;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("files")
    private String files;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Unlike the other times, creatorTime binds as plain text.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("buttonFlag")
    private String buttonFlag;
    @JsonProperty("maintenanceProject")
    private String maintenanceProject;
    /**
     * Jackson parses returnDatetime into a Date.
     */
    @JsonProperty("returnDatetime")
    private Date returnDatetime;
    @JsonProperty("maintenanceExpense")
    private String maintenanceExpense;
    @JsonProperty("approvalOpinions")
    private String approvalOpinions;
    @JsonProperty("returnDescription")
    private String returnDescription;

}
