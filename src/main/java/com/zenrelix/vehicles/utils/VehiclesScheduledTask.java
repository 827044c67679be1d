/*
 * Two scheduled jobs keep vehicle insurance and inspection records current. A daily job sends the
 * vehicle's driver a message on each configured reminder day before a record's end date. A
 * per-minute job moves record status from waiting to effective to expired by comparing start and
 * end dates with the current time. Reminder days come from two JSON system settings, one for
 * insurance and one for inspection, which are parsed into VmVehiclesMessageVO and expanded into
 * concrete dates by getReminderDate.
 */
package com.zenrelix.vehicles.utils;

import com.zenrelix.common.annotation.JsbosTask;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesMessageVO;
import com.zenrelix.vehicles.service.VmVehiclesRecordsService;
import com.zenrelix.vehicles.service.VmVehiclesService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 实现车辆预警定时器
 */

@Component
public class VehiclesScheduledTask {

    Logger logger = LoggerFactory.getLogger(VehiclesScheduledTask.class);

    @Autowired
    private VmVehiclesRecordsService vmVehiclesRecordsService;
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private VmVehiclesService vmVehiclesService;
    /**
     * 提取并且发送预警定时器
     */
    @JsbosTask(fullName = "车辆保险和年检提前提醒", description = "车辆保险和年检提前提醒", cron = "0 30 8 * * ?")
    public void scheduledReminder() throws Exception {
        //获取所有车辆的保险列表，年检列表
        List<VmVehiclesRecordsEntity> recordsListByInsurance = vmVehiclesRecordsService.getRecordsListByType(VehiclesConstants.VEHICLETYPE_INSURANCE);
        // Inspection records are appended to the insurance list so one loop handles both; the type
        // on each record later picks which setting applies.
        List<VmVehiclesRecordsEntity> recordsListByInspection = vmVehiclesRecordsService.getRecordsListByType(VehiclesConstants.VEHICLETYPE_INSPECTION);
        recordsListByInsurance.addAll(recordsListByInspection);
        //判断列表是否为空
        if (recordsListByInsurance.isEmpty()){
            return;
        }

        //获取系统中车辆保险和年检提醒设置系统参数
        SysConfigEntity configByKeyInsurance = vmVehiclesRecordsService.getConfigByKeyName(VehiclesConstants.VEHICLES_INSURANCE_REMINDER);
        // Both settings must exist. If either is missing, no reminders are sent at all, even for
        // the type whose setting is present.
        SysConfigEntity configByKeyInspection = vmVehiclesRecordsService.getConfigByKeyName(VehiclesConstants.VEHICLES_INSPECTION_REMINDER);
        //判断系统配置是否为空
        if (Objects.isNull(configByKeyInsurance) || Objects.isNull(configByKeyInspection)){
            return;
        }

        //获取提醒的json配置参数并转换为车辆的信息提醒参数VmVehiclesMessageVO
        VmVehiclesMessageVO jsonToInsurance = JsonUtil.getJsonToBean(configByKeyInsurance.getKeyValue(), VmVehiclesMessageVO.class);
        VmVehiclesMessageVO jsonToInspection = JsonUtil.getJsonToBean(configByKeyInspection.getKeyValue(), VmVehiclesMessageVO.class);

        for (VmVehiclesRecordsEntity vmVehiclesRecordsEntity : recordsListByInsurance) {
            List<Date> reminderDate = new ArrayList<>();
            //判断是保险还是年检
            if (VehiclesConstants.VEHICLETYPE_INSURANCE.equals(vmVehiclesRecordsEntity.getType())){
                reminderDate =  getReminderDate(vmVehiclesRecordsEntity,jsonToInsurance);
            }else {
                // Any record not of the insurance type uses the inspection setting.
                reminderDate =  getReminderDate(vmVehiclesRecordsEntity,jsonToInspection);
            }
            if (reminderDate.isEmpty()){
                continue;
            }
            for (Date date : reminderDate) {
                //判断是否是当天的日期
                boolean sameDay = DateUtils.isSameDay(date, DateUtil.getNowDate());
                if (sameDay){
                    //获取车辆信息
                    VmVehiclesEntity info = vmVehiclesService.getInfo(vmVehiclesRecordsEntity.getVehiclesId());
                    //判断是保险还是年检
                    List<String> userIds = new ArrayList<>();
                    // The vehicle's driver is the only recipient.
                    userIds.add(info.getDriver());
                    if (VehiclesConstants.VEHICLETYPE_INSURANCE.equals(vmVehiclesRecordsEntity.getType())){
                        String title = info.getName() + "保险即将到期！";
                        String url = "/#/pages/work-order/work-order-accept/index";
                        vmVehiclesRecordsService.sendMessage(userIds, title, "content", url);
                    }else {
                        String title = info.getName() + "年检即将到期！";
                        String url = "/#/pages/work-order/work-order-accept/index";
                        vmVehiclesRecordsService.sendMessage(userIds, title, "content", url);
                    }
                }
            }
        }
    }

