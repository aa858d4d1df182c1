package com.belvefen.product.wisdomstreet.base.cps.service;

import com.belvefen.product.wisdomstreet.base.cps.CpsDeviceType;

import java.util.Map;

/**
 * Pushes messages to mobile devices through the push server.
 */
public interface CpsService {

    /**
     * Pushes a notification with the given title and body, plus the extras as key-value data, to
     * the device registered under clientId.
     */
    void pushToDevice(String clientId, CpsDeviceType deviceType, String title, String body, Map<String, String> extras);
}
