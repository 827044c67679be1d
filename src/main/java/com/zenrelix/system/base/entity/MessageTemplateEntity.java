package com.zenrelix.system.base.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 消息模板
 */
@Data
@TableName("BASE_MESSAGE_TEMPLATE")
public class MessageTemplateEntity {

    /** 主键 */
    @TableId("ID")
    private String id;
    /** 名称 */
    @TableField("FULL_NAME")
    private String fullName;
    /** 编码 */
    @TableField("EN_CODE")
    private String enCode;
    /** 标题 */
    @TableField("TITLE")
    private String title;
    /** 内容 */
    @TableField("CONTENT")
    private String content;
}
