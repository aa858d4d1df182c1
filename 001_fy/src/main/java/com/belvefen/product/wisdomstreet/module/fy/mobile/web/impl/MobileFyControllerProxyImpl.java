/*
 * Serves the mobile sentry endpoints by turning request values into calls on the business-user,
 * business-group and temperature-log services, and their results into flat response objects. The
 * class keeps no state of its own beyond the three injected services, and it looks up the
 * signed-in person again on each call. setCurrentSentry stores the currentSentryId that
 * getCurrentSentry later reads back and that addTempLog stamps on each new reading, so a person
 * sets a sentry first and then records readings. The list methods map service rows one to one into
 * responses, through a constructor or through BeanUtils.copyProperties.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web.impl;

import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.condition.BusinessGroupCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroup;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroupService;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUser;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUserService;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.MobileFyControllerProxy;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack1.GetCurrentSentryResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack2.ListBusinessGroupResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack3.AddTempLogResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack4.GetBusinessUserResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack5.TempLogListResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack6.SetCurrentSentryResponse;
import com.belvefen.product.wisdomstreet.module.fy.mobile.web.model.AddTempLogModel;
import com.belvefen.product.wisdomstreet.module.fy.templog.condition.TempLogCondition;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLog;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogModel;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * The signed-in person is the business user whose userId is UserHodler's user. Readings are taken
 * at that person's current sentry.
 */
@Service
public class MobileFyControllerProxyImpl implements MobileFyControllerProxy {

    /**
     * Resolves the signed-in person by account id, finds residents by NFC id and saves a changed
     * current sentry.
     */
    @Autowired
    private BusinessUserService businessUserService;

    /**
     * Reads single groups for the current sentry and its parent, and filtered group lists.
     */
    @Autowired
    private BusinessGroupService businessGroupService;

    /**
     * Saves new readings and pages through a sentry's readings.
     */
    @Autowired
    private TempLogService tempLogService;

    @Override
    public GetCurrentSentryResponse getCurrentSentry() throws JsonException {
        BusinessUser fyUser = businessUserService.getBusinessUserByUserId(UserHodler.getUserId());
        // A person who has not chosen a sentry yet gets a response with every field null.
        if(fyUser == null || StringUtils.isEmpty(fyUser.getCurrentSentryId())){
            // StringUtils.isEmpty treats null and "" alike, so a sentry id cleared to an empty
            // string also gives the empty response.
            return new GetCurrentSentryResponse();
        }
        BusinessGroup sentry = businessGroupService.getBusinessGroup(fyUser.getCurrentSentryId());
        // 门岗的上级即所属社区
        BusinessGroup community = businessGroupService.getBusinessGroup(sentry.getParentGroupId());
        // The sentry's parent id is returned as communityId whether or not that group is found;
        // for example, a parent id c1 with no group row gives communityId c1 and communityName
        // null.
        return new GetCurrentSentryResponse(sentry.getGroupId(), sentry.getGroupName(),
                sentry.getParentGroupId(), community == null ? null : community.getGroupName());
    }

    @Override
    public List<ListBusinessGroupResponse> listBusinessGroup(String groupType, String parentGroupId) throws JsonException {
        BusinessGroupCondition condition = new BusinessGroupCondition();
        condition.setGroupType(groupType);
        condition.setParentGroupId(parentGroupId);
        List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(condition, null);
        // Each group becomes one response in the service's order, and an empty result gives an
        // empty list. The five constructor arguments must stay in the response's parameter order,
        // because they are all Strings and a swap would still compile.
        return businessGroups.stream().map(businessGroup -> {
            return new ListBusinessGroupResponse(businessGroup.getGroupId(), businessGroup.getGroupName(),
                    businessGroup.getGroupType(), businessGroup.getGroupCode(), businessGroup.getGroupPoint());
        }).collect(Collectors.toList());
    }

    @Override
    public AddTempLogResponse addTempLog(AddTempLogModel addTempLogModel) throws JsonException {
        // The signed-in person is read before the log is built, because the reading's sentry and
        // taker both come from this record, not from the body.
        BusinessUser fyUser = businessUserService.getBusinessUserByUserId(UserHodler.getUserId());

        TempLog tempLog = new TempLog();
        tempLog.setBusinessUserId(addTempLogModel.getBusinessUserId());
        tempLog.setTemp(addTempLogModel.getTemp());
        // A reading sent without a time is stamped with the server's current time at this call.
        tempLog.setTempTime(addTempLogModel.getTempTime() == null ? new Date() : addTempLogModel.getTempTime());
        // 测温门岗与测温人取当前登录防疫人员
        tempLog.setTempGroupId(fyUser.getCurrentSentryId());
        tempLog.setFyUserId(fyUser.getBusinessUserId());
        // The point is copied as sent, null included.
        tempLog.setTempPoint(addTempLogModel.getTempPoint());
        // The service sets isAbnormal from the tempAbnormalConfig dictionary.
        tempLogService.addTempLog(tempLog);
        return null;
    }

    @Override
    public GetBusinessUserResponse getBusinessUser(String uniqueId) throws JsonException {
        // The uniqueId is the NFC id read from the resident's card.
        BusinessUser businessUser = businessUserService.getBusinessUserByUniqueId(uniqueId);
        // An unknown NFC id gives no data.
        if(businessUser == null){
            return null;
        }
        GetBusinessUserResponse response = new GetBusinessUserResponse();
        // Only properties with the same name on both beans are copied, so fields that exist only
        // on BusinessUser stay off the response.
        BeanUtils.copyProperties(businessUser, response);
        return response;
    }

    @Override
    public List<TempLogListResponse> tempLogList(String sentryId, Page page) throws JsonException {
        TempLogCondition condition = new TempLogCondition();
        // The sentry id is the only filter, and the caller's page settings are passed through
        // unchanged.
        condition.setTempGroupId(sentryId);
        // listTempLog returns the newest reading first.
        List<TempLogModel> tempLogModels = tempLogService.listTempLog(condition, page);
        return tempLogModels.stream().map(tempLogModel -> {
            TempLogListResponse response = new TempLogListResponse();
            // Each TempLogModel becomes one response whose properties share its names.
            BeanUtils.copyProperties(tempLogModel, response);
            return response;
        }).collect(Collectors.toList());
    }

    @Override
    public SetCurrentSentryResponse setCurrentSentry(String currentSentryId) throws JsonException {
        // The person is looked up only to get their businessUserId, the key the partial update
        // below needs.
        BusinessUser fyUser = businessUserService.getBusinessUserByUserId(UserHodler.getUserId());
        // Only the id and the new sentry are given, so the update leaves the person's other
        // columns as they are.
        BusinessUser businessUser = new BusinessUser();
        businessUser.setBusinessUserId(fyUser.getBusinessUserId());
        // The id is stored as given, and getCurrentSentry reads it back on later calls.
        businessUser.setCurrentSentryId(currentSentryId);
        businessUserService.updateBusinessUser(businessUser);
        return null;
    }
}
