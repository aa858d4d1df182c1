/*
 * Declares the five queries that FyIndexController delegates to, one per endpoint, with matching
 * parameters. Each query may throw JsonException, which the controller turns into an error
 * JsonObject. An implementation is injected into the controller's constructor.
 */
package com.belvefen.product.wisdomstreet.module.fy.index.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack1.TempAbnormalRecordResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack2.TempCountResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack3.SentryStatMapResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack4.FyUserStatMapResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack5.TempAbnormalStatMapResponse;

import java.util.Date;
import java.util.List;

public interface FyIndexControllerProxy{

	/**
	 * The controller also passes this same Page to JsonPageObject for the response.
	 */
	List<TempAbnormalRecordResponse> tempAbnormalRecord(Page page) throws JsonException;
	
	TempCountResponse tempCount() throws JsonException;
	
	/**
	 * The three map queries share this signature, and since the controller marks every filter
	 * optional, any argument may be null.
	 */
	List<SentryStatMapResponse> sentryStatMap(String sw, String ne, Date statTimeStart, 
			Date statTimeEnd, String groupId, String sentryId) throws JsonException;
	
	List<FyUserStatMapResponse> fyUserStatMap(String sw, String ne, Date statTimeStart, 
			Date statTimeEnd, String groupId, String sentryId) throws JsonException;
	
	List<TempAbnormalStatMapResponse> tempAbnormalStatMap(String sw, String ne, Date statTimeStart, 
			Date statTimeEnd, String groupId, String sentryId) throws JsonException;
	
}
