/*
 * Manages check items, their groups and their links to industries through DefaultService's add,
 * update, delete and query helpers, addressing rows by the entity names xf_checkitem_group,
 * xf_checkitem, xf_industry_checkitem and xf_industry. Reads go through CheckItemQuery and
 * CheckItemGroupQuery with condition maps. The listing methods run one query for the parent rows
 * and one for their children, then match the two in memory by id. Writes build condition maps with
 * ParamMap and either pass them to the helpers or to Update, Delete and Select builders whose
 * where clauses bind named entries of that map. A name check runs before each insert or rename,
 * and reordering hands row lookups and order updates to UpdateOrderUtils through callbacks.
 */
package com.belvefen.product.wisdomstreet.module.xf.checkitem.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.product.wisdomstreet.base.exception.AlertException;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.model.CheckItemGroupModel;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemCondition;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemGroupQuery;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemQuery;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemGroup;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryCheckItem;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.CheckItemGroupAndCheckItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean with no fields of its own, so every call works only through the inherited
 * DefaultService data access.
 */
@Service
public class CheckItemServiceImpl extends DefaultService implements CheckItemService {

    /**
     * Pages the groups matched by checkItemGroup and loads the items of every group on the page
     * with a single query. It then splits those items per group in memory, and each view object
     * gets the group, its item count and its items. Example: groups A and B, with items a1 and a2
     * in A and b1 in B, give A with count 2 and B with count 1.
     */
    @Override
    public List<CheckItemGroupAndCheckItemVo> listGroup(CheckItemGroup checkItemGroup, Page page){
        List<CheckItemGroupAndCheckItemVo> vos = new ArrayList<>();
        QuerySupport query = getQuery(CheckItemGroupQuery.class, checkItemGroup);
        //  查询分页数据
        List<CheckItemGroup> checkItemGroups = listForBean(query,page, CheckItemGroup::new);
        //  查询检查项
        List<CheckItem> checkItems = listCheckItemByGroup(checkItemGroups.stream().map(CheckItemGroup::getCheckitemGroupId).toArray(String[]::new));
        checkItemGroups.forEach(item -> {
            // Matching is by equal group id, so a group with no items still gets a view object
            // with count 0 and an empty list.
            List<CheckItem> collect = checkItems.stream().filter(x -> x.getCheckitemGroupId().equals(item.getCheckitemGroupId())).collect(Collectors.toList());
            CheckItemGroupAndCheckItemVo vo = new CheckItemGroupAndCheckItemVo(item,collect.size(),collect);
            vos.add(vo);
        });
        return vos;

    }

    /**
     * Single-id form bound to the checkitemGroupId query parameter; deleteGroup uses it to test
     * each group on its own.
     */
    private List<CheckItem> listCheckItemByGroup(String groupId){
        Map<String,Object> condition = ParamMap.create("checkitemGroupId",groupId).toMap();
        QuerySupport checkItemQuery = getQuery(CheckItemQuery.class, condition);
        return listForBean(checkItemQuery, CheckItem::new);
    }
    /**
     * Array form bound to checkitemGroupIds, so a whole page of groups is resolved in one query
     * instead of one query per group.
     */
    private List<CheckItem> listCheckItemByGroup(String[] groupIds){
        Map<String,Object> condition = ParamMap.create("checkitemGroupIds",groupIds).toMap();
        QuerySupport checkItemQuery = getQuery(CheckItemQuery.class, condition);
        return listForBean(checkItemQuery, CheckItem::new);
    }

    /**
     * New groups start enabled with order number 0. The duplicate check runs before the insert, so
     * a clashing name throws before anything is written.
     */
    @Override
    public void addGroup(String groupName) {
        CheckItemGroup checkItemGroup = new CheckItemGroup();
        checkItemGroup.setCheckitemGroupName(groupName);
        checkItemGroup.setIsEnable(CheckItemGroup.STATUS_ENABLE);
        checkItemGroup.setCreateTime(new Date());
        // 验证重复
        checkRepeat(checkItemGroup,false);
        checkItemGroup.setOrderNum(0);
        add("xf_checkitem_group",checkItemGroup);
    }

