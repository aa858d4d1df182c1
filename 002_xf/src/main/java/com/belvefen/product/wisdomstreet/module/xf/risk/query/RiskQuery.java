/*
 * Typed wrapper over a ValueMap that holds the filter values for a risk search. Each setter stores
 * its argument, without checks, under a fixed string key. Each getter reads that key back through
 * the ValueMap conversion matching the field's type: String, Integer, Date or array. Most key
 * names are the same parameter names RiskAndItemQuery binds to its conditions, so values set here
 * become the operands of those filters.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.query;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * @Description: 风险
 */
public class RiskQuery extends ValueMap{

    /**
     * Starts empty; values are added through the setters.
     */
    public RiskQuery() {
    }

    /**
     * Starts from an existing map, and the getters read its entries by the keys below. A map key
     * must equal one of these constants exactly to be seen.
     */
    public RiskQuery(Map<String, Object> params) {
        super(params);
    }

    /**
     * RiskAndItemQuery tests this with CONTAINS against RISK_NUM, so part of a risk number is
     * enough to match.
     */
    private static final String RISK_NUM = "riskNum";
    private static final String RISK_STATE = "riskState";//风险状态
    private static final String INDUSTRY_ID = "industryId";//风险种类
    /**
     * List form of INDUSTRY_ID, tested with IN. It applies alongside INDUSTRY_ID, not instead of
     * it.
     */
    private static final String INDUSTRY_IDS = "industryIds";//风险种类数组
    private static final String SEVERITY = "severity";//风险等级
    private static final String CHECK_LOCATION = "checkLocation";//检查位置
    private static final String COMMUNITY = "community";//社区
    private static final String RESPONSIBLE_USER = "responsibleUser";//责任人
    private static final String CHECK_USER_IDS = "checkUserIds";//检查人ID
    private static final String RESPONSIBLE_UNIT = "responsibleUnit";//责任单位
    /**
     * Start and end keys come in pairs. The start is an inclusive lower bound and the end an
     * inclusive upper bound on the matching time column.
     */
    private static final String CHECK_TIME_START = "checkTimeStart";//发现时间
    private static final String CHECK_TIME_END = "checkTimeEnd";
    private static final String REPEAT_CHECK_TIME_START = "repeatCheckTimeStart";//复查时间
    private static final String REPEAT_CHECK_TIME_END = "repeatCheckTimeEnd";
    private static final String REFORM_WARN_TIME_START = "reformWarnTimeStart";//整改预警时间
    private static final String REFORM_WARN_TIME_END = "reformWarnTimeEnd";
    private static final String CHECK_USER_NAME = "checkUserName";//发现人
    private static final String REPEAT_CHECK_USER_NAME = "repeatCheckUserName";//复查负责人
    private static final String QUERY_MAPPING_CONTENT = "queryMappingContent";//赋码查询
    private static final String MAPPING_MATCH_PROPERTYS = "mappingMatchPropertys";//赋码查询条件
    private static final String HANDLE_WAY = "handleWay";//处置方式
    private static final String IS_ENABLE = "isEnable";//是否启用
    private static final String REPEAT_CHECK_USER_ID = "repeatCheckUserId";//复查人id
    /**
     * Tested with IN on RISK_STATE, while RISK_STATE itself uses EQUALS. If both are set, a row
     * must meet both.
     */
    private static final String RISK_STATE_ARRAY = "riskStateArray";//风险状态集合
    private static final String REPEAT_CHECK_USER_IDS = "repeatCheckUserIds";//复查人ids集合
    /**
     * Matched on the joined check-item table, not on the risk row.
     */
    private static final String CHECK_ITEM_IDS = "checkItemIds";//相关检查项ids集合
    private static final String RISK_IDS = "riskIds";//风险ids集合
    private static final String APPLICATION_ID = "applicationId";//应用id

    /**
     * RISK_NUM only has to contain this text, so a fragment such as the last few characters is
     * enough.
     */
    public void setRiskNum(String riskNum) {
        super.setValue(RISK_NUM, riskNum);
    }
    public String getRiskNum() {
        return super.getValueAsString(RISK_NUM);
    }

