// Stand-in for the platform framework's Page: paging parameters bound from a request, and the total.
package com.belvefen.kduck.service;

public class Page {

    public static final int DEFAULT_PAGE_SIZE = 10;

    private int currentPage = 1;

    private int pageSize = DEFAULT_PAGE_SIZE;

    private long count;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = Math.max(currentPage, 1);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getFirstResult() {
        return (long) (currentPage - 1) * pageSize;
    }
}
