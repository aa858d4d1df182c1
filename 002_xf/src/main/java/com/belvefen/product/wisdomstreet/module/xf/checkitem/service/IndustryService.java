package com.belvefen.product.wisdomstreet.module.xf.checkitem.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.xf.base.EntityDefService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.IndustryCondition;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.AppIndustryVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.IndustryAndItemVo;

import java.util.List;

/**
 * 行业业务接口。
 *
 */
public interface IndustryService extends EntityDefService {

    /**
     * 添加行业信息
     * @param industry 行业信息
     */
    public void addIndustry(Industry industry);

    /**
     * 修改行业信息
     * @param industryId 行业ID
     * @param industry 行业信息
     */
    public void updateIndustry(String industryId , Industry industry);

    /**
     * 删除行业信息
     * @param industryIds 行业ID集合
     */
    public void deleteIndustry(String[] industryIds);

    /**
     * 启用行业信息
     * @param industryIds 行业ID集合
     */
    public void enableIndustry(String[] industryIds);

    /**
     * 禁用行业信息
     * @param industryIds 行业ID集合
     */
    public void disableIndustry(String[] industryIds);


    /**
     * 分页查询行业列表数据
     * @param industryCondition 查询条件
     * @param page 分页参数
     * @return 返回符合搜索条件的行业记录
     */
    public List<IndustryAndItemVo> listIndustryVo(IndustryCondition industryCondition, Page page);

    /**
     * 根据ID查询行业信息
     * @param industryId 行业ID
     * @return 返回行业信息数据
     */
    public Industry getIndustry(String industryId);

    /**
     * 通过行业名称查询行业信息
     * @param industryName 行业名称
     * @return 返回符合搜索条件的行业记录
     */
    public List<Industry> listIndustry(String industryName);

    /**
     * 通过行业ids查询行业对应的检查事项
     * @param industryIds 行业ID集合
     * @return 返回检查事项数据
     */
    public List<CheckItem> listCheckItemByIndustryIds(String[] industryIds);

    /**
     * 通过行业ids查询行业
     * @param industryIds 行业ID集合
     * @return 返回行业信息数据
     */
    public List<Industry> listByIndustryIds(String[] industryIds);

    /**
     * 行业排序
     * @param sourceIndustryId 源行业ID
     * @param targetIndustryId 目标行业ID
     */
    void updateOrder(String sourceIndustryId, String targetIndustryId);


    /**
     * 通过应用id查询行业
     * @param applicationId 应用id
     * @return 行业列表
     */
    List<AppIndustryVo> listByApplicationId(String applicationId);
}
