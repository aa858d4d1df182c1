/*
 * Exposes the mobile epidemic-prevention endpoints. Each handler delegates to the injected
 * MobileFyControllerProxy and wraps the result in a JsonObject, or in a JsonPageObject for the
 * paged history list. Every handler catches JsonException from the proxy and turns it into a
 * JsonObject carrying the exception's data, code and message, so those failures come back as a
 * normal return value. Other exceptions are not caught here. The operations are numbered in their
 * names, but this class enforces no call order.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.model.AddTempLogModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;


import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping
@Api(tags="移动端-出入口防疫管理")
@ModelResource
public class MobileFyController {

	/**
	 * Set once by constructor injection; it is the only state the controller holds.
	 */
	private MobileFyControllerProxy mobileFyControllerProxy;
	
	@Autowired
	public MobileFyController(MobileFyControllerProxy mobileFyControllerProxy){
		this.mobileFyControllerProxy = mobileFyControllerProxy;
	}
	
	@GetMapping("/mobile/fy/getCurrentUserInfo")
	@ApiOperation("01-获得当前登录防疫人员所在门岗社区信息")
	@ModelOperate(name="01-获得当前登录防疫人员所在门岗社区信息")
	@ApiParamRequest({})
	public JsonObject getCurrentSentry(){
		try {
			return new JsonObject(this.mobileFyControllerProxy.getCurrentSentry());
		} catch(JsonException e) {
			// Rebuilds the response from the exception's own data, code and message instead of
			// letting the exception propagate.
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/mobile/fy/listBusinessGroup")
	@ApiOperation("02-获得业务组织")
	@ModelOperate(name="02-获得业务组织")
	@ApiParamRequest({
		// Both parameters are optional; when either is absent, the proxy receives null for it.
		@ApiField(name="groupType",value="组织类型（街道street 社区community 门岗sentry）",paramType="query"),
		@ApiField(name="parentGroupId",value="父组织id",paramType="query")
	})
	public JsonObject listBusinessGroup(
			@RequestParam(name="groupType",required=false) String groupType,
			@RequestParam(name="parentGroupId",required=false) String parentGroupId){
		try {
			return new JsonObject(this.mobileFyControllerProxy.listBusinessGroup(groupType,parentGroupId));
		} catch(JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
	}
	
	@PostMapping("/mobile/fy/addTempLog")
	@ApiOperation("05-添加测温记录")
	@ModelOperate(name="05-添加测温记录")
	@ApiParamRequest(@ApiField(name="tempLog",value="",paramType="query"))
	public JsonObject addTempLog(@RequestBody AddTempLogModel addTempLogModel){
		try {
			return new JsonObject(this.mobileFyControllerProxy.addTempLog(addTempLogModel));
		}catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/mobile/fy/getBusinessUser")
	@ApiOperation("04-获得居民信息")
	@ModelOperate(name="04-获得居民信息")
	@ApiParamRequest(@ApiField(name="uniqueId",value="nfc唯一标识",paramType="query"))
	public JsonObject getBusinessUser(@RequestParam(name="uniqueId",required=false) String uniqueId){
		try {
			return new JsonObject(this.mobileFyControllerProxy.getBusinessUser(uniqueId));
		}catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/mobile/fy/tempLogList")
	@ApiOperation("06-测温历史列表")
	@ModelOperate(name="06-测温历史列表")
	@ApiParamRequest(@ApiField(name="sentryId",value="门岗id",paramType="query"))
	public JsonObject tempLogList(
			@RequestParam(name="sentryId",required=false) String sentryId,
			@ApiIgnore Page page){
		try {
			return new JsonPageObject(page,this.mobileFyControllerProxy.tempLogList(sentryId,page));
		}catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
	}
	
	@GetMapping("/mobile/fy/setCurrentSentry")
	@ApiOperation("03-设置当前门岗")
	@ModelOperate(name="03-设置当前门岗")
	@ApiParamRequest(@ApiField(name="currentSentryId",value="当前社区id",paramType="query"))
	public JsonObject setCurrentSentry(@RequestParam(name="currentSentryId") String currentSentryId){
		try {
			return new JsonObject(this.mobileFyControllerProxy.setCurrentSentry(currentSentryId));
		}catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
	}
	
}
