/*
 * Marks a method as a scheduled task. Because it is meta-annotated with Scheduled, Spring runs the
 * method on the given cron, and the required name and optional description describe the task.
 */
package com.zenrelix.common.annotation;

import org.springframework.core.annotation.AliasFor;
import org.springframework.scheduling.annotation.Scheduled;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 定时任务：标注的方法在服务运行时按cron执行
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Scheduled
public @interface JsbosTask {

    /** 任务名称 */
    String fullName();

    /** 任务说明 */
    String description() default "";

    /**
     * The value is passed through to Scheduled's cron attribute, so it follows Spring's cron
     * expression syntax.
     */
    @AliasFor(annotation = Scheduled.class, attribute = "cron")
    String cron();
}
