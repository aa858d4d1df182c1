/*
 * Holds alert rules keyed by integer, bound from properties under wstreet.xf.client.alert, and
 * starts with two default rules under keys 0 and 1.
 */
package com.belvefen.product.wisdomstreet.module.xf.properties;

import com.belvefen.product.wisdomstreet.base.alert.AlertRateUnit;
import com.belvefen.product.wisdomstreet.base.alert.AlertRule;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "wstreet.xf.client.alert")
public class ClientAlertProperties {

    private Map<Integer, AlertRule> rules;

    public ClientAlertProperties() {
        configDefault();
    }

    private void configDefault(){
        rules = new HashMap<>(2);
        rules.put(0,new AlertRule(false, AlertRateUnit.HOUR,1,9,17,60));
        rules.put(1,new AlertRule(false, AlertRateUnit.HOUR,1,16,null,60));
    }

    public Map<Integer, AlertRule> getRules() {
        return rules;
    }

    /**
     * Replaces the whole map, so a caller passing a map without keys 0 or 1 drops those defaults.
     */
    public void setRules(Map<Integer, AlertRule> rules) {
        this.rules = rules;
    }

}
