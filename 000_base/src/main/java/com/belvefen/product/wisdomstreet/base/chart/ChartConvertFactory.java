package com.belvefen.product.wisdomstreet.base.chart;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.product.wisdomstreet.base.chart.transfer.EChartPieTransfer;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Turns lists into ECharts chart data.
 */
@Component
public class ChartConvertFactory {

    /**
     * One pie slice per element, in list order, with the transfer's name, value and percent; the
     * legend lists the names in the same order.
     */
    public <T> ChartData convertToEChartPie(List<T> list, EChartPieTransfer<T> transfer) {
        ChartData chartData = new ChartData();
        for (T entity : list) {
            String name = transfer.name(entity);
            ValueMap slice = new ValueMap();
            slice.setValue("name", name);
            slice.setValue("value", transfer.value(entity));
            slice.setValue("percent", transfer.percent(entity));
            chartData.getLegend().add(name);
            chartData.getSeries().add(slice);
        }
        return chartData;
    }
}
