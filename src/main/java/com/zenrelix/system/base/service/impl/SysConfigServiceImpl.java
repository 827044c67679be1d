/*
 * Looks up and deletes system config rows by key name. Each builds the same single equality
 * condition on the key name column and passes it to the inherited getOne or remove.
 */
package com.zenrelix.system.base.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.mapper.SysConfigMapper;
import com.zenrelix.system.base.service.SysConfigService;
import org.springframework.stereotype.Service;

/**
 * 系统参数
 */
@Service
public class SysConfigServiceImpl extends ServiceImpl<SysConfigMapper, SysConfigEntity> implements SysConfigService {

    @Override
    public SysConfigEntity getConfigByKeyName(String keyName) {
        // getOne with only a wrapper returns null when no row matches and throws when more than
        // one row matches.
        return this.getOne(byKeyName(keyName));
    }

    @Override
    public void deleteByKeyName(String keyName) {
        // Removes every row with that key name. Nothing happens if none exists.
        this.remove(byKeyName(keyName));
    }

    private QueryWrapper<SysConfigEntity> byKeyName(String keyName) {
        QueryWrapper<SysConfigEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SysConfigEntity::getKeyName, keyName);
        return queryWrapper;
    }
}
