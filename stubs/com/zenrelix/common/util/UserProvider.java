/*
 * Stand-in for the platform's sign-in (not rebuilt here): the current user is the one
 * named by the request's Authorization header; outside a request, or without it, userId is null.
 */
package com.zenrelix.common.util;

import com.zenrelix.common.base.UserInfo;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class UserProvider {

    public UserInfo get() {
        UserInfo userInfo = new UserInfo();
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            userInfo.setUserId(attributes.getRequest().getHeader("Authorization"));
        }
        return userInfo;
    }
}
