/*
 * Paging details returned with a list: the page number, page size and total.
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

@Data
public class PaginationVO {
    private Long currentPage;
    private Long pageSize;
    private Long total;
}
