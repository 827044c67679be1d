package com.zenrelix.vehicles.model.vmvehiclesrecords;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.sql.Time;

/**
 * 提醒信息设置
 *
 */
@Data
public class VmVehiclesMessageVO {
    /** 提醒类型 **/
    @JsonProperty("reminderType")
    private String reminderType;
    /** 是否提前提醒 **/
    @JsonProperty("reminderInAdvance")
    private Boolean reminderInAdvance;
    /** 提前天数 **/
    @JsonProperty("advanceDays")
    private Integer advanceDays;
    /** 提前时间 **/
    @JsonProperty("advanceTime")
    private Time advanceTime;
    /** 是否提醒本月 **/
    @JsonProperty("reminderThisMonth")
    private Boolean reminderThisMonth;
    /** 本月提醒日期 **/
    @JsonProperty("reminderThisMonthDay")
    private Integer reminderThisMonthDay;
    /** 本月时间点 **/
    @JsonProperty("reminderThisMonthDayTime")
    private Time reminderThisMonthDayTime;
    /** 是否提醒下月 **/
    @JsonProperty("reminderNextMonth")
    private Boolean reminderNextMonth;
    /** 下月提醒日期 **/
    @JsonProperty("reminderNextMonthDay")
    private Integer reminderNextMonthDay;
    /** 下月时间点 **/
    @JsonProperty("reminderNextMonthDayTime")
    private Time reminderNextMonthDayTime;
}
