/*
 * Builds the select for check items. It reads the xf_checkitem fields under alias t, left-joins
 * the group table as g through checkitemGroupId so that group order can drive sorting, and applies
 * AND-joined filters named by paramMap entries. Unlike the group query, it defaults isEnable
 * before building, so callers get only enabled items unless they pass a value.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class CheckItemQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {
        // The default is written into the caller's own map, so the caller sees isEnable set after
        // this returns.
        if(paramMap.get("isEnable") == null){
            paramMap.put("isEnable",CheckItem.IS_ENABLE_YES);
        }
        BeanEntityDef checkItem = beanDefDepository.getEntityDef("xf_checkitem");
        BeanEntityDef group = beanDefDepository.getEntityDef("xf_checkitem_group");
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        selectBuilder.bindFields("t",checkItem.getFieldList());
        selectBuilder.from("t",checkItem).leftJoinOn("g",group,"checkitemGroupId");
        // An id that appears in both checkitemIds and exceCheckitemIds is excluded, because the
        // NOT IN test is ANDed with the IN test.
        selectBuilder.where("t.checkitem_id",ConditionBuilder.ConditionType.EQUALS,"checkitemId")
                .and("t.checkitem_id",ConditionBuilder.ConditionType.IN,"checkitemIds")
                .and("t.is_enable",ConditionBuilder.ConditionType.EQUALS,"isEnable")
                .and("t.checkitem_name", ConditionBuilder.ConditionType.EQUALS,"equalsCheckitemName")
                .and("t.checkitem_name",ConditionBuilder.ConditionType.CONTAINS,"checkitemName")
                .and("t.checkitem_group_id",ConditionBuilder.ConditionType.IN,"checkitemGroupIds")
                .and("t.checkitem_group_id",ConditionBuilder.ConditionType.EQUALS,"checkitemGroupId")
                .and("t.checkitem_id",ConditionBuilder.ConditionType.NOT_IN,"exceCheckitemIds")
                .and("t.item_state",ConditionBuilder.ConditionType.EQUALS,"itemState");

        // A non-empty sortBy is mapped onto t.order_num only, and it replaces the group-first
        // ordering below.
        if (paramMap.get("sortBy") != null && !"".equals(paramMap.get("sortBy"))) {
            selectBuilder.get().orderByDynamic().mapping("t.order_num", "sortBy");
        } else {
            // Rows sort by group order_num, then item order_num, newest first on ties.
            selectBuilder.get().orderBy().asc("g.order_num").asc("t.order_num").desc("t.create_time");
        }

        return selectBuilder.build();
    }
}
