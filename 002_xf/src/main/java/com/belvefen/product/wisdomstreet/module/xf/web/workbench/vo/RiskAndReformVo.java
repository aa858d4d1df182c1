/*
 * Bundles a Risk with its risk items, its reform records, a list of group photos and a signature
 * photo. The constructor fills only the two lists it receives. The photo list and the signature
 * image stay unset until their setters are called.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo;

import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskItem;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskReform;

import java.util.List;

public class RiskAndReformVo extends Risk {

    /**
     * These keys are spelled in lowercase, for example "checkitemList" and "groupphotoList". Map
     * entries must match them exactly.
     */
    private static final String CHECKITEM_LIST = "checkitemList";
    private static final String REFORM_LIST = "reformList";
    private static final String GROUPPHOTO_LIST = "groupphotoList";
    private static final String RESPONSIBLEUSERSIGNIMG = "responsibleUserSignImg";

    public RiskAndReformVo(Risk risk,List<RiskItem> checkitemList ,List<RiskReform> reformList ){
        super(risk);
        setCheckitemList(checkitemList);
        setReformList(reformList);
    }

    public List<RiskItem> getCheckitemList() {
        return super.getValueAsList(CHECKITEM_LIST);
    }

    public void setCheckitemList(List<RiskItem> checkitemList) {
        super.setValue(CHECKITEM_LIST,checkitemList);
    }

    public List<RiskReform> getReformList() {
        return super.getValueAsList(REFORM_LIST);
    }

    public void setReformList(List<RiskReform> reformList) {
        super.setValue(REFORM_LIST,reformList);
    }

    /**
     * Returns the stored entry through getValueAsList, with no cast or check on the elements.
     */
    public List<PhotoVo> getGroupphotoList() {
        return super.getValueAsList(GROUPPHOTO_LIST);
    }

    public void setGroupphotoList(List<PhotoVo> groupphotoList) {
        super.setValue(GROUPPHOTO_LIST,groupphotoList);
    }

    /**
     * Reads the raw entry and casts it to PhotoVo. A value under this key that is not a PhotoVo,
     * such as a plain map, makes the cast throw ClassCastException. A stored null comes back as
     * null.
     */
    public PhotoVo getResponsibleUserSignImg() {
        return (PhotoVo) super.get(RESPONSIBLEUSERSIGNIMG);
    }

    public void setResponsibleUserSignImg(PhotoVo responsibleUserSignImg) {
        super.setValue(RESPONSIBLEUSERSIGNIMG,responsibleUserSignImg);
    }

}
