// Stand-in for the platform framework's organisation service over k_organization.
package com.belvefen.kduck.module.organization.service;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.service.DefaultService;

@Service
public class OrganizationService extends DefaultService {

    public Organization getOrganization(String orgId) {
        return getForBean("k_organization", orgId, Organization::new);
    }
}
