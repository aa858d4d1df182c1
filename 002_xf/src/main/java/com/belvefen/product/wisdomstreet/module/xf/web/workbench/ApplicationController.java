/*
 * Exposes REST endpoints under /workbench/xf/application for managing applications. The endpoints
 * add, update, delete, switch state, list, reorder by drag, and link applications to industries.
 * Each handler takes the request parameters and passes them unchanged to the autowired
 * ApplicationService. Every handler except list answers with the shared SUCCESS object, while list
 * returns a paged result. The controller checks no input itself, and its only state is the service
 * reference.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.product.wisdomstreet.module.xf.application.query.ApplicationCondition;
import com.belvefen.product.wisdomstreet.module.xf.application.service.Application;
import com.belvefen.product.wisdomstreet.module.xf.application.service.ApplicationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "管理端-消防-应用")
@RestController
@RequestMapping(value =  "/workbench/xf/application")
@ModelResource("PC消防-应用")
public class ApplicationController {

    /**
     * Injected by Spring; every handler delegates to this one service instance.
     */
    @Autowired
    private ApplicationService applicationService;

    @ApiOperation(value = "增加应用",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationName", value = "应用名称"),
            @ApiImplicitParam(name = "applicationCode", value = "应用编码"),
            @ApiImplicitParam(name = "applicationIcon", value = "应用图标"),
            @ApiImplicitParam(name = "appState", value = "应用状态"),
            @ApiImplicitParam(name = "industryIds", value = "应用ids",allowMultiple = true)
    })
    @PostMapping("/add")
    @ModelOperate
    public JsonObject add(
            @ApiIgnore Application application,
            String[] industryIds
    ){

       // The Application object is bound from the same request parameters documented above and is
       // hidden from Swagger, while industryIds is bound as its own array. Both go to the service
       // in a single call.
       applicationService.addApplication(application,industryIds);
       // SUCCESS is a shared constant that comes back whenever the service call returns normally,
       // so a failure can only reach the caller as an exception thrown from the service.
       return JsonObject.SUCCESS;
    }


    @ApiOperation(value = "修改应用",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationId", value = "应用Id"),
            @ApiImplicitParam(name = "applicationName", value = "应用名称"),
            @ApiImplicitParam(name = "applicationCode", value = "应用编码"),
            @ApiImplicitParam(name = "applicationIcon", value = "应用图标"),
            @ApiImplicitParam(name = "appState", value = "应用状态"),
            @ApiImplicitParam(name = "industryIds", value = "应用ids",allowMultiple = true)
    })
    @PutMapping("/update")
    @ModelOperate
    public JsonObject update(
                              @ApiIgnore Application application,
                              String applicationId,
                              String[] industryIds
    ){

        // applicationId travels apart from the bound Application, so the service gets the target
        // id separately from the new field values.
        applicationService.updateAppliction(application,applicationId,industryIds);

        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "删除应用",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationIds", value = "应用ids",allowMultiple = true)
    })
    @DeleteMapping("/delete")
    @ModelOperate
    public JsonObject delete(String[] applicationIds){

        // The whole id array goes to the service in one call, and an absent parameter reaches it
        // as null.
        applicationService.deleteApplication(applicationIds);

        return JsonObject.SUCCESS;
    }


    @ApiOperation(value = "修改应用状态",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationIds", value = "应用ids",allowMultiple = true),
            @ApiImplicitParam(name = "status", value = "应用状态")
    })
    @PutMapping("/updateState")
    @ModelOperate
    public JsonObject updateState(String[] applicationIds,Integer status){

        // Unlike the check item status handlers, status is not compared with any constant here, so
        // whatever integer arrives, null included, is handed straight to the service.
        applicationService.updateState(applicationIds,status);

        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "应用列表",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationId", value = "应用id"),
            @ApiImplicitParam(name = "applicationName", value = "应用名称"),
            @ApiImplicitParam(name = "applicationCode", value = "应用code"),
            @ApiImplicitParam(name = "isEnable", value = "是否有效"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数",paramType = "query"),
            @ApiImplicitParam(name = "currentPage", value = "当前页",paramType = "query")
    })
    @GetMapping("/list")
    @ModelOperate
    public JsonObject list(@ApiIgnore ApplicationCondition condition, @ApiIgnore Page page){

       // Both constructor arguments are evaluated before JsonPageObject is built, so the page it
       // wraps has already passed through the service's list call.
       return new JsonPageObject(page,applicationService.list(condition,page));
    }

    @ApiOperation(value = "拖拽修改排序",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceId", value = "源应用ID"),
            @ApiImplicitParam(name = "targetId", value = "交换目标应用ID")
    })
    @PutMapping("/updateOrderNum")
    @ModelOperate
    public JsonObject updateOrderNum(String sourceId, String targetId ){

        // Only the two ids are sent, so any reordering is worked out by the service and the
        // controller supplies no positions.
        applicationService.updateOrderNum(sourceId,targetId);

        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "应用添加行业关联",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationId", value = "应用id"),
            @ApiImplicitParam(name = "industryIds", value = "行业ids",allowMultiple = true)
    })
    @PostMapping("/addIndustryRelate")
    @ModelOperate
    public JsonObject addIndustryRelate(String applicationId, String[] industryIds){

        // The link is made from one application id and an array of industry ids. Removing links
        // later goes through deleteApplicationIndustryRelate, which takes relation ids, not these
        // industry ids.
        applicationService.addIndustryRelate(applicationId,industryIds);

        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "删除应用行业关联",tags = "应用管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "applicationIndustryIds", value = "应用行业关联ids",allowMultiple = true)
    })
    @DeleteMapping("/deleteApplicationIndustryRelate")
    @ModelOperate
    public JsonObject deleteApplicationIndustryRelate(String[] applicationIndustryIds){

        // Takes the ids of the relation records themselves rather than an application id plus
        // industry ids.
        applicationService.deleteApplicationIndustryRelate(applicationIndustryIds);

        return JsonObject.SUCCESS;
    }
}
