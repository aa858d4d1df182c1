/*
 * Builds the select for listing risks together with their check items. It selects every risk field
 * under alias a and the item fields under alias b, left-joins the two, and adds filters whose
 * values come from keys in the parameter map. The keys are the names RiskQuery stores. Rows come
 * back newest first by creation time.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.utils.BeanDefUtils;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * @Description: 风险及检查项
 */
@Component
public class RiskAndItemQuery implements QueryCreator {

    /**
     * Each call makes its own SelectBuilder and the class has no fields, so nothing is kept
     * between queries.
     */
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // Both definitions are looked up by table name, and their field lists drive the select
        // list below.
        BeanEntityDef riskDef = beanDefDepository.getEntityDef("xf_risk");
        BeanEntityDef riskItemDef = beanDefDepository.getEntityDef("xf_risk_item");
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);
        /* select */
        selectBuilder.bindFields("a", riskDef.getFieldList());
        // The item's riskId field is left out of the select list, so the item side adds no riskId
        // column to the result.
        selectBuilder.bindFields("b", BeanDefUtils.excludeField(riskItemDef.getFieldList(),"riskId"));
        // Under left-join rules, a risk with no items still appears once with empty item columns,
        // and a risk with several items appears once per item.
        selectBuilder.from("a", riskDef).leftJoin("b", riskItemDef);
        // All conditions are joined with and. If both industryId and industryIds are given, a row
        // must satisfy both. Each paired range is inclusive: a CHECK_TIME equal to checkTimeEnd
        // still matches. The checkItemIds test is on alias b, so when it applies, rows with empty
        // item columns do not match.
        selectBuilder
                .where("a.RISK_NUM", ConditionBuilder.ConditionType.CONTAINS, "riskNum")
                .and("a.RISK_STATE", ConditionBuilder.ConditionType.EQUALS, "riskState")
                .and("a.INDUSTRY_ID", ConditionBuilder.ConditionType.EQUALS, "industryId")
                .and("a.INDUSTRY_ID", ConditionBuilder.ConditionType.IN, "industryIds")
                .and("a.SEVERITY", ConditionBuilder.ConditionType.EQUALS, "severity")
                .and("a.CHECK_LOCATION", ConditionBuilder.ConditionType.CONTAINS, "checkLocation")
                .and("a.COMMUNITY", ConditionBuilder.ConditionType.CONTAINS, "community")
                .and("a.RESPONSIBLE_USER", ConditionBuilder.ConditionType.CONTAINS, "responsibleUser")
                .and("a.CHECK_USER_ID", ConditionBuilder.ConditionType.IN, "checkUserIds")
                .and("a.RESPONSIBLE_UNIT", ConditionBuilder.ConditionType.CONTAINS, "responsibleUnit")
                .and("a.CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "checkTimeStart")
                .and("a.CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "checkTimeEnd")
                .and("a.REPEAT_CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "repeatCheckTimeStart")
                .and("a.REPEAT_CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "repeatCheckTimeEnd")
                .and("a.REFORM_WARN_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "reformWarnTimeStart")
                .and("a.REFORM_WARN_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "reformWarnTimeEnd")
                .and("a.CHECK_USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "checkUserName")
                .and("a.REPEAT_CHECK_USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "repeatCheckUserName")
                .and("a.HANDLE_WAY", ConditionBuilder.ConditionType.EQUALS, "handleWay")
                .and("a.IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, "isEnable")

                .and("a.REPEAT_CHECK_USER_ID", ConditionBuilder.ConditionType.EQUALS, "repeatCheckUserId")
                .and("a.RISK_STATE",ConditionBuilder.ConditionType.IN,"riskStateArray")
                .and("a.REPEAT_CHECK_USER_ID",ConditionBuilder.ConditionType.IN,"repeatCheckUserIds")
                .and("a.RISK_ID", ConditionBuilder.ConditionType.IN, "riskIds")
                .and("b.checkitem_id", ConditionBuilder.ConditionType.IN, "checkItemIds")
                .and("a.APPLICATION_ID",ConditionBuilder.ConditionType.EQUALS,"applicationId")
                .orderBy().desc("a.CREATE_TIME");

        // The joins, filters and ordering above must all be set before this call turns the builder
        // into the QuerySupport the caller runs.
        return selectBuilder.build();
    }
}