    /**
     * The bean handed to update carries only the id and the new name.
     */
    @Override
    public void updateGroup(String groupid, String groupName) {
        CheckItemGroup checkItemGroup = new CheckItemGroup();
        checkItemGroup.setCheckitemGroupName(groupName);
        checkItemGroup.setCheckitemGroupId(groupid);
        //  验证重复
        checkRepeat(checkItemGroup,true);
        update("xf_checkitem_group",checkItemGroup);
    }

    /**
     * Counts groups whose name equals the requested one and fails when that count exceeds the
     * allowed matches. On add no match is allowed. On update, when the name is unchanged from the
     * stored row, that row itself counts as one allowed match. Example: saving group G under its
     * current name gives repeat 1, so a count of 1 passes and a count of 2 fails; renaming G to a
     * name another group holds gives repeat 0 and count 1, which fails.
     */
    private void checkRepeat(CheckItemGroup checkItemGroup,boolean isUpdate) {
        //  检查项分组名称重复验证repeat
        Integer repeat  = 0;
        Map<String, Object> equalsName = ParamMap.create("equalsCheckitemGroupName", checkItemGroup.getCheckitemGroupName()).toMap();
        QuerySupport query = getQuery(CheckItemGroupQuery.class, equalsName);
        if(isUpdate){
            //  更新的检查项名称原来重复，支持更新其它属性
            CheckItemGroup oldCheckItemGroup = getForBean("xf_checkitem_group", checkItemGroup.getCheckitemGroupId(), CheckItemGroup::new);
            if(checkItemGroup.getCheckitemGroupName().equals(oldCheckItemGroup.getCheckitemGroupName())){
                repeat++;
            }
        }
        long count = count(query);
        if(count > repeat) {
            throw new AlertException("检查项分组名称重复：" + checkItemGroup.getCheckitemGroupName());
        }

    }

    @Override
    @Transactional
    public void deleteGroup(String[] groupIds) {
        //  检查
        Stream.of(groupIds).forEach(item -> {
            List<CheckItem> checkItems = listCheckItemByGroup(item);
            if(checkItems != null && !checkItems.isEmpty()){
                throw new AlertException("该检查项分组下仍有检查项，无法删除");
            }
        });
        //  更新，取消检查所在分组
        Map<String,Object> condition = ParamMap.create("checkitemGroupIds",groupIds).set("checkitemGroupId",null).toMap();
        BeanEntityDef entityDef = getEntityDef("xf_checkitem");
        UpdateBuilder updateBuilder = new UpdateBuilder(entityDef, condition);
        updateBuilder.where("checkitem_group_id", ConditionBuilder.ConditionType.IN,"checkitemGroupIds");
        executeUpdate(updateBuilder.build());
        delete("xf_checkitem_group",groupIds);
    }

    @Override
    public void enableGroup(String[] groupIds) {
        // Issues one UPDATE per id rather than a single IN update.
        Stream.of(groupIds).forEach(item -> updateGroupStatus(item,CheckItemGroup.STATUS_ENABLE));
    }

    @Override
    public void disableGroup(String[] groupIds) {
        // Same per-id loop as enableGroup, writing the disabled status constant.
        Stream.of(groupIds).forEach(item -> updateGroupStatus(item,CheckItemGroup.STATUS_DIABLE));
    }

    /**
     * The same map supplies the new isEnable value and the checkitemGroupId bound by the EQUALS
     * condition, so exactly one group id is targeted per call.
     */
    private void updateGroupStatus(String checkitemGroupId,Integer status){
        Map<String, Object> condition = ParamMap.create("checkitemGroupId", checkitemGroupId).set("isEnable",status).toMap();
        BeanEntityDef entityDef = getEntityDef("xf_checkitem_group");
        UpdateBuilder updateBuilder = new UpdateBuilder(entityDef, condition);
        updateBuilder.where("checkitem_group_id", ConditionBuilder.ConditionType.EQUALS,"checkitemGroupId");
        executeUpdate(updateBuilder.build());
    }

