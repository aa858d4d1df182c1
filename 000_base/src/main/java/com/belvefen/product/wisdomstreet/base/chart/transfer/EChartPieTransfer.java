package com.belvefen.product.wisdomstreet.base.chart.transfer;

/**
 * Reads one pie slice from an element of the charted list.
 */
public interface EChartPieTransfer<T> {

    /**
     * The slice's name, also its legend entry.
     */
    String name(T entity);

    Integer value(T entity);

    /**
     * The slice's share in percent, as the caller wants it shown.
     */
    Double percent(T entity);
}
