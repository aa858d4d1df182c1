/*
 * Stand-in for the platform's settings component (adaptivesetting): called members only.
 */
package com.belvefen.pd.component.adaptivesetting.config;

import com.belvefen.pd.component.adaptivesetting.constant.ConfigItemEnum;

import java.util.Date;

import lombok.Data;

/**
 * One setting: a row of k_config_item.
 */
@Data
public class ConfigItem {

    private String configItemId;

    private String configSubjectId;

    private String configItemCode;

    private String configItemName;

    private String configItemValue;

    /**
     * The value before the last modification.
     */
    private String configItemPreValue;

    private String configItemDesc;

    private ConfigItemEnum configItemType;

    private Integer typeVal;

    private Integer orderNum;

    private String modifyUserId;

    private Date modifyTime;
}
