/*
 * Serves vehicle-category queries and CRUD on MyBatis-Plus ServiceImpl, whose page, list, getOne,
 * save, updateById and removeById do the database work through VmVehiclesCategoryMapper. getList
 * and getTypeList build a QueryWrapper the same way: an optional name substring filter, then
 * ordering by id descending or by a caller-chosen entity field. getList also limits rows to
 * categories whose scope holds the current user's id or "all", and always pages. getTypeList has
 * no scope filter and pages only when dataType is "0". Paged results go back through the
 * pagination object's setData.
 */
package com.zenrelix.vehicles.service.impl;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;
import com.zenrelix.vehicles.mapper.VmVehiclesCategoryMapper;
import com.zenrelix.vehicles.model.vmvehiclescategory.VmVehiclesCategoryPagination;
import com.zenrelix.vehicles.service.VmVehiclesCategoryService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VmVehiclesCategoryServiceImpl extends ServiceImpl<VmVehiclesCategoryMapper, VmVehiclesCategoryEntity> implements VmVehiclesCategoryService {

    /**
     * Supplies the current user, whose id scopes getList.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;



    @Override
    public List<VmVehiclesCategoryEntity> getList(VmVehiclesCategoryPagination vmVehiclesCategoryPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int vmVehiclesCategoryNum = 0;
        QueryWrapper<VmVehiclesCategoryEntity> vmVehiclesCategoryQueryWrapper = new QueryWrapper();

        // only categories scoped to the current user or to everyone
        vmVehiclesCategoryQueryWrapper.lambda().and(wrappers -> {
            // The or-pair sits inside and(...), so it is parenthesised, and a later name filter is
            // ANDed with the whole scope condition instead of binding only to the "all" branch.
            wrappers.like(VmVehiclesCategoryEntity::getScopeUserIds, userId).or().like(VmVehiclesCategoryEntity::getScopeUserIds, "all");
        });

        // A blank name adds no filter; otherwise names containing the text match, e.g. "truck"
        // matches "Light truck".
        if (StringUtil.isNotEmpty(vmVehiclesCategoryPagination.getName())) {
            vmVehiclesCategoryNum++;
            vmVehiclesCategoryQueryWrapper.lambda().like(VmVehiclesCategoryEntity::getName, vmVehiclesCategoryPagination.getName());

        }
        if (AllIdList.size() > 0) {
            vmVehiclesCategoryQueryWrapper.lambda().in(VmVehiclesCategoryEntity::getId, AllIdList);
        }
        // Without a sort field, ordering falls back to id descending; otherwise sidx must name a
        // declared field of the entity.
        if (StringUtil.isEmpty(vmVehiclesCategoryPagination.getSidx())) {
            vmVehiclesCategoryQueryWrapper.lambda().orderByDesc(VmVehiclesCategoryEntity::getId);
        } else {
            try {
                String sidx = vmVehiclesCategoryPagination.getSidx();
                VmVehiclesCategoryEntity vmVehiclesCategoryEntity = new VmVehiclesCategoryEntity();
                // An unknown name throws NoSuchFieldException, which is printed and leaves the
                // query unsorted; a field without @TableField gives a null annotation, and value()
                // then throws a NullPointerException that is not caught.
                Field declaredField = vmVehiclesCategoryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                // Ordering uses the column name from @TableField; the sort is compared
                // case-insensitively, so "ASC" or "asc" sorts ascending and any other value, e.g.
                // "desc", descending, while a null sort throws.
                vmVehiclesCategoryQueryWrapper = "asc".equals(vmVehiclesCategoryPagination.getSort().toLowerCase()) ? vmVehiclesCategoryQueryWrapper.orderByAsc(value) : vmVehiclesCategoryQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // total starts at 0 and is not changed in this method, so the condition holds and the
        // paged branch runs.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // page() runs a count plus a limited select; e.g. currentPage 2 with pageSize 20
            // returns rows 21 to 40 and the full match count, both handed to setData.
            Page<VmVehiclesCategoryEntity> page = new Page(vmVehiclesCategoryPagination.getCurrentPage(), vmVehiclesCategoryPagination.getPageSize());
            IPage<VmVehiclesCategoryEntity> userIPage = this.page(page, vmVehiclesCategoryQueryWrapper);
            return vmVehiclesCategoryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<VmVehiclesCategoryEntity> userRelationList = new ArrayList<>();
            return vmVehiclesCategoryPagination.setData(userRelationList, userRelationList.size());
        }
    }

    @Override
    public List<VmVehiclesCategoryEntity> getTypeList(VmVehiclesCategoryPagination vmVehiclesCategoryPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int vmVehiclesCategoryNum = 0;
        // Unlike getList, no scope-user filter is added, so categories of every scope are matched.
        QueryWrapper<VmVehiclesCategoryEntity> vmVehiclesCategoryQueryWrapper = new QueryWrapper();

        if (StringUtil.isNotEmpty(vmVehiclesCategoryPagination.getName())) {
            vmVehiclesCategoryNum++;
            vmVehiclesCategoryQueryWrapper.lambda().like(VmVehiclesCategoryEntity::getName, vmVehiclesCategoryPagination.getName());

        }
        if (AllIdList.size() > 0) {
            vmVehiclesCategoryQueryWrapper.lambda().in(VmVehiclesCategoryEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(vmVehiclesCategoryPagination.getSidx())) {
            vmVehiclesCategoryQueryWrapper.lambda().orderByDesc(VmVehiclesCategoryEntity::getId);
        } else {
            try {
                String sidx = vmVehiclesCategoryPagination.getSidx();
                VmVehiclesCategoryEntity vmVehiclesCategoryEntity = new VmVehiclesCategoryEntity();
                Field declaredField = vmVehiclesCategoryEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                vmVehiclesCategoryQueryWrapper = "asc".equals(vmVehiclesCategoryPagination.getSort().toLowerCase()) ? vmVehiclesCategoryQueryWrapper.orderByAsc(value) : vmVehiclesCategoryQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        // Only dataType "0" pages and fills the pagination; any other value, null included,
        // returns every match in one list without calling setData.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<VmVehiclesCategoryEntity> page = new Page(vmVehiclesCategoryPagination.getCurrentPage(), vmVehiclesCategoryPagination.getPageSize());
                IPage<VmVehiclesCategoryEntity> userIPage = this.page(page, vmVehiclesCategoryQueryWrapper);
                return vmVehiclesCategoryPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<VmVehiclesCategoryEntity> userRelationList = new ArrayList<>();
                return vmVehiclesCategoryPagination.setData(userRelationList, userRelationList.size());
            }
        } else {
            return this.list(vmVehiclesCategoryQueryWrapper);
        }

    }

    @Override
    public VmVehiclesCategoryEntity getInfo(String id){
        QueryWrapper<VmVehiclesCategoryEntity> queryWrapper = new QueryWrapper<>();
        // Returns null when no row has this id.
        queryWrapper.lambda().eq(VmVehiclesCategoryEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VmVehiclesCategoryEntity entity){
        this.save(entity);
    }

    @Override
    public boolean update(String id, VmVehiclesCategoryEntity entity){
        // The id argument overrides any id carried in the entity, so the row updated is the one
        // named by id; false comes back when no row matched.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(VmVehiclesCategoryEntity entity) {
        // A null entity is ignored without error; otherwise the row with its id is removed.
        if (entity != null ) {
            this.removeById(entity.getId());
        }
    }
}
