package com.belvefen.product.wisdomstreet.module.fy.templog.web;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.templog.web.json.pack1.ListResponse;

import java.util.Date;
import java.util.List;

/**
 * Contract behind the list endpoint. Each filter may be null when the request omits it, and errors
 * meant for the caller are raised as JsonException.
 */
public interface TempLogControllerProxy {
    /**
     * 01-测温列表
     * @$RequestUrl /workbench/fy/tempLog/list
     * @param isAbnormal 是否异常（1异常  0正常）
     * @param tempTimeStart 测温时间开始
     * @param tempTimeEnd 测温时间结束
     * @param type 人员类型
     * @param temp 温度
     * @param phone 联系电话
     * @param groupId 所属社区
     * @param page 分页对象*/
    List<ListResponse> list(Integer isAbnormal,Date tempTimeStart,Date tempTimeEnd,Integer type,Double temp,String phone,String groupId,
        Page page) throws JsonException;

}
