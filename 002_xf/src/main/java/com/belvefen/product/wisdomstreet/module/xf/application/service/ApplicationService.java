/*
 * Defines application management: create, edit, soft-delete, state change and manual ordering,
 * plus the industry links each application owns. Industry ids arrive as arrays that replace the
 * stored links rather than add to them.
 */
package com.belvefen.product.wisdomstreet.module.xf.application.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.xf.application.query.ApplicationCondition;
import com.belvefen.product.wisdomstreet.module.xf.base.EntityDefService;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.ApplicationVo;

import java.util.List;

public interface ApplicationService extends EntityDefService {

    void addApplication(Application application, String[] industryIds);

    /**
     * applicationId selects the row to change; it overwrites any id already set in application.
     */
    void updateAppliction(Application application, String applicationId, String[] industryIds);

    void deleteApplication(String[] applicationIds);

    Application get(String applicationId);

    List<ApplicationVo> list(ApplicationCondition condition, Page page);

    /**
     * Moves sourceId relative to targetId in the orderNum sequence; addApplication calls this with
     * a null targetId right after an insert.
     */
    void updateOrderNum(String sourceId, String targetId);

    void addIndustryRelate(String applicationId, String[] industryIds);

    void deleteApplicationIndustryRelate(String[] applicationIndustryIds);

    List<ApplicationIndustry> listApplicationIndustry(String applicationId);

	void updateState(String[] applicationIds, Integer appState);
}
