/*
 * Starts the Spring Boot application with scheduling turned on, and registers the MyBatis mapper
 * interfaces found in the vehicles and system base mapper packages.
 */
package com.zenrelix;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 车辆管理服务启动类
 */
@SpringBootApplication
@EnableScheduling
@MapperScan({"com.zenrelix.vehicles.mapper", "com.zenrelix.system.base.mapper"})
public class VehiclesApplication {

    public static void main(String[] args) {
        SpringApplication.run(VehiclesApplication.class, args);
    }
}
