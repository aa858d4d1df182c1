/*
 * Exposes five GET endpoints and forwards each one to an injected FyIndexControllerProxy, which
 * does the actual querying. Every handler calls the proxy and wraps its result in a JsonObject. If
 * the proxy throws JsonException, the handler instead returns a JsonObject built from that
 * exception's data, code and message. The record listing wraps its rows in JsonPageObject together
 * with the incoming Page. The three map endpoints accept the same six optional query parameters
 * and pass them to the proxy unchanged.
 */
package com.belvefen.product.wisdomstreet.module.fy.index.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiParamRequest;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping
@Api(tags = "防疫首页仪表盘")
@ModelResource
public class FyIndexController{
	
	/**
	 * Set only in the constructor and read by every handler.
	 */
	private FyIndexControllerProxy proxy;

	/**
	 * Constructor injection: Spring supplies the proxy bean when it creates the controller, so the
	 * controller cannot exist without a proxy.
	 */
	@Autowired
	public FyIndexController(FyIndexControllerProxy proxy){
		this.proxy = proxy;
	}
	
	@GetMapping("/workbench/fy/fyIndex/tempAbnormalRecord")
	@ApiOperation(value="01-测温异常记录")
	@ModelOperate(name="01-测温异常记录")
	@ApiParamRequest({
	})
	public JsonObject  tempAbnormalRecord(@ApiIgnore Page page){
		JsonObject jsonValue;
		try {
			// Java evaluates the proxy call before the JsonPageObject constructor runs, so the
			// wrapper receives the same Page instance after the proxy has already used it.
			jsonValue = new JsonPageObject(page, proxy.tempAbnormalRecord(page));
		} catch (JsonException e) {
			// Only JsonException is converted into a JSON error body; any other exception escapes
			// to Spring's own error handling.
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
		return jsonValue;
	}
	
	@GetMapping("/workbench/fy/fyIndex/tempCount")
	@ApiOperation(value="02-检测体温数量统计")
	@ModelOperate(name="02-检测体温数量统计")
	@ApiParamRequest({
	})
	public JsonObject  tempCount(){
		Object jsonValue;
		try {
			// Takes no filters, so every call asks the proxy for the same statistics.
			jsonValue = proxy.tempCount();
		} catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
		return new JsonObject(jsonValue);
	}
	
	/**
	 * All six parameters are optional, so any that are missing reach the proxy as null.
	 */
	@GetMapping("/workbench/fy/fyIndex/sentryStatMap")
	@ApiOperation(value="03-出入口门岗统计地图")
	@ModelOperate(name="03-出入口门岗统计地图")
	@ApiParamRequest({
			@ApiField(name = "sw", value = "左下, 格式: lng, lat", paramType = "query"),
			@ApiField(name = "ne", value = "右上, 格式: lng, lat", paramType = "query"),
			@ApiField(name = "statTimeStart", value = "统计开始时间", paramType = "query"),
			@ApiField(name = "statTimeEnd", value = "统计结束时间", paramType = "query"),
			@ApiField(name = "groupId", value = "社区id", paramType = "query"),
			@ApiField(name = "sentryId", value = "门岗id", paramType = "query")
	})
	public JsonObject  sentryStatMap(
			@RequestParam(name = "sw", required = false) String sw,
			@RequestParam(name = "ne", required = false) String ne,
			@RequestParam(name = "statTimeStart", required = false) Date statTimeStart,
			@RequestParam(name = "statTimeEnd", required = false) Date statTimeEnd,
			@RequestParam(name = "groupId", required = false) String groupId,
			@RequestParam(name = "sentryId", required = false) String sentryId
			){
		Object jsonValue;
		try {
			// sw and ne are forwarded as raw strings without parsing here, and the code does not
			// check that statTimeStart is before statTimeEnd.
			jsonValue = proxy.sentryStatMap(sw, ne, statTimeStart, statTimeEnd, groupId, sentryId);
		} catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
		return new JsonObject(jsonValue);
	}
	
	@GetMapping("/workbench/fy/fyIndex/fyUserStatMap")
	@ApiOperation(value="04-防疫人员统计地图")
	@ModelOperate(name="04-防疫人员统计地图")
	@ApiParamRequest({
			// These documentation fields have empty descriptions, so the generated docs explain
			// less here than for sentryStatMap, although the parameters are the same.
			@ApiField(name = "sw", value = "", paramType = "query"),
			@ApiField(name = "ne", value = "", paramType = "query"),
			@ApiField(name = "statTimeStart", value = "", paramType = "query"),
			@ApiField(name = "statTimeEnd", value = "", paramType = "query"),
			@ApiField(name = "groupId", value = "", paramType = "query"),
			@ApiField(name = "sentryId", value = "", paramType = "query")
	})
	public JsonObject  fyUserStatMap(
			@RequestParam(name = "sw", required = false) String sw,
			@RequestParam(name = "ne", required = false) String ne,
			@RequestParam(name = "statTimeStart", required = false) Date statTimeStart,
			@RequestParam(name = "statTimeEnd", required = false) Date statTimeEnd,
			@RequestParam(name = "groupId", required = false) String groupId,
			@RequestParam(name = "sentryId", required = false) String sentryId
			){
		Object jsonValue;
		try {
			// Same delegation and error mapping as sentryStatMap, with the six filters passed in
			// the same order.
			jsonValue = proxy.fyUserStatMap(sw, ne, statTimeStart, statTimeEnd, groupId, sentryId);
		} catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
		return new JsonObject(jsonValue);
	}
	
	@GetMapping("/workbench/fy/fyIndex/tempAbnormalStatMap")
	@ApiOperation(value="05-体温异常统计地图")
	@ModelOperate(name="05-体温异常统计地图")
	@ApiParamRequest({
			@ApiField(name = "sw", value = "", paramType = "query"),
			@ApiField(name = "ne", value = "", paramType = "query"),
			@ApiField(name = "statTimeStart", value = "", paramType = "query"),
			@ApiField(name = "statTimeEnd", value = "", paramType = "query"),
			@ApiField(name = "groupId", value = "", paramType = "query"),
			@ApiField(name = "sentryId", value = "", paramType = "query")
	})
	public JsonObject  tempAbnormalStatMap(
			@RequestParam(name = "sw", required = false) String sw,
			@RequestParam(name = "ne", required = false) String ne,
			@RequestParam(name = "statTimeStart", required = false) Date statTimeStart,
			@RequestParam(name = "statTimeEnd", required = false) Date statTimeEnd,
			@RequestParam(name = "groupId", required = false) String groupId,
			@RequestParam(name = "sentryId", required = false) String sentryId
			){
		Object jsonValue;
		try {
			// Same delegation and error mapping as the other map endpoints.
			jsonValue = proxy.tempAbnormalStatMap(sw, ne, statTimeStart, statTimeEnd, groupId, sentryId);
		} catch (JsonException e) {
			return new JsonObject(e.getData(), e.getCode(), e.getMessage());
		}
		return new JsonObject(jsonValue);
	}
	
}