    /**
     * 根据当前时间修改保险、年检和维护记录的状态
     */
    @JsbosTask(fullName = "保险，年检和维护状态修改", description ="保险，年检和维护状态修改", cron = "0 * * * * ?")
    public void scheduledUpdateInsuranceEnabledMark(){
        // Both lists are loaded before any update. A record promoted to effective in the first
        // loop is therefore not checked for expiry until a later run, which the every-minute cron
        // makes at most a minute later.
        List<VmVehiclesRecordsEntity> recordsListByWait = vmVehiclesRecordsService.getRecordsListByThreeType(VehiclesConstants.TYPE_WAITTING);
        List<VmVehiclesRecordsEntity> recordsListByDoing = vmVehiclesRecordsService.getRecordsListByThreeType(VehiclesConstants.TYPE_EFFECTIVE);
        //待生效变化为生效中，判断是否已经到达开始日期
        for (VmVehiclesRecordsEntity vmVehiclesRecordsEntity : recordsListByWait) {
            //判断是否已经到了开始日期
            boolean b = DateUtils.judgeInTimeScoped(DateUtil.getNowDate(), vmVehiclesRecordsEntity.getStartDatetime(), vmVehiclesRecordsEntity.getEndDatetime());
            // A waiting record becomes effective once DateUtils.judgeInTimeScoped places now
            // within its start and end date times.
            if (b){
                //已经到了开始日期,修改状态
                vmVehiclesRecordsEntity.setEnabledMark(Integer.valueOf(VehiclesConstants.TYPE_EFFECTIVE));
                vmVehiclesRecordsService.update(vmVehiclesRecordsEntity.getId(),vmVehiclesRecordsEntity);
            }
        }
        //生效中的项修改为已过期
        for (VmVehiclesRecordsEntity vmVehiclesRecordsEntity : recordsListByDoing) {
            // An effective record expires once now is strictly after its end date time.
            boolean b = DateUtil.getNowDate().after(vmVehiclesRecordsEntity.getEndDatetime());
            if (b){
                vmVehiclesRecordsEntity.setEnabledMark(Integer.valueOf(VehiclesConstants.TYPE_EXPIRED));
                vmVehiclesRecordsService.update(vmVehiclesRecordsEntity.getId(),vmVehiclesRecordsEntity);
            }
        }
    }

    //获取提醒的时间列表
    public List<Date> getReminderDate(VmVehiclesRecordsEntity vmVehiclesRecordsEntity,VmVehiclesMessageVO jsonToBean){
        //定义提醒的日期
        List<Date> dateList = new ArrayList<>();
        // Builds up to three reminder dates in the order advance, this month, next month. With
        // every option off the list is empty, and the caller skips the record.
        if (jsonToBean.getReminderInAdvance()){
            //获取结束日期往前移几天后的时间
            Date frontDay = DateUtil.getFrontDay(vmVehiclesRecordsEntity.getEndDatetime(),jsonToBean.getAdvanceDays());
            //获取string类型的年月日
            String s = DateUtil.daFormat(frontDay);
            // The day comes from the shifted end date and the time of day from advanceTime; both
            // are joined and parsed back by DateUtil.stringToDate. For example, advanceDays 7 and
            // advanceTime 09:00 give 09:00 on the day that getFrontDay yields for seven days.
            s = s+" "+jsonToBean.getAdvanceTime();
            Date date = DateUtil.stringToDate(s);
            dateList.add(date);
        }
        if (jsonToBean.getReminderThisMonth()){
            // The month-based reminders are derived from the end date together with a day of month
            // and a time of day taken from the setting.
            Date thisMonthTime = DateUtils.getThisMonthTime(vmVehiclesRecordsEntity.getEndDatetime(), jsonToBean.getReminderThisMonthDay(), jsonToBean.getReminderThisMonthDayTime());
            dateList.add(thisMonthTime);
        }
        if (jsonToBean.getReminderNextMonth()){
            Date frontMonthTime = DateUtils.getFrontMonthTime(vmVehiclesRecordsEntity.getEndDatetime(), jsonToBean.getReminderNextMonthDay(), jsonToBean.getReminderNextMonthDayTime());
            dateList.add(frontMonthTime);
        }
        return dateList;
    }

}
