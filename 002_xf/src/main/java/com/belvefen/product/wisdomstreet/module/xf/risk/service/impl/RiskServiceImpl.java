/*
 * Stores risks with their check items, reforms and repeat-check-user change logs, and answers list
 * and statistics queries over them, using the table helpers inherited from DefaultService with
 * table names such as xf_risk. The write methods run in Spring transactions. addRisk and
 * updateRisk write the risk row first and then its xf_risk_item rows, so the items always carry
 * the risk's id. Reform writes copy the reform result into the risk's state and repeat-check time.
 * When ApplicationFilter's thread-local holds a value, inserts, listRisk, listRiskByCheckItemIds
 * and both statistics queries are tied to that application id.
 */
package com.belvefen.product.wisdomstreet.module.xf.risk.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.DeleteBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.belvefen.kduck.module.datadict.service.Dictionary;
import com.belvefen.kduck.module.datadict.service.DictionaryService;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.product.wisdomstreet.base.exception.AlertException;
import com.belvefen.product.wisdomstreet.base.util.DateUtils;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;
import com.belvefen.product.wisdomstreet.module.xf.filter.ApplicationFilter;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskAndItemQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskReformQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RepeatCheckUserLog;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskItem;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskReform;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;
import com.belvefen.product.wisdomstreet.module.xf.web.app.vo.RiskAndCheckItemVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.RiskStatVo;

import io.micrometer.core.instrument.util.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service bean; every table read and write here goes through the inherited add, update,
 * delete, get, list and listForBean helpers.
 */
@Service
public class RiskServiceImpl extends DefaultService implements RiskService {

    /**
     * Used to turn check, repeat-check and actual repeat-check user ids into the user names stored
     * on the rows.
     */
    @Autowired
    private UserService userService;

    /**
     * Used only by the community statistics to find the community dictionary.
     */
    @Autowired
    private DictionaryService dictionaryService;

    @Override
    @Transactional
    public String addRisk(Risk risk, List<CheckItem> checkItems) {
        // 1 生成xf risk number
        ValueMap valueMap;
        // The number is redrawn until no xf_risk row has it, so a new risk never reuses an
        // existing riskNum.
        String riskNumber;
        do {
            riskNumber = generRiskNumber();
            valueMap = this.get("xf_risk", "riskNum", riskNumber, null);
        } while (valueMap != null);

        // The generated number goes on the bean before the insert, so the stored row carries the
        // unique value just checked.
        risk.setRiskNum(riskNumber);
        // Names are looked up from the user ids so the row stores both the id and the name of the
        // check and repeat-check users.
        this.assignUserName(risk);
        risk.setIsEnable(Risk.IS_ENABLE_YES);
        // Create and modify times are both set to now, so a new row starts with equal timestamps.
        risk.setCreateTime(new Date());

        // 如果是改正通知书，则状态变成待改正
        if (risk.getHandleWay().equals(Risk.HANDLE_WAY_GZTS) && !Risk.RISK_STATE_HOLD.equals(risk.getRiskState())) {
            // A correction-notice risk moves to the waiting state unless it is saved as a draft
            // (HOLD), which keeps its own state.
            risk.setRiskState(Risk.RISK_STATE_WAIT_HINT);
        }
        // An empty community falls back to COMMUNITY_OTHER, so the community statistics can still
        // group the risk under some dictionary code.
        if(StringUtils.isEmpty(risk.getCommunity())){
            risk.setCommunity(Risk.COMMUNITY_OTHER);
        }
        risk.setModifyTime(new Date());
        // The application id is taken from the request thread-local only when it is present;
        // otherwise the row gets none.
        if(ApplicationFilter.THREAD_LOCAL.get() != null){
            risk.setApplicationId(ApplicationFilter.THREAD_LOCAL.get().toString());
        }
        this.add("xf_risk", risk);

        // The items are written after the risk insert because each item needs the risk id read
        // from the bean after add.
        this.addRiskItem(checkItems, risk.getRiskId());

        return risk.getRiskId() + "";
    }

