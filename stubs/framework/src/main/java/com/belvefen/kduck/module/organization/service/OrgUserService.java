// Stand-in for the platform framework's organisation membership service over k_org_user.
package com.belvefen.kduck.module.organization.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;

@Service
public class OrgUserService extends DefaultService {

    /** The organisations the given users belong to. */
    public List<Organization> listByUserIds(String[] userIds) {
        if (userIds == null || userIds.length == 0) {
            return new ArrayList<>();
        }
        SelectBuilder builder = new SelectBuilder("SELECT DISTINCT o.* FROM k_organization o JOIN k_org_user ou ON ou.ORG_ID = o.ORG_ID",
                ParamMap.create("userIds", userIds).toMap());
        builder.where("ou.USER_ID", ConditionBuilder.ConditionType.IN, "userIds");
        builder.orderBy().asc("o.ORDER_NUM");
        return listForBean(builder.build(), Organization::new);
    }

    /** The memberships of the organisation under the map's orgId. */
    public List<OrgUser> listOrgUser(Map<String, Object> paramMap, Page page) {
        SelectBuilder builder = new SelectBuilder(getEntityDef("k_org_user"), paramMap);
        builder.where("ORG_ID", ConditionBuilder.ConditionType.EQUALS, "orgId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId");
        QuerySupport query = builder.build();
        return listForBean(query, page, OrgUser::new);
    }
}
