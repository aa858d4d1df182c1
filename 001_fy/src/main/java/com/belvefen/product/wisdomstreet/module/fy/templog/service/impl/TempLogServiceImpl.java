/*
 * Stores and queries temperature readings in the fy_temp_log table through the DefaultService
 * helpers it extends. addTempLog reads the min and max thresholds from the tempAbnormalConfig
 * dictionary, sets the abnormal flag and inserts the reading. listTempLog left-joins each log to
 * its fy_business_user row, filters by the keys of a TempLogCondition and pages the readings
 * newest first. countTempLog counts the rows that carry a given abnormal flag.
 */
package com.belvefen.product.wisdomstreet.module.fy.templog.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.datadict.cache.DictionaryHelper;
import com.belvefen.kduck.module.datadict.cache.DictionaryItemCacheBean;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.BeanDefUtils;
import com.belvefen.product.wisdomstreet.module.fy.templog.condition.TempLogCondition;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLog;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogModel;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TempLogServiceImpl extends DefaultService implements TempLogService {

    @Autowired
    private DictionaryHelper dictionaryHelper;

    @Override
    public void addTempLog(TempLog tempLog) {
        List<DictionaryItemCacheBean> typeItems = dictionaryHelper.getDictionaryItems("tempAbnormalConfig");

        // Each threshold is the item code of the first dictionary item whose value is "max" or
        // "min". A missing item makes get() throw NoSuchElementException and a non-numeric code
        // makes parseDouble throw NumberFormatException, and in either case nothing is stored.
        Double maxTemp = Double.parseDouble(typeItems.stream().filter(n -> n.getItemValue().equals("max")).findFirst().get().getItemCode());
        Double minTemp = Double.parseDouble(typeItems.stream().filter(n -> n.getItemValue().equals("min")).findFirst().get().getItemCode());

        Double temp = tempLog.getTemp();
        // Both bounds count as abnormal: with max 37.3 and min 35.0, readings of 37.3 and 35.0 are
        // flagged 1 and a reading of 36.5 is flagged 0. A null reading fails on unboxing.
        if(temp >= maxTemp || temp <= minTemp){
            tempLog.setIsAbnormal(TempLog.IS_ABNORMAL_YES);
        }else {
            tempLog.setIsAbnormal(TempLog.IS_ABNORMAL_NO);
        }
        // The flag is set before the insert so the stored row carries it.
        super.add(TABLE_TEMP_LOG,tempLog);
    }

    @Override
    public List<TempLogModel> listTempLog(TempLogCondition condition, Page page) {
        BeanEntityDef logDef         = this.getEntityDef(TABLE_TEMP_LOG);
        BeanEntityDef userDef        = this.getEntityDef("fy_business_user");

        SelectBuilder selectBuilder = new SelectBuilder(condition);


        // Only six log fields are selected, but every user field is. The left join keeps logs that
        // have no matching user, and the two TEMP_GROUP_ID conditions are combined with AND.
        selectBuilder.bindFields("log",BeanDefUtils.includeField(logDef.getFieldList(), TempLogModel.TEMP_GROUP_ID,TempLogModel.TEMP_LOG_ID,TempLogModel.TEMP_TIME,TempLogModel.TEMP,TempLogModel.IS_ABNORMAL,TempLogModel.TEMP_POINT))
                .bindFields("user", userDef.getFieldList() )
                .from("log",logDef)
                .leftJoinOn("user",userDef,TempLogModel.BUSINESS_USER_ID)
                .where()
                .and("log.IS_ABNORMAL", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.IS_ABNORMAL)
                .and("user.USER_NAME", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.USER_NAME)
                .and("user.GROUP_ID", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.GROUP_ID)
                .and("user.PHONE", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.PHONE)
                .and("log.TEMP", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.TEMP)
                .and("log.TEMP_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, TempLogCondition.TEMP_TIME_START)
                .and("log.TEMP_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, TempLogCondition.TEMP_TIME_END)
                .and("user.TYPE", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.TYPE)
                .and("log.FY_USER_ID", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.FY_USER_ID)
                .and("log.TEMP_GROUP_ID", ConditionBuilder.ConditionType.EQUALS, TempLogCondition.TEMP_GROUP_ID)
                .and("log.TEMP_GROUP_ID", ConditionBuilder.ConditionType.IN, TempLogCondition.TEMP_GROUP_IDS)
                .orderBy().desc("log.TEMP_TIME");

        // Each row of the page becomes a TempLogModel built by its constructor.
        return super.listForBean(selectBuilder.build(),page,TempLogModel::new);
    }

    @Override
    public Integer countTempLog(Integer isAbnormal) {
        BeanEntityDef logDef = this.getEntityDef(TABLE_TEMP_LOG);

        // The parameter map holds only the isAbnormal value, which the where condition below reads
        // by that key.
        SelectBuilder selectBuilder = new  SelectBuilder(logDef,ParamMap.create(TempLogCondition.IS_ABNORMAL,isAbnormal).toMap());
        selectBuilder.bindAggregate("TEMP_LOG_ID", SelectBuilder.AggregateType.COUNT_ALL)
                .where("IS_ABNORMAL", ConditionBuilder.ConditionType.EQUALS,TempLogCondition.IS_ABNORMAL);

        ValueMap valueMap = this.get(selectBuilder.build());

        // The COUNT_ALL result is read back as a string under the tempLogId key and parsed to an
        // Integer.
        return Integer.parseInt(valueMap.getValueAsString(TempLogModel.TEMP_LOG_ID));
    }
}
