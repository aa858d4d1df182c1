/*
 * Declares the operations on risks and their related records: creating and updating a risk
 * together with a list of check items, adding and updating reform records, assigning a re-check
 * user, reading, paged listing, deleting, and yearly statistics by industry or community.
 * Implementations decide how the Page arguments and the orderBy and orderByType strings are
 * applied.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.xf.base.EntityDefService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskReformQuery;
import com.belvefen.product.wisdomstreet.module.xf.web.app.vo.RiskAndCheckItemVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.RiskStatVo;

import java.util.List;

public interface RiskService extends EntityDefService {

	String addRisk(Risk risk, List<CheckItem> checkItems);

	void updateRisk(String riskId, Risk risk, List<CheckItem> checkItems);

	void addRiskReform(String riskId, RiskReform riskReform);

	void updateRiskReform(String riskReformId, RiskReform riskReform);

	void assignRepeatCheckUser(String riskId, String repeatCheckUserId);

	List<Risk> listRisk(RiskQuery query, Page page);

	RiskAndCheckItemVo getRiskVo(String riskId);

	Risk getRisk(String riskId);

	List<RiskReform> getRiskReform(RiskReformQuery riskReformQuery);

	void deleteRisk(String riskId);

	/**
	 * deleteRisk and logicDeleteRisk are declared as two separate operations on the same riskId;
	 * this interface alone does not fix which records each one removes or marks.
	 */
	void logicDeleteRisk(String riskId);

	List<RiskItem> listItemByRiskId(String[] riskIds);

	List<Risk> listRiskByCheckItemIds(RiskQuery query, Page page);

	List<Risk> rectifyRiskList(RiskQuery query, Page page);

	List<RiskStatVo> getRiskStatByIndustry(Integer year, String orderBy, String orderByType, Page page);

	List<RiskStatVo> getRiskStatByCommunity(String[] industryIds, Integer year, String orderBy, String orderByType, Page page);

	List<RiskItem> listItemByRiskQuery(RiskQuery query);

}
