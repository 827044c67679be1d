/*
 * Exposes REST endpoints for vehicle-usage records and for the insurance and inspection reminder
 * settings. Read endpoints load entities through the record service and overwrite stored codes,
 * file JSON, user ids and vehicle ids with display text from GeneraterSwapUtil and the vehicle
 * service, then copy them into view objects by JSON conversion. Write endpoints first derive
 * enabledMark from the button flag or from the date window and run the record service's
 * time-conflict check, then save or update. Reminder settings are stored as whole JSON strings in
 * system config rows, keyed by reminder type, and read back by that key. The controller keeps no
 * request state of its own; each call works only through the injected services.
 */
package com.zenrelix.vehicles.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesMessageVO;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsCrForm;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsInfoVO;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsListVO;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsPagination;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsUpForm;
import com.zenrelix.vehicles.service.VmVehiclesRecordsService;
import com.zenrelix.vehicles.service.VmVehiclesService;
import com.zenrelix.vehicles.service.impl.VmVehiclesRecordsServiceImpl;
import com.zenrelix.vehicles.utils.DateUtils;
import com.zenrelix.vehicles.utils.VehiclesConstants;
import com.zenrelix.visualdev.base.util.GeneraterSwapUtil;

import io.swagger.annotations.Api;

import java.io.IOException;
import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 车辆记录
 */
@RestController
@Api(tags = "用车记录", value = "vehiclesRecords")
@RequestMapping("/api/vehiclesRecords/VmVehiclesRecords")
public class VmVehiclesRecordsController {

    private static final Logger log = LoggerFactory.getLogger(VmVehiclesRecordsController.class);

    /**
     * Turns stored dictionary codes, file JSON and user ids into the display values that list and
     * detail responses carry.
     */
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;

    @Autowired
    private UserProvider userProvider;

    @Autowired
    private VmVehiclesRecordsService vmVehiclesRecordsService;

    @Autowired
    private VmVehiclesRecordsServiceImpl vmVehiclesRecordsServiceimpl;

    /**
     * Stores the reminder settings as config rows, which are looked up and deleted by key name.
     */
    @Autowired
    private SysConfigService sysConfigService;

    /**
     * Resolves a record's vehicle id to the vehicle's name and number for responses.
     */
    @Autowired
    private VmVehiclesService vmVehiclesService;

