// Stand-in for the platform framework's organisation (table k_organization).
package com.belvefen.kduck.module.organization.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Organization extends ValueMap {

    public static final String ORG_ID = "orgId";

    public static final String ORG_NAME = "orgName";

    public static final String ORG_CODE = "orgCode";

    public static final String PARENT_ID = "parentId";

    public Organization() {
        super();
    }

    public Organization(Map<String, Object> map) {
        super(map);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public String getOrgName() {
        return getValueAsString(ORG_NAME);
    }
}
