/*
 * Exposes GET /mobile/xf/task/test, which runs the reminder job at once on the request thread and
 * sends the same pushes as a scheduled run. It returns the shared success object after all pushes
 * have been issued.
 */
package com.belvefen.product.wisdomstreet.module.xf.message.web;

import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.module.xf.message.task.Remind;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "消息提醒")
@RequestMapping("/mobile/xf/task")
@ModelResource("消息提醒")
public class TaskController {

	@Autowired
	private Remind remind;

	@GetMapping("/test")
	@ModelOperate
	@ApiOperation("测试推送")
	public JsonObject test(){
		remind.job();
		return JsonObject.SUCCESS;
	}

}
