package com.zenrelix.system.permission.service;

import org.springframework.stereotype.Service;

/**
 * 权限服务：车辆模块注入但未调用
 */
@Service
public class AuthorizeService {
}
