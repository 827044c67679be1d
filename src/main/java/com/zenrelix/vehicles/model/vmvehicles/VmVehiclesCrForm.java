/*
 * Carries vehicle attributes between JSON and Java, with each field bound by Jackson to the key
 * named in its @JsonProperty and no logic or validation of its own. Most values, including price,
 * weight, speed, mileage and the creator and modifier times, are Strings, so any parsing or range
 * checks fall to the code that reads the object; purchasingDate alone is a Long, left null when
 * its key is absent.
 */
package com.zenrelix.vehicles.model.vmvehicles;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and, as no field is final, a
 * no-argument constructor that Jackson can use to build the object.
 */
@Data
public class VmVehiclesCrForm {
    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 类别id
     */
    @JsonProperty("categoryId")
    private String categoryId;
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
     * 类型
     */
    @JsonProperty("type")
    private String type;
    /**
     * 新旧程度
     */
    @JsonProperty("newOldDegree")
    private String newOldDegree;
    /**
     * 司机
     */
    @JsonProperty("driver")
    private String driver;
    /**
     * 车身颜色
     */
    @JsonProperty("bodyColor")
    private String bodyColor;
    /**
     * 采购价格
     */
    @JsonProperty("purchasingPrice")
    private String purchasingPrice;
    /**
     * 购买日期
     */
    @JsonProperty("purchasingDate")
    private Long purchasingDate;
    /**
     * 停车位置
     */
    @JsonProperty("parkingSpace")
    private String parkingSpace;
    /**
     * 整车重量KG
     */
    @JsonProperty("weight")
    private String weight;
    /**
     * 最大速度
     */
    @JsonProperty("maxSpeed")
    private String maxSpeed;
    /**
     * 最大行驶里程（KM）
     */
    @JsonProperty("maxMileage")
    private String maxMileage;
    /**
     * 其他说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 上传照片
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
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

}
