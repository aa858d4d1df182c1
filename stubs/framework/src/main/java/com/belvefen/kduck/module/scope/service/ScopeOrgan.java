// Stand-in for the platform framework's organisation in a scope.
package com.belvefen.kduck.module.scope.service;

public class ScopeOrgan {

    private final String orgId;

    private final String orgName;

    public ScopeOrgan(String orgId, String orgName) {
        this.orgId = orgId;
        this.orgName = orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }
}
