/*
 * Carries the vehicle fields sent for an update request as one JSON-bound object, with Lombok's
 * @Data generating the getters, setters, equals, hashCode and toString that Jackson and callers
 * use. Each @JsonProperty name matches its field name, so the JSON keys are the field names; id
 * has no annotation but still binds as "id" through its generated setter. Every scalar field is a
 * String except purchasingDate, which is a Long. No validation or conversion happens here, so
 * prices, weights and times arrive as unchecked text.
 */
package com.zenrelix.vehicles.model.vmvehicles;

import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 车辆管理
 */
@Data
public class VmVehiclesUpForm  {
    /**
     * 主键
     */
    private String id;
    /**
     * 车辆名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 车牌号
     */
    @JsonProperty("vehiclesNumber")
    private String vehiclesNumber;
    /**
     * 车辆型号
     */
    @JsonProperty("engineModel")
    private String engineModel;
    /**
     * 车辆类别
     */
    @JsonProperty("type")
    private String type;
    /**
     * 新旧程度
     */
    @JsonProperty("newOldDegree")
    private String newOldDegree;
    /**
     * 所属员工
     */
    @JsonProperty("driver")
    private String driver;
    /**
     * 车身颜色
     */
    @JsonProperty("bodyColor")
    private String bodyColor;
    /**
     * 购买价格
     */
    @JsonProperty("purchasingPrice")
    private String purchasingPrice;
    /**
     * 购买时间
     */
    @JsonProperty("purchasingDate")
    private Long purchasingDate;
    /**
     * 停车库位
     */
    @JsonProperty("parkingSpace")
    private String parkingSpace;
    /**
     * 核定载重
     */
    @JsonProperty("weight")
    private String weight;
    /**
     * 最大速度
     */
    @JsonProperty("maxSpeed")
    private String maxSpeed;
    /**
     * 最大里程
     */
    @JsonProperty("maxMileage")
    private String maxMileage;
    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 图片上传
     */
    @JsonProperty("images")
    private String images;
    /**
     * 创建人账号
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 最后修改用户id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * Binds a single nested JSON object into a VmVehiclesCategoryModel, so the vehicle's category
     * data travels with the form in the same request.
     */
    @JsonProperty("vmVehiclesCategoryListVO")
    private VmVehiclesCategoryModel vmVehiclesCategoryListVO;
}
