/*
 * A mutable holder for one printable entry: a label, a value of any type and an integer type code,
 * all set together in the constructor and changeable through setters.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.app.vo;

public class RiskPrintProperties {
   private String printName;
   private Object printValue;
   private Integer type;


    /**
     * There is no no-argument constructor, so every instance starts with all three fields
     * supplied, and any of them may be null.
     */
    public RiskPrintProperties(String printName, Object printValue, Integer type) {
        this.printName = printName;
        this.printValue = printValue;
        this.type = type;
    }

    public String getPrintName() {
        return printName;
    }

    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public Object getPrintValue() {
        return printValue;
    }

    public void setPrintValue(Object printValue) {
        this.printValue = printValue;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
