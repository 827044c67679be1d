/*
 * MyBatis-Plus mapper giving generic CRUD on message template rows.
 */
package com.zenrelix.system.base.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.base.entity.MessageTemplateEntity;

public interface MessageTemplateMapper extends BaseMapper<MessageTemplateEntity> {
}
