/*
 * Implements application management on DefaultService's generic table operations for
 * xf_application and the xf_application_industry link table. Each save first checks for an enabled
 * application with the same name, then writes the row, then replaces all of its industry links; an
 * add also sets the creator, the time, the enable flag and a starting order. Deletion is logical:
 * is_enable becomes 0, and only the link rows are physically removed. The list counts each
 * application's links in memory, and ordering goes through UpdateOrderUtils, with callbacks that
 * read and shift orderNum.
 */
package com.belvefen.product.wisdomstreet.module.xf.application.service.impl;

import com.aliyuncs.utils.StringUtils;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.base.exception.AlertException;
import com.belvefen.product.wisdomstreet.module.xf.application.query.ApplicationCondition;
import com.belvefen.product.wisdomstreet.module.xf.application.query.ApplicationQuery;
import com.belvefen.product.wisdomstreet.module.xf.application.service.Application;
import com.belvefen.product.wisdomstreet.module.xf.application.service.ApplicationIndustry;
import com.belvefen.product.wisdomstreet.module.xf.application.service.ApplicationService;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.ApplicationVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApplicationServiceImpl extends DefaultService implements ApplicationService {

    @Override
    @Transactional
    public void addApplication(Application application, String[] industryIds) {
        // Checked before any write, so a duplicate leaves both tables untouched; a null excluded
        // id compares against every enabled application.
        if(existAppliction("applicationName", application.getApplicationName(), null)){
            throw new AlertException("应用名称重复，请重新输入");
        }

        //基本信息保存
        application.setCreateDate(new Date());
        // The creator comes from the current user context; isEnable 1 makes the row visible to the
        // list and to name checks, and orderNum 0 holds until updateOrderNum runs.
        application.setCreateUser(UserHodler.getUserId());
        application.setIsEnable(Application.IS_ENABLE_YES);
        application.setOrderNum(0);
        // updateOrderNum and addIndustryRelate below read applicationId from this bean after the
        // insert, so the id must be on it once add returns.
        super.add("xf_application",application);
        //顺序数量更新
        updateOrderNum(application.getApplicationId(), null);

        //添加行业关联
        addIndustryRelate(application.getApplicationId(), industryIds);
    }

    @Override
    @Transactional
    public void updateAppliction(Application application, String applicationId, String[] industryIds) {

        // This application's own id is excluded, so keeping its current name is not a conflict.
        if(existAppliction("applicationName", application.getApplicationName(), applicationId)){
            throw new AlertException("应用名称重复，请重新输入");
        }

        //基本信息更新
        application.setApplicationId(applicationId);
        // The row written is the one named by the argument id; the industry links are then
        // replaced wholesale, and a null industryIds leaves the application with none.
        super.update("xf_application", application);

        //添加行业关联
        addIndustryRelate(application.getApplicationId(), industryIds);
    }

    /**
     * Returns true when an enabled application holds attrValue under attrName and has an id other
     * than applicationId. The application_code condition reads the key "applicationCode", which is
     * in the map only when attrName is that key.
     */
    private boolean existAppliction(String attrName, String attrValue, String applicationId) {

        // isEnable 1 limits the check to live rows, so a name used by a deleted application can be
        // reused.
        Map<String, Object> paramMap = ParamMap.create(attrName, attrValue).set("applicationId", applicationId).set("isEnable", Application.IS_ENABLE_YES).toMap();
        BeanEntityDef entityDef = super.getEntityDef("xf_application");
        SelectBuilder sqlBuilder = new SelectBuilder(entityDef, paramMap);
        SelectConditionBuilder where = sqlBuilder.where();
        where.and("application_name", ConditionType.EQUALS, "applicationName").and("application_code", ConditionType.EQUALS, "applicationCode")
                .and("application_id", ConditionType.NOT_EQUALS, "applicationId")
                .and("is_enable", ConditionType.EQUALS, "isEnable");

        return super.exist(sqlBuilder.build());
    }

    @Override
    @Transactional
    public void deleteApplication(String[] applicationIds) {

        // The map's isEnable 0 is the value written, and the ids feed the IN condition; for
        // example, ["a","b"] marks both rows deleted.
        Map<String, Object> paramMap = ParamMap.create("applicationIds", applicationIds).set("isEnable", Application.IS_ENABLE_NO).toMap();
        BeanEntityDef entityDef = super.getEntityDef("xf_application");
        UpdateBuilder builder = new UpdateBuilder(entityDef, paramMap);
        builder.where("application_id", ConditionType.IN, "applicationIds");
        super.executeUpdate(builder.build());

        // The link rows are removed for real, matched on applicationId, inside the same
        // transaction as the flag change.
        super.delete("xf_application_industry", "applicationId", applicationIds);
    }

    @Override
    public Application get(String applicationId) {
        return super.getForBean("xf_application", applicationId, Application::new);
    }

    @Override
    public List<ApplicationVo> list(ApplicationCondition condition, Page page) {
        // getQuery runs ApplicationQuery with the condition's entries, so its enable default and
        // filters apply; page bounds only the application rows.
        QuerySupport query = super.getQuery(ApplicationQuery.class, condition);
        List<Application> appList = super.listForBean(query, page, Application::new);

        // Loads every link row in the table once, not only those for this page, and counts the
        // matches per application below.
        List<ApplicationIndustry> relateList = listApplicationIndustry();

        List<ApplicationVo> result = new ArrayList<>();
        appList.forEach(app -> {
            // num is the number of link rows whose applicationId equals this application's id; for
            // example, two linked industries give 2.
            List<ApplicationIndustry> collect = relateList.stream().filter(item -> item.getApplicationId().equals(app.getApplicationId())).collect(Collectors.toList());
            ApplicationVo vo = new ApplicationVo(app);
            vo.setNum(collect.size());
            result.add(vo);
        });
        return result;
    }

    /**
     * This private no-argument overload builds a select with no conditions, returning all rows of
     * the link table.
     */
    private List<ApplicationIndustry> listApplicationIndustry(){
        BeanEntityDef entityDef = super.getEntityDef("xf_application_industry");
        SelectBuilder builder = new SelectBuilder(entityDef);
        return super.listForBean(builder.build(), ApplicationIndustry::new);
    }

    @Override
    public void updateOrderNum(String sourceId, String targetId) {
        // UpdateOrderUtils drives the reorder through these callbacks; getParentId returns "" for
        // every application, so all applications share one ordering group.
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<Application>() {
            @Override
            public Application getObject(Serializable id) {
                return getForBean("xf_application", id.toString(), Application::new);
            }
            @Override
            public Integer getOrder(Application obj) {
                return obj.getOrderNum();
            }
            @Override
            public String getParentId(Application obj) {
                return "";
            }


            // Adds to orderNum through FieldIncrease on every application whose ORDER_NUM meets
            // conditionType against order, which shifts the neighbours of the moved row.
            public void updateTarget(String parentId, Integer order, ConditionType conditionType) {
                Map valueMap = ParamMap.create("parentId", parentId).set("order", order).toMap();

                BeanEntityDef entityDef = getEntityDef("xf_application");
                UpdateBuilder updateBuiler = new UpdateBuilder(entityDef, valueMap, new FieldIncrease("orderNum"));
                updateBuiler.where("ORDER_NUM", conditionType, "order");

                executeUpdate(updateBuiler.build());
            }

            // Writes the final orderNum onto the moved application, matched by applicationId.
            public void updateSource(String sourceId, Integer orderNum) {
                Map updateMap = ParamMap.create("applicationId", sourceId).set("orderNum", orderNum).toMap();
                update("xf_application", "applicationId", updateMap);
            }
        });
    }

    @Override
    @Transactional
    public void addIndustryRelate(String applicationId, String[] industryIds) {

        // All existing links are deleted first, so the array replaces them rather than adding to
        // them; a null array just clears them.
        delete("xf_application_industry", "applicationId", new String[]{applicationId});

        if(industryIds != null){
            for(int i = 0;i < industryIds.length;i++){
                ApplicationIndustry relate = new ApplicationIndustry();
                relate.setApplicationId(applicationId);
                // Writes one link row per array entry, so duplicate ids in the array give
                // duplicate rows.
                relate.setIndustryId(industryIds[i]);
                add("xf_application_industry",relate);
            }
        }
    }

    @Override
    public void deleteApplicationIndustryRelate(String[] applicationIndustryIds) {
        // Deletes by the link rows' own ids, not by application id.
        delete("xf_application_industry", applicationIndustryIds);
    }

    @Override
    public List<ApplicationIndustry> listApplicationIndustry(String applicationId) {
        // A null or empty id returns an immutable empty list without querying.
        if(StringUtils.isEmpty(applicationId)){
            return Collections.emptyList();
        }

        BeanEntityDef entityDef = super.getEntityDef("xf_application_industry");
        Map<String, Object> map = ParamMap.create("applicationId", applicationId).toMap();
        SelectBuilder builder = new SelectBuilder(entityDef, map);
        builder.where("application_id", ConditionBuilder.ConditionType.EQUALS, "applicationId");
        List<ApplicationIndustry> list = super.listForBean(builder.build(), ApplicationIndustry::new);

        return list;
    }

	@Override
	public void updateState(String[] applicationIds, Integer appState) {
		// The map's appState is the value written to each listed row; isEnable is untouched, so a
		// deleted application keeps its deleted flag.
		Map<String, Object> paramMap = ParamMap.create("applicationIds", applicationIds).set("appState", appState).toMap();
		BeanEntityDef entityDef = super.getEntityDef("xf_application");
		UpdateBuilder builder = new UpdateBuilder(entityDef, paramMap);
		builder.where("application_id", ConditionType.IN, "applicationIds");
		super.executeUpdate(builder.build());
	}

}
