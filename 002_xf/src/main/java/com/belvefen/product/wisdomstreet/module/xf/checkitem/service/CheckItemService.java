package com.belvefen.product.wisdomstreet.module.xf.checkitem.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.xf.base.EntityDefService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.model.CheckItemGroupModel;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemCondition;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.CheckItemGroupAndCheckItemVo;

import java.util.List;

/**
 * 检查事项业务接口。
 *
 */
public interface CheckItemService extends EntityDefService {

    /**
     * 分页查询检查事项分组列表数据
     * @param checkItemGroup 查询条件
     * @param page 分页参数
     * @return 返回符合搜索条件的检查事项分组记录
     */
    public List<CheckItemGroupAndCheckItemVo> listGroup(CheckItemGroup checkItemGroup, Page page);

    /**
     * 新增检查事项分组
     *
     * @param checkitemGroupName 检查事项分组名称
     */
    public void addGroup(String checkitemGroupName);


    /**
     * 修改检查事项分组
     *
     * @param checkitemGroupId 检查事项分组ID
     * @param checkitemGroupName 检查事项分组名称
     */
    public void updateGroup(String checkitemGroupId, String checkitemGroupName);

    /**
     * 删除检查事项分组
     *
     * @param checkitemGroupIds 检查事项分组ID集合
     */
    public void deleteGroup(String[] checkitemGroupIds);

    /**
     * 启用检查事项分组
     *
     * @param checkitemGroupIds 检查事项分组ID集合
     */
    public void enableGroup(String[] checkitemGroupIds);

    /**
     * 禁用检查事项分组
     *
     * @param checkitemGroupIds 检查事项分组ID集合
     */
    public void disableGroup(String[] checkitemGroupIds);

    /**
     * 新增检查事项
     *
     * @param checkitemName    检查事项名称
     * @param industryIds        行业id
     * @param checkitemGroupId  检查事项分组ID
     */
    public void addItem(String checkitemName, String[] industryIds, String checkitemGroupId);

    /**
     * 修改检查事项
     *
     * @param checkitemId 检查事项ID
     * @param checkItem  修改信息
     */
    public void updateItem(String checkitemId, CheckItem checkItem);

    /**
     * 新增检查事项行业
     *
     * @param checkitemId 检查事项id
     * @param industryIds 行业id
     */
    public void addItemIndustry( String checkitemId, String[] industryIds);

    /**
     * 删除检查事项对应的行业
     *
     * @param checkitemId 检查事项id
     * @param industryIds 行业id
     */
    public void removeItemIndustry( String checkitemId, String[] industryIds);


    /**
     * 禁用检查事项
     *
     * @param checkitemIds 检查事项ID集合
     */
    public void disableItems(String[] checkitemIds);

    /**
     * 启用检查事项
     *
     * @param checkitemIds 检查事项ID集合
     */
    public void enableItems(String[] checkitemIds);


    /**
     * 删除检查事项
     *
     * @param checkitemIds 检查事项ID集合
     */
    public void deleteItems(String[] checkitemIds);

    /**
     * 分页查询检查事项列表数据
     * @param checkItemCondition 查询条件
     * @param page 分页参数
     * @return 返回符合搜索条件的检查事项记录
     */
    public List<CheckItem> listCheckItem(CheckItemCondition checkItemCondition, Page page);


    /**
     * 分页查询检查事项列表数据,事项所属行业关系
     * @param checkItem 查询条件
     * @param page 分页参数
     * @return 返回符合搜索条件的检查事项记录
     */
    public List<IndustryCheckItem> listIndustryCheckItem(CheckItem checkItem, Page page);


    /**
     * 查询检查事项列表数据,通过分组和行业ID。
     * @param checkitemGroupId 检查事项分组ID
     * @param industryId 行业ID
     * @return 返回符合搜索条件的检查事项记录
     */
    public List<CheckItem> listCheckItemByGroup(String checkitemGroupId,String industryId);


    /**
     * 通过行业ids查询
     *
     * @param industryIds 行业ID集合
     * @return 检查事项分组列表
     */
    public List<CheckItemGroupModel> groupCheckItemList(String[] industryIds);


    /**
     * 通过检查事项分组ids查询检查事项分组
     *
     * @param checkitemGroupIds 检查事项分组ID集合
     * @return 检查事项分组列表
     */
    public List<CheckItemGroup> listGroupByIds(String[] checkitemGroupIds);

    /**
     * 检查事项分组排序
     * @param sourceGroupId 源
     * @param targetGroupId 目标
     */
    void updateGroupOrder(String sourceGroupId, String targetGroupId);

    /**
     * 检查事项排序
     * @param sourceItemId 源
     * @param targetItemId 目标
     */
    void updateItemOrder(String sourceItemId, String targetItemId);
}
