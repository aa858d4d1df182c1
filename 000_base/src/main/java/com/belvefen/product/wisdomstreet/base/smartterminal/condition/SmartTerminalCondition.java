/*
 * Keeps the two optional filters of a terminal search as map entries. listTerminal copies the
 * whole map into its query parameters and then puts terminalType itself, so any terminalType entry
 * set here is overwritten by the type argument.
 */
package com.belvefen.product.wisdomstreet.base.smartterminal.condition;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * Filter values for SmartTerminalService.listTerminal; an empty condition matches every terminal.
 */
public class SmartTerminalCondition extends ValueMap {

    /**终端名称，模糊匹配*/
    private static final String TERMINAL_NAME = "terminalName";
    /**当前使用人*/
    private static final String CURRENT_USER_ID = "currentUserId";

    public SmartTerminalCondition() {
    }

    public SmartTerminalCondition(Map<String, Object> valueMap) {
        super(valueMap);
    }

    public void setTerminalName(String terminalName) {
        super.setValue(TERMINAL_NAME, terminalName);
    }

    public String getTerminalName() {
        return super.getValueAsString(TERMINAL_NAME);
    }

    /**
     * Compared with EQUALS against CURRENT_USER_ID, so only a full id matches, unlike the name
     * filter.
     */
    public void setCurrentUserId(String currentUserId) {
        super.setValue(CURRENT_USER_ID, currentUserId);
    }

    public String getCurrentUserId() {
        return super.getValueAsString(CURRENT_USER_ID);
    }
}
