/*
 * REST endpoints under /api/VmVehicles/VmVehicles manage vehicles through VmVehiclesService.
 * VmVehiclesCategoryService supplies category data for the read views, and
 * VmVehiclesRecordsService is consulted before a delete. The list and detail views pass
 * dictionary-coded fields, driver, images and user ids through GeneraterSwapUtil, and they replace
 * the category id with the category name when a category is found. info instead keeps the raw
 * values and attaches the whole category as a nested model. Update stamps the current user and
 * time onto the form before saving, and delete refuses while records still refer to the vehicle.
 */
package com.zenrelix.vehicles.controller;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesCrForm;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesInfoVO;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesListVO;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesPagination;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesUpForm;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryModel;
import com.zenrelix.vehicles.service.VmVehiclesCategoryService;
import com.zenrelix.vehicles.service.VmVehiclesRecordsService;
import com.zenrelix.vehicles.service.VmVehiclesService;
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
 * 车辆管理
 *
 */
@RestController
@Api(tags = "车辆管理", value = "VmVehicles")
@RequestMapping("/api/VmVehicles/VmVehicles")
public class VmVehiclesController {

    private static final Logger log = LoggerFactory.getLogger(VmVehiclesController.class);
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VmVehiclesService vmVehiclesService;
    /**
     * Consulted only by delete, to find records tied to a vehicle.
     */
    @Autowired
    private VmVehiclesRecordsService vmVehiclesRecordsService;
    /**
     * Used by info and detailInfo to look up the category of a vehicle.
     */
    @Autowired
    private VmVehiclesCategoryService vmVehiclesCategoryService;


