/*
 * Adds an integer count under the key "num" to an Application. The object is built either empty or
 * from a map whose entries go straight to the parent constructor.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.application.service.Application;

import java.util.Map;

public class ApplicationVo extends Application {

    private static final String NUM = "num";

    public ApplicationVo(){}

    public ApplicationVo(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setNum(Integer num) {
        super.setValue(NUM,num);
    }

    public Integer getNum() {
        return super.getValueAsInteger(NUM);
    }
}
