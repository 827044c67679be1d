package com.zenrelix.vehicles.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 车辆记录
 */
@Data
@TableName("VM_VEHICLES_RECORDS")
public class VmVehiclesRecordsEntity {

    /** 主键 */
    @TableId("ID")
    private String id;
    /** 车辆信息id */
    @TableField("VEHICLES_ID")
    private String vehiclesId;
    /** 类型 */
    @TableField("TYPE")
    private String type;
    /** 开始日期 */
    @TableField("START_DATETIME")
    private Date startDatetime;
    /** 结束日期 */
    @TableField("END_DATETIME")
    private Date endDatetime;
    /** 油耗 */
    @TableField("OIL_CONSUMPTION")
    private Integer oilConsumption;
    /** 里程 */
    @TableField("MILEAGE")
    private Integer mileage;
    /** 出发地 */
    @TableField("DEPARTURE_PLACE")
    private String departurePlace;
    /** 目的地 */
    @TableField("DESTINATION")
    private String destination;
    /** 相关附件 */
    @TableField("FILES")
    private String files;
    /** 描述 */
    @TableField("DESCRIPTION")
    private String description;
    /** 是否有效 */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /** 创建用户 */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /** 创建时间 */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /** 修改用户 */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /** 修改时间 */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /** 维保类型 */
    @TableField("MAINTENANCE_TYPE")
    private String maintenanceType;
    /** 维保项目 */
    @TableField("MAINTENANCE_PROJECT")
    private String maintenanceProject;
    /** 实际归还日期 */
    @TableField("RETURN_DATETIME")
    private Date returnDatetime;
    /** 维保费用 */
    @TableField("MAINTENANCE_EXPENSE")
    private String maintenanceExpense;
    /** 审批意见 */
    @TableField("APPROVAL_OPINIONS")
    private String approvalOpinions;
    /** 归还说明 */
    @TableField("RETURN_DESCRIPTION")
    private String returnDescription;
}
