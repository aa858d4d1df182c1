// Stand-in for the platform framework's link of a user to an organisation (table k_org_user).
package com.belvefen.kduck.module.organization.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class OrgUser extends ValueMap {

    public static final String ORG_USER_ID = "orgUserId";

    public static final String ORG_ID = "orgId";

    public static final String USER_ID = "userId";

    public OrgUser() {
        super();
    }

    public OrgUser(Map<String, Object> map) {
        super(map);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public String getUserId() {
        return getValueAsString(USER_ID);
    }
}