    /**
     * The swaps are applied to the entities in place before they are copied into VmVehiclesListVO.
     * The categoryId of each copy is then resolved separately, one lookup per row, so a page of 20
     * vehicles makes 20 category lookups.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VmVehiclesPagination vmVehiclesPagination) throws IOException {
        List<VmVehiclesEntity> list= vmVehiclesService.getList(vmVehiclesPagination);
        // 处理id字段转名称，若无需转或者为空可删除以下子类
        for (VmVehiclesEntity entity : list) {
            // type, newOldDegree and bodyColor each go through getDicName with their own fixed
            // dictionary id. detailInfo uses the same three ids, so a change to one must be made
            // in both places.
            entity.setType(generaterSwapUtil.getDicName(entity.getType(), "445948476681899525" ));
            entity.setNewOldDegree(generaterSwapUtil.getDicName(entity.getNewOldDegree(), "445949076886801925" ));
            entity.setDriver(generaterSwapUtil.userSelectValues(entity.getDriver()));
            entity.setBodyColor(generaterSwapUtil.getDicName(entity.getBodyColor(), "445950826578464261" ));
            // images goes through getFileNameInJson, while driver goes through userSelectValues
            // rather than the single-value userSelectValue used for the creator and last modifier.
            entity.setImages(generaterSwapUtil.getFileNameInJson(entity.getImages()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));
            entity.setLastModifyUserId(generaterSwapUtil.userSelectValue(entity.getLastModifyUserId()));
        }
        List<VmVehiclesListVO> listVO= JsonUtil.getJsonToList(list, VmVehiclesListVO.class);
        for (VmVehiclesListVO vmVehiclesVO : listVO) {
            VmVehiclesCategoryEntity vmVehiclesCategoryEntity = vmVehiclesService.getVmVehiclesCategory(vmVehiclesVO.getCategoryId());
            // When no category is found, categoryId keeps its raw id, so that field can hold
            // either a name or an id in the response.
            if(ObjectUtil.isNotEmpty(vmVehiclesCategoryEntity)){
                vmVehiclesVO.setCategoryId(vmVehiclesCategoryEntity.getName());
            }
        }
        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        // The request's pagination object is copied into the response, so whatever page data it
        // holds after getList is echoed back.
        PaginationVO page= JsonUtil.getJsonToBean(vmVehiclesPagination,PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VmVehiclesCrForm vmVehiclesCrForm) throws DataException {
        // The id is always generated on the server, and apart from that the form is saved exactly
        // as copied into the entity.
        String mainId= RandomUtil.uuId();
        userProvider.get();
        //创建
        VmVehiclesEntity entity = JsonUtil.getJsonToBean(vmVehiclesCrForm, VmVehiclesEntity.class);
        entity.setId(mainId);
        vmVehiclesService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * Only the creator and last-modifier ids are swapped here. Dictionary fields, driver and
     * images are returned as stored, and categoryId stays an id so the full category can be
     * attached below.
     */
    @GetMapping("/{id}")
    public ActionResult<VmVehiclesInfoVO> info(@PathVariable("id") String id){
        VmVehiclesEntity entity = vmVehiclesService.getInfo(id);
        VmVehiclesInfoVO vo=JsonUtil.getJsonToBean(entity,VmVehiclesInfoVO.class);
        // 处理id字段转名称，若无需转或者为空可删除
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));
        if(vo.getLastModifyTime() != null) {
            vo.setLastModifyTime(vo.getLastModifyTime());
        }

        //获取车辆种类,返回车辆相关数据
        QueryWrapper<VmVehiclesCategoryEntity> queryWrapperVmVehiclesCategory = new QueryWrapper<>();
        queryWrapperVmVehiclesCategory.lambda().eq(VmVehiclesCategoryEntity::getId,entity.getCategoryId());
        VmVehiclesCategoryEntity vmVehiclesCategoryEntity = vmVehiclesCategoryService.getOne(queryWrapperVmVehiclesCategory);
        VmVehiclesCategoryModel vmVehiclesCategoryModel = JsonUtil.getJsonToBean(vmVehiclesCategoryEntity,VmVehiclesCategoryModel.class);
        vo.setVmVehiclesCategoryListVO(vmVehiclesCategoryModel);

        return ActionResult.success(vo);
    }

    /**
     * Display variant: categoryId becomes the category name when getInfo finds one, and every
     * coded field is swapped the same way the list endpoint does it, so the two views show
     * matching values.
     */
    @GetMapping("/detail/{id}")
    public ActionResult<VmVehiclesInfoVO> detailInfo(@PathVariable("id") String id) {
        VmVehiclesEntity entity = vmVehiclesService.getInfo(id);
        VmVehiclesInfoVO vo = JsonUtil.getJsonToBean(entity, VmVehiclesInfoVO.class);
        // 处理id字段名称
        VmVehiclesCategoryEntity info = vmVehiclesCategoryService.getInfo(vo.getCategoryId());
        if(ObjectUtil.isNotEmpty(info)){
            vo.setCategoryId(info.getName());
        }
        vo.setType(generaterSwapUtil.getDicName(vo.getType(), "445948476681899525" ));
        vo.setNewOldDegree(generaterSwapUtil.getDicName(vo.getNewOldDegree(), "445949076886801925" ));
        vo.setDriver(generaterSwapUtil.userSelectValues(vo.getDriver()));
        vo.setBodyColor(generaterSwapUtil.getDicName(vo.getBodyColor(), "445950826578464261" ));
        vo.setImages(generaterSwapUtil.getFileNameInJson(vo.getImages()));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        vo.setLastModifyUserId(generaterSwapUtil.userSelectValue(vo.getLastModifyUserId()));

        return ActionResult.success(vo);
    }

    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VmVehiclesUpForm vmVehiclesUpForm) throws DataException {
        // The current user is kept here because the update stamps that user's id onto the form.
        UserInfo userInfo = userProvider.get();
        //修改
        VmVehiclesEntity entity = vmVehiclesService.getInfo(id);
        if(entity != null) {
            // Any last-modifier id or time sent by the client is overwritten with the current user
            // and DateUtil.getNow() before the form is copied, so these stamps always come from
            // the server.
            vmVehiclesUpForm.setLastModifyUserId(userInfo.getUserId());
            vmVehiclesUpForm.setLastModifyTime(DateUtil.getNow());
            VmVehiclesEntity subentity = JsonUtil.getJsonToBean(vmVehiclesUpForm, VmVehiclesEntity.class);
        vmVehiclesService.update(id, subentity);
        return ActionResult.success("更新成功");
        }else {
        return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * The same success message is returned for a missing id. When VmVehiclesRecordsService returns
     * one or more records for the vehicle, for example 3, the call returns success with
     * VehiclesConstants.DUPLICATION and the vehicle stays.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        VmVehiclesEntity entity = vmVehiclesService.getInfo(id);
        if(entity != null) {
            List<VmVehiclesRecordsEntity> recordsByVehiclesId = vmVehiclesRecordsService.getRecordsByVehiclesId(id);
            // The record list is read with size(), so getRecordsByVehiclesId must return an empty
            // list rather than null when nothing matches.
            if (recordsByVehiclesId.size() > 0) {
                return ActionResult.success(VehiclesConstants.DUPLICATION);
            }
            vmVehiclesService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
