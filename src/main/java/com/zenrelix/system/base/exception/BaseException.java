package com.zenrelix.system.base.exception;

/**
 * 系统基础异常
 */
public class BaseException extends Exception {
}
