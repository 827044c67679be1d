/*
 * Reads and writes vehicle usage records through MyBatis-Plus, and sends in-site messages about
 * them. The two listing methods turn the optional filters of a pagination object into one
 * QueryWrapper whose conditions are joined with AND. They then add an ordering and either run a
 * paged query or return every match. The other lookups narrow records by vehicle, type, approval
 * status or an end time still in the future, and the overlap check builds on one of them. Approval
 * changes a loaded entity in memory, while message sending reads a template id and a mobile base
 * URL from system configuration before handing a single form to the workflow messaging utility.
 */
package com.zenrelix.vehicles.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;
import com.zenrelix.system.base.service.MessageTemplateService;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;
import com.zenrelix.vehicles.mapper.VmVehiclesRecordsMapper;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsPagination;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsUpForm;
import com.zenrelix.vehicles.service.VmVehiclesRecordsService;
import com.zenrelix.vehicles.service.VmVehiclesService;
import com.zenrelix.vehicles.utils.DateUtils;
import com.zenrelix.vehicles.utils.VehiclesConstants;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 车辆使用记录
 */
@Service
public class VmVehiclesRecordsServiceImpl extends ServiceImpl<VmVehiclesRecordsMapper, VmVehiclesRecordsEntity> implements VmVehiclesRecordsService {
    /**
     * Supplies the current user, whose id the "myself" menu filter compares against the record
     * creator.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used in two ways: directly for the mobile base URL in sendMessage, and through
     * getConfigByKeyName for the message template id.
     */
    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private MessageTemplateService messageTemplateService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private VmVehiclesService vmVehiclesService;

