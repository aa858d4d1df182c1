/*
 * Stand-in for the platform's settings component (adaptivesetting): called members only.
 */
package com.belvefen.pd.component.adaptivesetting.config;

import java.util.List;

import lombok.Data;

/**
 * A group of settings (a row of k_config_subject) with its items in order.
 */
@Data
public class ConfigSubject {

    private String configSubjectId;

    private String configSubjectCode;

    private String configSubjectName;

    private List<ConfigItem> configItems;
}
