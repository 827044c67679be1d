/*
 * Holds paging and sorting input, defaulting to page 1 with 20 rows per page, and keeps the total
 * row count.
 */
package com.zenrelix.common.base;

import lombok.Data;

import java.util.List;

/**
 * 分页参数
 */
@Data
public class Pagination {
    /** 当前页 */
    private long currentPage = 1;
    /** 每页条数 */
    private long pageSize = 20;
    /** 排序方向 */
    private String sort;
    /** 排序字段 */
    private String sidx;
    /** 总条数 */
    private long total;

    /**
     * Records the total and hands the list back unchanged, so a query can store its count and
     * return its rows in one expression.
     */
    public <T> List<T> setData(List<T> list, long total) {
        this.total = total;
        return list;
    }
}
