/*
 * Shared string constants for vehicle code: keys naming record kinds (usage, insurance,
 * inspection, maintenance), numeric-string status codes, and keys with display names for reminder
 * settings and the message template. Codes from different groups overlap, e.g. "10" is both
 * TYPE_WAITTING and DRAFT_ENABLEDMARK, so a code only has meaning within its own group. The fields
 * are static and not final, so assigning one changes it for every user.
 */
package com.zenrelix.vehicles.utils;

/**
 * 类型常量
 */
public class VehiclesConstants {

    //RECORDS 使用记录
    public static  String VEHICLETYPE_RECORDS = "userVehiclesRecords";
    //INSURANCE 保险
    public static  String VEHICLETYPE_INSURANCE = "insurance";
    //INSPECTION 年检
    public static  String VEHICLETYPE_INSPECTION = "inspection";
    //MAINTENANCE 维护
    public static String VEHICLETYPE_MAINTENANCE = "vehiclesMaintain";
    // 待生效
    public static String TYPE_WAITTING = "10";
    // 生效中
    public static String TYPE_EFFECTIVE = "20";
    // 已过期
    public static String TYPE_EXPIRED = "30";
    //DUPLICATION 重复数据
    public static String DUPLICATION = "duplication";


    //待审核
    public static String DRAFT_ENABLEDMARK = "10";
    //待确认
    public static String WAITCHECK_ENABLEDMARK = "50";
    //已接受
    public static String ACCEPTED_ENABLEDMARK = "60";
    //进行中
    public static String  WAIT_ENABLEDMARK = "20";
    //已通过
    public static String PASS_ENABLEDMARK = "30";
    //车辆使用提醒设置
    public static String VEHICLES_REMINDER = "vehiclesMessage";
    //车辆保险提醒设置
    public static String VEHICLES_INSURANCE_REMINDER = "vehiclesInsuranceReminder";
    /**
     * Display name paired with the VEHICLES_INSURANCE_REMINDER key above.
     */
    public static String VEHICLES_INSURANCE_REMINDER_NAME = "车辆保险提醒设置";
    //车辆年检提醒设置
    public static String VEHICLES_INSPECTION_REMINDER = "vehiclesInspectionReminder";
    /**
     * Display name paired with the VEHICLES_INSPECTION_REMINDER key above.
     */
    public static String VEHICLES_INSPECTION_REMINDER_NAME = "车辆年检提醒设置";
    //车辆提醒模板
    public static String VEHICLES_MESSAGE_TEMPLATE ="vehicleMessage";
}
