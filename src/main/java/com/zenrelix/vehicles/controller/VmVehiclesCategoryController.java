/*
 * REST endpoints under /api/vehiclesCategory/VmVehiclesCategory list, create, read, update and
 * delete vehicle categories, and each one hands storage to VmVehiclesCategoryService. Entities and
 * forms are copied between classes with JsonUtil. On the list and read paths, the scope-user and
 * creator fields are replaced by values from GeneraterSwapUtil before the result is wrapped in
 * ActionResult. Create, update and delete run under @DSTransactional, and delete also asks
 * VmVehiclesService whether any vehicles still use the category before removing it.
 */
package com.zenrelix.vehicles.controller;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.zenrelix.common.base.ActionResult;
import com.zenrelix.common.base.vo.PageListVO;
import com.zenrelix.common.base.vo.PaginationVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryCrForm;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryInfoVO;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryListVO;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryPagination;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryUpForm;
import com.zenrelix.vehicles.service.VmVehiclesCategoryService;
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
 * 车辆分类设置
 *
 */
@RestController
@Api(tags = "车辆分类设置", value = "vehiclesCategory")
@RequestMapping("/api/vehiclesCategory/VmVehiclesCategory")
public class VmVehiclesCategoryController {

    private static final Logger log = LoggerFactory.getLogger(VmVehiclesCategoryController.class);
    @Autowired
    private GeneraterSwapUtil generaterSwapUtil;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private VmVehiclesCategoryService vmVehiclesCategoryService;
    /**
     * Used only by delete, to find the vehicles filed under the category being removed.
     */
    @Autowired
    private VmVehiclesService vmVehiclesService;


    /**
     * The entities returned by getList are changed in place and then copied into
     * VmVehiclesCategoryListVO, so the response carries the swapped user values instead of the
     * stored ids.
     */
    @PostMapping("/getList")
    public ActionResult list(@RequestBody VmVehiclesCategoryPagination vmVehiclesCategoryPagination) throws IOException {
        List<VmVehiclesCategoryEntity> list= vmVehiclesCategoryService.getList(vmVehiclesCategoryPagination);
        // 处理id字段转名称，若无需转或者为空可删除以下子类

        for(VmVehiclesCategoryEntity entity: list) {
            // This must run before getJsonToList, because the VOs are copies: a swap applied after
            // the copy would not reach the response.
            entity.setScopeUserIds(generaterSwapUtil.userSelectValues(entity.getScopeUserIds()));
            entity.setCreatorUserId(generaterSwapUtil.userSelectValue(entity.getCreatorUserId()));

        }
        List<VmVehiclesCategoryListVO> listVO= JsonUtil.getJsonToList(list, VmVehiclesCategoryListVO.class);
        for (VmVehiclesCategoryListVO vo:listVO) {
        }
        PageListVO vo=new PageListVO();
        vo.setList(listVO);
        // The request's pagination object is copied into the response, so whatever page data it
        // holds after getList is echoed back to the caller.
        PaginationVO page= JsonUtil.getJsonToBean(vmVehiclesCategoryPagination,PaginationVO.class);
        vo.setPagination(page);
        return ActionResult.success(vo);
    }

    @PostMapping
    @DSTransactional
    public ActionResult create(@RequestBody @Valid VmVehiclesCategoryCrForm vmVehiclesCategoryCrForm) throws DataException {
        // The id is always generated on the server with RandomUtil.uuId, and it overrides any id
        // the form may carry.
        String mainId= RandomUtil.uuId();
        userProvider.get();
        //创建
        VmVehiclesCategoryEntity entity = JsonUtil.getJsonToBean(vmVehiclesCategoryCrForm, VmVehiclesCategoryEntity.class);
        entity.setId(mainId);
        // Every double-quote character is stripped from the scope ids before saving, so a value
        // such as "u1","u2" is stored as u1,u2. A null scope field makes replaceAll throw, and in
        // that case nothing is saved.
        entity.setScopeUserIds(entity.getScopeUserIds().replaceAll("\"",""));
        vmVehiclesCategoryService.save(entity);
        return ActionResult.success("创建成功");
    }


    /**
     * Only the creator id is swapped here, and scope ids are returned as stored. detailInfo, by
     * contrast, swaps both fields.
     */
    @GetMapping("/{id}")
    public ActionResult<VmVehiclesCategoryInfoVO> info(@PathVariable("id") String id){
        VmVehiclesCategoryEntity entity = vmVehiclesCategoryService.getInfo(id);
        VmVehiclesCategoryInfoVO vo=JsonUtil.getJsonToBean(entity,VmVehiclesCategoryInfoVO.class);
        // 处理id字段转名称，若无需转或者为空可删除
    
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        if(vo.getCreatorTime() != null) {
            vo.setCreatorTime(vo.getCreatorTime());
        }
        return ActionResult.success(vo);
    }

    @GetMapping("/detail/{id}")
    public ActionResult<VmVehiclesCategoryInfoVO> detailInfo(@PathVariable("id") String id) {
        VmVehiclesCategoryEntity entity = vmVehiclesCategoryService.getInfo(id);
        VmVehiclesCategoryInfoVO vo = JsonUtil.getJsonToBean(entity, VmVehiclesCategoryInfoVO.class);
        // Both scope ids and creator id pass through GeneraterSwapUtil, matching what the list
        // endpoint does to its rows.
        vo.setScopeUserIds(generaterSwapUtil.userSelectValues(vo.getScopeUserIds()));
        vo.setCreatorUserId(generaterSwapUtil.userSelectValue(vo.getCreatorUserId()));
        return ActionResult.success(vo);
    }

    /**
     * The row is checked first. When getInfo returns null, the caller gets a fail result and
     * nothing is written. Otherwise the form is copied into a fresh entity and passed with the
     * path id to the service, which decides which columns change.
     */
    @PutMapping("/{id}")
    @DSTransactional
    public ActionResult update(@PathVariable("id") String id, @RequestBody @Valid VmVehiclesCategoryUpForm vmVehiclesCategoryUpForm) throws DataException {
        userProvider.get();
        //修改
        VmVehiclesCategoryEntity entity = vmVehiclesCategoryService.getInfo(id);
        if(entity != null) {
            VmVehiclesCategoryEntity subentity = JsonUtil.getJsonToBean(vmVehiclesCategoryUpForm, VmVehiclesCategoryEntity.class);
        vmVehiclesCategoryService.update(id, subentity);
        return ActionResult.success("更新成功");
        }else {
        return ActionResult.fail("更新失败，数据不存在");
        }
    }

    /**
     * The same success message is returned whether or not the id existed. When vehicles still
     * reference the category, the call returns success carrying VehiclesConstants.DUPLICATION and
     * deletes nothing, so callers must check the message as well as the status.
     */
    @DeleteMapping("/{id}")
    @DSTransactional
    public ActionResult delete(@PathVariable("id") String id){
        VmVehiclesCategoryEntity entity = vmVehiclesCategoryService.getInfo(id);
        if(entity != null) {
            List<VmVehiclesEntity> vehiclesListByCategoryId = vmVehiclesService.getVehiclesListByCategoryId(id);
            if (StringUtil.isNotEmpty(vehiclesListByCategoryId)) {
                return ActionResult.success(VehiclesConstants.DUPLICATION);
            }
            vmVehiclesCategoryService.delete(entity);
        }
        return ActionResult.success("删除成功");
    }

}
