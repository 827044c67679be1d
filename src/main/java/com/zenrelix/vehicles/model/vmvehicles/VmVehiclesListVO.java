/*
 * Carries one vehicle record as a list row ready for JSON. Lombok's @Data generates the accessors,
 * equals, hashCode and toString. Jackson writes each field under the key given in its
 * @JsonProperty, and renders dates as text in the GMT+8 zone.
 */
package com.zenrelix.vehicles.model.vmvehicles;

import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class VmVehiclesListVO{
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("vehiclesNumber")
    private String vehiclesNumber;
    @JsonProperty("engineModel")
    private String engineModel;
    @JsonProperty("type")
    private String type;
    @JsonProperty("newOldDegree")
    private String newOldDegree;
    @JsonProperty("driver")
    private String driver;
    @JsonProperty("bodyColor")
    private String bodyColor;
    /**
     * Price, weight, speed and mileage are held as strings, so Jackson writes them as JSON strings
     * rather than numbers, and nothing here checks that they are numeric.
     */
    @JsonProperty("purchasingPrice")
    private String purchasingPrice;
    /**
     * Only the calendar day in GMT+8 is written and the time of day is dropped, so an instant late
     * in the UTC day can appear as the next day.
     */
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("purchasingDate")
    private Date purchasingDate;
    @JsonProperty("parkingSpace")
    private String parkingSpace;
    @JsonProperty("weight")
    private String weight;
    @JsonProperty("maxSpeed")
    private String maxSpeed;
    @JsonProperty("maxMileage")
    private String maxMileage;
    @JsonProperty("description")
    private String description;
    @JsonProperty("categoryId")
    private String categoryId;
    @JsonProperty("images")
    private String images;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Creation and modification times keep seconds, also in GMT+8.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**
     * Jackson writes the category row as a nested JSON object under this key.
     */
    @JsonProperty("vmVehiclesCategoryListVO")
    private VmVehiclesCategoryListVO vmVehiclesCategoryListVO;
    @JsonProperty("ifShow")
    private String ifShow;
}
