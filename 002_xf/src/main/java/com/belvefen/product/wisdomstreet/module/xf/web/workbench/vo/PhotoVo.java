/*
 * Pairs a name with an image string, kept under the keys "name" and "image_base64".
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class PhotoVo extends ValueMap {

    private static final String NAME = "name";
    /**
     * This key has an underscore, unlike the camelCase keys of the other value objects. A map
     * passed to the map constructor needs this exact key for getImage_base64 to find it.
     */
    private static final String IMAGE_BASE64 = "image_base64";

    public PhotoVo(){
    }

    public PhotoVo(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setName(String name) {
        super.setValue(NAME,name);
    }

    public String getName() {
        return super.getValueAsString(NAME);
    }

    public void setImage_base64(String image_base64) {
        super.setValue(IMAGE_BASE64,image_base64);
    }

    public String getImage_base64(){
        return super.getValueAsString(IMAGE_BASE64);
    }
}
