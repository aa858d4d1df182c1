/*
 * Serves the fire-safety dashboard. Each chart method pulls a filtered stream of cached risks from
 * RiskCacheHelper by year, month and industry ids, and splits it by check item, severity, state or
 * check-item group. It gives each group a count and a share of a method-specific total, then hands
 * the list to ChartConvertFactory as pie data with the percent rounded to two decimals half-up.
 * riskStatCount returns just two totals, and rebuildCache refreshes the cache these reads draw on.
 * Apart from the injected services there is no shared state, so calls may come in any order.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.base.chart.ChartConvertFactory;
import com.belvefen.product.wisdomstreet.base.chart.ChartData;
import com.belvefen.product.wisdomstreet.base.chart.transfer.EChartPieTransfer;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheBean;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheHelper;
import com.belvefen.product.wisdomstreet.module.xf.cache.task.RebuildRiskCache;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.model.CheckItemGroupModel;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskItem;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.CheckItemAndRiskVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.RiskGroupByVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "管理端-消防-首页仪表盘")
@RequestMapping("/workbench/xf/index")
@ModelResource(value = "PC消防-首页仪表盘")
public class XfIndexController{


	@Autowired
	private ChartConvertFactory chartConvertFactory;

	@Autowired
	private DictionaryItemService dictionaryItemService;

	@Autowired
	private RiskService riskService;
	@Autowired
	private IndustryService industryService;
	@Autowired
	private CheckItemService checkItemService;
	/**
	 * Source of the risk list for every statistic here. listRisk returns a Stream, which can be
	 * traversed only once, so each method maps it straight away or collects it into a List before
	 * making several passes.
	 */
	@Autowired
	private RiskCacheHelper riskCacheHelper;
	/**
	 * Used only by rebuildCache when no year is given.
	 */
	@Autowired
	private RebuildRiskCache rebuildRiskCache;

	@GetMapping("/countRiskGroupByCheckItem")
	@ApiOperation(value = "根据检查项统计隐患(不包括工作提示)")
	@ApiImplicitParams({
			@ApiImplicitParam(name="industryIds",value="行业id数组", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "year",value="年度，默认当年",paramType="query"),
			@ApiImplicitParam(name = "month",value="月份，默认当月",paramType="query"),
			@ApiImplicitParam(name = "top",value="topN，默认全部",paramType="query")
	})
	@ModelOperate
	public JsonObject countRiskGroupByCheckItem(@RequestParam(required = false) String[] industryIds,
												@RequestParam(required = false) Integer year,
												@RequestParam(required = false) Integer month,
												@RequestParam(required = false) Integer top){
		// The next statement consumes this stream by mapping it to risk ids, so it cannot be
		// reused. Unlike the other chart methods, no state filter is applied, so risks in the hold
		// state contribute their items too.
		Stream<RiskCacheBean> riskListSteam = riskCacheHelper.listRisk(year,month,industryIds,false,null);
		// 拿到所有隐患检查项
		List<RiskItem> riskItems = riskService.listItemByRiskId(riskListSteam.map(RiskCacheBean::getRiskId).toArray(String[]::new));
		// 查询行业绑定的检查项
		List<CheckItem> checkItems = industryService.listCheckItemByIndustryIds(industryIds);

		// 获取检查项关联的隐患总数量
		int sumcount = checkItems.stream().map(item->riskItems.stream().
				filter(x->item.getCheckitemId().equals(x.getCheckitemId())).
						collect(Collectors.toList())).
								mapToInt(List::size).sum();
		// sumcount counts only risk items whose check item is bound to the requested industries;
		// items for other check items add nothing, and a check item listed twice in checkItems is
		// counted twice. Example: items A, B and C matched by 2, 1 and 0 risk items give sumcount
		// 3 and shares 66.67, 33.33 and 0.
		List<CheckItemAndRiskVo> checkItemAndRiskVos = new ArrayList<>();
		checkItems.forEach(checkItem ->{
			//拿到检查项的隐患数量和隐患百分比
			List<RiskItem> matchedRiskItems = riskItems.stream()
					.filter(x->checkItem.getCheckitemId().equals(x.getCheckitemId()))
					.collect(Collectors.toList());
			int size = matchedRiskItems.size();
			double percent = 0;
			// Guards the division; with no matched risk items, every bound check item still gets a
			// VO with count 0 and percent 0.
			if (sumcount != 0){
				 // The cast comes before the division so the share is not cut to an integer; 1 of
				 // 3 gives 33.333… rather than 0.
				 percent =  (double)size / sumcount * 100;
			}
			checkItemAndRiskVos.add(new CheckItemAndRiskVo(checkItem,size,percent));
		});
		// The VOs reach the converter in checkItems order, and this transfer maps each one to the
		// pie's name, value and percent.
		ChartData chartData = chartConvertFactory.convertToEChartPie(checkItemAndRiskVos, new EChartPieTransfer<CheckItemAndRiskVo>() {
			@Override
			public String name(CheckItemAndRiskVo entity) { return entity.getCheckitemName(); }

			@Override
			public Integer value(CheckItemAndRiskVo entity) {
				return entity.getRiskCount();
			}

			@Override
			public Double percent(CheckItemAndRiskVo entity) {
				// new BigDecimal(double) takes the exact binary value and setScale(2, HALF_UP)
				// then rounds it, so 66.666… becomes 66.67 and 33.333… becomes 33.33.
				BigDecimal b = new BigDecimal(entity.getRiskPercent());
				return  b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		});
		return new JsonObject(chartData);
	}

	@GetMapping("/countRiskGroupBySeverity")
	@ApiOperation(value = "根据隐患严重程度分组统计隐患(不包括工作提示)")
	@ApiImplicitParams({
			@ApiImplicitParam(name="industryIds",value="行业id数组", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "month",value="月份，默认当月",paramType="query"),
			@ApiImplicitParam(name = "year",value="年度，默认当年",paramType="query")
	})
	@ModelOperate
	public JsonObject countRiskGroupBySeverity(@RequestParam(required = false) String[] industryIds,
												@RequestParam(required = false) Integer year,
												@RequestParam(required = false) Integer month){
		// Risks in the hold state are dropped before grouping, so they count neither in a slice
		// nor in the total.
		List<RiskCacheBean> riskList = riskCacheHelper.listRisk(year,month,industryIds,false,null).
				filter(item -> item.getRiskState() != Risk.RISK_STATE_HOLD)
				.collect(Collectors.toList());

		// The severity dictionary items decide both the slices and their order, which the
		// LinkedHashMap keeps; two items with the same name would share one key, and the later
		// list would replace the earlier.
		List<DictionaryItem> dictionaryItems = dictionaryItemService.listDictionaryItem(null, "severity", null, null, 1, null);
		Map<String,List<RiskCacheBean>> risksBySeverity = new LinkedHashMap<>();
		dictionaryItems.forEach(dictItem -> {
			risksBySeverity.put(dictItem.getItemName(), riskList.stream()
					.filter(item -> dictItem.getItemCode().equals(item.getSeverity()))
					.collect(Collectors.toList()));
		});
		List<RiskGroupByVo> riskGroupByVos = new ArrayList<>();
		// The total counts every risk with a non-null severity, including codes that match no
		// dictionary item, so the shares add up to less than 100 when such codes occur.
		int sum = riskList.stream().filter(x -> x.getSeverity() != null)
				.collect(Collectors.toList()).size();
		risksBySeverity.forEach((k,y)->{
			RiskGroupByVo riskGroupByVo = new RiskGroupByVo();
			riskGroupByVo.setGroupBy(k);
			riskGroupByVo.setRiskCount(y.size());
			double percent = 0;
			if (sum != 0){
				// The float cast makes the division and the multiplication by 100 run in float
				// before widening to double; 1 of 3 gives about 33.33333, which still rounds to
				// 33.33.
				percent = (float)y.size() / sum * 100;
			}
			riskGroupByVo.setRiskPercent(percent);
			riskGroupByVos.add(riskGroupByVo);
		});
		ChartData chartData = chartConvertFactory.convertToEChartPie(riskGroupByVos, new EChartPieTransfer<RiskGroupByVo>() {
			@Override
			public String name(RiskGroupByVo entity) {
				return entity.getGroupBy();
			}

			@Override
			public Integer value(RiskGroupByVo entity) {
				return entity.getRiskCount();
			}

			@Override
			public Double percent(RiskGroupByVo entity) {
				BigDecimal b = new BigDecimal(entity.getRiskPercent());
				return  b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		});
		return new JsonObject(chartData);
	}

	@GetMapping("/countRiskGroupByState")
	@ApiOperation(value = "根据隐患状态统计隐患(不包括工作提示)")
	@ApiImplicitParams({
			@ApiImplicitParam(name="industryIds",value="行业id数组", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "year",value="年度，默认当年",paramType="query"),
			@ApiImplicitParam(name = "month",value="月份，默认当月",paramType="query")
	})
	@ModelOperate
	public JsonObject countRiskGroupByState(@RequestParam(required = false) String[] industryIds,
												@RequestParam(required = false) Integer year,
												@RequestParam(required = false) Integer month){

		// Only these three states get slices. HashMap keeps no insertion order, so the slices
		// follow HashMap iteration over the three codes, not the order of the put calls.
		Map<Integer,String> columMap = new HashMap<>();
		columMap.put(Risk.RISK_STATE_IN_CHANGE,"整改中");
		columMap.put(Risk.RISK_STATE_FINISH_CHANGE,"已整改");
		columMap.put(Risk.RISK_STATE_NO_CHANGE,"逾期未整改");

		// No hold filter here; any state outside columMap is left out later by the key lookups.
		List<RiskCacheBean> riskList = riskCacheHelper.listRisk(year,month,industryIds,false,null)
				.collect(Collectors.toList());

		Map<String,List<RiskCacheBean>> risksByState = new LinkedHashMap<>();

		columMap.forEach((k,y)->{
			risksByState.put(y, riskList.stream().
					filter(x -> k.equals(x.getRiskState())).
					collect(Collectors.toList()));
		});
		List<RiskGroupByVo> riskGroupByVos = new ArrayList<>();
		//这里不包括工作提示的
		int sum = (int) riskList.stream().filter(x -> columMap.containsKey(x.getRiskState())).count();

		// The total counts exactly the risks placed in some slice, so when sum > 0 the three
		// shares add up to 100 before rounding. Example: 2 in change, 5 changed and 1 overdue give
		// sum 8 and shares 25, 62.5 and 12.5.
		risksByState.forEach((k,y)->{
			RiskGroupByVo riskGroupByVo = new RiskGroupByVo();
			riskGroupByVo.setGroupBy(k);
			riskGroupByVo.setRiskCount(y.size());
			double percent = 0;
			if (sum != 0){
				percent = (double)y.size() / sum * 100;
			}
			riskGroupByVo.setRiskPercent(percent);
			riskGroupByVos.add(riskGroupByVo);
		});
		ChartData chartData = chartConvertFactory.convertToEChartPie(riskGroupByVos, new EChartPieTransfer<RiskGroupByVo>() {
			@Override
			public String name(RiskGroupByVo entity) {
				return entity.getGroupBy();
			}

			@Override
			public Integer value(RiskGroupByVo entity) {
				return entity.getRiskCount();
			}

			@Override
			public Double percent(RiskGroupByVo entity) {
				BigDecimal b = new BigDecimal(entity.getRiskPercent());
				return  b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		});
		return new JsonObject(chartData);


	}

	@GetMapping("/countRiskByGroup")
	@ApiOperation(value = "根据检查项分组统计隐患(不包括工作提示)")
	@ApiImplicitParams({
			@ApiImplicitParam(name="industryIds",value="行业id数组", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "year",value="年度，默认当年",paramType="query"),
			@ApiImplicitParam(name = "month",value="月份，默认当月",paramType="query")
	})
	@ModelOperate
	public JsonObject countRiskByGroup(@RequestParam(required = false) String[] industryIds,
										@RequestParam(required = false) Integer year,
										@RequestParam(required = false) Integer month){
		//只包括隐患的检查项
		List<RiskCacheBean> riskList = riskCacheHelper.listRisk(year,month,industryIds,false,null)
				.filter(item ->item.getRiskState()!= Risk.RISK_STATE_HOLD)
				.collect(Collectors.toList());

		// Groups are loaded for the same industry ids as the risks, and their check items decide
		// what is counted.
		List<CheckItemGroupModel> groupCheckItemList = checkItemService.groupCheckItemList(industryIds);

		List<RiskGroupByVo> riskGroupByVos = new ArrayList<>();

		//将所有检查项取出来筛选
		List<String> allCheckItemList = new ArrayList<>();
		groupCheckItemList.forEach(group->{
			 allCheckItemList.addAll(group.getCheckitemList()
					 .stream()
					 .map(CheckItem::getCheckitemId)
					 .collect(Collectors.toList()));
		});
		// sum counts pairs of a risk and one of its items, not risks: each grouped item id in a
		// risk's items adds one. A check item present in several groups adds one here but one to
		// each of those groups.
		int sum = 0;
		for (RiskCacheBean bean : riskList){
			for (String itemId : bean.getItems()){
				if (allCheckItemList.contains(itemId)){
					sum += 1;
				}
			}
		}

		// Example: risk R1 has items a and b, risk R2 has b, and the groups are G1 {a} and G2 {b}.
		// Then sum is 3, G1 counts 1 (33.33) and G2 counts 2 (66.67).
		for (CheckItemGroupModel group : groupCheckItemList) {
			RiskGroupByVo riskGroupByVo = new RiskGroupByVo();
			riskGroupByVo.setGroupBy(group.getCheckitemGroupName());
			List<String> checkItemIds = group.getCheckitemList().stream()
					.map(CheckItem::getCheckitemId).collect(Collectors.toList());
			int count = 0;
			//每个隐患中
			for (RiskCacheBean bean : riskList){
				for (String itemId : bean.getItems()){
					if (checkItemIds.contains(itemId)){
						count += 1;
					}
				}
			}
			riskGroupByVo.setRiskCount(count);
			double percent =0;
			if (sum != 0){
				percent = (float)count/sum*100;
			}
			riskGroupByVo.setRiskPercent(percent);
			riskGroupByVos.add(riskGroupByVo);
		}
		ChartData chartData = chartConvertFactory.convertToEChartPie(riskGroupByVos, new EChartPieTransfer<RiskGroupByVo>() {
			@Override
			public String name(RiskGroupByVo entity) {
				return entity.getGroupBy();
			}

			@Override
			public Integer value(RiskGroupByVo entity) {
				return entity.getRiskCount();
			}

			@Override
			public Double percent(RiskGroupByVo entity) {
				BigDecimal b = new BigDecimal(entity.getRiskPercent());
				return  b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
			}
		});
		return new JsonObject(chartData);
	}

	@PutMapping("/rebuildCache")
	@ModelOperate
	@ApiOperation(value = "统计隐患缓存")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "year", value = "年份", paramType = "query")
	})
	public JsonObject rebuildCache(Integer year) {
		// Rebuilds the given year, or with no year runs the full rebuild job, synchronously, and
		// returns an empty JsonObject once it finishes.
		if (year != null) {
			riskCacheHelper.rebuildCache(year);
		} else {
			rebuildRiskCache.job();
		}
		return new JsonObject();
	}

	@GetMapping("/riskStatCount")
	@ApiOperation(value = "统计隐患数量")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "industryIds", value = "行业id数组", allowMultiple = true, paramType = "query"),
			@ApiImplicitParam(name = "year",value="年度，默认当年",paramType="query"),
			@ApiImplicitParam(name = "month",value="月份，默认当月",paramType="query")
	})
	public JsonObject riskStatCount(@RequestParam(required = false) String[] industryIds,
									@RequestParam(required = false) Integer year,
									@RequestParam(required = false) Integer month){
		// Both totals drop risks in the hold state and use the same filters except the fourth
		// listRisk argument: false here, true for gztsCount.
		List<RiskCacheBean> riskList = riskCacheHelper.listRisk(year,month,industryIds,false,null)
				.filter(item->item.getRiskState()!=Risk.RISK_STATE_HOLD)
				.collect(Collectors.toList());

		List<RiskCacheBean> gztsRiskList = riskCacheHelper.listRisk(year,month,industryIds,true,null)
				.filter(item->item.getRiskState()!=Risk.RISK_STATE_HOLD)
				.collect(Collectors.toList());

		// The response carries only the two sizes under the keys count and gztsCount, with no
		// chart data.
		ValueMap result = new ValueMap();
		result.put("count",riskList.size());
		result.put("gztsCount",gztsRiskList.size());
		return new JsonObject(result);
	}




}