    /**
     * Builds the candidate risk number that addRisk checks against existing rows.
     */
    private String generRiskNumber() {
        // 生成随机数
        int num = (int) ((Math.random() * 9 + 1) * 10000000);
        // With the "01" prefix every number is 10 characters, e.g. "0155000000".
        return "01" + num;
    }

    @Override
    @Transactional
    public void updateRisk(String riskId, Risk risk, List<CheckItem> checkItems) {
        //重新检查后保存
        //判断是否修改了复查人
        this.assignUserName(risk);
        // The new repeat-check user is compared with the stored one before this method's own
        // update, so the change log records the old value; if the update ran first, the before and
        // after values in the log would be the same.
        if (StringUtils.isNotEmpty(risk.getRepeatCheckUserId()) && !risk.getRepeatCheckUserId().equals(this.getRisk(riskId).getRepeatCheckUserId())) {
            // Writes the change log and sets the new repeat-check user on the risk row; the full
            // update below then writes the rest of the bean.
            this.assignRepeatCheckUser(riskId, risk.getRepeatCheckUserId());
        }

        // 如果是改正通知书，则状态变成待改正
        if (risk.getHandleWay().equals(Risk.HANDLE_WAY_GZTS) && !Risk.RISK_STATE_HOLD.equals(risk.getRiskState())) {
            // Same state rule as in addRisk: a correction notice that is not a draft goes to the
            // waiting state.
            risk.setRiskState(Risk.RISK_STATE_WAIT_HINT);
        }
        risk.setModifyTime(new Date());
        this.update("xf_risk", risk);

        // 然后删除之前的检查项，再添加。
        this.delete("xf_risk_item", "riskId", new String[]{riskId});
        // The item set is replaced as a whole: the old rows for the risk are deleted and every
        // item passed in is inserted again.
        this.addRiskItem(checkItems, riskId);
    }

    /**
     * Fills each name only when its id is non-empty, so a blank id leaves the name field as the
     * caller sent it.
     */
    private void assignUserName(Risk risk) {
        if (StringUtils.isNotEmpty(risk.getCheckUserId())) {
            risk.setCheckUserName(userService.getUser(risk.getCheckUserId()).getUserName());
        }

        if (StringUtils.isNotEmpty(risk.getRepeatCheckUserId())) {
            risk.setRepeatCheckUserName(userService.getUser(risk.getRepeatCheckUserId()).getUserName());
        }
    }

    /**
     * Copies each CheckItem into a new RiskItem linked to riskId; an empty list inserts nothing.
     */
    private void addRiskItem(List<CheckItem> checkItems, String riskId) {
        for (CheckItem item : checkItems) {
            RiskItem riskItem = new RiskItem(item);
            riskItem.setRiskId(riskId);
            this.add("xf_risk_item", riskItem);
        }
    }

    @Override
    @Transactional
    public void addRiskReform(String riskId, RiskReform riskReform) {
        // The actual repeat-check user's name is looked up and stored on the reform row with the
        // id.
        User user = userService.getUser(riskReform.getActualRepeatCheckUserId());
        riskReform.setActualRepeatCheckUserName(user.getUserName());
        riskReform.setRiskId(riskId);
        this.add("xf_risk_reform", riskReform);

        //更新隐患表
        Risk risk = new Risk();
        risk.setRiskId(riskId);
        risk.setRiskState(riskReform.getReformResult());
        risk.setRepeatCheckTime(riskReform.getActualRepeatCheckTime());
        this.update("xf_risk", risk);
    }

