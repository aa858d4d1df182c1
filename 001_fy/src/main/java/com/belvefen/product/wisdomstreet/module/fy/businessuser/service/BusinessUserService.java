/*
 * Contract for storing and finding business users in the fy_business_user table. It covers insert
 * and update, lookup by record id, by linked account user id or by unique id, and a filtered,
 * paged listing.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.condition.BusinessUserCondition;

import java.util.List;

public interface BusinessUserService {

    public final static String TABLE_BUSINESS_USER = "fy_business_user";

    public void addBusinessUser(BusinessUser businessUser);

    public void updateBusinessUser(BusinessUser businessUser);

    public BusinessUser getBusinessUser(String businessUserId);

    public BusinessUser getBusinessUserByUserId(String userId);

    public BusinessUser getBusinessUserByUniqueId(String uniqueId);

    public List<BusinessUser> listBusinessUser(BusinessUserCondition condition,Page page);
}
