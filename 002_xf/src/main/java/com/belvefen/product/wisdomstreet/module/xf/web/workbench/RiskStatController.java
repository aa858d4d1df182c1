/*
 * Exposes two paged GET endpoints for risk statistics, one backed by RiskService's by-industry
 * query and one by its by-community query, both filtered by year and sorted by a field and
 * direction the caller gives. Each method passes its query values and the bound Page to the
 * service, then wraps the returned rows with that same Page in a JsonPageObject. The community
 * variant also narrows the query by an array of industry ids.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 统计隐患
 */
@Api(tags = "管理端-消防-隐患统计")
@RestController
@RequestMapping("/workbench/xf/riskstat")
@ModelResource("PC消防-隐患统计")
public class RiskStatController {

	/**
	 * Only dependency; the controller keeps no state of its own, so requests share nothing but
	 * this service.
	 */
	@Autowired
	private RiskService riskService;

	@GetMapping(value = "/byIndustry")
	@ModelOperate
	@ApiOperation(value = "行业检查工作统计")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "year", value = "年份", paramType = "query"),
			@ApiImplicitParam(name = "orderBy", value = "排序字段", paramType = "query"),
			@ApiImplicitParam(name = "orderByType", value = "排序方式  asc desc", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页条数", paramType = "query"),
			@ApiImplicitParam(name = "currentPage", value = "当前页", paramType = "query") })
	public JsonObject getRiskStatByIndustry(Integer year, String orderBy, String orderByType, @ApiIgnore Page page) {
		// Java evaluates the service call before the JsonPageObject constructor runs, so the
		// wrapper sees the Page in whatever state the service left it.
		return new JsonPageObject(page, riskService.getRiskStatByIndustry(year, orderBy, orderByType, page));
	}

	@GetMapping(value = "/byCommunity")
	@ModelOperate
	@ApiOperation(value = "社区检查工作统计")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "year", value = "年份", paramType = "query"),
			@ApiImplicitParam(name = "industryIds", value = "行业ids", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "orderBy", value = "排序字段", paramType = "query"),
			@ApiImplicitParam(name = "orderByType", value = "排序方式  asc desc", paramType = "query"),
			@ApiImplicitParam(name = "pageSize", value = "每页条数", paramType = "query"),
			@ApiImplicitParam(name = "currentPage", value = "当前页", paramType = "query") })
	public JsonObject getRiskStatByCommunity(String[] industryIds, Integer year, String orderBy, String orderByType, @ApiIgnore Page page) {
		// Spring binds industryIds by request parameter name, so its first place in the signature
		// has no effect on the query string; Page handling is the same as in
		// getRiskStatByIndustry.
		return new JsonPageObject(page, riskService.getRiskStatByCommunity(industryIds, year, orderBy, orderByType, page));
	}
}
