/*
 * Builds the select for industries. It reads the xf_industry fields under alias industry and
 * left-joins xf_application_industry as app through industryId. It then filters with AND-joined
 * conditions named by paramMap entries and groups by industry_id. Before building, it defaults
 * isEnable to Industry.IS_ENABLE_YES in the caller's map, and it picks a dynamic or a fixed order
 * depending on sortBy.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class IndustryQuery implements QueryCreator {
    @Override
    public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository beanDefDepository) {

        // Only a null isEnable gets the default. Any explicit value, including one asking for
        // disabled industries, is kept.
        if(paramMap.get("isEnable") == null){
            paramMap.put("isEnable", Industry.IS_ENABLE_YES);
        }
        BeanEntityDef industryDef = beanDefDepository.getEntityDef("xf_industry");
        BeanEntityDef applicationDef = beanDefDepository.getEntityDef("xf_application_industry");
        SelectBuilder selectBuilder = new SelectBuilder(paramMap);

        // The join can produce several matching app rows for one industry. Grouping by industry_id
        // folds these back to one row per industry; for example, an industry linked three times
        // appears once.
        selectBuilder.bindFields("industry",industryDef.getFieldList())
                .from("industry",industryDef)
                .leftJoinOn("app",applicationDef,"industryId")
                .where()
                .and("industry.industry_name", ConditionBuilder.ConditionType.EQUALS,"equalsIndustryName")
                .and("industry.industry_name",ConditionBuilder.ConditionType.CONTAINS,"industryName")
                .and("industry.industry_id",ConditionBuilder.ConditionType.EQUALS,"industryId")
                .and("industry.industry_id",ConditionBuilder.ConditionType.IN,"industryIds")
                .and("industry.is_enable", ConditionBuilder.ConditionType.EQUALS,"isEnable")
                .and("industry.industry_code", ConditionBuilder.ConditionType.EQUALS,"industryCode")
                .and("industry.industry_id", ConditionBuilder.ConditionType.NOT_IN,"exceIndustryIds")
                .and("industry.industry_state", ConditionBuilder.ConditionType.EQUALS,"industryState")
                .and("app.application_id", ConditionBuilder.ConditionType.EQUALS,"applicationId")
                .groupBy("industry.industry_id");

        // A null or empty sortBy falls back to order_num ascending, then newest create_time first.
        if (paramMap.get("sortBy") != null && !"".equals(paramMap.get("sortBy"))) {
            selectBuilder.get().orderByDynamic().mapping("order_num", "sortBy");
        } else {
            selectBuilder.get().orderBy().asc("order_num").desc("create_time");
        }

        return selectBuilder.build();
    }
}
