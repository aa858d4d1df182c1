/*
 * Serves one mobile endpoint, GET /mobile/xf/application/list, which asks ApplicationService for
 * applications and returns the result wrapped in a JsonObject.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.app;

import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.module.xf.application.query.ApplicationCondition;
import com.belvefen.product.wisdomstreet.module.xf.application.service.Application;
import com.belvefen.product.wisdomstreet.module.xf.application.service.ApplicationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "移动端-消防-应用")
@RestController
@RequestMapping(value = "/mobile/xf/application")
@ModelResource("APP消防-应用")
public class ApplicationAppController {

    /**
     * Spring injects the service that performs the actual query.
     */
    @Autowired
    private ApplicationService applicationService;
    @ApiOperation(tags = "应用管理",value = "应用列表")
    @ModelOperate
    @GetMapping(value = "/list")
    public JsonObject list() {
        // The request takes no parameters; the condition limits the result to applications whose
        // appState equals APP_STATE_YES and whose isEnable equals IS_ENABLE_YES.
        ApplicationCondition condition = new ApplicationCondition();
        condition.setAppState(Application.APP_STATE_YES);
        condition.setIsEnable(Application.IS_ENABLE_YES);
        return new JsonObject(applicationService.list(condition, null));
    }


}
