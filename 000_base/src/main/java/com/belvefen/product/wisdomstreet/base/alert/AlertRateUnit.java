package com.belvefen.product.wisdomstreet.base.alert;

/**
 * The unit of an alert rule's rate.
 */
public enum AlertRateUnit {
    HOUR
}
