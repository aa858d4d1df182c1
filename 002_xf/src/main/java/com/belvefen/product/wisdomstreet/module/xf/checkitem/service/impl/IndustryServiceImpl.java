/*
 * Manages industry records in xf_industry: adding them with a duplicate-name check, updating,
 * marking them deleted, switching their state, reordering, and listing them with their check items
 * or application links. Every method that changes an existing row clears the whole industry cache,
 * so values cached by getIndustry never outlive a change; addIndustry does not clear it.
 * listIndustryVo and listIndustry narrow results by an application id taken from
 * ApplicationFilter.THREAD_LOCAL. Check items are reached in two steps: link rows in
 * xf_industry_checkitem are read first, then their check item ids are resolved through
 * CheckItemQuery.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.product.wisdomstreet.base.exception.AlertException;
import com.belvefen.product.wisdomstreet.module.xf.application.service.ApplicationIndustry;
import com.belvefen.product.wisdomstreet.module.xf.application.service.ApplicationService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemQuery;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.IndustryCondition;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.IndustryQuery;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryCheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;
import com.belvefen.product.wisdomstreet.module.xf.filter.ApplicationFilter;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.AppIndustryVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.IndustryAndItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class IndustryServiceImpl extends DefaultService implements IndustryService {
    private final static Logger log = LoggerFactory.getLogger(IndustryServiceImpl.class);
    private final static String INDUSTRY_CACHE_NAME="industryCacheName";
    @Autowired
    private ApplicationService applicationService;
    @Override
    public void addIndustry(Industry industry) {
        // The name check runs before any write, so a duplicate name throws and nothing is stored.
        checkRepeat(industry,false);
        // New industries all start at order 0; listIndustry sorts by order_num and then by newest
        // create_time, so new rows with equal order show first.
        industry.setOrderNum(0);
        super.add("xf_industry", industry);
    }
    /**
     * Counts industries whose name equals the given one and fails if the count exceeds the allowed
     * matches. On add no match is allowed. On update an unchanged name matches the row itself, so
     * one match is allowed. Example: saving A with its own name gives count 1 and allowance 1,
     * which passes; renaming A to B's name gives count 1 and allowance 0, which throws.
     */
    private void checkRepeat(Industry industry,boolean isUpdate){
        Integer repeat=0;
        //检查是否重复
        Map<String,Object> equalsIndustryName = ParamMap.create("equalsIndustryName",industry.getIndustryName()).toMap();
        QuerySupport querySupport = getQuery(IndustryQuery.class,equalsIndustryName);
        if(isUpdate){
            Industry oldindustry = getForBean("xf_industry",industry.getIndustryId(),Industry::new);
            if(industry.getIndustryName().equals(oldindustry.getIndustryName())){
                repeat=1;
            }
        }
        long count = this.count(querySupport);
        if(count>repeat){
            throw new AlertException("行业名称重复："+industry.getIndustryName());
        }
    }

    @CacheEvict(value = INDUSTRY_CACHE_NAME, allEntries = true)
    @Override
    public void updateIndustry(String industryId, Industry industry) {
        // The id must be on the bean before checkRepeat, which loads the stored row by this id to
        // compare names, and before update, which uses it as the key.
        industry.setIndustryId(industryId);
        checkRepeat(industry,true);
        super.update("xf_industry", industry);
    }

    @CacheEvict(value = INDUSTRY_CACHE_NAME, allEntries = true)
    @Override
    public void deleteIndustry(String[] industryIds) {
        //检查是否至少保留一项行业
        IndustryCondition condition = new IndustryCondition();
        // The condition selects industries outside the given ids; if none are left, the batch
        // would remove every industry. Example: with two industries, deleting both gives count 0
        // and throws.
        condition.setExceIndustryIds(industryIds);
        QuerySupport querySupport = getQuery(IndustryQuery.class,condition);
        long count = this.count(querySupport);
        if(count<1){
            throw new AlertException("删除失败，至少保留一项行业类型");
        }
        //检查行业下是否建立检查项
        BeanEntityDef checkItemDef = getEntityDef("xf_industry_checkitem");
        Map<String,Object> map = ParamMap.create("industryIds",industryIds).toMap();
        SelectBuilder builder = new SelectBuilder(checkItemDef,map);
        // A link row for any one of the ids blocks the whole batch, so nothing is changed.
        builder.where("industry_id",ConditionBuilder.ConditionType.IN,"industryIds");
        ValueMapList list= this.list(builder.build());
        if(!list.isEmpty()){
            throw new AlertException("删除失败，该行业下已有检查项");
        }
        // Rows are not removed; isEnable is set to the "no" value, and listIndustry then leaves
        // them out.
        updateStatus(industryIds,"isEnable", Industry.IS_ENABLE_NO);
    }

    /**
     * Returns null rather than an empty list when the industry has no link rows; listIndustryVo
     * turns that into a count of 0.
     */
    private List<CheckItem> listCheckItem(String industryId){
        Map<String,Object> condition = ParamMap.create("industryId",industryId).toMap();
        //找行业关联的检查项
        BeanEntityDef manageCheckItemDef = getEntityDef("xf_industry_checkitem");
        SelectBuilder checkitemBuilder = new SelectBuilder(manageCheckItemDef, condition);
        checkitemBuilder.where("industry_id", ConditionBuilder.ConditionType.EQUALS,"industryId");
        ValueMapList manageCheckItem = this.list(checkitemBuilder.build());
        if(null==manageCheckItem || manageCheckItem.isEmpty()){
            return null;
        }

        //获取检查项
        condition=ParamMap.create("checkitemIds",manageCheckItem.stream().map(value ->
                value.getValueAsString("checkitemId")).toArray(String[]::new)).toMap();
        QuerySupport query = getQuery(CheckItemQuery.class,condition);
        return listForBean(query,CheckItem::new);
    }

    @CacheEvict(value = INDUSTRY_CACHE_NAME, allEntries = true)
    @Override
    public void enableIndustry(String[] industryIds) {
        // Enabling needs no minimum check, because it cannot leave fewer industries enabled.
        updateStatus(industryIds,"industryState",Industry.INDUSTRY_STATE_YES);
    }

    /**
     * Sets one field to status on every xf_industry row whose id is in industryIds. The same map
     * supplies the IN parameter and the new value keyed by attrName, so attrName must name an
     * xf_industry field.
     */
    private void updateStatus(String[] industryIds,String attrName,Integer status){
        Map<String,Object> condition = ParamMap.create("industryIds",industryIds).set(attrName,status).toMap();
        BeanEntityDef industryDef = getEntityDef("xf_industry");
        UpdateBuilder updateBuilder = new UpdateBuilder(industryDef,condition);
        updateBuilder.where("industry_id", ConditionBuilder.ConditionType.IN,"industryIds");
        executeUpdate(updateBuilder.build());
    }

    @CacheEvict(value = INDUSTRY_CACHE_NAME, allEntries = true)
    @Override
    public void disableIndustry(String[] industryIds) {
        IndustryCondition condition = new IndustryCondition();
        condition.setExceIndustryIds(industryIds);
        // Only industries outside the given ids that are still enabled are counted. Example: with
        // A and B enabled, disabling both gives 0 and throws; disabling A leaves B, so it passes.
        condition.setIndustryState(Industry.INDUSTRY_STATE_YES);
        QuerySupport querySupport = getQuery(IndustryQuery.class,condition);
        long count = this.count(querySupport);
        if(count<1){
            throw new AlertException("停用失败，至少要有一项行业启用");
        }
        updateStatus(industryIds,"industryState", Industry.INDUSTRY_STATE_NO);
    }

    @Override
    public List<IndustryAndItemVo> listIndustryVo(IndustryCondition industryCondition, Page page) {
        // Writes the thread's application id into the caller's condition object, so the caller
        // sees the change.
        if(ApplicationFilter.THREAD_LOCAL.get()!= null){
            industryCondition.setApplicationId(ApplicationFilter.THREAD_LOCAL.get().toString());
        }
        List<IndustryAndItemVo> itemVos=new ArrayList<>();
        QuerySupport querySupport = getQuery(IndustryQuery.class,industryCondition);
        List<Industry> list = listForBean(querySupport,page, Industry::new);
        // Each industry on the page costs up to two more queries, one for its link rows and one
        // for their check items.
        list.forEach(item->{
            List<CheckItem> checkItems=listCheckItem(item.getIndustryId());
            IndustryAndItemVo itemVo = new IndustryAndItemVo(item,checkItems,checkItems!=null?checkItems.size():0);
            itemVos.add(itemVo);
        });
        return itemVos;
    }

    /**
     * Results are cached under the industry id. Later reads with the same id are served from the
     * cache until an update, delete, state change or reorder clears it.
     */
    @Cacheable(value = INDUSTRY_CACHE_NAME,key = "#industryId")
    @Override
    public Industry getIndustry(String industryId) {
        return super.getForBean("xf_industry", industryId, Industry::new);
    }

    @Override
    public List<Industry> listIndustry(String industryName) {
        BeanEntityDef industryDef = getEntityDef("xf_industry");
        BeanEntityDef applicationDef = getEntityDef("xf_application_industry");
        Map<String,Object> data = ParamMap.create("isEnable",Industry.IS_ENABLE_YES).set(
                "industryState",Industry.INDUSTRY_STATE_YES).toMap();
        if(ApplicationFilter.THREAD_LOCAL.get()!= null){
            data.put("applicationId",ApplicationFilter.THREAD_LOCAL.get().toString());
        }
        SelectBuilder builder = new SelectBuilder(data);
        // The left join to xf_application_industry gives one row per link, so one industry linked
        // to several applications would repeat.
        builder.bindFields("industry", industryDef.getFieldList()).
                from("industry",industryDef).leftJoinOn("app",applicationDef,"industryId").
                where().and("industry.is_enable",ConditionBuilder.ConditionType.EQUALS,
                "isEnable").and("industry.industry_state",ConditionBuilder.ConditionType.EQUALS,
                "industryState").and("app.application_id", ConditionBuilder.ConditionType.EQUALS,
                "applicationId");
        // Grouping by industry_id folds the joined rows back to one row per industry.
        builder.groupBy("industry.industry_id").
                orderBy().asc("industry.order_num").desc("industry.create_time");
        ValueMapList list= this.list(builder.build());
        return list.stream().map(item->new Industry(item)).collect(Collectors.toList());
    }
    @Override
    public List<CheckItem> listCheckItemByIndustryIds(String[] industryIds) {
        Map<String,Object> condition = ParamMap.create("industryIds",industryIds).toMap();
        //找行业关联的检查项
        BeanEntityDef manageCheckItemDef = getEntityDef("xf_industry_checkitem");
        SelectBuilder checkitemBuilder = new SelectBuilder(manageCheckItemDef, condition);
        checkitemBuilder.where("industry_id", ConditionBuilder.ConditionType.IN,"industryIds");
        ValueMapList manageCheckItem = this.list(checkitemBuilder.build());
        if(null==manageCheckItem || manageCheckItem.isEmpty()){
            // Unlike listCheckItem, this returns an empty list when nothing is linked.
            return Collections.emptyList();
        }
        // The method reference shows IndustryCheckItem is a CheckItem, so getCheckitemId reads the
        // linked check item id from each link row.
        List<IndustryCheckItem> industryCheckItemList = manageCheckItem.stream().map(IndustryCheckItem::new).collect(Collectors.toList());
        //获取检查项
        condition=ParamMap.create("checkitemIds",industryCheckItemList
                        .stream().map(CheckItem::getCheckitemId).collect(Collectors.toList()).toArray())
                .toMap();
        QuerySupport query = getQuery(CheckItemQuery.class,condition);
        return listForBean(query,CheckItem::new);
    }

    @Override
    public List<Industry> listByIndustryIds(String[] industryIds) {
        Map<String,Object> industryIdsMap = ParamMap.create("industryIds",industryIds).toMap();
        BeanEntityDef industryDef = getEntityDef("xf_industry");
        SelectBuilder selectBuilder = new SelectBuilder(industryDef, industryIdsMap);
        // No isEnable or state filter is applied, so industries marked deleted or disabled are
        // returned as well.
        selectBuilder.where("industry_id", ConditionBuilder.ConditionType.IN,"industryIds");
        return listForBean(selectBuilder.build(), Industry::new);
    }

    @CacheEvict(value = INDUSTRY_CACHE_NAME, allEntries = true)
    @Override
    public void updateOrder(String sourceId, String targetId) {
        // UpdateOrderUtils runs the move through these callbacks: it reads both rows and their
        // orders, shifts the rows between them with updateTarget, then writes the source's new
        // order with updateSource.
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<Industry>() {
            @Override
            public Industry getObject(Serializable id) {
                // The qualified super call reaches DefaultService's getForBean from inside the
                // anonymous class.
                return IndustryServiceImpl.super.getForBean("xf_industry", id.toString(), Industry::new);
            }

            @Override
            public Integer getOrder(Industry obj) {
                return obj.getOrderNum();
            }

            @Override
            public String getParentId(Industry obj) {
                // With no parent, all industries share one ordering sequence.
                return null;
            }

            // parentId is ignored. FieldIncrease is applied to orderNum on every row whose
            // ORDER_NUM satisfies conditionType against order; the utility picks conditionType for
            // the direction of the move.
            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                // The order value serves both as the comparison operand in the where clause and as
                // the FieldIncrease field.
                Map valueMap = ParamMap.create("orderNum", order).toMap();
                BeanEntityDef industryDef = getEntityDef("xf_industry");

                UpdateBuilder updateBuilder = new UpdateBuilder(industryDef, valueMap,
                        new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                updateBuilder.where("ORDER_NUM", conditionType, "orderNum");

                executeUpdate(updateBuilder.build());
            }

            // Writes the final order onto the moved row alone, keyed by industryId.
            public void updateSource(String sourceId, Integer orderNum) {
                Map updateMap = ParamMap.create("industryId", sourceId).set("orderNum", orderNum).toMap();
                IndustryServiceImpl.super.update("xf_industry", "industryId", updateMap);

            }

        });
    }

    @Override
    public List<AppIndustryVo> listByApplicationId(String applicationId) {
        List<ApplicationIndustry> listApplicationIndustry = applicationService.listApplicationIndustry(applicationId);
        // A list is used for the linked ids, so each contains call below scans it.
        List<String> industryIds = listApplicationIndustry.stream().map(ApplicationIndustry::getIndustryId).collect(Collectors.toList());
        // Clearing the thread's application id lets listIndustry return every enabled industry,
        // not just this application's. The value stays cleared for the rest of the thread's work.
        ApplicationFilter.THREAD_LOCAL.remove();
         List<Industry> listIndustry = listIndustry(null);
         List<AppIndustryVo> result = new ArrayList<>();
         listIndustry.forEach(industry ->{
             AppIndustryVo vo = new AppIndustryVo(industry.getIndustryId(),industry.getIndustryName());
             // Example: with links {A} and enabled industries {A, B}, A is marked IS_USE_YES and B
             // is marked IS_USE_NO.
             if(industryIds.contains(industry.getIndustryId())){
                 vo.setIsUse(AppIndustryVo.IS_USE_YES);
             }else{
                 vo.setIsUse(AppIndustryVo.IS_USE_NO);
             }
             result.add(vo);
         });
         return result;
    }
}
