/*
 * Builds the select for the xf_checkitem_group table from a parameter map. Each condition is tied
 * to a parameter name, and the ordering depends on whether a sortBy value is present.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class CheckItemGroupQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        BeanEntityDef groupDef = beanDefDepository.getEntityDef("xf_checkitem_group");
        SelectBuilder selectBuilder = new SelectBuilder(groupDef,paramMap);

        // All conditions are joined with AND, so when both equalsCheckitemGroupName and
        // checkitemGroupName are given, a row must match both.
        selectBuilder.where("checkitem_group_name", ConditionBuilder.ConditionType.EQUALS,"equalsCheckitemGroupName")
                .and("checkitem_group_name", ConditionBuilder.ConditionType.CONTAINS,"checkitemGroupName")
                .and("is_enable", ConditionBuilder.ConditionType.EQUALS,"isEnable")
                .and("checkitem_group_id",ConditionBuilder.ConditionType.EQUALS,"checkitemGroupId")
                .and("checkitem_group_id",ConditionBuilder.ConditionType.IN,"checkitemGroupIds");

        // A null or empty sortBy uses the fixed order: order_num ascending, then newest
        // create_time first among equal order_num. Any other value is mapped onto order_num.
        if (paramMap.get("sortBy") != null && !"".equals(paramMap.get("sortBy"))) {
            selectBuilder.get().orderByDynamic().mapping("order_num", "sortBy");
        } else {
            selectBuilder.get().orderBy().asc("order_num").desc("create_time");
        }

        return selectBuilder.build();
    }
}
