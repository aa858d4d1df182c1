/*
 * Bean holding the display options of one print element. Lombok generates its accessors, and
 * parseToString turns it into the JSON text that is stored as a config value.
 */
package com.belvefen.product.wisdomstreet.module.xf.config;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

/**
 * 打印元素配置
 */
@Data
public class PrintField {

    public final static String USE = "1";
    public final static String NO_USE = "2";
    /**
     * 打印元素名称
     */
    private String displayName;
    /**
     * 是否显示
     */
    private Boolean isShow;
    /**
     * 是否作为标题显示
     */
    private Boolean isTitle;
    /**
     * 是否显示印章
     */
    private Boolean isStamp;
    /**
     * 工作提醒
     */
    private String workAlert;
    /**
     * 快速修复
     */
    private String quickFix;
    /**
     * 限制修复
     */
    private String limitFix;

    private String fixed;

    private String expired;

    private Integer fieldType;

    /**
     * fastjson serializes the object through its generated getters, and PrintConfigItem parses
     * this text back into a PrintField.
     */
    public String parseToString() {
        return JSONObject.toJSONString(this);
    }

}
