/*
 * Stores and queries business groups in the fy_business_group table through DefaultService,
 * stamping audit fields from UserHodler on insert and update. listBusinessGroup turns a
 * BusinessGroupCondition into a SELECT that is always limited to enabled rows. tree() loads all
 * enabled non-sentry groups in one query. It then builds the hierarchy in memory, recursing
 * through generTreeChildren from the group with id "-1", so building the tree issues no further
 * queries.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.impl;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.condition.BusinessGroupCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroup;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroupService;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.GroupType;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack5.ChildrenData;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack5.TreeResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class BusinessGroupServiceImpl extends DefaultService implements BusinessGroupService {

    @Override
    public void addBusinessGroup(BusinessGroup businessGroup) {
        // New groups always start enabled, and listBusinessGroup needs that flag to return them.
        businessGroup.setIsEnable(BusinessGroup.IS_ENABLE_YES);
        businessGroup.setCreateTime(new Date());
        businessGroup.setCreateUserId(UserHodler.getUserId());
        businessGroup.setCreateUserName(UserHodler.getUserName());
        super.add(TABLE_BUSINESS_GROUP, businessGroup);
    }

    @Override
    public void updateBusinessGroup(BusinessGroup businessGroup) {
        // Only the last-modify fields are stamped here. The create fields and isEnable keep
        // whatever the caller put in the map.
        businessGroup.setLastModifyTime(new Date());
        businessGroup.setLastModifyUserId(UserHodler.getUserId());
        businessGroup.setLastModifyUserName(UserHodler.getUserName());
        super.update(TABLE_BUSINESS_GROUP, businessGroup);
    }

    @Override
    public BusinessGroup getBusinessGroup(String businessGroupId) {
        return super.getForBean(TABLE_BUSINESS_GROUP,
                businessGroupId, BusinessGroup::new);
    }

    @Override
    public List<BusinessGroup> listBusinessGroup(BusinessGroupCondition condition, Page page) {
        // Overwrites any isEnable the caller set, so disabled groups are never listed here. This
        // also changes the caller's condition object.
        condition.setIsEnable(BusinessGroup.IS_ENABLE_YES);
        BeanEntityDef entityDef = getEntityDef(TABLE_BUSINESS_GROUP);
        SelectBuilder builder = new SelectBuilder(entityDef, condition);
        // Each clause names a column, an operator and the condition key whose value it reads, and
        // all clauses are joined by AND. GROUP_ID is tested twice: IN against groupIds and EQUALS
        // against groupId.
        builder.where("GROUP_TYPE", ConditionBuilder.ConditionType.EQUALS, BusinessGroupCondition.GROUP_TYPE)
                .and("PARENT_GROUP_ID", ConditionBuilder.ConditionType.EQUALS, BusinessGroupCondition.PARENT_GROUP_ID)
                .and("IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, BusinessGroupCondition.IS_ENABLE)
                .and("GROUP_ID", ConditionBuilder.ConditionType.IN, BusinessGroupCondition.GROUP_IDS)
                .and("GROUP_ID", ConditionBuilder.ConditionType.EQUALS, BusinessGroupCondition.GROUP_ID)
                .and("GROUP_NAME", ConditionBuilder.ConditionType.CONTAINS, BusinessGroupCondition.GROUP_NAME)
                .and("GROUP_CODE", ConditionBuilder.ConditionType.CONTAINS, BusinessGroupCondition.GROUP_CODE)
                .and("GROUP_TYPE", ConditionBuilder.ConditionType.NOT_EQUALS, BusinessGroupCondition.NO_EQUALS_GROUP_TYPE);
        // Sorts ascending by ORDER_NUM, then by CREATE_TIME for ties. The tree keeps this order
        // among siblings because its stream filter preserves list order.
        builder.orderBy().asc("ORDER_NUM").asc("CREATE_TIME");
        // tree() passes a null page to get every matching row.
        return super.listForBean(builder.build(), page, BusinessGroup::new);
    }

    @Override
    public List<TreeResponse> tree() {
        BusinessGroupCondition condition = new BusinessGroupCondition();
        // Sentry groups are excluded, so any group whose parent is a sentry is lost from the tree
        // as well. For example, street -1 → community c1 → sentry s1 yields only -1 → c1.
        condition.setNoEqualsGroupType(GroupType.sentry.toString());
        List<BusinessGroup> businessGroups = listBusinessGroup(condition, null);
        TreeResponse treeResponse = new TreeResponse();
        // get() throws NoSuchElementException when no enabled group has id "-1". Groups that
        // cannot be reached from it are omitted, and the result always holds exactly one root.
        BusinessGroup businessGroup = businessGroups.stream().filter(item -> item.getGroupId().equals("-1")).findFirst().get();
        treeResponse.setTitle(businessGroup.getGroupName());
        treeResponse.setPid(businessGroup.getParentGroupId());
        treeResponse.setId(businessGroup.getGroupId());
        treeResponse.setChildren(generTreeChildren(businessGroup.getGroupId(), businessGroups));
        List<TreeResponse> result = new ArrayList<>();
        result.add(treeResponse);
        return result;
    }
    /**
     * Returns, in list order, every group whose parentGroupId equals groupId, each with its own
     * children filled in by recursion; a leaf gets an empty list. Each call scans the whole list,
     * so n groups cost about n² comparisons. Parent links must form a tree, because a cycle
     * recurses until the stack overflows.
     */
    private List<ChildrenData> generTreeChildren(String groupId, List<BusinessGroup> businessGroups) {
        // Calling equals on groupId rather than on the item means items with a null parent id
        // simply fail to match.
        List<BusinessGroup> businessGroupList = businessGroups.stream().filter(item -> groupId.equals(item.getParentGroupId())).collect(Collectors.toList());
        List<ChildrenData> childrenDatas = new ArrayList<>();
        businessGroupList.forEach(businessGroup -> {
             ChildrenData  childrenData = new ChildrenData();
            childrenData.setTitle(businessGroup.getGroupName());
            childrenData.setPid(businessGroup.getParentGroupId());
            childrenData.setId(businessGroup.getGroupId());
            childrenData.setChildren(generTreeChildren(businessGroup.getGroupId(), businessGroups));
            childrenDatas.add(childrenData);
        });
        return childrenDatas;
    }

}
