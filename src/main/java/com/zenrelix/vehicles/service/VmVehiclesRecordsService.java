/*
 * Declares the service contract for vehicle records: paged and typed list queries, single-record
 * create, read, update and delete by string id, a scheduling time-conflict check, and approval
 * driven by an update form. It also exposes lookups of system config and message templates, plus
 * message sending to a list of user ids. Extending MyBatis-Plus IService adds that library's
 * generic CRUD methods for the same entity.
 */
package com.zenrelix.vehicles.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.MessageTemplateEntity;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsPagination;
import com.zenrelix.vehicles.model.vmvehiclesrecords.VmVehiclesRecordsUpForm;

import java.util.List;

public interface VmVehiclesRecordsService extends IService<VmVehiclesRecordsEntity> {

    List<VmVehiclesRecordsEntity> getList(VmVehiclesRecordsPagination pagination);

    /**
     * Takes the same pagination input as getList plus an extra dataType string.
     */
    List<VmVehiclesRecordsEntity> getTypeList(VmVehiclesRecordsPagination pagination,String dataType);

    VmVehiclesRecordsEntity getInfo(String id);

    void delete(VmVehiclesRecordsEntity entity);

    void create(VmVehiclesRecordsEntity entity);

    boolean update(String id, VmVehiclesRecordsEntity entity);


    List<VmVehiclesRecordsEntity> getRecordsByVehiclesIdAndType(String vehiclesId, String type);

    List<VmVehiclesRecordsEntity> getRecordsByVehiclesId(String vehiclesId);

    List<VmVehiclesRecordsEntity> getRecordListByEnabledMark(String vehiclesId);

    /**
     * The result is a boxed Boolean, so the type allows null and callers that unbox it should
     * expect that.
     */
    Boolean judgeRegularTimeConflict(VmVehiclesRecordsEntity vmVehiclesRecordsEntity);

    VmVehiclesRecordsEntity approveRecord(VmVehiclesRecordsUpForm vehiclesRecordsUpForm);

    SysConfigEntity getConfigByKeyName(String keyName);

    MessageTemplateEntity getMessageTemplateByEncode(String enCode);

    /**
     * The declared checked Exception forces every caller to catch or rethrow it.
     */
    void sendMessage(List<String> userIds, String title, String content,String url) throws Exception;

    List<VmVehiclesRecordsEntity> getRecordsListByType(String type);

    List<VmVehiclesRecordsEntity> getRecordsListByThreeType(String enabledMark);

}
