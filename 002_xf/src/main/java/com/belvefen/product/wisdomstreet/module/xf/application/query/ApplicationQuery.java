/*
 * Builds the select for the application list. It defaults the enable flag, turns the four filter
 * keys into conditions on xf_application, and orders rows by order_num ascending.
 */
package com.belvefen.product.wisdomstreet.module.xf.application.query;

import com.belvefen.kduck.dao.definition.BeanDefDepository;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QueryCreator;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.product.wisdomstreet.module.xf.application.service.Application;

import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class ApplicationQuery implements QueryCreator {

	@Override
	public QuerySupport createQuery(Map<String, Object> paramMap, BeanDefDepository definition) {
		if(paramMap.get("isEnable") == null) {
			paramMap.put("isEnable",Application.IS_ENABLE_YES);
		}
		BeanEntityDef entityDef = definition.getEntityDef("xf_application");
		// Name and code match by substring (CONTAINS), for example "park" finds "Smart Park",
		// while the two flags must match exactly.
		SelectBuilder selectBuilder = new SelectBuilder(entityDef, paramMap);
		//应用名称
		selectBuilder.where("application_name", ConditionType.CONTAINS, "applicationName")
				.and("application_code", ConditionType.CONTAINS, "applicationCode").and("is_enable", ConditionType.EQUALS, "isEnable")
				.and("app_state", ConditionType.EQUALS, "appState")
				.orderBy().asc("order_num");
		return selectBuilder.build();
	}
}
