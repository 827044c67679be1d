/*
 * Response shape for a paged list: the rows plus their paging details.
 */
package com.zenrelix.common.base.vo;

import lombok.Data;

import java.util.List;

@Data
public class PageListVO {
    private List<?> list;
    private PaginationVO pagination;
}