    @Override
    @Transactional
    public void assignRepeatCheckUser(String riskId, String repeatCheckUserId) {
        // The old risk is loaded first because its repeat-check user id is the log's before value.
        Risk oldRisk = this.getRisk(riskId);
        //保存复查人变更记录
        User user = UserHodler.getUser();
        RepeatCheckUserLog log = new RepeatCheckUserLog();
        log.setModifyUserId(user.getUserId());
        log.setModifyUserName(user.getUserName());
        log.setModifyTime(new Date());
        log.setAfterContent(repeatCheckUserId);
        log.setBeforeContent(oldRisk.getRepeatCheckUserId());
        log.setRiskId(riskId);
        this.add("xf_repeat_check_user_log", log);

        // A bare Risk with only the id, the new repeat-check user id and name, and the modify time
        // is used for this update.
        Risk newRisk = new Risk();
        newRisk.setRiskId(riskId);
        newRisk.setRepeatCheckUserId(repeatCheckUserId);
        newRisk.setRepeatCheckUserName(userService.getUser(repeatCheckUserId).getUserName());
        newRisk.setModifyTime(new Date());
        this.update("xf_risk", newRisk);
    }

    @Override
    public List<Risk> listRisk(RiskQuery riskQuery, Page page) {
        // Limits the list to the current application when the thread-local holds one.
        if(ApplicationFilter.THREAD_LOCAL.get() != null){
            riskQuery.setApplicationId(ApplicationFilter.THREAD_LOCAL.get().toString());
        }
        // Only enabled risks are listed, so rows hidden by logicDeleteRisk never appear.
        riskQuery.setIsEnable(Risk.IS_ENABLE_YES);
        BeanEntityDef entityDef = this.getEntityDef("xf_risk");
        SelectBuilder builder = new SelectBuilder(entityDef, riskQuery);
        // Each condition maps a column to a property of riskQuery; contains tests are used for
        // text fields, and the start/end pairs make inclusive time ranges.
        SelectConditionBuilder conditionBuilder = builder.where("RISK_NUM", ConditionBuilder.ConditionType.CONTAINS, "riskNum")
                .and("RISK_STATE", ConditionBuilder.ConditionType.EQUALS, "riskState")
                .and("INDUSTRY_ID", ConditionBuilder.ConditionType.EQUALS, "industryId")
                .and("INDUSTRY_ID", ConditionBuilder.ConditionType.IN, "industryIds")
                .and("SEVERITY", ConditionBuilder.ConditionType.EQUALS, "severity")
                .and("CHECK_LOCATION", ConditionBuilder.ConditionType.CONTAINS, "checkLocation")
                .and("COMMUNITY", ConditionBuilder.ConditionType.CONTAINS, "community")
                .and("RESPONSIBLE_USER", ConditionBuilder.ConditionType.CONTAINS, "responsibleUser")
                .and("CHECK_USER_ID", ConditionBuilder.ConditionType.IN, "checkUserIds")
                .and("RESPONSIBLE_UNIT", ConditionBuilder.ConditionType.CONTAINS, "responsibleUnit")
                .and("CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "checkTimeStart")
                .and("CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "checkTimeEnd")
                .and("REPEAT_CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "repeatCheckTimeStart")
                .and("REPEAT_CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "repeatCheckTimeEnd")
                .and("REFORM_WARN_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "reformWarnTimeStart")
                .and("REFORM_WARN_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "reformWarnTimeEnd")
                .and("CHECK_USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "checkUserName")
                .and("REPEAT_CHECK_USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "repeatCheckUserName")
                .and("HANDLE_WAY", ConditionBuilder.ConditionType.EQUALS, "handleWay")
                .and("IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, "isEnable")
                .and("REPEAT_CHECK_USER_ID", ConditionBuilder.ConditionType.EQUALS, "repeatCheckUserId")
                .and("RISK_STATE", ConditionBuilder.ConditionType.IN, "riskStateArray")
                .and("REPEAT_CHECK_USER_ID", ConditionBuilder.ConditionType.IN, "repeatCheckUserIds")
                .and("RISK_ID", ConditionBuilder.ConditionType.IN, "riskIds")
                .and("APPLICATION_ID", ConditionBuilder.ConditionType.EQUALS, "applicationId");
        // 按映射字段模糊匹配查询内容，字段之间为或关系
        if (riskQuery.getMappingMatchPropertys() != null && riskQuery.getMappingMatchPropertys().length > 0) {
            // The first mapped column opens a bracketed group and the rest are joined with OR,
            // each compared with queryMappingContent; e.g. columns RISK_NUM and CHECK_LOCATION
            // give (RISK_NUM contains X or CHECK_LOCATION contains X), ANDed with the conditions
            // above.
            ConditionBuilder groupBegin = conditionBuilder.groupBegin(riskQuery.getMappingMatchPropertys()[0], ConditionBuilder.ConditionType.CONTAINS, "queryMappingContent");
            for (int i = 1; i < riskQuery.getMappingMatchPropertys().length; i++) {
                groupBegin = groupBegin.or(riskQuery.getMappingMatchPropertys()[i], ConditionBuilder.ConditionType.CONTAINS, "queryMappingContent");
            }
            groupBegin.groupEnd();
        }

        // Newest risks come first.
        builder.get().orderBy().desc("CREATE_TIME");
        ValueMapList list = this.list(builder.build(), page);
        return list.stream().map(valueMap -> new Risk(valueMap)).collect(Collectors.toList());
    }

    @Override
    public RiskAndCheckItemVo getRiskVo(String riskId) {
        // Loads the risk by primary key, then its item rows by risk_id, and returns both together.
        ValueMap valueMap = this.get("xf_risk", riskId);
        Risk risk = new Risk(valueMap);

        BeanEntityDef entityDef = getEntityDef("xf_risk_item");
        Map<String, Object> condition = ParamMap.create("riskId", riskId).toMap();
        SelectBuilder builder = new SelectBuilder(entityDef, condition);
        builder.where("risk_id", ConditionBuilder.ConditionType.EQUALS, "riskId");
        List<RiskItem> riskItems = this.listForBean(builder.build(), RiskItem::new);

        return new RiskAndCheckItemVo(risk, riskItems);
    }

    @Override
    public Risk getRisk(String riskId) {
        // Wraps the row fetched by id in a Risk bean.
        ValueMap valueMap = this.get("xf_risk", riskId);
        return new Risk(valueMap);
    }

    @Override
    public List<RiskReform> getRiskReform(RiskReformQuery riskReformQuery) {
        BeanEntityDef entityDef = getEntityDef("xf_risk_reform");
        SelectBuilder builder = new SelectBuilder(entityDef, riskReformQuery);
        // Reforms can be filtered by one risk id, one reform id or a set of risk ids.
        builder.where("RISK_ID", ConditionBuilder.ConditionType.EQUALS, "riskId")
                .and("RISK_REFORM_ID", ConditionBuilder.ConditionType.EQUALS, "riskReformId")
                .and("RISK_ID", ConditionBuilder.ConditionType.IN, "riskIds");
        ValueMapList list = this.list(builder.build());
        return list.stream().map(item -> new RiskReform(item)).collect(Collectors.toList());
    }

    @Override
    @Transactional(rollbackFor = AlertException.class)
    public void deleteRisk(String riskId) {
        // Only an existing risk in the HOLD (draft) state may be deleted; anything else throws
        // AlertException, which rolls the transaction back.
        Risk risk = getForBean("xf_risk", riskId, Risk::new);
        if (risk == null || risk.isEmpty()) {
            throw new AlertException("无此隐患");
        }
        if (!Risk.RISK_STATE_HOLD.equals(risk.getRiskState())) {
            throw new AlertException("该隐患非暂存");
        }

        //删除item表中数据
        BeanEntityDef entityDef = getEntityDef("xf_risk_item");
        Map<String, Object> condition = ParamMap.create("riskId", riskId).toMap();
        DeleteBuilder builder = new DeleteBuilder(entityDef, condition);
        builder.where("risk_id", ConditionBuilder.ConditionType.EQUALS, "riskId");
        this.executeUpdate(builder.build());

        //删除reform表中数据
        this.delete("xf_risk_reform", "riskId", new String[]{riskId});
        //删除复查人日志表数据
        this.delete("xf_repeat_check_user_log", "riskId", new String[]{riskId});
        //删除隐患条目表数据
        this.delete("xf_risk_item", "riskId", new String[]{riskId});
        //删除隐患表数据
        this.delete("xf_risk", "riskId", new String[]{riskId});
    }

    @Override
    @Transactional(rollbackFor = AlertException.class)
    public void updateRiskReform(String riskReformId, RiskReform riskReform) {
        //更新隐患复查表的属性
        riskReform.setRiskReformId(riskReformId);
        // The user name is refreshed only when a new actual repeat-check user id is given.
        if (StringUtils.isNotEmpty(riskReform.getActualRepeatCheckUserId())) {
            User user = userService.getUser(riskReform.getActualRepeatCheckUserId());
            riskReform.setActualRepeatCheckUserName(user.getUserName());
        }

        this.update("xf_risk_reform", riskReform);

        //同时更新隐患表的隐患状态、复查时间

        if (riskReform.getReformResult() != null) {
            Risk risk = new Risk();
            risk.setRiskId(riskReform.getRiskId());
            risk.setRiskState(riskReform.getReformResult());
            // A null repeat-check time leaves that field out of the bean instead of setting it.
            if (riskReform.getActualRepeatCheckTime() != null) {
                risk.setRepeatCheckTime(riskReform.getActualRepeatCheckTime());
            }
            this.update("xf_risk", risk);
        }
    }

    /**
     * 根据隐患id数组获取隐患分类集合
     *
     * @param riskIds 隐患id集合
     *
     * @return 分类集合
     */
    @Override
    public List<RiskItem> listItemByRiskId(String[] riskIds) {
        // A null or empty array returns an empty list without running a query.
        if(riskIds !=null && riskIds.length> 0) {
            BeanEntityDef entityDef = getEntityDef("xf_risk_item");
            Map<String, Object> condition = ParamMap.create("riskIds", riskIds).toMap();
            SelectBuilder builder = new SelectBuilder(entityDef, condition);
            // Item rows whose risk_id is in the given array.
            builder.where("risk_id", ConditionBuilder.ConditionType.IN, "riskIds");
            return this.listForBean(builder.build(), RiskItem::new);
        }
        return Collections.emptyList();
    }

    @Override
    public List<Risk> listRiskByCheckItemIds(RiskQuery riskQuery, Page page) {
        // Applies the same application and enabled filters as listRisk, then runs the query
        // defined by RiskAndItemQuery.
        if(ApplicationFilter.THREAD_LOCAL.get() != null){
            riskQuery.setApplicationId(ApplicationFilter.THREAD_LOCAL.get().toString());
        }
        riskQuery.setIsEnable(Risk.IS_ENABLE_YES);
        QuerySupport query = this.getQuery(RiskAndItemQuery.class, riskQuery);
        return this.listForBean(query, page, Risk::new);
    }

    @Override
    @Transactional
    public void logicDeleteRisk(String riskId) {
        // Soft delete: only IS_ENABLE changes to IS_ENABLE_NO, and the queries here that filter on
        // enabled risks then skip the row.
        Risk risk = new Risk();
        risk.setRiskId(riskId);
        risk.setIsEnable(Risk.IS_ENABLE_NO);
        this.update("xf_risk", risk);
    }

    /**
     * 按隐患状态查询检查人或复查人相关的有效隐患
     *
     * @return 符合条件的隐患集合
     */
    @Override
    public List<Risk> rectifyRiskList(RiskQuery riskQuery, Page page) {
        // Matches enabled risks in a given state where the user is among the check users or is the
        // repeat-check user: state AND enabled AND (check user in list OR repeat-check user
        // equals).
        riskQuery.setIsEnable(Risk.IS_ENABLE_YES);
        BeanEntityDef entityDef = this.getEntityDef("xf_risk");
        SelectBuilder builder = new SelectBuilder(entityDef, riskQuery);
        builder.where("RISK_STATE", ConditionBuilder.ConditionType.EQUALS, "riskState")
                .and("IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, "isEnable").groupBegin("CHECK_USER_ID", ConditionBuilder.ConditionType.IN, "checkUserIds")
                .or("REPEAT_CHECK_USER_ID", ConditionBuilder.ConditionType.EQUALS, "repeatCheckUserId").groupEnd();
        // Newest first, as in listRisk.
        builder.get().orderBy().desc("CREATE_TIME");
        ValueMapList list = this.list(builder.build(), page);
        return list.stream().map(valueMap -> new Risk(valueMap)).collect(Collectors.toList());
    }

    @Override
    public List<RiskStatVo> getRiskStatByIndustry(Integer year, String orderBy, String orderByType, Page page) {
        //按行业统计隐患
        if (year == null) {
            // With no year given, the statistics cover the current system year.
            year = DateUtils.getSysYear();
        }
        Map<String, Object> map = ParamMap.create("isEnable", Industry.IS_ENABLE_YES)
                .set("industryState", Industry.INDUSTRY_STATE_YES)
                .toMap();
        // The year and the enabled flag are written straight into the subquery text, which keeps
        // only that year's enabled risks.
        String sonSql = "SELECT * FROM xf_risk risk WHERE YEAR(risk.CHECK_TIME) = " + year + " and IS_ENABLE = " + Risk.IS_ENABLE_YES;
        // The application links are joined only to keep to one application; joined for all, they
        // would repeat each risk once per linked application.
        String applicationJoin = "";
        if(ApplicationFilter.THREAD_LOCAL.get() != null){
            // The application id is put into the SQL text through escapeSql, and also into the
            // parameter map so that the C.APPLICATION_ID condition is used.
            sonSql += " and risk.application_id = '" + escapeSql(ApplicationFilter.THREAD_LOCAL.get()) + "' ";
            map.put("applicationId", ApplicationFilter.THREAD_LOCAL.get());
            applicationJoin = "LEFT JOIN xf_application_industry C ON A.industry_id = C.industry_id";
        }
        // Each enabled, active industry is a row; the LEFT JOIN keeps industries that have no
        // risks, and because COUNT ignores the nulls from the CASE, those rows get 0 in every
        // column.
        SelectBuilder builder = new SelectBuilder(
                "SELECT" +
                        "	A.industry_name `name`," +
                        "	count( case when B.risk_state != 1 THEN 1 else null end ) risknum," +      // 状态为1的暂存隐患不计入隐患数量
                        "	count( case when B.risk_state = 2 THEN 1 else null end) inchangenum," +     // 整改中的隐患数量
                        "	count( case when B.risk_state = 3 THEN 1 else null end) finshchangenum," +  // 已整改的隐患数量
                        "	count( case when B.risk_state = 4 THEN 1 else null end) nochangenum," +     // 未通过整改的隐患数量
                        "	count( case when B.handle_way = 'gzts' and B.risk_state != 1 THEN 1 else null end) workhintnum " + // 整改通知书的隐患数量
                        "FROM " +
                        "	xf_industry A" +
                        "	LEFT JOIN ("+ sonSql +") B ON A.industry_id = B.industry_id " +
                        applicationJoin, map);
        // C.APPLICATION_ID has a value only when applicationId was put in the map above, which is
        // also the only case where alias C is joined.
        builder.where("A.IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, "isEnable")
                .and("A.INDUSTRY_STATE", ConditionBuilder.ConditionType.EQUALS, "industryState")
                .and("C.APPLICATION_ID", ConditionBuilder.ConditionType.EQUALS, "applicationId")
                .groupBy("A.industry_id");
        // Default order is order_num ascending then create_time descending; a descending request
        // flips both.
        if (StringUtils.isEmpty(orderBy)) {
            if (StringUtils.isEmpty(orderByType) || "asc".equals(orderByType)) {
                //正序
                builder.get().orderBy().asc("A.order_num").desc("A.create_time");
            } else {
                //倒序
                builder.get().orderBy().desc("A.order_num").asc("A.create_time");
            }
        } else {
            // Only an empty value or exactly "asc" sorts ascending; any other value, even "ASC",
            // sorts descending.
            if (StringUtils.isEmpty(orderByType) || "asc".equals(orderByType)) {
                //正序
                builder.get().orderBy().asc(orderBy);
            } else {
                //倒序
                builder.get().orderBy().desc(orderBy);
            }
        }

        return this.listForBean(builder.build(), page, RiskStatVo::new);
    }

    @Override
    public List<RiskStatVo> getRiskStatByCommunity(String[] industryIds, Integer year, String orderBy, String orderByType, Page page) {
        //按社区统计隐患
        List<Dictionary> dictionaryList = dictionaryService.listDictionary(null, null, "community", null);
        if (dictionaryList.isEmpty()) {
            throw new AlertException("请先维护社区数据字典");
        }
        if (year == null) {
            year = DateUtils.getSysYear();
        }
        // The value 1 here is matched against A.STATE for dictionary items.
        Map<String, Object> map = ParamMap.create("isEnable", 1).set("dictId", dictionaryList.get(0).getDictId()).toMap();
        // Built like the industry subquery: fixed year, enabled risks only, and the application id
        // when one is set.
        String sonSql = "SELECT * FROM xf_risk risk WHERE YEAR(risk.CHECK_TIME) = " + year + " and IS_ENABLE = " + Risk.IS_ENABLE_YES;
        if(ApplicationFilter.THREAD_LOCAL.get() != null){
            sonSql += " and risk.application_id = '" + escapeSql(ApplicationFilter.THREAD_LOCAL.get()) + "' ";
        }
        // 加入行业筛选条件
        if (industryIds != null && industryIds.length > 0) {
            // Each id is escaped, quoted and joined into a list; e.g. ["a","b"] becomes ('a','b').
            String idsString = Arrays.stream(industryIds)
                    .map(id -> "'" + escapeSql(id) + "'")
                    .collect(Collectors.joining(",", "(", ")"));
            sonSql += " and INDUSTRY_ID in " + idsString;
        }
        // One row per dictionary item, joined to risks whose community equals the item code, with
        // the same per-state counts as the industry statistics.
        SelectBuilder builder = new SelectBuilder(
                "SELECT" +
                        "	A.item_name `name`," +
                        "	count( case when B.risk_state != 1 THEN 1 else null end ) risknum," +
                        "	count( case when B.risk_state = 2 THEN 1 else null end) inchangenum," +
                        "	count( case when B.risk_state = 3 THEN 1 else null end) finshchangenum," +
                        "	count( case when B.risk_state = 4 THEN 1 else null end) nochangenum," +
                        "	count( case when B.handle_way = 'gzts' and B.risk_state != 1 THEN 1 else null end) workhintnum " +
                        "FROM " +
                        "	k_dictionary_item A" +
                        "	LEFT JOIN ("+sonSql+") B ON A.item_code = B.community ", map);
        builder.where("A.STATE", ConditionBuilder.ConditionType.EQUALS, "isEnable")
                .and("A.DICT_ID", ConditionBuilder.ConditionType.EQUALS, "dictId")
                .groupBy("A.item_code");
        // Without a chosen column the sort is by the item's order_num; the direction rule is the
        // same as for industries.
        if (StringUtils.isEmpty(orderBy)) {
            if (StringUtils.isEmpty(orderByType) || "asc".equals(orderByType)) {
                //正序
                builder.get().orderBy().asc("A.order_num");
            } else {
                //倒序
                builder.get().orderBy().desc("A.order_num");
            }
        } else {
            if (StringUtils.isEmpty(orderByType) || "asc".equals(orderByType)) {
                //正序
                builder.get().orderBy().asc(orderBy);
            } else {
                //倒序
                builder.get().orderBy().desc(orderBy);
            }
        }
        return this.listForBean(builder.build(), page, RiskStatVo::new);
    }

    // 转义拼接进SQL字符串字面量中的值
    private static String escapeSql(Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * 根据隐患查询对象查询隐患分类集合
     *
     * @param riskQuery 查询条件
     *
     * @return 隐患分类集合
     */
    @Override
    public List<RiskItem> listItemByRiskQuery(RiskQuery riskQuery) {
        // Item rows are selected and left-joined to their risk through riskId, so every risk
        // filter below applies to the parent risk while the result holds item fields only.
        riskQuery.setIsEnable(Risk.IS_ENABLE_YES);
        BeanEntityDef riskDef = this.getEntityDef("xf_risk");
        BeanEntityDef riskItemDef = this.getEntityDef("xf_risk_item");
        SelectBuilder builder = new SelectBuilder(riskQuery);
        // The conditions match listRisk's with a risk. prefix, apart from the mapped-field OR
        // group.
        builder
                .bindFields("item", riskItemDef.getFieldList())
                .from("item", riskItemDef)
                .leftJoinOn("risk", riskDef, "riskId")
                .where()
                .and("risk.RISK_NUM", ConditionBuilder.ConditionType.CONTAINS, "riskNum")
                .and("risk.RISK_STATE", ConditionBuilder.ConditionType.EQUALS, "riskState")
                .and("risk.INDUSTRY_ID", ConditionBuilder.ConditionType.EQUALS, "industryId")
                .and("risk.INDUSTRY_ID", ConditionBuilder.ConditionType.IN, "industryIds")
                .and("risk.SEVERITY", ConditionBuilder.ConditionType.EQUALS, "severity")
                .and("risk.CHECK_LOCATION", ConditionBuilder.ConditionType.CONTAINS, "checkLocation")
                .and("risk.COMMUNITY", ConditionBuilder.ConditionType.CONTAINS, "community")
                .and("risk.RESPONSIBLE_USER", ConditionBuilder.ConditionType.CONTAINS, "responsibleUser")
                .and("risk.CHECK_USER_ID", ConditionBuilder.ConditionType.IN, "checkUserIds")
                .and("risk.RESPONSIBLE_UNIT", ConditionBuilder.ConditionType.CONTAINS, "responsibleUnit")
                .and("risk.CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "checkTimeStart")
                .and("risk.CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "checkTimeEnd")
                .and("risk.REPEAT_CHECK_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "repeatCheckTimeStart")
                .and("risk.REPEAT_CHECK_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "repeatCheckTimeEnd")
                .and("risk.REFORM_WARN_TIME", ConditionBuilder.ConditionType.GREATER_OR_EQUALS, "reformWarnTimeStart")
                .and("risk.REFORM_WARN_TIME", ConditionBuilder.ConditionType.LESS_OR_EQUALS, "reformWarnTimeEnd")
                .and("risk.CHECK_USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "checkUserName")
                .and("risk.REPEAT_CHECK_USER_NAME", ConditionBuilder.ConditionType.CONTAINS, "repeatCheckUserName")
                .and("risk.HANDLE_WAY", ConditionBuilder.ConditionType.EQUALS, "handleWay")
                .and("risk.IS_ENABLE", ConditionBuilder.ConditionType.EQUALS, "isEnable")
                .and("risk.REPEAT_CHECK_USER_ID", ConditionBuilder.ConditionType.EQUALS, "repeatCheckUserId")
                .and("risk.RISK_STATE", ConditionBuilder.ConditionType.IN, "riskStateArray")
                .and("risk.REPEAT_CHECK_USER_ID", ConditionBuilder.ConditionType.IN, "repeatCheckUserIds")
                .and("risk.RISK_ID", ConditionBuilder.ConditionType.IN, "riskIds")
                .and("risk.APPLICATION_ID", ConditionBuilder.ConditionType.EQUALS, "applicationId");
        // Each joined row is read into a RiskItem bean.
        return this.listForBean(builder.build(), RiskItem::new);
    }
}
