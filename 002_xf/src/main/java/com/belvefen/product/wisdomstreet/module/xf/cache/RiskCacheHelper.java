/*
 * Rebuilds a year's cached risks and streams them back filtered by dashboard criteria.
 */
package com.belvefen.product.wisdomstreet.module.xf.cache;

import java.util.stream.Stream;

public interface RiskCacheHelper {

    public void rebuildCache(Integer year);

    public Stream<RiskCacheBean> listRisk(Integer year, Integer month, String[] industryIds, boolean isWorkAlert, Integer riskState);
}
