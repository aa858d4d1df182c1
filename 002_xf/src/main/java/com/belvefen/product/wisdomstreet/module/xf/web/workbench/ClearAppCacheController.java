/*
 * Runs the ClearAppCache job synchronously inside the request thread and then answers with an
 * empty JsonObject, so any exception thrown by the job reaches the caller instead of the empty
 * body.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.product.wisdomstreet.module.xf.message.task.ClearAppCache;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "管理端-发送消息  供移动端集成使用")
@RestController
@RequestMapping("/workbench/xf/message")
public class ClearAppCacheController {

    @Autowired
    private ClearAppCache clearAppCache;

    @PutMapping("/send")
    @ApiOperation("发送清除缓存消息")
    public JsonObject send() {
        clearAppCache.job();
        return new JsonObject();
    }
}