    public void setIndustryId(String industryId) {
        super.setValue(INDUSTRY_ID, industryId);
    }
    public String getIndustryId() {
        return super.getValueAsString(INDUSTRY_ID);
    }

    public void setSeverity(String severity) {
        super.setValue(SEVERITY, severity);
    }
    public String getSeverity() {
        return super.getValueAsString(SEVERITY);
    }
    public void setCheckLocation(String checkLocation) {
        super.setValue(CHECK_LOCATION, checkLocation);
    }
    public String getCheckLocation() {
        return super.getValueAsString(CHECK_LOCATION);
    }
    public void setCommunity(String community) {
        super.setValue(COMMUNITY, community);
    }
    public String getCommunity() {
        return super.getValueAsString(COMMUNITY);
    }
    public void setResponsibleUnit(String responsibleUnit) {
        super.setValue(RESPONSIBLE_UNIT, responsibleUnit);
    }
    public String getResponsibleUnit() {
        return super.getValueAsString(RESPONSIBLE_UNIT);
    }
    public void setCheckUserName(String checkUserName) {
        super.setValue(CHECK_USER_NAME, checkUserName);
    }
    public String getCheckUserName() {
        return super.getValueAsString(CHECK_USER_NAME);
    }
    public void setRepeatCheckUserName(String repeatCheckUserName) {
        super.setValue(REPEAT_CHECK_USER_NAME, repeatCheckUserName);
    }
    public String getRepeatCheckUserName() {
        return super.getValueAsString(REPEAT_CHECK_USER_NAME);
    }
    /**
     * Lower bound of the check-time range. A CHECK_TIME equal to it still matches because the test
     * is GREATER_OR_EQUALS.
     */
    public void setCheckTimeStart(Date checkTimeStart) {
        super.setValue(CHECK_TIME_START, checkTimeStart);
    }
    public Date getCheckTimeStart() {
        return super.getValueAsDate(CHECK_TIME_START);
    }
    /**
     * Upper bound of the same range. Setting only one bound leaves the other side open in the
     * condition chain.
     */
    public void setCheckTimeEnd(Date checkTimeEnd) {
        super.setValue(CHECK_TIME_END, checkTimeEnd);
    }
    public Date getCheckTimeEnd() {
        return super.getValueAsDate(CHECK_TIME_END);
    }
    public void setRepeatCheckTimeStart(Date repeatCheckTimeStart) {
        super.setValue(REPEAT_CHECK_TIME_START, repeatCheckTimeStart);
    }
    public Date getRepeatCheckTimeStart() {
        return super.getValueAsDate(REPEAT_CHECK_TIME_START);
    }
    public void setRepeatCheckTimeEnd(Date repeatCheckTimeEnd) {
        super.setValue(REPEAT_CHECK_TIME_END, repeatCheckTimeEnd);
    }
    public Date getRepeatCheckTimeEnd() {
        return super.getValueAsDate(REPEAT_CHECK_TIME_END);
    }
    /**
     * Reform-warning range works like the check-time pair: both ends inclusive, each set
     * independently.
     */
    public void setReformWarnTimeStart(Date reformWarnTimeStart) {
        super.setValue(REFORM_WARN_TIME_START, reformWarnTimeStart);
    }
    public Date getReformWarnTimeStart() {
        return super.getValueAsDate(REFORM_WARN_TIME_START);
    }
    public void setReformWarnTimeEnd(Date reformWarnTimeEnd) {
        super.setValue(REFORM_WARN_TIME_END, reformWarnTimeEnd);
    }
    public Date getReformWarnTimeEnd() {
        return super.getValueAsDate(REFORM_WARN_TIME_END);
    }
    /**
     * A single state as an Integer, compared with EQUALS. setRiskStateArray covers several states
     * at once.
     */
    public void setRiskState(Integer riskState) {
        super.setValue(RISK_STATE, riskState);
    }
    public Integer getRiskState() {
        return super.getValueAsInteger(RISK_STATE);
    }
    /**
     * The whole array is stored as one value under INDUSTRY_IDS. It is read back as a String
     * array, which is the list the IN condition uses.
     */
    public void setIndustryIds(String[] industryIds) {
        super.setValue(INDUSTRY_IDS, industryIds);
    }
    public String[] getIndustryIds() {
        return super.getValueAsArray(INDUSTRY_IDS,String.class);
    }
    public void setResponsibleUser(String responsibleUser) {
        super.setValue(RESPONSIBLE_USER, responsibleUser);
    }
    public String getResponsibleUser() {
        return super.getValueAsString(RESPONSIBLE_USER);
    }
    /**
     * Check-user ids, tested with IN on CHECK_USER_ID. Only the list form exists for this column.
     */
    public void setCheckUserIds(String[] checkUserIds) {
        super.setValue(CHECK_USER_IDS, checkUserIds);
    }
    public String[] getCheckUserIds() {
        return super.getValueAsArray(CHECK_USER_IDS,String.class);
    }
    public void setQueryMappingContent(String queryMappingContent) {
        super.setValue(QUERY_MAPPING_CONTENT, queryMappingContent);
    }
    public String getQueryMappingContent() {
        return super.getValueAsString(QUERY_MAPPING_CONTENT);
    }
    public void setMappingMatchPropertys(String[] mappingMatchPropertys) {
        super.setValue(MAPPING_MATCH_PROPERTYS, mappingMatchPropertys);
    }
    public String[] getMappingMatchPropertys() {
        return super.getValueAsArray(MAPPING_MATCH_PROPERTYS,String.class);
    }
    public void setHandleWay(String handleWay) {
        super.setValue(HANDLE_WAY, handleWay);
    }
    public String getHandleWay() {
        return super.getValueAsString(HANDLE_WAY);
    }
    /**
     * Compared with EQUALS against IS_ENABLE, so the Integer must use the same codes the column
     * stores.
     */
    public void setIsEnable(Integer isEnable) {
        super.setValue(IS_ENABLE, isEnable);
    }
    public Integer getIsEnable() {
        return super.getValueAsInteger(IS_ENABLE);
    }
    /**
     * One reviewer id, compared with EQUALS. setRepeatCheckUserIds gives the list form tested with
     * IN, and both apply if both are set.
     */
    public void setRepeatCheckUserId(String repeatCheckUserId) {
        super.setValue(REPEAT_CHECK_USER_ID, repeatCheckUserId);
    }
    public String getRepeatCheckUserId() {
        return super.getValueAsString(REPEAT_CHECK_USER_ID);
    }
    /**
     * Stored as an Integer array and read back with Integer as the element type, matching
     * setRiskState's type.
     */
    public void setRiskStateArray(Integer[] riskStateArray) {
        super.setValue(RISK_STATE_ARRAY, riskStateArray);
    }
    public Integer[] getRiskStateArray() {
        return super.getValueAsArray(RISK_STATE_ARRAY,Integer.class);
    }
    public void setRepeatCheckUserIds(String[] repeatCheckUserIds) {
        super.setValue(REPEAT_CHECK_USER_IDS, repeatCheckUserIds);
    }
    public String[] getRepeatCheckUserIds() {
        return super.getValueAsArray(REPEAT_CHECK_USER_IDS,String.class);
    }
    /**
     * Matched against b.checkitem_id. A risk survives this filter only through joined item rows
     * whose id is in the list.
     */
    public void setCheckItemIds(String[] checkItemIds) {
        super.setValue(CHECK_ITEM_IDS, checkItemIds);
    }
    public String[] getCheckItemIds() {
        return super.getValueAsArray(CHECK_ITEM_IDS,String.class);
    }
    /**
     * Limits results to risks whose RISK_ID is in this list.
     */
    public void setRiskIds(String[] riskIds) {
        super.setValue(RISK_IDS, riskIds);
    }
    public String[] getRiskIds() {
        return super.getValueAsArray(RISK_IDS,String.class);
    }
    /**
     * Compared with EQUALS against APPLICATION_ID, so only rows with that exact id are returned.
     */
    public void setApplicationId(String applicationId) {
        super.setValue(APPLICATION_ID, applicationId);
    }
    public String getApplicationId() {
        return super.getValueAsString(APPLICATION_ID);
    }

}
