/*
 * Contract for the stamp entries kept under the subject code "stampConfig", where each item's
 * value is a file id.
 */
package com.belvefen.product.wisdomstreet.module.xf.config;

import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;

import java.util.List;

public interface StampConfigService {

    String stampConfigCode = "stampConfig";

    String STAMP_BW = "stamp_bw";
    String STAMP_COLOUR = "stamp_colour";

    void updateStamp(String configItemCode, String fileId);

    List<ConfigItem> listStamp();

}
