package com.belvefen.product.wisdomstreet.base.chart;

import com.belvefen.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Data for an ECharts chart: the legend names, and the series data, one entry per slice
 * ({name, value, percent} for a pie).
 */
public class ChartData {

    private final List<String> legend = new ArrayList<>();

    private final List<ValueMap> series = new ArrayList<>();

    public List<String> getLegend() {
        return legend;
    }

    public List<ValueMap> getSeries() {
        return series;
    }
}
