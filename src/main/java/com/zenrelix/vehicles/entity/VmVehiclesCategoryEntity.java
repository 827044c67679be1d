/*
 * Maps one row of the VM_VEHICLES_CATEGORY table through MyBatis-Plus, with Lombok's @Data
 * generating the accessors, equals, hashCode and toString.
 */
package com.zenrelix.vehicles.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@TableName("VM_VEHICLES_CATEGORY")
@Data
public class VmVehiclesCategoryEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;
    /**
     * 名称
     */
    @TableField("NAME")
    private String name;
    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 授权用户
     */
    @TableField(value = "SCOPE_USER_IDS")
    private String scopeUserIds;



    /**
     * FieldFill.INSERT hands the creator fields to the registered meta-object handler only on
     * insert, while the last-modify pair below is filled only on update.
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
