/*
 * Maps one row of the VM_VEHICLES table through MyBatis-Plus, holding a vehicle's identity,
 * specification, purchase and audit data, with Lombok supplying the accessors. Each field names
 * its column explicitly, so the Java names need not follow the column naming.
 */
package com.zenrelix.vehicles.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@TableName("VM_VEHICLES")
@Data
public class VmVehiclesEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 名称
     */
    @TableField("NAME")
    private String name;

    /**
     * The category id is held as a plain string and no relation is declared, so callers must
     * resolve the category themselves.
     */
    @TableField("CATEGORY_ID")
    private String categoryId;
    /**
     * 车辆编号
     */
    @TableField("VEHICLES_NUMBER")
    private String vehiclesNumber;
    /**
     * 发动机型号
     */
    @TableField("ENGINE_MODEL")
    private String engineModel;
    /**
     * 类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 新旧度
     */
    @TableField("NEW_OLD_DEGREE")
    private String newOldDegree;
    /**
     * 驾驶员
     */
    @TableField("DRIVER")
    private String driver;
    /**
     * 车身颜色
     */
    @TableField("BODY_COLOR")
    private String bodyColor;
    /**
     * 采购价格
     */
    @TableField("PURCHASING_PRICE")
    private BigDecimal purchasingPrice;
    /**
     * 购买时间
     */
    @TableField("PURCHASING_DATE")
    private Date purchasingDate;
    /**
     * 停放位置
     */
    @TableField("PARKING_SPACE")
    private String parkingSpace;
    /**
     * 自重
     */
    @TableField("WEIGHT")
    private Integer weight;

    /**
     * 最高时速
     */
    @TableField("MAX_SPEED")
    private Integer maxSpeed;
    /**
     * 最大里程
     */
    @TableField("MAX_MILEAGE")
    private Integer maxMileage;

    /**
     * The images value is held in one string column, so any list format is set by the code that
     * writes it.
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 图片
     */
    @TableField("IMAGES")
    private String images;

    /**
     * The enabled flag is a nullable Integer, and the entity sets no default value.
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * The creator fields are filled by the meta-object handler on insert and the last-modify
     * fields on update, so callers normally leave all four unset.
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
