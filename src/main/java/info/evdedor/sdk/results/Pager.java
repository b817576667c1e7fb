/*
 * Serializable holder of paging figures: current page index, page size, total records, total
 * pages, and whether a previous or next page exists.
 */
package info.evdedor.sdk.results;

import java.io.Serializable;

/**
 * 分页数据
 */
public class Pager implements Serializable {

	private static final long serialVersionUID = 4734835406371774533L;

	/// 当前页码索引

    public int PageIndex;
    /// 每页记录数

    public int PageSize;
    /// 记录总数

    public int Total;
    /// 总页码数

    public int PageTotal;
    /// 是否有上一页

    public boolean HasPreviousPage;
    /// 是否有下一页

    public boolean HasNextPage;

    /**
     * No-argument constructor leaves every field zero or false; Gson fills the public fields by
     * their names.
     */
    public Pager() {

    }

    public Pager(int pageIndex, int pageSize, int total, int pageTotal,
                 boolean hasPreviousPage, boolean hasNextPage) {
        this.PageIndex = pageIndex;
        this.PageSize = pageSize;
        this.Total = total;
        this.PageTotal = pageTotal;
        this.HasPreviousPage = hasPreviousPage;
        this.HasNextPage = hasNextPage;
    }
}