    /**
     * Same counting rule as the group check, applied to item names: on update, an unchanged name
     * allows the item's own row as one match; any other match fails.
     */
    private void checkRepeat(CheckItem checkItem,boolean isUpdate) {
        //  检查项名称重复验证repeat
        Integer repeat  = 0;
        Map<String, Object> equalsName = ParamMap.create("equalsCheckitemName", checkItem.getCheckitemName()).toMap();
        QuerySupport query = getQuery(CheckItemQuery.class, equalsName);
        if(isUpdate){
             //  更新的检查项名称原来重复，支持更新其它属性
             CheckItem oldCheckItem = getForBean("xf_checkitem",checkItem.getCheckitemId(),CheckItem::new);
             if(checkItem.getCheckitemName().equals(oldCheckItem.getCheckitemName())){
                  repeat++;
             }
        }
        long count = count(query);
        if(count > repeat) {
            throw new AlertException("检查项名称重复：" + checkItem.getCheckitemName());
        }

    }

    /**
     * Rejects a null or empty name, then fills defaults: enabled, item state yes, creator from
     * UserHodler and order 0. The duplicate name check runs before the insert.
     */
    @Override
    public void addItem(String itemName, String[] industryIds,String groupId) {
        if(itemName != null && !"".equals(itemName)) {
            CheckItem checkItem = new CheckItem();
            checkItem.setCheckitemName(itemName);
            checkItem.setCreateTime(new Date());
            checkItem.setCreateUserId(UserHodler.getUserId());
            checkItem.setIsEnable(CheckItem.IS_ENABLE_YES);
            checkItem.setItemState(CheckItem.ITEM_STATE_YES);
            checkItem.setCheckitemGroupId(groupId);
            checkItem.setOrderNum(0);
            //  验证重复
            checkRepeat(checkItem,false);
            // The value returned by add becomes the checkitemId of each link row, so links are
            // written only after the item row exists. An empty industryIds array leaves the item
            // with no industry links.
            Serializable checkItemId = add("xf_checkitem",checkItem);
            Stream.of(industryIds).forEach(item -> {
               Map<String, Object> data = ParamMap.create("checkitemId", checkItemId).set("industryId", item).toMap();
                add("xf_industry_checkitem",data);
            });
        }else{
            throw new AlertException("检查项名称不能为空");
        }
    }

    /**
     * Industry ids travel inside the bean as its industryIds property. The order of steps is name
     * check, then link replacement, then the row update, so a duplicate name fails before any link
     * is touched.
     */
    @Override
    public void updateItem(String itemId, CheckItem checkItem) {
        if(checkItem.getCheckitemName() != null && !"".equals(checkItem.getCheckitemName())) {
            checkItem.setCheckitemId(itemId);
            // The cast throws ClassCastException if the property holds anything other than a
            // String array or null.
            String[] industryIds = (String[]) checkItem.get("industryIds");
            //  验证重复
            checkRepeat(checkItem,true);
            updateIndustryItem(itemId, industryIds);
            update("xf_checkitem", checkItem);
        }else{
            throw new AlertException("检查项名称不能为空");
        }
    }

    /**
     * Replaces the links instead of diffing them: every link row of the item is deleted, then one
     * row is inserted per given id. A null or empty array therefore leaves the item with no
     * industries.
     */
    private void updateIndustryItem(String itemId, String[] industryIds) {
        BeanEntityDef entityDef = getEntityDef("xf_industry_checkitem");
        Map<String, Object> con = ParamMap.create("checkitemId", itemId).toMap();
        DeleteBuilder builder = new DeleteBuilder(entityDef,con);
        builder.where("checkitem_id", ConditionBuilder.ConditionType.IN,"checkitemId");
        executeUpdate(builder.build());
        if(industryIds != null && industryIds.length > 0) {
            addItemIndustry(itemId, industryIds);
        }
    }

    /**
     * Inserts one link row per industry id without looking for an existing pair, so calling it
     * twice with the same ids adds the pairs twice.
     */
    @Override
    public void addItemIndustry(String itemId, String[] industryIds) {
        Stream.of(industryIds).forEach(item -> {
           Map<String, Object> checkitem = ParamMap.create("checkitemId", itemId).set("industryId", item).toMap();
           add("xf_industry_checkitem",checkitem);
        });

    }

