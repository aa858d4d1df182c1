/*
 * Loads one year's enabled risks, together with their item rows, into the named cache, and serves
 * filtered views of them. rebuildCache runs a left-joined query and groups the rows by riskId into
 * one RiskCacheBean per risk. It then stores the whole list under the year's key. listRisk reads
 * that list back and filters it in a parallel stream, so results reflect the last rebuild, and a
 * year that was never rebuilt yields nothing.
 */
package com.belvefen.product.wisdomstreet.module.xf.cache.impl;

import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.product.wisdomstreet.base.util.DateUtils;
import com.belvefen.product.wisdomstreet.module.xf.base.EntityDefService;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheBean;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheHelper;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheObject;
import com.belvefen.product.wisdomstreet.module.xf.filter.ApplicationFilter;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RiskCacheHelperImpl extends DefaultService implements RiskCacheHelper {
    private static final Logger log = LoggerFactory.getLogger(RiskCacheHelperImpl.class);
    /**
     * Cache region shared by both methods; each entry is keyed by the year as a string, such as
     * "2023".
     */
    private static final String cacheName = "yearRiskCache";

    /**
     * Queries the year's enabled risks and replaces the year's cache entry with one bean per risk;
     * unlike listRisk, a null year is not defaulted here.
     */
    @Override
    public void rebuildCache(Integer year){
        RiskQuery riskQuery = new RiskQuery();
        riskQuery.setIsEnable(Risk.IS_ENABLE_YES);
        Date checkTimeStart = DateUtils.getYearMinDate(year);
        Date checkTimeEnd = DateUtils.getYearMaxDate(year);
        riskQuery.setCheckTimeStart(checkTimeStart);
        riskQuery.setCheckTimeEnd(checkTimeEnd);

        BeanEntityDef riskDef = getEntityDef(EntityDefService.XF_RISK);
        BeanEntityDef riskItemDef = getEntityDef(EntityDefService.XF_RISK_ITEM);
        // The left join yields one row per risk item, and a single row with an empty item when a
        // risk has none, so the rows are grouped back by riskId below.
        SelectBuilder builder = new SelectBuilder(riskQuery);
        builder.bindFields("risk", BeanDefUtils.includeField(riskDef.getFieldList(), new String[]{"riskId", "checkTime", "severity", "riskState", "checkLocationPoint", "handleWay", "industryId", "checkitemId", "applicationId"}))
                .bindFields("item", BeanDefUtils.includeField(riskItemDef.getFieldList(), new String[]{"checkitemId"}))
                .from("risk", riskDef)
                .leftJoinOn("item", riskItemDef, "riskId")
                .where()
                .and("risk.CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "checkTimeStart")
                .and("risk.CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "checkTimeEnd")
                .and("risk.IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, "isEnable");
        long currentTimeMillis = System.currentTimeMillis();
        ValueMapList list = list(builder.build());
        log.info("selectTime:{}ms",System.currentTimeMillis() - currentTimeMillis);
        List<Risk> riskList = list.stream().map(item -> new Risk(item)).collect(Collectors.toList());
        List<RiskCacheBean> risks = new ArrayList<>();
        currentTimeMillis = System.currentTimeMillis();
        // The grouping uses a HashMap, so the cached list does not keep query order.
        Map<String, List<Risk>> riskMap = riskList.stream().collect(Collectors.groupingBy(Risk::getRiskId));
        riskMap.forEach((key,value) -> {
            RiskCacheBean riskCacheBean = new RiskCacheBean();
            riskCacheBean.setRiskId(key);
            // Every row in a group carries the same risk columns, so the first row supplies them.
            riskCacheBean.setPoint(value.get(0).getCheckLocationPoint());
            riskCacheBean.setSeverity(value.get(0).getSeverity());
            riskCacheBean.setRiskState(value.get(0).getRiskState());
            riskCacheBean.setIndustryId(value.get(0).getIndustryId());
            riskCacheBean.setHandleWay(value.get(0).getHandleWay());
            // Date.getMonth counts from 0, so a check time in March gives 2, which is stored as 3.
            riskCacheBean.setMonth(value.get(0).getCheckTime().getMonth() + 1);
            riskCacheBean.setApplicationId(value.get(0).getApplicationId());
            List<String> items = new ArrayList<>();
            for(Risk risk : value){
                // A risk with two item rows adds two ids; a risk with no items contributes only
                // its null left-join row, leaving the list empty.
                if(risk.get("checkitemId") != null && !"".equals(risk.get("checkitemId"))){
                    items.add(risk.get("checkitemId").toString());
                }
            }
            riskCacheBean.setItems(items);
            risks.add(riskCacheBean);
        });
        RiskCacheObject cacheObject = new RiskCacheObject();
        log.info("forEacheTime:{}ms",System.currentTimeMillis() - currentTimeMillis);
        cacheObject.setRisks(risks);
        // Overwrites the entire entry for the year, so risks dropped by the query disappear from
        // the cache.
        CacheHelper.put(cacheName, String.valueOf(year),cacheObject);
    }

    /**
     * Null month or riskState, or a null or empty industryIds, means that criterion is not
     * filtered; handleWay is always filtered, either to work alerts or to everything else. The
     * stream is lazy, so the filters run only at the caller's terminal operation.
     */
    @Override
    public Stream<RiskCacheBean> listRisk(Integer year, Integer month, String[] industryIds, boolean isWorkAlert, Integer riskState){
        // Read on the calling thread, before the parallel stream starts, because the ThreadLocal
        // is not visible on the worker threads that run the filters.
        Object applicationId = ApplicationFilter.THREAD_LOCAL.get();
       return listCacheRisk(year)
                .parallelStream()
                .filter(risk -> (month == null || month.equals(risk.getMonth())))
                .filter(risk -> ArrayUtils.isEmpty(industryIds) || ArrayUtils.contains(industryIds, risk.getIndustryId()))
                .filter(risk -> {
                    boolean workAlert = Risk.HANDLE_WAY_GZTS.equals(risk.getHandleWay());
                    if(isWorkAlert){
                        return workAlert;
                    } else
                        return !workAlert;
                })
                .filter(risk -> (riskState == null || riskState.equals(risk.getRiskState())))
                .filter(risk -> {
                    // With no application bound to the request, risks of every application pass;
                    // otherwise only risks whose applicationId matches it pass, and a null id
                    // fails.
                    if(applicationId == null){
                        return true;
                    }else{
                        if(risk.getApplicationId() != null && risk.getApplicationId().equals(applicationId.toString())){
                            return true;
                        }else{
                            return false;
                        }
                    }
                });
    }

    private List<RiskCacheBean> listCacheRisk(Integer year){
        // With no year, this year's figures are read, as the dashboard documents.
        if(year == null){
            year = LocalDate.now().getYear();
        }
        // Uses the same String.valueOf(year) key that rebuildCache writes.
        RiskCacheObject cacheObject = CacheHelper.getByCacheName(cacheName, String.valueOf(year), RiskCacheObject.class);
        // Nothing cached for the year gives an empty list, so listRisk returns an empty stream
        // instead of throwing.
        if(cacheObject == null){
            return Collections.emptyList();
        }else{
            return cacheObject.getRisks();
        }
    }


}
