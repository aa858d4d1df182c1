/*
 * Holds one terminal row as a value map under the camel-case keys below, and each typed accessor
 * reads or writes a single key. Only the terminal type is converted: it is kept as the constant's
 * name and turned back into the enum on read. SmartTerminalService returns its query results as
 * these objects.
 */
package com.belvefen.product.wisdomstreet.base.smartterminal.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.product.wisdomstreet.base.smartterminal.TerminalType;

import java.util.Date;
import java.util.Map;

/**
 * A registered smart terminal (a row of base_smart_terminal): the device's push client id and the
 * user currently signed in on it.
 */
public class SmartTerminal extends ValueMap {

    /**
     * terminalName and currentUserId are the same keys SmartTerminalCondition uses, and they are
     * the keys listTerminal binds to its name and user filters.
     */
    private static final String TERMINAL_ID = "terminalId";
    private static final String TERMINAL_NAME = "terminalName";
    /**
     * Stored as the TerminalType constant's name.
     */
    private static final String TERMINAL_TYPE = "terminalType";
    private static final String MESSAGE_CLIENT_ID = "messageClientId";
    private static final String CURRENT_USER_ID = "currentUserId";
    private static final String CREATE_TIME = "createTime";

    public SmartTerminal() {
    }

    public SmartTerminal(Map<String, Object> params) {
        super(params);
    }

    /**
     * 终端ID
     */
    public void setTerminalId(String terminalId) {
        super.setValue(TERMINAL_ID, terminalId);
    }

    /**
     * 终端ID
     */
    public String getTerminalId() {
        return super.getValueAsString(TERMINAL_ID);
    }

    /**
     * 终端名称
     */
    public void setTerminalName(String terminalName) {
        super.setValue(TERMINAL_NAME, terminalName);
    }

    /**
     * 终端名称
     */
    public String getTerminalName() {
        return super.getValueAsString(TERMINAL_NAME);
    }

    /**
     * 终端类型
     */
    public void setTerminalType(TerminalType terminalType) {
        // A null type is stored as null instead of failing on name(). SMART_POS is stored as the
        // text SMART_POS, which is the form listTerminal compares TERMINAL_TYPE with.
        super.setValue(TERMINAL_TYPE, terminalType == null ? null : terminalType.name());
    }

    /**
     * 终端类型
     */
    public TerminalType getTerminalType() {
        String terminalType = super.getValueAsString(TERMINAL_TYPE);
        // A stored text that is not exactly a constant name, such as smart_pos in lower case,
        // makes valueOf throw IllegalArgumentException instead of returning null.
        return terminalType == null ? null : TerminalType.valueOf(terminalType);
    }

    /**
     * 推送客户端ID
     */
    public void setMessageClientId(String messageClientId) {
        super.setValue(MESSAGE_CLIENT_ID, messageClientId);
    }

    /**
     * 推送客户端ID
     */
    public String getMessageClientId() {
        return super.getValueAsString(MESSAGE_CLIENT_ID);
    }

    /**
     * 当前使用人ID
     */
    public void setCurrentUserId(String currentUserId) {
        super.setValue(CURRENT_USER_ID, currentUserId);
    }

    /**
     * 当前使用人ID
     */
    public String getCurrentUserId() {
        return super.getValueAsString(CURRENT_USER_ID);
    }

    /**
     * 创建时间
     */
    public void setCreateTime(Date createTime) {
        super.setValue(CREATE_TIME, createTime);
    }

    /**
     * 创建时间
     */
    public Date getCreateTime() {
        return super.getValueAsDate(CREATE_TIME);
    }
}