    /**
     * 列表
     *
     * @param vmVehiclesRecordsPagination 请求参数
     * @return
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VmVehiclesRecordsPagination vmVehiclesRecordsPagination) throws IOException {
        // The entities are changed in place below. No changed entity is written back; they are
        // only converted into the response.
        List<VmVehiclesRecordsEntity> list = vmVehiclesRecordsService.getList(vmVehiclesRecordsPagination);

        for (VmVehiclesRecordsEntity entity : list) {
            entity.setType(generaterSwapUtil.getDicName(entity.getType(), "446940268952837957"));
            entity.setFiles(generaterSwapUtil.getFileNameInJson(entity.getFiles()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            // Records without a vehicle id keep the empty value. Each record that has one costs
            // one vehicle lookup, so a page of 20 such records makes 20 getInfo calls.
            if (StringUtil.isNotEmpty(entity.getVehiclesId())) {
                // vehiclesId is overwritten with the vehicle name, so the list view object's
                // vehiclesId field carries a name, not an id.
                entity.setVehiclesId(vmVehiclesService.getInfo(entity.getVehiclesId()).getName());
            }
        }

        List<VmVehiclesRecordsListVO> listVO = JsonUtil.getJsonToList(list, VmVehiclesRecordsListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        // The pagination request is converted only after getList has run, so the client receives
        // whatever state that object holds at this point.
        PaginationVO page = JsonUtil.getJsonToBean(vmVehiclesRecordsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    /**
     * 保养预警列表
     *
     * @param vmVehiclesRecordsPagination 请求参数
     * @return
     */
    @PostMapping("/getMaintainList")
    public ActionResult getMaintainList(@RequestBody VmVehiclesRecordsPagination vmVehiclesRecordsPagination) throws IOException {
        // Uses the same service query and the same display mapping as the plain list endpoint;
        // only the request path differs.
        List<VmVehiclesRecordsEntity> list = vmVehiclesRecordsService.getList(vmVehiclesRecordsPagination);
        for (VmVehiclesRecordsEntity entity : list) {
            entity.setType(generaterSwapUtil.getDicName(entity.getType(), "446940268952837957"));
            entity.setFiles(generaterSwapUtil.getFileNameInJson(entity.getFiles()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            if (StringUtil.isNotEmpty(entity.getVehiclesId())) {
                entity.setVehiclesId(vmVehiclesService.getInfo(entity.getVehiclesId()).getName());
            }
        }
        List<VmVehiclesRecordsListVO> listVO = JsonUtil.getJsonToList(list, VmVehiclesRecordsListVO.class);
        PageListVO vo = new PageListVO();
        vo.setList(listVO);
        PaginationVO page = JsonUtil.getJsonToBean(vmVehiclesRecordsPagination, PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }


    /**
     * 新建
     *
     * @param vmVehiclesRecordsCrForm 新增信息
     * @return
     * @throws DataException
     */
    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VmVehiclesRecordsCrForm vmVehiclesRecordsCrForm) throws DataException {
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // enabledMark must be set before the JSON copy to the entity, because the copy takes the
        // form's current field values.
        VmVehiclesRecordsCrForm vmVehiclesRecordsCrForm1 = setTypeEnabledMark(vmVehiclesRecordsCrForm);
        VmVehiclesRecordsEntity entity = JsonUtil.getJsonToBean(vmVehiclesRecordsCrForm1, VmVehiclesRecordsEntity.class);
        // The creator is set before the conflict check, so judgeRegularTimeConflict sees the full
        // entity that would be saved.
        entity.setCreatorUserId(userInfo.getUserId());
        Boolean aBoolean = vmVehiclesRecordsService.judgeRegularTimeConflict(entity);
        // A conflict is reported as a success result whose payload is DUPLICATION and nothing is
        // saved, so callers must check the payload, not just the status.
        if (aBoolean){
            return ActionResult.success(VehiclesConstants.DUPLICATION);
        }
        // The generated id is attached only after the conflict check passes, just before save.
        entity.setId(mainId);
        vmVehiclesRecordsService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/{id}")
    public ActionResult<VmVehiclesRecordsInfoVO> info(@PathVariable("id") String id) {
        VmVehiclesRecordsEntity entity = vmVehiclesRecordsService.getInfo(id);
        VmVehiclesRecordsInfoVO vo = JsonUtil.getJsonToBean(entity, VmVehiclesRecordsInfoVO.class);
        // Unlike the detail endpoint, creatorUserId stays raw here and the display value goes into
        // the separate creatorUserName field.
        vo.setCreatorUserName(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        if (StringUtil.isNotEmpty(vo.getVehiclesId())) {
            vo.setVehiclesName(vmVehiclesService.getInfo(vo.getVehiclesId()).getName());
        }
        if (vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }

        return ActionResult.success(vo);
    }
    /**
     * 预警详情
     *
     * @param id 主键值
     * @return
     */
    @GetMapping("/detail/{id}")
    public ActionResult<VmVehiclesRecordsInfoVO> detailInfo(@PathVariable("id") String id) {
        VmVehiclesRecordsEntity entity = vmVehiclesRecordsService.getInfo(id);
        VmVehiclesRecordsInfoVO vo = JsonUtil.getJsonToBean(entity, VmVehiclesRecordsInfoVO.class);
        // The dictionary used for enabledMark depends on the raw type. This must run before type
        // is overwritten further down, because afterwards type holds a display name and none of
        // these comparisons would match. A type outside the four constants leaves enabledMark as
        // stored.
        if(VehiclesConstants.VEHICLETYPE_RECORDS.equals(vo.getType())){
            vo.setEnabledMark(generaterSwapUtil.getDicName(vo.getEnabledMark(), "449463623027290885"));
        }else if (VehiclesConstants.VEHICLETYPE_INSURANCE.equals(vo.getType())){
            vo.setEnabledMark(generaterSwapUtil.getDicName(vo.getEnabledMark(), "449467653719880453"));
        }else if (VehiclesConstants.VEHICLETYPE_INSPECTION.equals(vo.getType())){
            vo.setEnabledMark(generaterSwapUtil.getDicName(vo.getEnabledMark(), "449467740890100485"));
        }else if (VehiclesConstants.VEHICLETYPE_MAINTENANCE.equals(vo.getType())){
            vo.setEnabledMark(generaterSwapUtil.getDicName(vo.getEnabledMark(), "449467862692688645"));

        }
        vo.setType(generaterSwapUtil.getDicName(vo.getType(), "446940268952837957"));
        vo.setFiles(generaterSwapUtil.getFileNameInJson(vo.getFiles()));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        if (StringUtil.isNotEmpty(vo.getVehiclesId())) {
            // The vehicle number is read before the next line replaces vehiclesId with the name.
            // After that replacement the id is gone and no further lookup by id is possible.
            vo.setVehiclesNumber(vmVehiclesService.getInfo(vo.getVehiclesId()).getVehiclesNumber());
            vo.setVehiclesId(vmVehiclesService.getInfo(vo.getVehiclesId()).getName());
        }
        return ActionResult.success(vo);
    }

    /**
     * 修改
     *
     * @param id                      主键值
     * @param vmVehiclesRecordsUpForm          修改参数
     * @return
     * @throws DataException
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VmVehiclesRecordsUpForm vmVehiclesRecordsUpForm) throws DataException {
        UserInfo userInfo = userProvider.get();
        VmVehiclesRecordsEntity entity = vmVehiclesRecordsService.getInfo(id);
        // In updates the button flag alone decides the mark for every record type ("temporary"
        // means draft, anything else means waiting), unlike create, which uses dates for types
        // other than records.
        if("temporary".equals(vmVehiclesRecordsUpForm.getButtonFlag())){
            vmVehiclesRecordsUpForm.setEnabledMark(VehiclesConstants.DRAFT_ENABLEDMARK);
        }else {
            vmVehiclesRecordsUpForm.setEnabledMark(VehiclesConstants.WAIT_ENABLEDMARK);
        }
        if (entity != null) {
            VmVehiclesRecordsEntity subentity = JsonUtil.getJsonToBean(vmVehiclesRecordsUpForm, VmVehiclesRecordsEntity.class);
            // The conflict check runs only when the start or end instant changes, compared in
            // milliseconds. For example, keeping the start and moving the end by one hour triggers
            // the check, while an unchanged window skips it so the record cannot conflict with
            // itself.
            if (entity.getStartDatetime().getTime() != subentity.getStartDatetime().getTime() || entity.getEndDatetime().getTime() != subentity.getEndDatetime().getTime()) {
                Boolean aBoolean = vmVehiclesRecordsService.judgeRegularTimeConflict(subentity);
                if (aBoolean){
                    return ActionResult.success(VehiclesConstants.DUPLICATION);
                }
            }
            // The update is done by the path id, not by any id inside the form.
            vmVehiclesRecordsService.update(id,subentity);
            return ActionResult.success("更新成功");
        } else {
            return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * 接受拒绝申请
     * @param vmVehiclesRecordsUpForm
     * @return
     * @throws DataException
     */
    @PostMapping("/acceptOrRejectApplications")
    @DSTransactional
    public ActionResult update(@RequestBody VmVehiclesRecordsUpForm vmVehiclesRecordsUpForm) throws DataException {
        // approveRecord builds the entity from the form, and that entity's own id picks the row to
        // update. The form carries no @Valid here, so no bean validation runs.
        VmVehiclesRecordsEntity vmVehiclesRecordsEntity =vmVehiclesRecordsService.approveRecord(vmVehiclesRecordsUpForm);
        vmVehiclesRecordsService.update(vmVehiclesRecordsEntity.getId(),vmVehiclesRecordsEntity);
        return ActionResult.success("更新成功！");
    }
    /**
     * 车辆归还
     *
     * @param vmVehiclesRecordsUpForm
     * @return ActionResult
     * @throws DataException
     */
    @PostMapping("/returnVehicle")
    public ActionResult returnVehicle(@RequestBody VmVehiclesRecordsUpForm vmVehiclesRecordsUpForm) throws DataException {
        VmVehiclesRecordsEntity info = vmVehiclesRecordsService.getInfo(vmVehiclesRecordsUpForm.getId());
        // Oil consumption and mileage change only when the form sends a non-empty string. A
        // non-numeric string makes Integer.valueOf throw NumberFormatException, and the record is
        // not updated.
        if(StringUtil.isNotEmpty(vmVehiclesRecordsUpForm.getOilConsumption())){
            info.setOilConsumption(Integer.valueOf(vmVehiclesRecordsUpForm.getOilConsumption()));
        }
        if(StringUtil.isNotEmpty(vmVehiclesRecordsUpForm.getMileage())){
            info.setMileage(Integer.valueOf(vmVehiclesRecordsUpForm.getMileage()));
        }
        // The return time is always copied from the form, even when it is empty there.
        info.setReturnDatetime(vmVehiclesRecordsUpForm.getReturnDatetime());
        // Moves the record into the waiting-check state. The constant is parsed with
        // Integer.valueOf to match the entity's integer mark.
        info.setEnabledMark(Integer.valueOf(VehiclesConstants.WAITCHECK_ENABLEDMARK));
        vmVehiclesRecordsService.update(info.getId(), info);
        return ActionResult.success("归还成功！");
    }
    /**
     * 删除
     *
     * @param id 主键
     * @return
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id) {
        VmVehiclesRecordsEntity entity = vmVehiclesRecordsService.getInfo(id);
        // An unknown id still returns the success message, so repeating a delete gives the same
        // response.
        if (entity != null) {
            vmVehiclesRecordsService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

    /**
     * 设置不同的车辆前置订单的启用状态
     * @param vmVehiclesRecordsCrForm 用车记录form信息
     * @return 设置状态后的用车记录form
     */
    public VmVehiclesRecordsCrForm setTypeEnabledMark(VmVehiclesRecordsCrForm vmVehiclesRecordsCrForm){
        //设置订单的启用状态
        if (VehiclesConstants.VEHICLETYPE_RECORDS.equals(vmVehiclesRecordsCrForm.getType())){
            // Records of the records type take their state from the submit button: "temporary"
            // saves a draft, and anything else, including null, sets it to waiting.
            if ("temporary".equals(vmVehiclesRecordsCrForm.getButtonFlag())){
                vmVehiclesRecordsCrForm.setEnabledMark(VehiclesConstants.DRAFT_ENABLEDMARK);
            }else {
                vmVehiclesRecordsCrForm.setEnabledMark(VehiclesConstants.WAIT_ENABLEDMARK);
            }
        }
        // 其他类型按时间判断状态：开始时间在当前时间之后为待生效，当前时间在开始和结束时间之间为生效，结束时间已过为过期
        else if (DateUtil.getNowDate().before(DateUtils.daFormatDate(vmVehiclesRecordsCrForm.getStartDatetime()))) {
            vmVehiclesRecordsCrForm.setEnabledMark(VehiclesConstants.TYPE_WAITTING);
        } else if (DateUtil.isEffectiveDate(DateUtils.daFormatDate(vmVehiclesRecordsCrForm.getStartDatetime()), DateUtils.daFormatDate(vmVehiclesRecordsCrForm.getEndDatetime()))) {
            vmVehiclesRecordsCrForm.setEnabledMark(VehiclesConstants.TYPE_EFFECTIVE);
        } else if (DateUtil.getNowDate().after(DateUtils.daFormatDate(vmVehiclesRecordsCrForm.getEndDatetime()))) {
            // If no branch matches, the form keeps whatever enabledMark the client sent.
            vmVehiclesRecordsCrForm.setEnabledMark(VehiclesConstants.TYPE_EXPIRED);
        }
        return vmVehiclesRecordsCrForm;
    }

    /**
     * 车辆保险年检提醒提交
     * @param vmVehiclesMessageVO
     * @return
     * @throws BaseException
     */
    @PostMapping("/reminderInsuranceAndInspection")
    public ActionResult reminderInsuranceAndInspection(@RequestBody VmVehiclesMessageVO vmVehiclesMessageVO) throws BaseException {
        // The whole incoming object is serialized once and stored as the config value, so reading
        // it back restores every field it carried.
        String objectToString = JsonUtil.getObjectToString(vmVehiclesMessageVO);
        SysConfigEntity entity = new SysConfigEntity();
        // Only the inspection key selects the inspection row. Any other reminderType, including
        // null, is treated as an insurance reminder.
        if (VehiclesConstants.VEHICLES_INSPECTION_REMINDER.equals(vmVehiclesMessageVO.getReminderType())) {
            SysConfigEntity configByKeyName = sysConfigService.getConfigByKeyName(VehiclesConstants.VEHICLES_INSPECTION_REMINDER);
            if (StringUtil.isNotNull(configByKeyName)){
                // The existing row for the key is deleted first, so the save below replaces it
                // with a new row under a fresh uuid instead of adding a second entry under the
                // same key.
                sysConfigService.deleteByKeyName(VehiclesConstants.VEHICLES_INSPECTION_REMINDER);
            }
            entity.setKeyName(VehiclesConstants.VEHICLES_INSPECTION_REMINDER);
            entity.setName(VehiclesConstants.VEHICLES_INSPECTION_REMINDER_NAME);
        } else {
            SysConfigEntity configByKeyName = sysConfigService.getConfigByKeyName(VehiclesConstants.VEHICLES_INSURANCE_REMINDER);
            if (StringUtil.isNotNull(configByKeyName)){
                sysConfigService.deleteByKeyName(VehiclesConstants.VEHICLES_INSURANCE_REMINDER);
            }
            entity.setKeyName(VehiclesConstants.VEHICLES_INSURANCE_REMINDER);
            entity.setName(VehiclesConstants.VEHICLES_INSURANCE_REMINDER_NAME);
        }
        System.out.println(objectToString);
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        // Both reminder kinds share one category. The key name alone tells them apart when they
        // are read back.
        entity.setCategory(VehiclesConstants.VEHICLES_REMINDER);
        entity.setKeyValue(objectToString);
        sysConfigService.save(entity);
        // The response returns the saved config row, including its new id and the JSON value.
        return ActionResult.success(entity);
    }

    /**
     * 车辆保险年检提醒展示
     * @param keyName
     * @return
     * @throws BaseException
     */
    @GetMapping("/reminderInsuranceAndInspection/{keyName}")
    public ActionResult reminderDisplay(@PathVariable("keyName") String keyName) throws BaseException {
        // Reads go through the record service, not through SysConfigService. The key in the path
        // should be one of the two reminder key names written by the submit endpoint.
        SysConfigEntity configByKeyName = vmVehiclesRecordsService.getConfigByKeyName(keyName);
        if (StringUtil.isNull(configByKeyName)){
            // A missing setting returns an empty message object instead of a failure, so the
            // client gets blank fields before any reminder has been saved.
            return ActionResult.success(new VmVehiclesMessageVO());
        }
        VmVehiclesMessageVO jsonToBean = JsonUtil.getJsonToBean(configByKeyName.getKeyValue(), VmVehiclesMessageVO.class);
        return ActionResult.success(jsonToBean);
    }

    /**
     * 通过编号获取消息模板，用于编辑
     */
    @GetMapping("/getMessageTemplateByEncode/{enCode}")
    public ActionResult getMessageTemplateByEncode(@PathVariable("enCode") String enCode) throws BaseException {
        // The template comes back to the caller exactly as the service returns it, with no display
        // mapping applied.
        MessageTemplateEntity messageTemplateByEncode = vmVehiclesRecordsService.getMessageTemplateByEncode(enCode);
        return ActionResult.success(messageTemplateByEncode);
    }

    /**
     * 发送消息，目前直接返回成功
     */
    @GetMapping("/sendMessage/{enCode}")
    public ActionResult sendMessage(@PathVariable("enCode") String enCode) throws Exception {
        return ActionResult.success();
    }
}
