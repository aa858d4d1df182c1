/*
 * Wrapper stored as one cache value, holding every cached risk of a single year.
 */
package com.belvefen.product.wisdomstreet.module.xf.cache;

import java.util.List;

import lombok.Data;

@Data
public class RiskCacheObject {

    private List<RiskCacheBean> risks;

    public List<RiskCacheBean> getRisks() {
        return risks;
    }

    public void setRisks(List<RiskCacheBean> risks) {
        this.risks = risks;
    }
}
