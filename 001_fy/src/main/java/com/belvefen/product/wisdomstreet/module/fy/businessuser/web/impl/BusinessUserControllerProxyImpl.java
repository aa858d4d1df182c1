/*
 * Implements the proxy by converting between web-layer types and the BusinessUser entity with
 * Spring's BeanUtils and delegating the storage work to BusinessUserService. Requests go in by
 * copying the bound model into a new BusinessUser, or by packing query values into a
 * BusinessUserCondition; results come back by copying each entity into a new response object.
 * Matching property names are what link the model, entity and response types, so renaming a field
 * on one side silently stops it being copied.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web.impl;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.condition.BusinessUserCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUser;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUserService;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.BusinessUserControllerProxy;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack1.AddResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack2.UpdateResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack3.ListResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack4.GetResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model.AddModel;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model.UpdateModel;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessUserControllerProxyImpl implements BusinessUserControllerProxy {

    /**
     * Field injection; the service must be present as a bean for this proxy to be created.
     */
    @Autowired
    private BusinessUserService businessUserService;

    @Override
    public AddResponse add(AddModel model) throws JsonException {
        BusinessUser businessUser = new BusinessUser();
        // copyProperties transfers only the properties whose names and types match between
        // AddModel and BusinessUser; anything without a match stays at its default on the new
        // entity.
        BeanUtils.copyProperties(model,businessUser);

        businessUserService.addBusinessUser(businessUser);

        return null;
    }

    @Override
    public UpdateResponse update(UpdateModel model) throws JsonException {

        BusinessUser businessUser = new BusinessUser();
        BeanUtils.copyProperties(model,businessUser);

        // The entity is new and holds only the copied fields, so the service receives just what
        // the request supplied, including nulls for parameters that were not sent.
        businessUserService.updateBusinessUser(businessUser);

        return null;
    }

    @Override
    public List<ListResponse> list(Integer type, String uniqueId, String streetId, String groupId, String userName, Integer gender, String idCardNum, Date birthdayStart, Date birthdayEnd, String phone, String familyAddress,Page page) throws JsonException {
        // Each filter value is copied over unchanged, so null filters are passed through and it is
        // left to the service how a null condition is treated.
        BusinessUserCondition condition = new BusinessUserCondition();
        condition.setType(type);
        condition.setUniqueId(uniqueId);
        condition.setStreetId(streetId);
        condition.setGroupId(groupId);
        condition.setUserName(userName);
        condition.setGender(gender);
        condition.setIdCardNum(idCardNum);
        condition.setBirthdayStart(birthdayStart);
        condition.setBirthdayEnd(birthdayEnd);
        condition.setPhone(phone);
        condition.setFamilyAddress(familyAddress);

        // The caller's Page object is passed straight through, so paging settings and any results
        // recorded on it stay on the instance the controller later wraps.
        List<BusinessUser> businessUsers = businessUserService.listBusinessUser(condition, page);

        // Maps entities to responses one by one while keeping the service's order; an empty result
        // gives an empty list rather than null.
        return businessUsers.stream().map(businessUser -> {
            ListResponse response = new ListResponse();
            BeanUtils.copyProperties(businessUser,response);
            return response;
        }).collect(Collectors.toList());
    }

    @Override
    public GetResponse get(String businessUserId) throws JsonException {
        // If the service returns null, BeanUtils.copyProperties throws IllegalArgumentException,
        // which is not a JsonException and so is not converted by the controller's catch.
        BusinessUser businessUser = businessUserService.getBusinessUser(businessUserId);
        GetResponse response = new GetResponse();
        BeanUtils.copyProperties(businessUser,response);
        return response;
    }
}
