/*
 * Carries one vehicle's details, with its category, for JSON output through Jackson. Each field is
 * bound to an explicit JSON key by @JsonProperty. The two audit timestamps are written as
 * "yyyy-MM-dd HH:mm:ss" text in GMT+8, while purchasingDate is a Long and so is written as a bare
 * number with no date formatting. Price, weight, speed and mileage are plain strings, so no
 * numeric parsing or validation happens here.
 */
package com.zenrelix.vehicles.model.vmvehicles;

import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class VmVehiclesInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 车辆名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 车辆类型id
     */
    @JsonProperty("categoryId")
    private String categoryId;

    /**
     * 车辆类型
     */
    @JsonProperty("categoryIdName")
    private String categoryIdName;

    /**
     * 车牌号码
     */
    @JsonProperty("vehiclesNumber")
    private String vehiclesNumber;

    /**
     * 发动机型号
     */
    @JsonProperty("engineModel")
    private String engineModel;

    /**
     * 车辆型号
     */
    @JsonProperty("type")
    private String type;

    /**
     * 新旧程度
     */
    @JsonProperty("newOldDegree")
    private String newOldDegree;

    /**
     * 驾驶员
     */
    @JsonProperty("driver")
    private String driver;

    /**
     * 车身颜色
     */
    @JsonProperty("bodyColor")
    private String bodyColor;

    /**
     * 购入价格
     */
    @JsonProperty("purchasingPrice")
    private String purchasingPrice;

    /**
     * 购入时间
     */
    @JsonProperty("purchasingDate")
    private Long purchasingDate;

    /**
     * 停车场位置
     */
    @JsonProperty("parkingSpace")
    private String parkingSpace;

    /**
     * 车辆重量
     */
    @JsonProperty("weight")
    private String weight;

    /**
     * 最大时速
     */
    @JsonProperty("maxSpeed")
    private String maxSpeed;

    /**
     * 最大公里数
     */
    @JsonProperty("maxMileage")
    private String maxMileage;

    /**
     * 车辆描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 车辆图片
     */
    @JsonProperty("images")
    private String images;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * Holds a single nested VmVehiclesCategoryModel, serialized as a JSON object under this key
     * alongside the flat categoryId and categoryIdName fields.
     */
    @JsonProperty("vmVehiclesCategoryListVO")
    private VmVehiclesCategoryModel vmVehiclesCategoryListVO;

}
