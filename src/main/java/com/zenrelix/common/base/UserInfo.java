/*
 * Carries the current user's id as one Lombok-generated property.
 */
package com.zenrelix.common.base;

import lombok.Data;

/**
 * 当前用户
 */
@Data
public class UserInfo {
    private String userId;
}
