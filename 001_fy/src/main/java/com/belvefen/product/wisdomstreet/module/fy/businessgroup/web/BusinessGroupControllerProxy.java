/*
 * Declares the operations BusinessGroupController delegates to: each method takes the raw request
 * values or bound models and returns the response type the controller wraps. Any of them may throw
 * JsonException, which the controller turns into an error response body. The paged listing
 * receives the caller's Page, so the controller can build its paged reply from that same object
 * after the call.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack1.ListResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack2.AddResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack3.UpdateResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack4.GetResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack5.TreeResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack6.ListBusinessGroupResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model.AddModel;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model.UpdateModel;

import java.util.List;

public interface BusinessGroupControllerProxy{

	List<ListResponse> list(String groupType,String parentGroupId) throws JsonException;

	/**
	 * The controller wraps the returned value without checking it, so an implementation may return
	 * null here and the response data is then empty.
	 */
	AddResponse add(AddModel addModel) throws JsonException;

	UpdateResponse update(UpdateModel updateModel) throws JsonException;

	GetResponse get(String groupId) throws JsonException;

	List<TreeResponse> tree() throws JsonException;

	/**
	 * The Page passed in is the one the controller later gives to JsonPageObject, so
	 * implementations see and may update the caller's instance.
	 */
	List<ListBusinessGroupResponse> listBusinessGroup(String groupName, String groupType, String groupCode,
			String parentGroupId, Page page) throws JsonException;

}
