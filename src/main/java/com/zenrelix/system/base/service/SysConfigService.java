/*
 * System config service that adds lookup and deletion by key name to the MyBatis-Plus generic
 * operations.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.exception.BaseException;

public interface SysConfigService extends IService<SysConfigEntity> {

    SysConfigEntity getConfigByKeyName(String keyName) throws BaseException;

    void deleteByKeyName(String keyName);
}
