/*
 * Serves the temperature-record list over HTTP GET by passing the optional filter query parameters
 * and a paging object unchanged to the injected proxy. The returned rows are wrapped, together
 * with the same page, in a JsonPageObject. A JsonException thrown by the proxy is not propagated.
 * Instead it becomes a JsonObject carrying the exception's data, code and message, so the caller
 * receives a JSON body on success and on failure.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.web;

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
@Api(tags="测温记录")
@ModelResource
public class TempLogController {
    /**
     * The proxy is set once through the constructor and is this controller's only collaborator;
     * every request is delegated to it.
     */
    private TempLogControllerProxy tempLogControllerProxy;
    @Autowired
    public TempLogController(TempLogControllerProxy tempLogControllerProxy){
        this.tempLogControllerProxy = tempLogControllerProxy;
    }

    @GetMapping("/workbench/fy/tempLog/list")
    @ApiOperation("01-测温列表")
    @ModelOperate(name = "01-测温列表")
    @ApiParamRequest(
            {
                // These documented names match the @RequestParam names below; the Page argument is
                // kept out of the API docs by @ApiIgnore.
                @ApiField(name ="isAbnormal", value = "是否异常（1异常  0正常）", paramType = "query"),
                @ApiField(name ="tempTimeStart", value = "测温时间开始", paramType = "query"),
                @ApiField(name ="tempTimeEnd", value = "测温时间结束", paramType = "query"),
                @ApiField(name ="type", value = "人员类型", paramType = "query"),
                @ApiField(name ="temp", value = "温度", paramType = "query"),
                @ApiField(name ="phone", value = "联系电话", paramType = "query"),
                @ApiField(name ="groupId", value = "所属社区", paramType = "query"),
    }
            )
    public JsonObject list(@RequestParam(name = "isAbnormal",required = false) Integer isAbnormal,
                           @RequestParam(name = "tempTimeStart",required = false) Date tempTimeStart,
                           @RequestParam(name = "tempTimeEnd",required = false) Date tempTimeEnd,
                           @RequestParam(name = "type",required = false) Integer type,
                           @RequestParam(name = "temp",required = false) Double temp,
                           @RequestParam(name = "phone",required = false) String phone,
                           @RequestParam(name = "groupId",required = false) String groupId,
        @ApiIgnore Page page){
        try {
            // Every filter is required=false, so an omitted parameter reaches the proxy as null.
            // The page reference is passed to the proxy before JsonPageObject is constructed, so
            // any state the proxy writes into the page is visible when the response is built.
            return new JsonPageObject(page, tempLogControllerProxy.list(isAbnormal,tempTimeStart,tempTimeEnd,type,temp,phone,groupId,page));
        } catch (JsonException e) {
            // Error responses reuse the exception's own code and message, so the proxy layer
            // decides what the client sees on failure.
            return new JsonObject(e.getData(), e.getCode(), e.getMessage());
        }
    }
}
