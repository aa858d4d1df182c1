/*
 * Works as a pair of endpoints for a map view of risk records. load runs the risk query for a year
 * or a month and caches the full result for the current user. resize then filters that cached list
 * by a longitude/latitude box without querying again. resize therefore depends on an earlier load
 * by the same user; otherwise it finds nothing and returns an empty page. Both endpoints key the
 * cache by mapCacheName and the current user id.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.datadict.cache.DictionaryHelper;
import com.belvefen.kduck.module.datadict.cache.DictionaryItemCacheBean;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.product.wisdomstreet.base.util.DateUtils;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "管理端-首页地图")
@ModelResource("首页地图")
@RestController
@RequestMapping(value = "/workbench/xf/index/map")
public class MapIndexController {

    private static final Logger log = LoggerFactory.getLogger(MapIndexController.class);

    /**
     * The put in load and the get in resize both use this cache name, so resize only sees data
     * stored under it.
     */
    private static String mapCacheName = "mapCacheKey";
    private RiskService riskService;
    private DictionaryHelper dictionaryHelper;

    public MapIndexController(RiskService riskService,DictionaryHelper dictionaryHelper){
        this.riskService = riskService;
        this.dictionaryHelper = dictionaryHelper;
    }


    @GetMapping("/load")
    @ModelOperate
    @ApiOperation("加载地图")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="year",value = "年度",paramType = "query"),
            @ApiImplicitParam(name ="month",value = "月份",paramType = "query"),
            @ApiImplicitParam(name ="industryIds",value = "行业ID数组" ,allowMultiple = true,paramType = "query"),
            @ApiImplicitParam(name ="riskState",value = "隐患状态(默认整改中)，整改中-2、已整改-3、逾期未整改-4、工作提示-6",paramType = "query")

    })
    public JsonObject loadMap(@RequestParam(required = false) Integer year
            ,@RequestParam(required = false) Integer month
            , @RequestParam(required = false)String[] industryIds
            , @RequestParam(required = false)Integer riskState){
        Date start,end;
        // StringUtils.isEmpty treats null as empty, so an omitted year falls back to the current
        // year.
        if(StringUtils.isEmpty(year)){
            year = LocalDate.now().getYear();
        }
        // Without a month the window spans DateUtils' bounds for the whole year; with a month it
        // narrows to that month's bounds within the same year.
        if(StringUtils.isEmpty(month)){
            start = DateUtils.getYearMinDate(year);
            end = DateUtils.getYearMaxDate(year);
        }else{
            start = DateUtils.getMonthMinDate(year,month);
            end = DateUtils.getMonthMaxDate(year,month);
        }
        RiskQuery riskQuery = new RiskQuery();
        riskQuery.setCheckTimeStart(start);
        riskQuery.setCheckTimeEnd(end);
        riskQuery.setIndustryIds(industryIds);
        riskQuery.setRiskState(riskState);
        riskQuery.setIsEnable(Risk.IS_ENABLE_YES);


        log.info("risk query condition, {}", riskQuery);
        long startMs = System.currentTimeMillis();
        // The page argument is null, and the whole returned list is cached because resize filters
        // it in memory.
        List<Risk> risks = riskService.listRisk(riskQuery, null);

        log.info("risk query count {}, cos ms, {} " , risks.size(), System.currentTimeMillis() - startMs);


        int size = risks != null && !risks.isEmpty() ? risks.size() : 0;

        // The user id keys the cached list, so each user's resize filters only the list from that
        // user's own load.
        String uid = UserHodler.getUserId();

        //按用户缓存查询结果,调整地图大小时按视野范围从缓存中过滤
        CacheHelper.put(mapCacheName, uid, risks, 3600L);
        // Only the number of matched risks is returned; the records themselves are fetched through
        // resize.
        return new JsonObject(size);
    }

    @GetMapping("/resize")
    @ModelOperate
    @ApiOperation("调整地图大小")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="sw",value = "左下, 格式: lng, lat"),
            @ApiImplicitParam(name ="ne",value = "右上, 格式: lng, lat")
    })
    public JsonObject resize(String sw, String ne){

        String uid = UserHodler.getUserId();
        // Each corner must be in lng,lat form: a value without a comma fails at index 1, and a
        // non-numeric part makes BigDecimal throw.
        String[] southWest = sw.split("\\,");
        String[] northEast = ne.split("\\,");
        BigDecimal x1 = new BigDecimal(southWest[0]);
        BigDecimal y1 = new BigDecimal(southWest[1]);
        BigDecimal x2 = new BigDecimal(northEast[0]);
        BigDecimal y2 = new BigDecimal(northEast[1]);

        long startMs = System.currentTimeMillis();
        ValueMapList risks = CacheHelper.getByCacheName(mapCacheName, uid, ValueMapList.class);
        // A missing cache entry or an empty cached list yields a page with count 0 and no rows.
        if (risks == null || risks.isEmpty()){
            Page page = new Page();
            page.setCount(0);
            return new JsonPageObject(page, Collections.emptyList());
        }


        DictionaryItemCacheBean heatDict = dictionaryHelper.getDictionaryItem("heatCount","maxNumber");

        List<ValueMap> resultList = risks.stream()
                .filter(risk -> !StringUtils.isEmpty(risk.getValueAsString("checkLocationPoint")))
                .filter(risk -> {
                    BigDecimal x = new BigDecimal(risk.getValueAsString("checkLocationPoint").split("\\,")[0]);
                    // The bounds are inclusive. With sw 116.0,39.0 and ne 117.0,40.0, the point
                    // 116.5,39.5 passes both filters, while 117.5,39.5 fails here on longitude.
                    return x.compareTo(x1) >= 0 && x.compareTo(x2) <=0;
                })
                .filter(risk -> {
                    BigDecimal y = new BigDecimal(risk.getValueAsString("checkLocationPoint").split("\\,")[1]);
                    return y.compareTo(y1) >= 0 && y.compareTo(y2) <=0;
                }).collect(Collectors.toList());

        log.info("risk query from cache, match count {},  cos ms, {} " , resultList.size(), System.currentTimeMillis() - startMs);


        Page page = new Page();
        page.setCount(resultList.size());

        // The dictionary item name is parsed as an integer threshold; a non-numeric name makes
        // parseInt throw. When the match count reaches the threshold, each row is cut down to its
        // checkLocationPoint alone. Example: with a threshold of 500, 500 matches return points
        // only and 499 matches return full records.
        if(heatDict != null && Integer.parseInt(heatDict.getItemName()) <= resultList.size()){
            return new JsonPageObject(page, resultList.stream()
                    .map(risk -> ParamMap.create("checkLocationPoint",
                            risk.getValueAsString("checkLocationPoint")).toMap())
                    .collect(Collectors.toList()));
        }

        return new JsonPageObject(page, resultList);
    }
}
