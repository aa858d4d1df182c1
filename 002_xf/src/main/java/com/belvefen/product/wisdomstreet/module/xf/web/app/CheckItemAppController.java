/*
 * Serves one mobile endpoint that passes the requested industry ids to CheckItemService and
 * returns its grouped check items wrapped in a JsonObject.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.app;

import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "移动端-消防-检查项")
@RestController
@RequestMapping(value = "/mobile/xf/checkItem")
@ModelResource("APP消防-检查项")
public class CheckItemAppController {

    /**
     * Spring injects the service that groups the check items.
     */
    @Autowired
    private CheckItemService checkItemService;

    /**
     * GET /mobile/xf/checkItem/getHazardList returns the check items grouped by groupCheckItemList
     * for the given industries.
     */
    @ModelOperate
    @GetMapping(value = "/getHazardList")
    @ApiImplicitParam(name = "industryId", value = "行业id", allowMultiple = true)
    @ApiOperation(tags = "检查项管理(移动端)", value = "存在隐患选择",notes = "存在隐患选择")
    public JsonObject getHazardList(String[] industryId) {
        // Spring binds repeated industryId query parameters, such as industryId=a&industryId=b,
        // into the array; when the parameter is absent the array is null, and that null is passed
        // on unchanged.
        return new JsonObject(checkItemService.groupCheckItemList(industryId));
    }
}
