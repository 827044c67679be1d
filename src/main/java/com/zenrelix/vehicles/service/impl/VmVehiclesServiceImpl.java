/*
 * Serves vehicle records through MyBatis-Plus. The two list queries turn the optional filters of a
 * VmVehiclesPagination into one QueryWrapper and apply an optional sort column. They then either
 * page the results and report them through the pagination object or return them whole. getTypeList
 * differs from getList by resolving the category filter through VmVehiclesCategoryService first,
 * then keeping only vehicles in the matching category ids. The remaining methods are single-row
 * reads, writes and deletes on the inherited base service, plus a lookup of vehicles by category
 * id and of one category by id.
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
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.vehicles.entity.VmVehiclesCategoryEntity;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;
import com.zenrelix.vehicles.mapper.VmVehiclesMapper;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesPagination;
import com.zenrelix.vehicles.service.VmVehiclesCategoryService;
import com.zenrelix.vehicles.service.VmVehiclesService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 车辆信息
 *
 */
@Service
public class VmVehiclesServiceImpl extends ServiceImpl<VmVehiclesMapper, VmVehiclesEntity> implements VmVehiclesService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private VmVehiclesCategoryService vmVehiclesCategoryService;

    @Override
    public List<VmVehiclesEntity> getList(VmVehiclesPagination vmVehiclesPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int vmVehiclesNum = 0;
        QueryWrapper<VmVehiclesEntity> vmVehiclesQueryWrapper = new QueryWrapper<>();
        int vmVehiclesCategoryNum = 0;
        QueryWrapper<VmVehiclesCategoryEntity> vmVehiclesCategoryQueryWrapper = new QueryWrapper<>();
        // 车辆类别
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getCategoryId())) {
            vmVehiclesNum++;
            // Exact match on category id, unlike getTypeList, which treats the same field as a
            // partial category name.
            vmVehiclesQueryWrapper.lambda().eq(VmVehiclesEntity::getCategoryId, vmVehiclesPagination.getCategoryId());
        }
        total += vmVehiclesCategoryNum;
        // 车辆名称
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getName())) {
            vmVehiclesNum++;
            // Name and number filters are substring matches, since the MyBatis-Plus like wraps the
            // value in wildcards on both sides.
            vmVehiclesQueryWrapper.lambda().like(VmVehiclesEntity::getName, vmVehiclesPagination.getName());
        }
        // 车辆编号
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getVehiclesNumber())) {
            vmVehiclesNum++;
            vmVehiclesQueryWrapper.lambda().like(VmVehiclesEntity::getVehiclesNumber, vmVehiclesPagination.getVehiclesNumber());
        }
        // 购买日期
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getPurchasingDate())) {
            vmVehiclesNum++;
            List<String> PurchasingDateList = vmVehiclesPagination.getPurchasingDate();
            // The date filter expects two epoch-millisecond strings, start first; the lower bound
            // is that exact instant.
            Long fir = Long.valueOf(PurchasingDateList.get(0));
            Long sec = Long.valueOf(PurchasingDateList.get(1));
            // The upper bound is the end of the second value's day: it is cut to its calendar day
            // by DateUtil.daFormatYmd and extended to 23:59:59, so a vehicle bought at any time on
            // that day still matches.
            vmVehiclesQueryWrapper.lambda().ge(VmVehiclesEntity::getPurchasingDate, new Date(fir)).le(VmVehiclesEntity::getPurchasingDate
                    , DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            vmVehiclesQueryWrapper.lambda().in(VmVehiclesEntity::getId, AllIdList);
        }
        // Without a sort field, the newest created rows come first.
        if (StringUtil.isEmpty(vmVehiclesPagination.getSidx())) {
            vmVehiclesQueryWrapper.lambda().orderByDesc(VmVehiclesEntity::getCreatorTime);
        } else {
            try {
                String sidx = vmVehiclesPagination.getSidx();//数据库字段
                VmVehiclesEntity vmVehiclesEntity = new VmVehiclesEntity();
                // sidx must name a Java field of VmVehiclesEntity, and the column to sort on is
                // read from that field's @TableField value, so the client never sends a raw column
                // name. An unknown name lands in the catch and leaves the query with no ordering
                // at all.
                Field declaredField = vmVehiclesEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();

                // The order is ascending only when sort equals "asc" ignoring case; any other
                // value sorts descending.
                vmVehiclesQueryWrapper = "asc".equals(vmVehiclesPagination.getSort().toLowerCase()) ? vmVehiclesQueryWrapper.orderByAsc(value) : vmVehiclesQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Pages with the caller's current page and size; setData is given this page's records
            // and the total match count, and its result is returned.
            Page<VmVehiclesEntity> page = new Page<>(vmVehiclesPagination.getCurrentPage(), vmVehiclesPagination.getPageSize());
            IPage<VmVehiclesEntity> userIPage = this.page(page, vmVehiclesQueryWrapper);
            return vmVehiclesPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<VmVehiclesEntity> list = new ArrayList<>();
            return vmVehiclesPagination.setData(list, list.size());
        }
    }

    @Override
    public List<VmVehiclesEntity> getTypeList(VmVehiclesPagination vmVehiclesPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int vmVehiclesNum = 0;
        QueryWrapper<VmVehiclesEntity> vmVehiclesQueryWrapper = new QueryWrapper<>();
        int vmVehiclesCategoryNum = 0;
        QueryWrapper<VmVehiclesCategoryEntity> vmVehiclesCategoryQueryWrapper = new QueryWrapper<>();
        // 车辆类别
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getCategoryId())) {
            vmVehiclesCategoryNum++;
            // Here categoryId is matched as a partial category name, not as an id: the category
            // table is searched with LIKE, and the ids found feed the vehicle filter below.
            vmVehiclesCategoryQueryWrapper.lambda().like(VmVehiclesCategoryEntity::getName, vmVehiclesPagination.getCategoryId());
        }
        if (vmVehiclesCategoryNum > 0) {
            // 这里需要进一步根据下方子表条件过滤id
            List<String> vm_vehicles_categoryIdList = vmVehiclesCategoryService.list(vmVehiclesCategoryQueryWrapper)
                    .stream().filter((t)->(StringUtil.isNotEmpty(t.getId()))).map(t->t.getId()).collect(Collectors.toList());
            AllIdList.addAll(vm_vehicles_categoryIdList);
        }
        total += vmVehiclesCategoryNum;
        // 车辆名称
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getName())) {
            vmVehiclesNum++;
            vmVehiclesQueryWrapper.lambda().like(VmVehiclesEntity::getName, vmVehiclesPagination.getName());
        }
        // 车辆编号
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getVehiclesNumber())) {
            vmVehiclesNum++;
            vmVehiclesQueryWrapper.lambda().like(VmVehiclesEntity::getVehiclesNumber, vmVehiclesPagination.getVehiclesNumber());
        }
        // 购买日期
        if (StringUtil.isNotEmpty(vmVehiclesPagination.getPurchasingDate())) {
            vmVehiclesNum++;
            List<String> PurchasingDateList = vmVehiclesPagination.getPurchasingDate();
            Long fir = Long.valueOf(PurchasingDateList.get(0));
            Long sec = Long.valueOf(PurchasingDateList.get(1));
            vmVehiclesQueryWrapper.lambda().ge(VmVehiclesEntity::getPurchasingDate, new Date(fir)).le(VmVehiclesEntity::getPurchasingDate
                    , DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (AllIdList.size() > 0) {
            // Restricts vehicles to the found categories. For example, a categoryId of "bus" that
            // matches categories with ids c1 and c2 keeps only vehicles whose categoryId is c1 or
            // c2.
            vmVehiclesQueryWrapper.lambda().in(VmVehiclesEntity::getCategoryId, AllIdList);
        }
        if (StringUtil.isEmpty(vmVehiclesPagination.getSidx())) {
            vmVehiclesQueryWrapper.lambda().orderByDesc(VmVehiclesEntity::getCreatorTime);
        } else {
            try {
                String sidx = vmVehiclesPagination.getSidx();//数据库字段
                VmVehiclesEntity vmVehiclesEntity = new VmVehiclesEntity();
                Field declaredField = vmVehiclesEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                String value = annotation.value();
                vmVehiclesQueryWrapper = "asc".equals(vmVehiclesPagination.getSort().toLowerCase()) ? vmVehiclesQueryWrapper.orderByAsc(value) : vmVehiclesQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // dataType "0" returns one page and fills the pagination totals; any other value returns
        // every match unpaged.
        if ("0".equals(dataType)) {
            // When a category filter was given but matched no category, an empty result with total
            // 0 is returned instead of running the query without the category restriction.
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<VmVehiclesEntity> page = new Page<>(vmVehiclesPagination.getCurrentPage(), vmVehiclesPagination.getPageSize());
                IPage<VmVehiclesEntity> userIPage = this.page(page, vmVehiclesQueryWrapper);
                return vmVehiclesPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<VmVehiclesEntity> list = new ArrayList<>();
                return vmVehiclesPagination.setData(list, list.size());
            }
        }
        // The unpaged path applies the same rule: a category filter with no matching category
        // yields an empty list.
        return total > 0 && AllIdList.size() == 0 ? new ArrayList<>() : this.list(vmVehiclesQueryWrapper);
    }

    @Override
    public VmVehiclesEntity getInfo(String id) {
        QueryWrapper<VmVehiclesEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VmVehiclesEntity::getId,id);
        // Returns the single vehicle with this id, or null when none exists.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(VmVehiclesEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, VmVehiclesEntity entity) {
        // The id argument overwrites any id already on the entity, so the row updated is the one
        // named by id. The result is what updateById reports.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(VmVehiclesEntity entity) {
        // A null entity is ignored rather than causing a failure.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public VmVehiclesCategoryEntity getVmVehiclesCategory(String id) {
        QueryWrapper<VmVehiclesCategoryEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VmVehiclesCategoryEntity::getId,id);
        // The lookup runs against the category service's table, not the vehicle table.
        return vmVehiclesCategoryService.getOne(queryWrapper);
    }

    @Override
    public List<VmVehiclesEntity> getVehiclesListByCategoryId(String categoryId) {
        QueryWrapper<VmVehiclesEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(VmVehiclesEntity::getCategoryId,categoryId);
        // Exact category id match with no paging or ordering; a category with no vehicles gives an
        // empty list.
        return this.list(queryWrapper);
    }
}
