/*
 * Provides workbench endpoints for print configuration. Update and list go through
 * PrintConfigService, while drag ordering goes through ConfigService from the adaptive setting
 * component. Each write returns JsonObject.SUCCESS when its service call does not throw, and the
 * list endpoint wraps whatever listPrintConfigItem returns.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.component.adaptivesetting.service.ConfigService;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintConfigService;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintField;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 打印配置管理
 *
 */
@RestController
@RequestMapping("/workbench/xf/printconfig")
@Api(tags = "管理端-消防-打印配置")
@ModelResource("PC消防-打印配置")
public class PrintConfigController {

    @Autowired
    private PrintConfigService printConfigService;

    /**
     * Among the shown endpoints, only updateOrder uses this second service.
     */
    @Autowired
    private ConfigService configService;

    @PutMapping("/update")
    @ModelOperate
    @ApiOperation("修改配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "configItemCode", value = "配置项编码", paramType = "query"),
            @ApiImplicitParam(name = "displayName", value = "显示名称", paramType = "query"),
            @ApiImplicitParam(name = "fieldType", value = "字段类型", paramType = "query"),
            @ApiImplicitParam(name = "isShow", value = "显示状态", paramType = "query"),
            @ApiImplicitParam(name = "workAlert", value = "工作提示", paramType = "query"),
            @ApiImplicitParam(name = "quickFix", value = "现场整改", paramType = "query"),
            @ApiImplicitParam(name = "limitFix", value = "限期整改", paramType = "query"),
            @ApiImplicitParam(name = "fixed", value = "已整改", paramType = "query"),
            @ApiImplicitParam(name = "expired", value = "逾期未整改", paramType = "query"),
    })
    public JsonObject update(String configItemCode,@ApiIgnore PrintField field){
        // configItemCode selects the item, while the remaining request parameters (display name,
        // field type, isShow and the per-state flags) are bound into PrintField. PrintField itself
        // is hidden from the API docs, so those fields are documented as separate query
        // parameters.
        printConfigService.updatePrintConfigItem(configItemCode,field);
        return JsonObject.SUCCESS;
    }

    @GetMapping("/list")
    @ModelOperate
    @ApiOperation("查询打印配置")
    public JsonObject listPrint(){
        return new JsonObject(printConfigService.listPrintConfigItem());
    }

    @PutMapping("/item/updateOrder")
    @ApiOperation("拖动排序数据字典项")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceId",value = "拖动主键", paramType = "query"),
            @ApiImplicitParam(name = "targetId",value = "目标主键", paramType = "query")
    })
    public JsonObject updateOrder(String sourceId,String targetId) {
        // Ordering is delegated to ConfigService rather than PrintConfigService, so sourceId and
        // targetId must be keys that ConfigService recognises for its config items.
        configService.updateConfigItemOrder(sourceId,targetId);
        return JsonObject.SUCCESS;
    }

}
