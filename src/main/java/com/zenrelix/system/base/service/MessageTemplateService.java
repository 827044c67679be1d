/*
 * Service for message templates that inherits the MyBatis-Plus generic operations and adds
 * nothing.
 */
package com.zenrelix.system.base.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.entity.MessageTemplateEntity;

public interface MessageTemplateService extends IService<MessageTemplateEntity> {
}
