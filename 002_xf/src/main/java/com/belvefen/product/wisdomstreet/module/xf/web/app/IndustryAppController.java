/*
 * Serves one mobile endpoint, GET /mobile/xf/industry/list, which returns every industry the
 * service lists, wrapped in a JsonObject.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.app;

import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "移动端-消防-行业")
@RestController
@RequestMapping(value = "/mobile/xf/industry" )
@ModelResource("APP消防-行业")
public class IndustryAppController {

    @Autowired
    private IndustryService industryService;

    @GetMapping(value = "/list")
    @ModelOperate
    @ApiOperation(tags = "行业管理(移动端)", value = "行业列表(九宫格)",notes = "行业列表")
    public JsonObject list() {
        // The client sends no parameters, and null is passed as the service's only argument for
        // every request.
        return new JsonObject(industryService.listIndustry(null));
    }
}
