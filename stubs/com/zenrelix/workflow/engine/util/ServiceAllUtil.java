/*
 * Stand-in for the platform's message centre (not rebuilt here): each message is
 * delivered by writing one log line per recipient.
 */
package com.zenrelix.workflow.engine.util;

import com.zenrelix.system.message.model.message.SentMessageForm;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.util.List;
import java.util.Map;

@Component
public class ServiceAllUtil {

    private static final Logger log = LoggerFactory.getLogger(ServiceAllUtil.class);

    public void sendMessage(List<SentMessageForm> messages) {
        for (SentMessageForm message : messages) {
            Map<String, String> parameters = message.getParameterMap();
            for (String userId : message.getToUserIds()) {
                log.info("message to {} by template {}: title={}, content={}, url={}", userId, message.getTemplateId(),
                        parameters.get("title"), parameters.get("content"), parameters.get("AppUrl"));
            }
        }
    }
}
