/*
 * Defines the contract the controller delegates to, with one method per endpoint and matching
 * parameters. Each method may throw JsonException, which the controller converts into a JsonObject
 * carrying that exception's data, code and message. How the current user and sentry are resolved
 * is left to implementations.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack1.GetCurrentSentryResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack2.ListBusinessGroupResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack3.AddTempLogResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack4.GetBusinessUserResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack5.TempLogListResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack6.SetCurrentSentryResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.model.AddTempLogModel;

import java.util.List;

public interface MobileFyControllerProxy {

	GetCurrentSentryResponse getCurrentSentry() throws JsonException;;

	/**
	 * Either argument may be null, because the controller marks both request parameters as
	 * optional.
	 */
	List<ListBusinessGroupResponse> listBusinessGroup(String groupType, String parentGroupId)throws JsonException;;

	AddTempLogResponse addTempLog(AddTempLogModel addTempLogModel) throws JsonException;;

	GetBusinessUserResponse getBusinessUser(String uniqueId) throws JsonException;;

	/**
	 * Receives the request's Page; the controller then wraps the returned list together with that
	 * same Page in a JsonPageObject.
	 */
	List<TempLogListResponse> tempLogList(String sentryId,Page page) throws JsonException;;

	/**
	 * Called with a non-null id whenever the request reaches the controller, because the
	 * controller marks that parameter as required.
	 */
	SetCurrentSentryResponse setCurrentSentry(String currentSentryId) throws JsonException;;

}
