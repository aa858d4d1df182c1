// Stand-in for the platform framework's scope service over k_scope: which organisations a holder may see.
package com.belvefen.kduck.module.scope.service;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;

@Service
public class ScopeService extends DefaultService {

    public void addScopeByManager(String managerId, String managerName, ScopeOrgan[] organs, ManagerType managerType,
                                  boolean includeSub) {
        for (ScopeOrgan organ : organs) {
            add("k_scope", ParamMap.create("managerId", managerId).set("managerName", managerName)
                    .set("managerType", managerType).set("orgId", organ.getOrgId()).set("orgName", organ.getOrgName())
                    .set("includeSub", includeSub ? 1 : 0).toMap());
        }
    }
}
