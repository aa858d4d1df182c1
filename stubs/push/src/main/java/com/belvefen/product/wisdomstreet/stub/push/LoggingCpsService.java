/*
 * Stand-in for the mobile push server: this CpsService sends nothing and only logs each push.
 */
package com.belvefen.product.wisdomstreet.stub.push;

import com.belvefen.product.wisdomstreet.base.cps.CpsDeviceType;
import com.belvefen.product.wisdomstreet.base.cps.service.CpsService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LoggingCpsService implements CpsService {

    private static final Logger log = LoggerFactory.getLogger(LoggingCpsService.class);

    @Override
    public void pushToDevice(String clientId, CpsDeviceType deviceType, String title, String body, Map<String, String> extras) {
        log.info("push to {} ({}): title={}, body={}, extras={}", clientId, deviceType, title, body, extras);
    }
}