    /**
     * One DELETE per industry id, matching both the item and the industry column, so the item's
     * other links stay in place.
     */
    @Override
    public void removeItemIndustry(String itemId, String[] industryIds) {
        Stream.of(industryIds).forEach(item -> {
            Map<String, Object> checkitem = ParamMap.create("checkitemId", itemId).set("industryId", item).toMap();
            DeleteBuilder builder = new DeleteBuilder(getEntityDef("xf_industry_checkitem"),checkitem);
            builder.where("checkitem_id", ConditionBuilder.ConditionType.EQUALS,"checkitemId").and(
                    "industry_id",ConditionBuilder.ConditionType.EQUALS,"industryId"
            );
            executeUpdate(builder.build());
        });
    }

    /**
     * Writes the given itemState to all listed items in a single UPDATE through an IN condition on
     * checkitem_id.
     */
    private void updateItemStatus(String[] checkitemIds,Integer status){
        Map<String, Object> condition = ParamMap.create("checkitemIds", checkitemIds).set("itemState",status).toMap();
        BeanEntityDef entityDef = getEntityDef("xf_checkitem");
        UpdateBuilder updateBuilder = new UpdateBuilder(entityDef, condition);
        updateBuilder.where("checkitem_id", ConditionBuilder.ConditionType.IN,"checkitemIds");
        executeUpdate(updateBuilder.build());
    }

    /**
     * Before disabling, lists the items with item state yes, filtered by the condition that
     * carries itemIds in exceCheckitemIds, without paging. If that list is empty the call throws
     * and no item state changes.
     */
    @Override
    public void disableItems(String[] itemIds) {
        //  校验不能全部停用
        CheckItemCondition condition = new CheckItemCondition();
        condition.setExceCheckitemIds(itemIds);
        condition.setItemState(CheckItem.ITEM_STATE_YES);   //  查询未停用的检查项
        List<CheckItem> listCheckItem = listCheckItem(condition, null);
        if(listCheckItem.isEmpty()){
            throw new AlertException("停用失败，至少保留一项检查项为启用状态");
        }
        // Reached only when the guard query found at least one item.
        updateItemStatus(itemIds,CheckItem.ITEM_STATE_NO);
    }

    @Override
    public void enableItems(String[] itemIds) {
     // No guard here; enabling any set of items is always allowed.
     updateItemStatus(itemIds,CheckItem.ITEM_STATE_YES);
    }

    @Override
    @Transactional
    public void deleteItems(String[] itemIds) {
        //  校验不能全部删除
        CheckItemCondition condition = new CheckItemCondition();
        condition.setExceCheckitemIds(itemIds);
        condition.setIsEnable(CheckItem.IS_ENABLE_YES);   //  查询未删除的检查项
        List<CheckItem> listCheckItem = listCheckItem(condition, null);
        if(listCheckItem.isEmpty()){
            throw new AlertException("删除失败，至少保留一项检查项");
        }
        //  逻辑删除
        BeanEntityDef entityDef = getEntityDef("xf_checkitem");
        Map<String, Object> paramMap = ParamMap.create("checkitemIds", itemIds).set("isEnable", CheckItem.IS_ENABLE_NO).toMap();
        UpdateBuilder builder = new UpdateBuilder(entityDef,paramMap);
        builder.where("checkitem_id", ConditionBuilder.ConditionType.IN,"checkitemIds");
        executeUpdate(builder.build());

        delete("xf_industry_checkitem", "checkitemId", itemIds);
    }

    /**
     * A null page is passed straight through; disableItems and deleteItems call it that way to get
     * the full result.
     */
    @Override
    public List<CheckItem> listCheckItem(CheckItemCondition checkItemCondition, Page page) {
        QuerySupport query = getQuery(CheckItemQuery.class, checkItemCondition);
        return listForBean(query,page, CheckItem::new);
    }

    /**
     * Selects link rows left-joined to industries on industryId and binds the fields of both
     * entities. Each returned Industry bean therefore also carries the link's checkitemId, which
     * listIndustryCheckItem uses for grouping.
     */
    private List<Industry> getIndustryListByItemIds(String[] itemIds){
        Map<String, Object> condition = ParamMap.create("checkitemIds", itemIds).toMap();
        BeanEntityDef entityDef = getEntityDef("xf_industry_checkitem");
        BeanEntityDef industryDef = getEntityDef("xf_industry");
        SelectBuilder builder = new SelectBuilder(condition);
        builder.bindFields("industry",industryDef.getFieldList())
                .bindFields("item",entityDef.getFieldList()).from("item",entityDef)
                .leftJoinOn("industry",industryDef,"industryId").where().and("item.checkitem_id",ConditionBuilder.ConditionType.IN,"checkitemIds");

        return listForBean(builder.build(), Industry::new);
    }

