/*
 * Lets the admin side replace and list stamp images. The update call passes a config item code and
 * a file id to StampConfigService and answers with the shared success object. The list call
 * returns whatever listStamp yields, wrapped in a JsonObject. The controller keeps no state, and
 * both calls go straight to the service.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.module.xf.config.StampConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 图章配置项
 */
@Api(tags = "管理端-消防-公章配置")
@RestController
@RequestMapping("/workbench/xf/stampconfig")
@ModelResource("PC消防-公章配置")
public class StampConfigController {

	@Autowired
	private StampConfigService stampConfigService;

	@PutMapping("/update")
	@ModelOperate
	@ApiOperation(value = "更新图章")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "configItemCode", value = "配置项编码", paramType = "query"),
			@ApiImplicitParam(name = "fileId", value = "文件id", paramType = "query") })
	public JsonObject updateStamp(String configItemCode, String fileId) {
		// Any exception from the service propagates, so SUCCESS is returned only when the update
		// returns normally.
		stampConfigService.updateStamp(configItemCode, fileId);
		return JsonObject.SUCCESS;
	}

	@GetMapping("/list")
	@ModelOperate
	@ApiOperation(value = "查询图章")
	public JsonObject listStamp() {
		// No paging or filtering here; the whole result of listStamp goes into the response.
		return new JsonObject(stampConfigService.listStamp());
	}
}
