/*
 * Registers MyBatis-Plus pagination and fills audit columns. Inserts get the creating user's id
 * and time, and updates get the modifying user's id and time, with the user taken from
 * UserProvider on each call.
 */
package com.zenrelix.common.config;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zenrelix.common.util.UserProvider;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import java.util.Date;

/**
 * MyBatis-Plus：分页插件，创建与修改人、时间的自动填充
 */
@Configuration
public class MybatisPlusConfig implements MetaObjectHandler {

    @Autowired
    private UserProvider userProvider;

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Makes MyBatis-Plus page queries add a count and a limit clause for the database.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        return interceptor;
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        // The user lookup runs on every insert, before strict fill decides anything. Strict fill
        // leaves a field that is already set, and skips entities that lack the field.
        this.strictInsertFill(metaObject, "creatorUserId", String.class, userProvider.get().getUserId());
        this.strictInsertFill(metaObject, "creatorTime", Date.class, new Date());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.strictUpdateFill(metaObject, "lastModifyUserId", String.class, userProvider.get().getUserId());
        this.strictUpdateFill(metaObject, "lastModifyTime", Date.class, new Date());
    }
}