    /**
     * Pages the items, fetches the industries of the whole page in one query, and attaches to each
     * item the industries whose checkitemId equals its id. Example: items i1 and i2 with links
     * i1–X, i1–Y and i2–X give i1 two industries and i2 one.
     */
    @Override
    public List<IndustryCheckItem> listIndustryCheckItem(CheckItem checkItem,Page page) {
        QuerySupport query = getQuery(CheckItemQuery.class, checkItem);
        List<CheckItem> checkItems = listForBean(query,page, CheckItem::new);
        // The early return avoids running the industry query with an empty id list.
        if(checkItems.isEmpty()){
            return Collections.emptyList();
        }
        List<Industry> industryList = getIndustryListByItemIds(checkItems.stream().map(CheckItem::getCheckitemId).toArray(String[]::new));
        List<IndustryCheckItem> data = checkItems.stream().map(item -> {
            IndustryCheckItem industryCheckItem = new IndustryCheckItem(item);
            industryCheckItem.setIndustries(industryList.stream().filter(industry -> industry.getValueAsString("checkitemId").equals(item.getCheckitemId())).collect(Collectors.toList()));
            return industryCheckItem;
        }).collect(Collectors.toList());
        return data;
    }

    @Override
    public List<CheckItem> listCheckItemByGroup(String checkitemGroupId, String industryId) {
        return null;
    }

    /**
     * Takes the items linked to any of industryIds and groups them under their enabled groups,
     * keeping only items that are both enabled and in item state yes. An enabled group whose items
     * are all filtered out still appears with an empty list. Items whose group is disabled or not
     * found are omitted. Example: items a1 (group A, enabled) and b1 (group B, disabled) return
     * only A with a1.
     */
    @Override
    public List<CheckItemGroupModel> groupCheckItemList(String[] industryIds) {
        List<CheckItemGroupModel> models = new ArrayList<>();
        //  获取被选择的检查项
        List<CheckItem> checkItems = listCheckItem(industryIds);
        //  获取被选择检查项被分组的id
        String[] checkItemGroupIds = checkItems.stream().map(CheckItem::getCheckitemGroupId).distinct().toArray(String[]::new);
        // 获取分组信息（只要启用的）
        Map<String,Object> condition = ParamMap.create("checkitemGroupIds", checkItemGroupIds).set("isEnable",CheckItemGroup.STATUS_ENABLE).toMap();
        QuerySupport query = getQuery(CheckItemGroupQuery.class, condition);
        List<CheckItemGroup> checkItemGroups = listForBean(query, CheckItemGroup::new);
        checkItemGroups.forEach(item -> {
            CheckItemGroupModel checkItemGroupModel = new CheckItemGroupModel();
            checkItemGroupModel.setCheckitemGroupId(item.getCheckitemGroupId());
            checkItemGroupModel.setCheckitemGroupName(item.getCheckitemGroupName());
            checkItemGroupModel.setCheckitemList(checkItems.stream().filter(
                    x -> item.getCheckitemGroupId().equals(x.getCheckitemGroupId())
            ).filter(x -> CheckItem.IS_ENABLE_YES.equals(x.getIsEnable()) && CheckItem.ITEM_STATE_YES.equals(x.getItemState()))
                    .collect(Collectors.toList())
            );
            models.add(checkItemGroupModel);
        });
        return models;
    }

    @Override
    public List<CheckItemGroup> listGroupByIds(String[] groupIds) {
        Map<String, Object> data = ParamMap.create("checkitemGroupIds", groupIds).toMap();
        QuerySupport query = getQuery(CheckItemGroupQuery.class, data);
        return listForBean(query, CheckItemGroup::new);
    }

