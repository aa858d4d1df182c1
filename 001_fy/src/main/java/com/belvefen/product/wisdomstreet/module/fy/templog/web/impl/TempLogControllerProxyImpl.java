/*
 * Turns the controller's filter arguments into a TempLogCondition and queries TempLogService with
 * that condition and the page. Each returned TempLogModel is then copied into a new ListResponse.
 * The output list keeps the service's order and size.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.web.impl;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.templog.condition.TempLogCondition;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogModel;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogService;
import com.belvefen.product.wisdomstreet.module.fy.templog.web.TempLogControllerProxy;
import com.belvefen.product.wisdomstreet.module.fy.templog.web.json.pack1.ListResponse;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TempLogControllerProxyImpl implements TempLogControllerProxy {

    @Autowired
    private TempLogService tempLogService;

    @Override
    public List<ListResponse> list(Integer isAbnormal, Date tempTimeStart, Date tempTimeEnd, Integer type, Double temp, String phone, String groupId, Page page) throws JsonException {
        // Each argument is copied onto the condition as received, nulls included, so how an absent
        // filter is treated is decided by the service.
        TempLogCondition condition=new TempLogCondition();
        condition.setIsAbnormal(isAbnormal);
        condition.setTempTimeStart(tempTimeStart);
        condition.setTempTimeEnd(tempTimeEnd);
        condition.setType(type);
        condition.setTemp(temp);
        condition.setPhone(phone);
        condition.setGroupId(groupId);

        // The page object is forwarded untouched, so paging state is shared with the caller.
        List<TempLogModel> tempLogModels = tempLogService.listTempLog(condition, page);

        return tempLogModels.stream().map(
                tempLogModel -> {
                    ListResponse response=new ListResponse();
                    // copyProperties matches properties by name and type, so any ListResponse
                    // field without a matching readable model property stays null; for example, if
                    // the model lacks groupPoint, the response shows it as null.
                    BeanUtils.copyProperties(tempLogModel,response);
                    return response;
                }
        ).collect(Collectors.toList());
    }
}
