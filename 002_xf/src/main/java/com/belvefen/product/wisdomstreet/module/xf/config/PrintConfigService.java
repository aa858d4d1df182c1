/*
 * Contract for listing and saving print element settings kept under the subject code
 * "printConfig".
 */
package com.belvefen.product.wisdomstreet.module.xf.config;

import java.util.List;

public interface PrintConfigService {

    String printConfigCode = "printConfig";

    List<PrintConfigItem> listPrintConfigItem();

    void updatePrintConfigItem(String configItemCode, PrintField field);

}
