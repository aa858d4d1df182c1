/*
 * Stand-in for the platform's settings component (adaptivesetting): called members only.
 */
package com.belvefen.pd.component.adaptivesetting.constant;

/**
 * The kind of value a config item holds; stored by constant name in k_config_item.CONFIG_ITEM_TYPE.
 */
public enum ConfigItemEnum {
    /** plain text */
    TEXT,
    /** a JSON document */
    JSON,
    /** a file id */
    FILE
}
