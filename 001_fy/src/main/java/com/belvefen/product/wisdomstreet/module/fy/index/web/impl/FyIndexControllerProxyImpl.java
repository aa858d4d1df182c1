/*
 * Builds the data for a dashboard of body-temperature logs: a paged list of abnormal readings,
 * total and abnormal counts, and three map views. The map methods share one flow. They query
 * groups of the sentry type, optionally narrowed by a parent id and a sentry id. They then fetch
 * those sentries' parent groups by id to get community names, and query temperature logs for the
 * sentries inside a time window. Each result becomes a response entry, and the list is trimmed in
 * place to a south-west/north-east box. The class holds no state of its own besides the three
 * injected services.
 */
package com.belvefen.product.wisdomstreet.module.fy.index.web.impl;

import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.condition.BusinessGroupCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroup;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroupService;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.GroupType;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUser;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUserService;
import com.belvefen.product.wisdomstreet.module.fy.index.web.FyIndexControllerProxy;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack1.TempAbnormalRecordResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack2.TempCountResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack3.SentryStatMapResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack4.FyUserStatMapResponse;
import com.belvefen.product.wisdomstreet.module.fy.index.web.json.pack5.TempAbnormalStatMapResponse;
import com.belvefen.product.wisdomstreet.module.fy.templog.condition.TempLogCondition;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLog;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogModel;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class FyIndexControllerProxyImpl implements FyIndexControllerProxy {

    @Autowired
    private BusinessUserService businessUserService;

    @Autowired
    private BusinessGroupService businessGroupService;

    @Autowired
    private TempLogService tempLogService;

    /**
     * Returns one response per abnormal log on the requested page. Group names are resolved with
     * two group lookups rather than one query per log. Each log's groupId and tempGroupId must be
     * found by the first lookup, and each sentry's parent by the second. Otherwise a
     * findFirst().get() throws NoSuchElementException.
     */
    @Override
    public List<TempAbnormalRecordResponse> tempAbnormalRecord(Page page) throws JsonException {
        businessUserService.getBusinessUserByUserId(UserHodler.getUserId());

        TempLogCondition condition = new TempLogCondition();
        condition.setIsAbnormal(TempLog.IS_ABNORMAL_YES);

        List<TempLogModel> tempLogModels = tempLogService.listTempLog(condition, page);
        // Returning early here skips both group lookups when the page has no abnormal logs.
        if(tempLogModels.isEmpty()){
            return Collections.emptyList();
        }

        //查询哨点信息
        List<String> groupIds = tempLogModels.stream().map(TempLogModel::getGroupId).collect(Collectors.toList());
        // Community ids and sentry ids go into one list, so one query fetches both kinds of group;
        // repeated ids are passed as they are.
        groupIds.addAll(tempLogModels.stream().map(TempLogModel::getTempGroupId).collect(Collectors.toList()));
        BusinessGroupCondition businessGroupCondition = new BusinessGroupCondition();
        businessGroupCondition.setGroupIds(groupIds.toArray(new String[0]));
        List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(businessGroupCondition, null);
        //获取上级所有的
        businessGroupCondition.setGroupIds(businessGroups.stream().map(BusinessGroup::getParentGroupId).toArray(String[]::new));
        // The same condition object is reused with its id list replaced. The parent lookup covers
        // the parents of every group fetched above, communities as well as sentries.
        List<BusinessGroup> parentBusinessGroups = businessGroupService.listBusinessGroup(businessGroupCondition, null);


        return tempLogModels.stream().map(tempLogModel ->
            {
                TempAbnormalRecordResponse response = new TempAbnormalRecordResponse();
                // Copies properties whose names and types match from the log model into the
                // response before the two name fields are set.
                BeanUtils.copyProperties(tempLogModel, response);
                //设置名称
                response.setGroupName(businessGroups.stream().filter(item -> item.getGroupId().equals(tempLogModel.getGroupId())).findFirst().get().getGroupName());
                //设置哨点
                BusinessGroup businessGroup = businessGroups.stream().filter(item -> item.getGroupId().equals(tempLogModel.getTempGroupId())).findFirst().get();
                //设置上级
                BusinessGroup parentBusinessGroup = parentBusinessGroups.stream().filter(item -> item.getGroupId().equals(businessGroup.getParentGroupId())).findFirst().get();
                // The parent's name and the sentry's name are joined with no separator, so a
                // parent named "A" with a sentry named "B" gives "AB".
                response.setTempGroupName(parentBusinessGroup.getGroupName() + businessGroup.getGroupName());
                return response;
            }
        ).collect(Collectors.toList());
    }

    /**
     * Both totals come from the same count call: null for every log, and the abnormal flag for the
     * abnormal subset.
     */
    @Override
    public TempCountResponse tempCount() throws JsonException {
        Integer count = tempLogService.countTempLog(null);
        Integer abnormalCount = tempLogService.countTempLog(TempLog.IS_ABNORMAL_YES);
        TempCountResponse tempCountResponse = new TempCountResponse();
        tempCountResponse.setAbnormalCount(abnormalCount);
        tempCountResponse.setCount(count);
        return tempCountResponse;
    }

    /**
     * Marks each sentry as abnormal or normal on the map, depending on whether it has at least one
     * abnormal log in the time window. The result is then cut down to the visible box.
     */
    @Override
    public List<SentryStatMapResponse> sentryStatMap(String sw, String ne, Date statTimeStart, Date statTimeEnd, String groupId, String sentryId) throws JsonException {
        // The one-hour default applies only when both bounds are null. If just one is given, the
        // other stays null and is passed to the log condition as it is.
        if(statTimeStart == null && statTimeEnd == null){
            statTimeEnd = new Date();
            Date currentDate = new Date();
            // Date normalizes an hour of -1 into the previous day, so at 00:30 the start becomes
            // 23:30 of the day before.
            currentDate.setHours(currentDate.getHours()-1);
            statTimeStart = currentDate;
        }

        //查询哨点信息
        BusinessGroupCondition businessGroupCondition = new BusinessGroupCondition();
        // groupId narrows by parent group and sentryId by the sentry's own id, so a caller can ask
        // for one community's sentries or a single sentry.
        businessGroupCondition.setParentGroupId(groupId);
        businessGroupCondition.setGroupId(sentryId);
        //哨点级别
        businessGroupCondition.setGroupType(GroupType.sentry.toString());

        //查询哨点
        List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(businessGroupCondition, null);
        //获取上级所有的
        BusinessGroupCondition parentBusinessGroupCondition = new BusinessGroupCondition();
        // Each sentry's parentGroupId must appear among the groups this query returns; otherwise
        // the get() in the mapping below throws.
        parentBusinessGroupCondition.setGroupIds(businessGroups.stream().map(BusinessGroup::getParentGroupId).toArray(String[]::new));
        List<BusinessGroup> parentBusinessGroups = businessGroupService.listBusinessGroup(parentBusinessGroupCondition, null);
        //根据每个哨点查询异常信息
        TempLogCondition condition = new TempLogCondition();
        // Only abnormal logs whose tempGroupId belongs to one of the sentries found above are
        // loaded, bounded by the window.
        condition.setTempGroupIds(businessGroups.stream().map(BusinessGroup::getGroupId).toArray(String[]::new));
        condition.setTempTimeStart(statTimeStart);
        condition.setTempTimeEnd(statTimeEnd);
        condition.setIsAbnormal(TempLog.IS_ABNORMAL_YES);

        List<TempLogModel> tempLogModels = tempLogService.listTempLog(condition, null);
        //根据哨点信息获取坐标，进行地图渲染
        List<SentryStatMapResponse> result = businessGroups.stream().map(businessGroup -> {
            SentryStatMapResponse response = new SentryStatMapResponse();
            //获取小区名称
            BusinessGroup parentBusinessGroup = parentBusinessGroups.stream().filter(item -> item.getGroupId().equals(businessGroup.getParentGroupId())).findFirst().get();
            response.setCommunityName(parentBusinessGroup.getGroupName());
            response.setSentryName(businessGroup.getGroupName());
            response.setPoint(businessGroup.getGroupPoint());
            // A sentry is abnormal when any abnormal log in the window carries its id. For
            // example, two matching logs or one give the same YES flag, and none gives NO.
            List<TempLogModel> abnormalRecord = tempLogModels.stream().filter(item -> item.getTempGroupId().equals(businessGroup.getGroupId())).collect(Collectors.toList());
            if(abnormalRecord.isEmpty()){
                response.setIsAbnormal(TempLog.IS_ABNORMAL_NO);
            }else{
                response.setIsAbnormal(TempLog.IS_ABNORMAL_YES);
            }
            return response;
        }).collect(Collectors.toList());

        //根据西南角的位置进行筛选
        resize(sw, ne, result);
        // resize has already removed out-of-box entries from result itself, so the list returned
        // is the filtered one.
        return result;
    }

    /**
     * Keeps only entries whose "x,y" point lies inside the box, with both edges inclusive. sw
     * gives the lower x and y and ne the upper ones. With sw "116.3,39.9" and ne "116.5,40.0", a
     * point "116.4,39.95" stays and "116.6,39.95" is removed. If either corner is empty, nothing
     * is filtered. If a corner x exceeds the other, no entry passes. A corner or point without a
     * comma fails on index 1, and a non-numeric part makes BigDecimal throw NumberFormatException.
     */
    private void resize(String sw, String ne, List<SentryStatMapResponse> result) {
        //根据西南角的位置进行筛选
        if(StringUtils.isEmpty(sw) || StringUtils.isEmpty(ne)){
            return;
        }
        String[] southWest = sw.split("\\,");
        String[] northEast = ne.split("\\,");
        BigDecimal x1 = new BigDecimal(southWest[0]);
        BigDecimal y1 = new BigDecimal(southWest[1]);
        BigDecimal x2 = new BigDecimal(northEast[0]);
        BigDecimal y2 = new BigDecimal(northEast[1]);

        // Entries with an empty point are dropped before parsing whenever a box is given, so they
        // never appear in a bounded result.
        List<SentryStatMapResponse> inBounds = result.stream().filter(item -> !StringUtils.isEmpty(item.getPoint()))
                .filter(item -> {
                    BigDecimal x = new BigDecimal(item.getPoint().split("\\,")[0]);
                    return x.compareTo(x1) >= 0 && x.compareTo(x2) <= 0;
                })
                .filter(item -> {
                    BigDecimal y = new BigDecimal(item.getPoint().split("\\,")[1]);
                    return y.compareTo(y1) >= 0 && y.compareTo(y2) <= 0;
                })
                .collect(Collectors.toList());
        // The list is cleared and refilled instead of replaced, because the caller keeps its own
        // reference to it and returns that.
        result.clear();
        result.addAll(inBounds);
    }

    /**
     * Returns one list that holds two kinds of entry. The sentries come first with dataType 1.
     * Every log of the TYPE_FY_USER type in the window follows with dataType 2, whatever its
     * abnormal flag. Both kinds then go through the same box filter.
     */
    @Override
    public List<FyUserStatMapResponse> fyUserStatMap(String sw, String ne, Date statTimeStart, Date statTimeEnd, String groupId, String sentryId) throws JsonException {
        // The same rule applies here: the last-hour window replaces the bounds only when both are
        // null.
        if(statTimeStart == null && statTimeEnd == null){
            statTimeEnd = new Date();
            Date currentDate = new Date();
            currentDate.setHours(currentDate.getHours()-1);
            statTimeStart = currentDate;
        }

        //查询哨点信息
        BusinessGroupCondition businessGroupCondition = new BusinessGroupCondition();
        businessGroupCondition.setParentGroupId(groupId);
        businessGroupCondition.setGroupId(sentryId);
        //哨点级别
        businessGroupCondition.setGroupType(GroupType.sentry.toString());

        //查询哨点
        List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(businessGroupCondition, null);
        //获取上级所有的
        BusinessGroupCondition parentBusinessGroupCondition = new BusinessGroupCondition();
        parentBusinessGroupCondition.setGroupIds(businessGroups.stream().map(BusinessGroup::getParentGroupId).toArray(String[]::new));
        List<BusinessGroup> parentBusinessGroups = businessGroupService.listBusinessGroup(parentBusinessGroupCondition, null);

        //根据哨点信息获取坐标，进行地图渲染
        List<FyUserStatMapResponse> fyUserStatMapResponseList = businessGroups.stream().map(businessGroup -> {
            FyUserStatMapResponse fyUserStatMapResponse = new FyUserStatMapResponse();
            fyUserStatMapResponse.setPoint(businessGroup.getGroupPoint());
            // dataType 1 marks a sentry marker; the log entries added further down use 2.
            fyUserStatMapResponse.setDataType(1);

            //获取小区名称
            BusinessGroup parentBusinessGroup = parentBusinessGroups.stream().filter(item -> item.getGroupId().equals(businessGroup.getParentGroupId())).findFirst().get();
            fyUserStatMapResponse.setCommunityName(parentBusinessGroup.getGroupName());
            fyUserStatMapResponse.setSentryName(businessGroup.getGroupName());
            return fyUserStatMapResponse;
        }).collect(Collectors.toList());

        //根据每个哨点查询所有体温信息
        TempLogCondition condition = new TempLogCondition();
        condition.setTempGroupIds(businessGroups.stream().map(BusinessGroup::getGroupId).toArray(String[]::new));
        condition.setTempTimeStart(statTimeStart);
        condition.setTempTimeEnd(statTimeEnd);
        // Unlike the other map views, logs are filtered by user type and not by the abnormal flag,
        // so normal readings are included.
        condition.setType(BusinessUser.TYPE_FY_USER);

        List<TempLogModel> tempLogModels = tempLogService.listTempLog(condition, null);
        // The community lookup runs only when logs exist. Each log's groupId must be among the
        // groups it returns, or the get() below throws.
        if(!tempLogModels.isEmpty()){
            BusinessGroupCondition commBusinessGroupCondition = new BusinessGroupCondition();
            commBusinessGroupCondition.setGroupIds(tempLogModels.stream().map(TempLogModel::getGroupId).toArray(String[]::new));
            List<BusinessGroup> commBusinessGroups = businessGroupService.listBusinessGroup(commBusinessGroupCondition, null);
            tempLogModels.forEach(tempLogModel -> {
                FyUserStatMapResponse fyUserStatMapResponse = new FyUserStatMapResponse();
                // A log entry is placed at the reading's own tempPoint rather than at its sentry's
                // point, so the box filter tests where the reading was taken.
                fyUserStatMapResponse.setPoint(tempLogModel.getTempPoint());
                fyUserStatMapResponse.setIsAbnormal(tempLogModel.getIsAbnormal());
                fyUserStatMapResponse.setDataType(2);
                fyUserStatMapResponse.setBelongCommunityName(commBusinessGroups.stream().filter(item -> item.getGroupId().equals(tempLogModel.getGroupId())).findFirst().get().getGroupName());
                fyUserStatMapResponse.setTemp(tempLogModel.getTemp());
                fyUserStatMapResponse.setTempTime(tempLogModel.getTempTime());
                fyUserStatMapResponse.setUserName(tempLogModel.getUserName());
                // Log entries are appended after all sentry entries, so every dataType 1 entry
                // comes before any dataType 2 entry.
                fyUserStatMapResponseList.add(fyUserStatMapResponse);
            });
        }

        //根据西南角的位置进行筛选
        resizeFyUserStatMap(sw, ne, fyUserStatMapResponseList);
        // The list returned is the one resizeFyUserStatMap changed in place.
        return fyUserStatMapResponseList;
    }

    /**
     * Uses the same inclusive box rule as resize, applied alike to sentry entries and log entries.
     * A log whose tempPoint is empty disappears whenever a box is given.
     */
    private void resizeFyUserStatMap(String sw, String ne, List<FyUserStatMapResponse> result) {
        //根据西南角的位置进行筛选
        if(StringUtils.isEmpty(sw) || StringUtils.isEmpty(ne)){
            return;
        }
        String[] southWest = sw.split("\\,");
        String[] northEast = ne.split("\\,");
        BigDecimal x1 = new BigDecimal(southWest[0]);
        BigDecimal y1 = new BigDecimal(southWest[1]);
        BigDecimal x2 = new BigDecimal(northEast[0]);
        BigDecimal y2 = new BigDecimal(northEast[1]);

        List<FyUserStatMapResponse> inBounds = result.stream().filter(item -> !StringUtils.isEmpty(item.getPoint()))
                .filter(item -> {
                    BigDecimal x = new BigDecimal(item.getPoint().split("\\,")[0]);
                    return x.compareTo(x1) >= 0 && x.compareTo(x2) <= 0;
                })
                .filter(item -> {
                    BigDecimal y = new BigDecimal(item.getPoint().split("\\,")[1]);
                    return y.compareTo(y1) >= 0 && y.compareTo(y2) <= 0;
                })
                .collect(Collectors.toList());
        // The list is emptied and refilled so that the caller's reference holds the filtered
        // entries.
        result.clear();
        result.addAll(inBounds);
    }

    /**
     * Shows each sentry (dataType 1) followed by each abnormal reading in the window (dataType 2).
     * Each reading carries its log type in place of the abnormal flag, since every reading listed
     * here is abnormal.
     */
    @Override
    public List<TempAbnormalStatMapResponse> tempAbnormalStatMap(String sw, String ne, Date statTimeStart, Date statTimeEnd, String groupId, String sentryId) throws JsonException {
        // The window defaults to the last hour only when both bounds are missing.
        if(statTimeStart == null && statTimeEnd == null){
            statTimeEnd = new Date();
            Date currentDate = new Date();
            currentDate.setHours(currentDate.getHours()-1);
            statTimeStart = currentDate;
        }

        //查询哨点信息
        BusinessGroupCondition businessGroupCondition = new BusinessGroupCondition();
        businessGroupCondition.setParentGroupId(groupId);
        businessGroupCondition.setGroupId(sentryId);
        //哨点级别
        businessGroupCondition.setGroupType(GroupType.sentry.toString());

        //查询哨点
        List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(businessGroupCondition, null);
        //获取上级所有的
        BusinessGroupCondition parentBusinessGroupCondition = new BusinessGroupCondition();
        parentBusinessGroupCondition.setGroupIds(businessGroups.stream().map(BusinessGroup::getParentGroupId).toArray(String[]::new));
        List<BusinessGroup> parentBusinessGroups = businessGroupService.listBusinessGroup(parentBusinessGroupCondition, null);

        //根据哨点信息获取坐标，进行地图渲染
        List<TempAbnormalStatMapResponse> tempAbnormalStatMapResponseList = businessGroups.stream().map(businessGroup -> {
            TempAbnormalStatMapResponse tempAbnormalStatMapResponse = new TempAbnormalStatMapResponse();
            tempAbnormalStatMapResponse.setPoint(businessGroup.getGroupPoint());
            tempAbnormalStatMapResponse.setDataType(1);

            //获取小区名称
            BusinessGroup parentBusinessGroup = parentBusinessGroups.stream().filter(item -> item.getGroupId().equals(businessGroup.getParentGroupId())).findFirst().get();
            tempAbnormalStatMapResponse.setCommunityName(parentBusinessGroup.getGroupName());
            tempAbnormalStatMapResponse.setSentryName(businessGroup.getGroupName());
            return tempAbnormalStatMapResponse;
        }).collect(Collectors.toList());

        //根据每个哨点查询异常信息
        TempLogCondition condition = new TempLogCondition();
        condition.setTempGroupIds(businessGroups.stream().map(BusinessGroup::getGroupId).toArray(String[]::new));
        condition.setTempTimeStart(statTimeStart);
        condition.setTempTimeEnd(statTimeEnd);
        // Only abnormal logs are listed here, with no filter on user type, which makes this the
        // counterpart of fyUserStatMap.
        condition.setIsAbnormal(TempLog.IS_ABNORMAL_YES);

        List<TempLogModel> tempLogModels = tempLogService.listTempLog(condition, null);
        // The extra community lookup runs only when at least one abnormal log was found. Every
        // log's groupId must resolve, or the get() below throws.
        if(!tempLogModels.isEmpty()){
            BusinessGroupCondition commBusinessGroupCondition = new BusinessGroupCondition();
            commBusinessGroupCondition.setGroupIds(tempLogModels.stream().map(TempLogModel::getGroupId).toArray(String[]::new));
            List<BusinessGroup> commBusinessGroups = businessGroupService.listBusinessGroup(commBusinessGroupCondition, null);
            tempLogModels.forEach(tempLogModel -> {
                TempAbnormalStatMapResponse tempAbnormalStatMapResponse = new TempAbnormalStatMapResponse();
                tempAbnormalStatMapResponse.setPoint(tempLogModel.getTempPoint());
                // The log's type is copied so that the map can tell kinds of abnormal reading
                // apart.
                tempAbnormalStatMapResponse.setType(tempLogModel.getType());
                tempAbnormalStatMapResponse.setDataType(2);
                tempAbnormalStatMapResponse.setBelongCommunityName(commBusinessGroups.stream().filter(item -> item.getGroupId().equals(tempLogModel.getGroupId())).findFirst().get().getGroupName());
                tempAbnormalStatMapResponse.setTemp(tempLogModel.getTemp());
                tempAbnormalStatMapResponse.setTempTime(tempLogModel.getTempTime());
                tempAbnormalStatMapResponse.setUserName(tempLogModel.getUserName());
                tempAbnormalStatMapResponseList.add(tempAbnormalStatMapResponse);
            });
        }

        //根据西南角的位置进行筛选
        resizeTempAbnormalStatMap(sw, ne, tempAbnormalStatMapResponseList);
        // The list returned has already been trimmed by resizeTempAbnormalStatMap.
        return tempAbnormalStatMapResponseList;
    }

    /**
     * Applies the same inclusive south-west/north-east test as resize. Entries with empty points
     * are removed, and if either corner is empty the list is left as it is.
     */
    private void resizeTempAbnormalStatMap(String sw, String ne, List<TempAbnormalStatMapResponse> result) {
        //根据西南角的位置进行筛选
        if(StringUtils.isEmpty(sw) || StringUtils.isEmpty(ne)){
            return;
        }
        String[] southWest = sw.split("\\,");
        String[] northEast = ne.split("\\,");
        BigDecimal x1 = new BigDecimal(southWest[0]);
        BigDecimal y1 = new BigDecimal(southWest[1]);
        BigDecimal x2 = new BigDecimal(northEast[0]);
        BigDecimal y2 = new BigDecimal(northEast[1]);

        List<TempAbnormalStatMapResponse> inBounds = result.stream().filter(item -> !StringUtils.isEmpty(item.getPoint()))
                .filter(item -> {
                    BigDecimal x = new BigDecimal(item.getPoint().split("\\,")[0]);
                    return x.compareTo(x1) >= 0 && x.compareTo(x2) <= 0;
                })
                .filter(item -> {
                    BigDecimal y = new BigDecimal(item.getPoint().split("\\,")[1]);
                    return y.compareTo(y1) >= 0 && y.compareTo(y2) <= 0;
                })
                .collect(Collectors.toList());
        // The list is filtered in place because the caller returns the same list object.
        result.clear();
        result.addAll(inBounds);
    }
}
