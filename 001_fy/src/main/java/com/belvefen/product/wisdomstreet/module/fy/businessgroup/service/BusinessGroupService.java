package com.belvefen.product.wisdomstreet.module.fy.businessgroup.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.condition.BusinessGroupCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack5.TreeResponse;

import java.util.List;

/**
 * Create, update, read and list operations on table fy_business_group, plus the group tree.
 */
public interface BusinessGroupService {

    /**
     * Table name passed to every DefaultService call in the implementation.
     */
    public final static String TABLE_BUSINESS_GROUP = "fy_business_group"; //商事

    /**
     * 新增 商事
     * @param businessGroup
     */
    public void addBusinessGroup(BusinessGroup businessGroup);

    /**
     * 编辑 商事
     * @param businessGroup
     */
    public void updateBusinessGroup(BusinessGroup businessGroup);
    /**
     * 查询 商事
     * @param groupId
     * @return BusinessGroup
     */
    public BusinessGroup getBusinessGroup(String groupId);

    /**
     * 列表 商事
     * @param businessGroupCondition 查询条件
     * @param page 分页 null不分页
     * @return List<BusinessGroup>
     */
    public List<BusinessGroup> listBusinessGroup(BusinessGroupCondition businessGroupCondition, Page page);
    /**
     * 商事树
     */
    public List<TreeResponse> tree();
}