    /**
     * 获取被选择的检查项集合
     * @param industryIds  行业id集合
     * @return 关联到这些行业的检查项
     */
    private List<CheckItem> listCheckItem(String[] industryIds) {
        //  获取被选择的检查项
        Map<String, Object> condition = ParamMap.create("industryIds", industryIds).toMap();
        //  查询被选择检查项信息
        BeanEntityDef entityDef = getEntityDef("xf_industry_checkitem");
        SelectBuilder builder = new SelectBuilder(entityDef, condition);
        builder.where("industry_id", ConditionBuilder.ConditionType.IN,"industryIds");
        // Step one reads the link rows for the industries; their checkitemId values then feed the
        // checkitemIds parameter of CheckItemQuery in step two.
        ValueMapList list = list(builder.build());
        //  获取查询检查项的Id集合
        condition = ParamMap.create("checkitemIds", list.stream().map(x -> x.getValueAsString("checkitemId")).collect(Collectors.toList())).toMap();
        // 通过检查项Id集合，查询检查项信息
        QuerySupport query = getQuery(CheckItemQuery.class, condition);
        return listForBean(query, CheckItem::new);
    }

    /**
     * UpdateOrderUtils drives the move of sourceId relative to targetId through the callbacks
     * below. getParentId returns null, so all groups share one order sequence.
     */
    @Override
    public void updateGroupOrder(String sourceId, String targetId) {
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<CheckItemGroup>() {
            @Override
            public CheckItemGroup getObject(Serializable id) {
                return getForBean("xf_checkitem_group", id.toString(), CheckItemGroup::new);
            }

            @Override
            public Integer getOrder(CheckItemGroup obj) {
                return obj.getOrderNum();
            }

            @Override
            public String getParentId(CheckItemGroup obj) {
                return null;
            }

            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                Map<String, Object> valueMap = ParamMap.create("orderNum", order).toMap();
                BeanEntityDef entityDef = getEntityDef("xf_checkitem_group");
                // FieldIncrease is applied to orderNum on every group whose ORDER_NUM compares to
                // the given order under the condition type chosen by UpdateOrderUtils. This shifts
                // the rows on one side of that order while the source row is written separately.
                final UpdateBuilder updateBuilder = new UpdateBuilder(entityDef, valueMap,new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                updateBuilder.where("ORDER_NUM",conditionType,"orderNum");

                executeUpdate(updateBuilder.build());
            }

            public void updateSource(String sourceId, Integer orderNum) {
                // The source row is keyed by checkitemGroupId and given its new order number
                // directly.
                Map<String,Object> updateMap = ParamMap.create("checkitemGroupId",sourceId).set("orderNum",orderNum).toMap();
                update("xf_checkitem_group", "checkitemGroupId",updateMap);
            }
        });
    }

    /**
     * Works like updateGroupOrder, but getParentId returns the item's group id, so order shifts
     * stay within the items of one group.
     */
    @Override
    public void updateItemOrder(String sourceId, String targetId) {
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<CheckItem>() {
            @Override
            public CheckItem getObject(Serializable id) {
                return getForBean("xf_checkitem",id.toString(),CheckItem::new);
            }

            @Override
            public Integer getOrder(CheckItem obj) {
                return obj.getOrderNum();
            }

            @Override
            public String getParentId(CheckItem obj) {
                return obj.getCheckitemGroupId();
            }

            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                Map<String, Object> valueMap = ParamMap.create("orderNum", order).set("checkitemGroupId",parentId).toMap();
                BeanEntityDef entityDef = getEntityDef("xf_checkitem");
                final UpdateBuilder updateBuilder = new UpdateBuilder(entityDef, valueMap,new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                // The group id condition confines the shift to items of the parent group, and the
                // ORDER_NUM condition selects which of them move.
                updateBuilder.where("CHECKITEM_GROUP_ID", ConditionBuilder.ConditionType.EQUALS,"checkitemGroupId")
                        .and("ORDER_NUM",conditionType,"orderNum");
                executeUpdate(updateBuilder.build());
            }

            public void updateSource(String sourceId, Integer orderNum) {
                // Writes the moved item's new order number, keyed by checkitemId.
                Map<String,Object> updateMap = ParamMap.create("checkitemId",sourceId).set("orderNum",orderNum).toMap();
                update("xf_checkitem","checkitemId",updateMap);
            }
        });
    }
}