    /**
     * Builds the filtered, sorted and paged list for the record screens, and returns whatever the
     * pagination object's setData makes of the page records and the total row count.
     */
    @Override
    public List<VmVehiclesRecordsEntity> getList(VmVehiclesRecordsPagination vmVehiclesRecordsPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //已添加的查询条件数
        int vmVehiclesRecordsNum = 0;
        // Every condition added below goes onto this one wrapper, so all chosen filters must hold
        // together.
        QueryWrapper<VmVehiclesRecordsEntity> vmVehiclesRecordsQueryWrapper = new QueryWrapper<>();
            //判断左侧菜单
            if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getMenuOptions())) {
                // The approval menu shows only records of the records type whose status is waiting
                // or waiting-check.
                if ("approve".equals(vmVehiclesRecordsPagination.getMenuOptions())) {
                    vmVehiclesRecordsNum ++ ;
                    List<String> list = new ArrayList<>();
                    list.add(VehiclesConstants.WAIT_ENABLEDMARK);
                    list.add(VehiclesConstants.WAITCHECK_ENABLEDMARK);
                    vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getType, VehiclesConstants.VEHICLETYPE_RECORDS)
                    .in(VmVehiclesRecordsEntity::getEnabledMark,list);
                }
                if ("myself".equals(vmVehiclesRecordsPagination.getMenuOptions())) {
                    vmVehiclesRecordsNum ++ ;
                    vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getCreatorUserId, userId);
                }
            }
        //判断所属车辆
        if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getVehiclesId())) {
            vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
            vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getVehiclesId, vmVehiclesRecordsPagination.getVehiclesId());
        }
        if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getType())) {
            vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
            vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getType, vmVehiclesRecordsPagination.getType());
        }
        // Expects at least two numeric strings holding epoch milliseconds. A shorter list fails on
        // get(1), and text that is not a number fails in Long.valueOf.
        if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getStartDatetime())) {
            vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
            List<String> StartDatetimeList = vmVehiclesRecordsPagination.getStartDatetime();
            Long fir = Long.valueOf(StartDatetimeList.get(0));
            Long sec = Long.valueOf(StartDatetimeList.get(1));
            // The lower bound is the exact first instant. The upper bound is moved to 23:59:59 of
            // the day that the second value falls on, so a range whose end is midnight of some day
            // still includes every record started later that same day.
            vmVehiclesRecordsQueryWrapper.lambda()
                    .ge(VmVehiclesRecordsEntity::getStartDatetime, new Date(fir))
                    .le(VmVehiclesRecordsEntity::getStartDatetime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getEnabledMark())) {
            vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
            vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getEnabledMark, vmVehiclesRecordsPagination.getEnabledMark());
        }
        if (AllIdList.size() > 0) {
            vmVehiclesRecordsQueryWrapper.lambda().in(VmVehiclesRecordsEntity::getId, AllIdList);
        }
        //排序
        if (StringUtil.isEmpty(vmVehiclesRecordsPagination.getSidx())) {
            vmVehiclesRecordsQueryWrapper.lambda().orderByDesc(VmVehiclesRecordsEntity::getCreatorTime);
        } else {
            // The sort key names a Java field of the entity. That field's @TableField value gives
            // the column to order by. A sort of "asc" in any letter case orders ascending, and any
            // other value orders descending.
            try {
                String sidx = vmVehiclesRecordsPagination.getSidx();
                VmVehiclesRecordsEntity vmVehiclesRecordsEntity = new VmVehiclesRecordsEntity();
                Field declaredField = vmVehiclesRecordsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                vmVehiclesRecordsQueryWrapper = "asc".equals(vmVehiclesRecordsPagination.getSort().toLowerCase()) ? vmVehiclesRecordsQueryWrapper.orderByAsc(value) : vmVehiclesRecordsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page numbering and size come straight from the request. The page() call also fetches
            // the total count that is handed to setData.
            Page<VmVehiclesRecordsEntity> page = new Page<>(vmVehiclesRecordsPagination.getCurrentPage(), vmVehiclesRecordsPagination.getPageSize());
            IPage<VmVehiclesRecordsEntity> userIPage = this.page(page, vmVehiclesRecordsQueryWrapper);
            return vmVehiclesRecordsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<VmVehiclesRecordsEntity> list = new ArrayList<>();
            return vmVehiclesRecordsPagination.setData(list, list.size());
        }
    }

    /**
     * Applies the same type, start-date, status and sort rules as getList but without the menu and
     * vehicle filters. The dataType argument picks the output shape.
     */
    @Override
    public List<VmVehiclesRecordsEntity> getTypeList(VmVehiclesRecordsPagination vmVehiclesRecordsPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        //已添加的查询条件数
        int vmVehiclesRecordsNum = 0;
        QueryWrapper<VmVehiclesRecordsEntity> vmVehiclesRecordsQueryWrapper = new QueryWrapper<>();
                //判断记录类型
                if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getType())) {
                    vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
                    vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getType, vmVehiclesRecordsPagination.getType());
                }
                // The same two-element epoch-millisecond range as in getList, with the upper bound
                // stretched to the end of the second value's day.
                if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getStartDatetime())) {
                    vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
                    List<String> StartDatetimeList = vmVehiclesRecordsPagination.getStartDatetime();
                    Long fir = Long.valueOf(StartDatetimeList.get(0));
                    Long sec = Long.valueOf(StartDatetimeList.get(1));
                    vmVehiclesRecordsQueryWrapper.lambda()
                            .ge(VmVehiclesRecordsEntity::getStartDatetime, new Date(fir))
                            .le(VmVehiclesRecordsEntity::getStartDatetime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
                }
                if (StringUtil.isNotEmpty(vmVehiclesRecordsPagination.getEnabledMark())) {
                    vmVehiclesRecordsNum = vmVehiclesRecordsNum + 1;
                    vmVehiclesRecordsQueryWrapper.lambda().eq(VmVehiclesRecordsEntity::getEnabledMark, vmVehiclesRecordsPagination.getEnabledMark());
                }
                if (AllIdList.size() > 0) {
                    vmVehiclesRecordsQueryWrapper.lambda().in(VmVehiclesRecordsEntity::getId, AllIdList);
                }
                //排序
                if (StringUtil.isEmpty(vmVehiclesRecordsPagination.getSidx())) {
                    vmVehiclesRecordsQueryWrapper.lambda().orderByDesc(VmVehiclesRecordsEntity::getCreatorTime);
                } else {
                    try {
                        String sidx = vmVehiclesRecordsPagination.getSidx();
                        VmVehiclesRecordsEntity vmVehiclesRecordsEntity = new VmVehiclesRecordsEntity();
                        Field declaredField = vmVehiclesRecordsEntity.getClass().getDeclaredField(sidx);
                        declaredField.setAccessible(true);
                        TableField annotation = declaredField.getAnnotation(TableField.class);
                        String value = annotation.value();
                        vmVehiclesRecordsQueryWrapper = "asc".equals(vmVehiclesRecordsPagination.getSort().toLowerCase()) ? vmVehiclesRecordsQueryWrapper.orderByAsc(value) : vmVehiclesRecordsQueryWrapper.orderByDesc(value);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
        // Only the string "0" gives a paged result routed through setData. Any other value, null
        // included, skips paging and falls through to return every matching row.
        if("0".equals(dataType)){
            if (((total > 0 && AllIdList.size() > 0)) || total == 0) {
                Page<VmVehiclesRecordsEntity> page = new Page<>(vmVehiclesRecordsPagination.getCurrentPage(), vmVehiclesRecordsPagination.getPageSize());
                IPage<VmVehiclesRecordsEntity> userIPage = this.page(page, vmVehiclesRecordsQueryWrapper);
                return vmVehiclesRecordsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<VmVehiclesRecordsEntity> list = new ArrayList<>();
                return vmVehiclesRecordsPagination.setData(list, list.size());
            }
        }
        return this.list(vmVehiclesRecordsQueryWrapper);
    }

    /**
     * Matches on the primary key, so at most one row is expected. The result is null when no
     * record has that id.
     */
    @Override
    public VmVehiclesRecordsEntity getInfo(String id) {
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VmVehiclesRecordsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VmVehiclesRecordsEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id already on the entity before updating by primary key. The
     * result is true only when the update reports an affected row.
     */
    @Override
    public boolean update(String id, VmVehiclesRecordsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * 根据车辆id，记录类型，获取结束时间未到的记录列表
     * 保养与记录两种类型合并查询
     * @param vehiclesId
     * @param type
     * @return
     */
    @Override
    public List<VmVehiclesRecordsEntity> getRecordsByVehiclesIdAndType(String vehiclesId, String type) {
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
        // Maintenance and usage records draw on the same vehicle time, so asking for either type
        // loads both kinds. Any other type is matched on its own.
        if(type.equals(VehiclesConstants.VEHICLETYPE_MAINTENANCE)||type.equals(VehiclesConstants.VEHICLETYPE_RECORDS)) {
            List<String> list = new ArrayList<>();
            list.add(VehiclesConstants.VEHICLETYPE_MAINTENANCE);
            list.add(VehiclesConstants.VEHICLETYPE_RECORDS);
            queryWrapper.lambda()
                    .eq(VmVehiclesRecordsEntity::getVehiclesId, vehiclesId)
                    .in(VmVehiclesRecordsEntity::getType, list)
                    .gt(VmVehiclesRecordsEntity::getEndDatetime, DateUtil.getNowDate());
        }else{
            queryWrapper.lambda()
                    .eq(VmVehiclesRecordsEntity::getVehiclesId, vehiclesId)
                    .eq(VmVehiclesRecordsEntity::getType, type)
                    .gt(VmVehiclesRecordsEntity::getEndDatetime, DateUtil.getNowDate());
        }
        return this.list(queryWrapper);
    }

    /**
     * 根据车辆id获取记录列表
     * @param vehiclesId
     * @return
     */
    @Override
    public List<VmVehiclesRecordsEntity> getRecordsByVehiclesId(String vehiclesId) {
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda()
                    .eq(VmVehiclesRecordsEntity::getVehiclesId, vehiclesId);
        return this.list(queryWrapper);
    }

    /**
     * 获取待审批,已有审批记录列表
     * @param vehiclesId
     * @return
     */
    @Override
    public List<VmVehiclesRecordsEntity> getRecordListByEnabledMark(String vehiclesId) {
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
        List<String> arr = new ArrayList<>();
        arr.add(VehiclesConstants.WAIT_ENABLEDMARK);
        arr.add(VehiclesConstants.PASS_ENABLEDMARK);
        queryWrapper.lambda().eq(VmVehiclesRecordsEntity::getVehiclesId, vehiclesId)
                .in(VmVehiclesRecordsEntity::getEnabledMark, arr);
        return this.list(queryWrapper);
    }

    /**
     * 判断是否存在时间冲突
     * @param entity
     * @return
     */
    @Override
    public Boolean judgeRegularTimeConflict(VmVehiclesRecordsEntity entity){
        List<VmVehiclesRecordsEntity> recordsByVehiclesId = this.getRecordsByVehiclesIdAndType(entity.getVehiclesId(), entity.getType());
        if(StringUtil.isNull(recordsByVehiclesId)){
            return false;
        }else{
            for (VmVehiclesRecordsEntity vehiclesRecordsEntity:recordsByVehiclesId) {
                boolean b = DateUtils.hasOverlap(vehiclesRecordsEntity.getStartDatetime(),vehiclesRecordsEntity.getEndDatetime(),entity.getStartDatetime(),entity.getEndDatetime());
                if(b){
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 审批车辆使用记录
     * @param vmVehiclesRecordsUpForm
     * @return
     */
    @Override
    public VmVehiclesRecordsEntity approveRecord(VmVehiclesRecordsUpForm vmVehiclesRecordsUpForm) {
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VmVehiclesRecordsEntity::getId, vmVehiclesRecordsUpForm.getId());
        VmVehiclesRecordsEntity one = this.getOne(queryWrapper);
        one.setEnabledMark(Integer.valueOf(vmVehiclesRecordsUpForm.getEnabledMark()));
        if(StringUtil.isNotEmpty(vmVehiclesRecordsUpForm.getApprovalOpinions())){
            one.setApprovalOpinions(vmVehiclesRecordsUpForm.getApprovalOpinions());
        }
        return one;
    }

    /**
     * Exact match on the configuration key. A missing key gives null.
     */
    @Override
    public SysConfigEntity getConfigByKeyName(String keyName) {
        QueryWrapper<SysConfigEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SysConfigEntity::getKeyName, keyName);
        return sysConfigService.getOne(queryWrapper);
    }

    /**
     * Looks up a message template by its exact encode value, returning null when none matches.
     */
    @Override
    public MessageTemplateEntity getMessageTemplateByEncode(String encode) {
        QueryWrapper<MessageTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(MessageTemplateEntity::getEnCode, encode);
        return messageTemplateService.getOne(queryWrapper);
    }

    /**
     * Duplicate user ids are removed while keeping first-seen order, so each recipient gets one
     * message. The title and content passed in travel in the parameter map. The form's own title
     * and content fields carry fixed text.
     */
    @Override
    public void sendMessage(List<String> userIds, String title, String content, String url) throws Exception {
        List<String> collect = userIds.stream().distinct().collect(Collectors.toList());
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(30);
        sentMessageForm.setToUserIds(collect);
        // The template id is the value stored under the vehicles message template configuration
        // key.
        sentMessageForm.setTemplateId(this.getConfigByKeyName(
                VehiclesConstants.VEHICLES_MESSAGE_TEMPLATE).getKeyValue());
        sentMessageForm.setTitle("站内信标题");
        sentMessageForm.setContent("站内信内容");
        sentMessageForm.setBodyText(new HashMap<>());
        Map<String, String> map = new HashMap<>();
        map.put("title", title);
        map.put("content", content);
        try {
            // The link is the configured mobile base URL followed directly by the given url, with
            // no separator added. If the lookup throws BaseException, the AppUrl entry is left out
            // and the message is still sent.
            map.put("AppUrl", sysConfigService.getConfigByKeyName("qyhMobileUrl").getKeyValue() + url);
        } catch (BaseException e) {
            e.printStackTrace();
        }
        sentMessageForm.setParameterMap(map);
        // The utility takes a list of forms. Here it always holds exactly one.
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
        //发送站内信
        serviceUtil.sendMessage(messageListAll);
    }

    /**
     * 根据类型，获取有效的使用记录列表
     * @param type
     * @return
     */
    @Override
    public List<VmVehiclesRecordsEntity> getRecordsListByType(String type){
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .eq(VmVehiclesRecordsEntity::getType,type)
                .eq(VmVehiclesRecordsEntity::getEnabledMark,VehiclesConstants.TYPE_EFFECTIVE);
        return this.list(queryWrapper);
    }

    /**
     * 根据类型，获取使用记录 列表（筛选三类）
     * @param enabledMark
     * @return
     */
    @Override
    public List<VmVehiclesRecordsEntity> getRecordsListByThreeType(String enabledMark){
        QueryWrapper<VmVehiclesRecordsEntity> queryWrapper = new QueryWrapper<>();
        List<String> list = new ArrayList<>();
        list.add(VehiclesConstants.VEHICLETYPE_INSURANCE);
        list.add(VehiclesConstants.VEHICLETYPE_MAINTENANCE);
        list.add(VehiclesConstants.VEHICLETYPE_INSPECTION);
        queryWrapper.lambda().in(VmVehiclesRecordsEntity::getType,list)
                .eq(VmVehiclesRecordsEntity::getEnabledMark,enabledMark);
        return this.list(queryWrapper);
    }

    /**
     * A null entity is ignored. Otherwise the row is removed by the entity's id alone, and every
     * other field is ignored.
     */
    @Override
    public void delete(VmVehiclesRecordsEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
