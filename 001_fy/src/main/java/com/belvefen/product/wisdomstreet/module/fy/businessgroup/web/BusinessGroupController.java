/*
 * Serves the business-group endpoints under /workbench/fy/businessGroup: two listings, add,
 * update, single get and a tree. Each handler passes its request parameters or bound model
 * straight to the injected BusinessGroupControllerProxy and wraps the result in a JsonObject. The
 * paged listing instead wraps the result in a JsonPageObject together with the request's Page.
 * Every handler catches JsonException from the proxy and returns a JsonObject built from the
 * exception's data, code and message, so those failures come back as a normal response body; other
 * exceptions are not caught here.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack6.ListBusinessGroupResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model.AddModel;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model.UpdateModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * api接口
 */
@RestController
@RequestMapping
@Api(tags = "业务组织")
@ModelResource
public class BusinessGroupController {
	
	private BusinessGroupControllerProxy businessGroupControllerProxy;
	
	/**
	 * Constructor injection makes the proxy a required dependency, and it is the controller's only
	 * state, so concurrent requests share nothing but this delegate.
	 */
	@Autowired
	public BusinessGroupController(BusinessGroupControllerProxy businessGroupControllerProxy) {
		this.businessGroupControllerProxy = businessGroupControllerProxy;
	}
	
	@GetMapping("/workbench/fy/businessGroup/list")
	@ApiOperation("01-业务组织列表（无分页）")
	@ModelOperate(name = "01-业务组织列表（无分页）")
	@ApiParamRequest({
		@ApiField(name = "groupType",value ="组织类型（街道street 社区community 门岗sentry）" , paramType = "query"),
		@ApiField(name = "parentGroupId",value ="父组织id" , paramType = "query"),
	})
	public JsonObject list(@RequestParam(name = "groupType")String groupType,@RequestParam(name = "parentGroupId",required = false)String parentGroupId) {
		// groupType is a required request parameter, so Spring rejects a request without it before
		// this body runs, while parentGroupId may be absent and reaches the proxy as null.
		try {
			return new JsonObject(businessGroupControllerProxy.list(groupType, parentGroupId));
		} catch (JsonException e) {
			return new JsonObject(e.getData(),e.getCode(), e.getMessage());
		}
	}
	
	@PostMapping("/workbench/fy/businessGroup/add")
	@ApiOperation("02-新增业务组织")
	@ModelOperate(name = "02-新增业务组织")
	@ApiParamRequest({
		// add takes AddModel without @RequestBody, so Spring binds these query parameters onto it
		// by property name; a parameter whose name matches no AddModel property is dropped.
		@ApiField(name = "groupName",value ="组织名称" , paramType = "query"),
		@ApiField(name = "groupType",value ="组织类型" , paramType = "query"),
		@ApiField(name = "parentGroupId",value ="父组织id" , paramType = "query"),
		@ApiField(name = "groupCode",value ="组织Code" , paramType = "query"),
		@ApiField(name = "groupPoint",value ="地图坐标" , paramType = "query"),
	})
	public JsonObject add(AddModel addModel) {
		try {
			// Whatever the proxy returns, null included, becomes the data of the JsonObject
			// unchecked.
			return new JsonObject(businessGroupControllerProxy.add(addModel));
		} catch (JsonException e) {
			return new JsonObject(e.getData(),e.getCode(), e.getMessage());
		}
	}
	
	@PutMapping("/workbench/fy/businessGroup/update")
	@ApiOperation("03-修改业务组织")
	@ModelOperate(name = "03-修改业务组织")
	@ApiParamRequest({
		// Unlike add, no groupType or parentGroupId is documented here; the proxy copies on only
		// the properties UpdateModel carries.
		@ApiField(name = "groupId",value ="业务组织id" , paramType = "query"),
		@ApiField(name = "groupName",value ="组织名称" , paramType = "query"),
		@ApiField(name = "groupCode",value ="组织Code" , paramType = "query"),
		@ApiField(name = "groupPoint",value ="地图坐标" , paramType = "query"),
	})
	public JsonObject update(UpdateModel updateModel) {
		try {
			return new JsonObject(businessGroupControllerProxy.update(updateModel));
		} catch (JsonException e) {
			return new JsonObject(e.getData(),e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/workbench/fy/businessGroup/get")
	@ApiOperation("04-获得单个业务组织")
	@ModelOperate(name = "04-获得单个业务组织")
	@ApiParamRequest({
		@ApiField(name = "groupId", value = "组织id", paramType = "query")
	})
	public JsonObject get(@RequestParam(name = "groupId",required = false)String groupId) {
		// groupId is optional, so a request without it passes null through the proxy to the
		// service lookup.
		try {
			return new JsonObject(businessGroupControllerProxy.get(groupId));
		} catch (JsonException e) {
			return new JsonObject(e.getData(),e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/workbench/fy/businessGroup/tree")
	@ApiOperation("05-业务组织树(不包含门岗)")
	@ModelOperate(name = "05-业务组织树(不包含门岗)")
	@ApiParamRequest({
	})
	public JsonObject tree() {
		try {
			// The tree comes back from the proxy already in response form and is returned as the
			// data without further shaping.
			return new JsonObject(businessGroupControllerProxy.tree());
		} catch (JsonException e) {
			return new JsonObject(e.getData(),e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/workbench/fy/businessGroup/listBusinessGroup")
	@ApiOperation("06-业务组织列表（有分页）")
	@ModelOperate(name = "06-业务组织列表（有分页）")
	@ApiParamRequest({
		// All four filters are optional, so any of them may reach the query condition as null.
		@ApiField(name = "groupName",value ="" , paramType = "query"),
		@ApiField(name = "groupType",value ="" , paramType = "query"),
		@ApiField(name = "groupCode",value ="" , paramType = "query"),
		@ApiField(name = "parentGroupId",value ="" , paramType = "query") })
	public JsonObject listBusinessGroup(@RequestParam(name = "groupName",required = false)String groupName,@RequestParam(name = "groupType",required = false)String groupType,
			@RequestParam(name = "groupCode",required = false)String groupCode,@RequestParam(name = "parentGroupId",required = false)String parentGroupId,
			@ApiIgnore Page page) {
		try {
			// Page is bound from the request, hidden from Swagger by @ApiIgnore, and handed to the
			// proxy first; JsonPageObject is built afterwards from that same instance, so anything
			// the listing call sets on it is what the paged response reports.
			List<ListBusinessGroupResponse> jsonValue = businessGroupControllerProxy.listBusinessGroup(groupName, groupType, groupCode, parentGroupId, page);
			return new JsonPageObject(page, jsonValue);
		} catch (JsonException e) {
			return new JsonObject(e.getData(),e.getCode(), e.getMessage());
		}
	}
}
