/*
 * Declares the contract between the controller and the business layer: one method per endpoint,
 * taking the bound request model or raw query values and returning the response type that the
 * controller wraps. Each method may throw JsonException, which the controller turns into an error
 * body, so implementations report expected failures that way.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack1.AddResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack2.UpdateResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack3.ListResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack4.GetResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model.AddModel;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.web.model.UpdateModel;

import java.util.Date;
import java.util.List;

public interface BusinessUserControllerProxy{

    AddResponse add(AddModel model) throws JsonException;

    UpdateResponse update(UpdateModel model) throws JsonException;


    /**
     * Filters are passed positionally in the same order as the controller's parameters; an
     * implementation has to keep that order, because several neighbouring arguments share the type
     * String.
     */
    List<ListResponse> list(Integer type, String uniqueId, String streetId, String groupId, String userName, Integer gender, String idCardNum, Date birthdayStart, Date birthdayEnd, String phone, String familyAddress,Page page) throws JsonException;

    GetResponse get(String businessUserId) throws JsonException;
}
