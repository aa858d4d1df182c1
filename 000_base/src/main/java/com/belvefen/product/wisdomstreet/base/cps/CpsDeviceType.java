package com.belvefen.product.wisdomstreet.base.cps;

/**
 * The kind of device a push goes to.
 */
public enum CpsDeviceType {
    ANDROID
}
