/*
 * Serves the mobile endpoints under /mobile/xf/risk for fire-risk records. They list and page
 * records, save drafts or reports, reopen and delete them, build print fields, and handle reform
 * to-dos and reviews. Each handler takes the current user from UserHodler and builds a RiskQuery
 * or RiskReformQuery for RiskService. It then adds photos, check items, industry data or reviewer
 * details and wraps the result in JsonObject or JsonPageObject. The controller keeps no
 * per-request state in fields, only injected services. Wherever a risk's reform record is needed,
 * it is found by querying on the risk id and taking the first match.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.app;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.file.service.FileEntity;
import com.belvefen.kduck.module.file.service.FileService;
import com.belvefen.kduck.module.organization.service.OrgUser;
import com.belvefen.kduck.module.organization.service.OrgUserService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemCondition;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.IndustryCondition;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintConfigItem;
import com.belvefen.product.wisdomstreet.module.xf.config.PrintConfigService;
import com.belvefen.product.wisdomstreet.module.xf.config.StampConfigService;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskReformQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskItem;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskReform;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;
import com.belvefen.product.wisdomstreet.module.xf.web.app.vo.RiskAndCheckItemVo;
import com.belvefen.product.wisdomstreet.module.xf.web.app.vo.RiskPrintProperties;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.IndustryAndItemVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @description: 隐患管理APP接口
 */
@Api(tags = "移动端-隐患管理")
@RestController
@RequestMapping("/mobile/xf/risk")
@ModelResource(value = "APP消防-隐患")
public class RiskAppController {

    /**
     * The services are injected by Spring field injection; RiskService handles every read and
     * write of risk and reform records.
     */
    @Autowired
    private RiskService riskService;

    @Autowired
    private IndustryService industryService;

    @Autowired
    private UserService userService;

    @Autowired
    private OrgUserService orgUserService;

    @Autowired
    private CheckItemService checkItemService;


    @Autowired
    private FileService fileService;

    /**
     * The print and stamp configuration services are used only by getPrintColum, to choose which
     * fields and stamp images appear on a printout.
     */
    @Autowired
    private PrintConfigService printConfigService;

    @Autowired
    private StampConfigService stampConfigService;

    @GetMapping("/checklist")
    @ModelOperate
    @ApiOperation(value = "指派代理复查员页面接口", tags = {"隐患管理(移动端)"}, notes = "指派代理复查员页面接口")
    public JsonObject checklist() {
        // Only the first organization of the calling user is used, so a user in several
        // organizations sees the members of just one of them.
        List<Organization> orgList = orgUserService.listByUserIds(new String[]{UserHodler.getUserId()});
        List<OrgUser> orgUserList = orgUserService.listOrgUser(ParamMap.create("orgId", orgList.get(0).getOrgId()).toMap(), null);
        // The member user ids of that organization are resolved to full User records in one batch
        // call, which forms the list of candidate proxy reviewers.
        String[] userids = orgUserList.stream().map(OrgUser::getUserId).toArray(String[]::new);
        return new JsonObject(userService.listUserByIds(userids));
    }

    @GetMapping("/list")
    @ModelOperate
    @ApiOperation(value = "检查情况列表", tags = {"隐患管理(移动端)"}, notes = "检查情况列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageSize", value = "每页数据量"),
            @ApiImplicitParam(name = "currentPage", value = "当前页"),
            @ApiImplicitParam(name = "queryContent", value = "条件（编号，责任单位，责任人）"),
            @ApiImplicitParam(name = "industryId", value = "行业"),
            @ApiImplicitParam(name = "queryCheckGroup", value = "筛选条件（自己:1，本组:2，全部:0）"),
            @ApiImplicitParam(name = "riskState", value = "隐患状态(暂存：1，整改中:2， 已整改:3， 逾期未整改:4 ， 工作提示:5)")
    })

    public JsonObject list(@ApiIgnore Page page, String queryContent, String industryId, Integer queryCheckGroup, Integer riskState) {
        // A single query object carries every filter; state, industry, text search and checker ids
        // are all set on it before the one paged listRisk call.
        RiskQuery riskQuery = new RiskQuery();
        //判断riskState是否为工作提示状态
        if(riskState != null && riskState == 5){
            //是工作提示状态，那么handleway等于gzts，隐患状态为待提示或已提示
            riskQuery.setHandleWay(Risk.HANDLE_WAY_GZTS);
            riskQuery.setRiskStateArray(new Integer[]{Risk.RISK_STATE_WAIT_HINT,Risk.RISK_STATE_ALREADY_HINT});
        }else {
            // Any other riskState, including null, is passed to the query unchanged; value 5 never
            // reaches setRiskState because it is translated above.
            riskQuery.setRiskState(riskState);
        }
        riskQuery.setQueryMappingContent(queryContent);
        riskQuery.setIndustryId(industryId);
        // The free-text queryContent is matched against these three columns (responsible user,
        // responsible unit and risk number), as described in the endpoint parameter notes.
        riskQuery.setMappingMatchPropertys(new String[]{"RESPONSIBLE_USER", "RESPONSIBLE_UNIT", "RISK_NUM"});
        // queryCheckGroup narrows records by checker: 1 gives the caller only, 2 gives the
        // caller's organization, and null, 0 or any other value gives null (see getCheckUserIds).
        riskQuery.setCheckUserIds(getCheckUserIds(queryCheckGroup));
        List<Risk> risks = riskService.listRisk(riskQuery, page);
        // An empty page returns at once, so none of the later batch lookups run with empty id
        // arrays.
        if (risks.isEmpty()) {
            return new JsonPageObject(page, risks);
        }
        // Check items, photos and reforms are each fetched once for the whole page and then
        // matched to each risk in memory, rather than queried risk by risk.
        List<RiskItem> riskItems = riskService.listItemByRiskId(risks.stream().map(Risk::getRiskId).toArray(String[]::new));
        List<RiskAndCheckItemVo> vos = new ArrayList<>();
        //批量获取图片
        List<String> groupIds = risks.stream().map(Risk::getRiskPhotoGroup).collect(Collectors.toList());

        // One call loads the photo files for all photo groups on the page; each file is later
        // assigned to a risk by comparing its group id with the risk's riskPhotoGroup.
        List<FileEntity> fileList = fileService.listFilesByGroupId(groupIds.toArray(new String[0]), null);

        RiskReformQuery riskReformQuery = new RiskReformQuery();
        riskReformQuery.setRiskIds(risks.stream().map(Risk::getRiskId).toArray(String[]::new));
        List<RiskReform> riskReformList = riskService.getRiskReform(riskReformQuery);

        // For each risk, the view object takes the risk's own check items, the ids of photos in
        // its group, and the reviewer name and time from the first reform whose risk id matches.
        // Risks without a reform keep those fields unset.
        risks.forEach(item -> {
            List<String> fileIds = fileList.stream().filter(file -> file.getGroupId().equals(item.getRiskPhotoGroup())).map(FileEntity::getFileId).collect(Collectors.toList());
            List<RiskItem> riskItem = riskItems.stream().filter(x -> x.getRiskId().equals(item.getRiskId())).collect(Collectors.toList());
            RiskAndCheckItemVo vo = new RiskAndCheckItemVo(item, riskItem);
            vo.setRiskPhotoIds(fileIds.toArray(new String[0]));
            //赋值实际复查信息
            Optional<RiskReform> findFirst = riskReformList.stream().filter(reform -> reform.getRiskId().equals(item.getRiskId())).findFirst();
            if(findFirst.isPresent()){
                vo.setActualRepeatCheckUserName(findFirst.get().getActualRepeatCheckUserName());
                vo.setActualRepeatCheckTime(findFirst.get().getActualRepeatCheckTime());
            }
            vos.add(vo);
        });
        // This second, unpaged query counts, for each checker on the page, every risk they own in
        // state in-change, finished or overdue. It is not limited to the current page or the
        // filters above.
        String[] checkUserIds = risks.stream().map(Risk::getCheckUserId).toArray(String[]::new);

        RiskQuery queryByCheckUserIds = new RiskQuery();
        queryByCheckUserIds.setCheckUserIds(checkUserIds);
        queryByCheckUserIds.setRiskStateArray(new Integer[]{Risk.RISK_STATE_IN_CHANGE, Risk.RISK_STATE_FINISH_CHANGE, Risk.RISK_STATE_NO_CHANGE});
        List<Risk> riskList = riskService.listRisk(queryByCheckUserIds, null);
        vos.forEach(vo -> {
            // For example, if checker A owns three risks in those three states, every view object
            // on the page checked by A gets riskUploadNum 3, however many of A's risks are on the
            // page.
            vo.setRiskUploadNum(riskList.stream().filter(risk -> risk.getCheckUserId().equals(vo.getCheckUserId())).collect(Collectors.toList()).size());
        });
        return new JsonPageObject(page, vos);
    }

    /**
     * Maps the list filter choice to checker ids; a null result leaves the checker filter unset on
     * the query.
     */
    private String[] getCheckUserIds(Integer choose) {
        if (choose == null) {
            return null;
        }
        // The current user is loaded before the switch, although only case 1 uses it.
        User user = UserHodler.getUser();
        String[] checkUserIds = null;
        switch (choose) {
            case 1:
                checkUserIds = new String[]{user.getUserId()};
                break;
            case 2:
                // Case 2 uses the same first-organization lookup as checklist, so "my group" means
                // every member of the caller's first organization, including the caller.
                List<Organization> orgList = orgUserService.listByUserIds(new String[]{UserHodler.getUserId()});
                List<OrgUser> orgUserList = orgUserService.listOrgUser(ParamMap.create("orgId", orgList.get(0).getOrgId()).toMap(), null);
                checkUserIds = orgUserList.stream().map(OrgUser::getUserId).collect(Collectors.toList()).toArray(new String[0]);

        }
        return checkUserIds;
    }


    @PostMapping("/uploadData")
    @ModelOperate
    @ApiOperation(value = "上报数据/暂存数据", tags = {"隐患管理(移动端)"}, notes = "上报数据/暂存数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "riskId", value = "消防隐患ID", paramType = "query"),
            @ApiImplicitParam(name = "checkTime", value = "检查日期", paramType = "query"),
            @ApiImplicitParam(name = "checkLocationPoint", value = "检查地点坐标 ", paramType = "query"),
            @ApiImplicitParam(name = "severity", value = "严重程度", paramType = "query"),
            @ApiImplicitParam(name = "community", value = "所属社区", paramType = "query"),
            @ApiImplicitParam(name = "responsibleUnit", value = "责任单位", paramType = "query"),
            @ApiImplicitParam(name = "responsibleUser", value = "责任人", paramType = "query"),
            @ApiImplicitParam(name = "responsibleUserPhone", value = "责任人联系电话", paramType = "query"),
            @ApiImplicitParam(name = "responsibleUserSign", value = "责任人签字", paramType = "query"),
            @ApiImplicitParam(name = "reformDays", value = "整改天数", paramType = "query"),
            @ApiImplicitParam(name = "repeatCheckUserId", value = "复查人Id", paramType = "query"),
            @ApiImplicitParam(name = "reformWarnTime", value = "整改提醒日期", paramType = "query"),
            @ApiImplicitParam(name = "repeatCheckUserName", value = "复查人名称", paramType = "query"),
            @ApiImplicitParam(name = "checkLocation", value = "检查地点", paramType = "query"),
            @ApiImplicitParam(name = "reformRecommend", value = "整改建议", paramType = "query"),
            @ApiImplicitParam(name = "handleWay", value = "处理方式", paramType = "query"),
            @ApiImplicitParam(name = "industryId", value = "消防行业分类ID", paramType = "query"),
            @ApiImplicitParam(name = "riskPhotoGroup", value = "隐患照片", paramType = "query"),
            @ApiImplicitParam(name = "riskState", value = "提交方式(隐患状态,1暂存，2整改中，3已整改)", paramType = "query"),
            @ApiImplicitParam(name = "checkitemIds", value = "隐患项ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "customCheckitemNames", value = "隐患项", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "reformPhohoGroup", value = "复查照片", paramType = "query", allowMultiple = true)
    })
    public JsonObject add(Risk risk, String[] checkitemIds, String[] customCheckitemNames, String reformPhohoGroup) {
        // The checker is always overwritten with the logged-in user, so any checker id or name
        // sent by the client is ignored.
        risk.setCheckUserId(UserHodler.getUserId());
        risk.setCheckUserName(UserHodler.getUserName());

        List<CheckItem> checkItems = new ArrayList<>();
        // Known check item ids are resolved to stored CheckItem records; ids that match nothing
        // are simply absent from the result.
        if (checkitemIds != null && checkitemIds.length > 0) {
            CheckItemCondition condition = new CheckItemCondition();
            condition.setCheckitemIds(checkitemIds);
            checkItems = checkItemService.listCheckItem(condition, null);
            // An empty lookup result is replaced with a fresh ArrayList, so the custom names below
            // can still be appended to it.
            if (checkItems.isEmpty()) {
                checkItems = new ArrayList<>();
            }
        }
        // Each custom name becomes a CheckItem with only a name and no id. editUploadData later
        // relies on that missing id to recognize a custom item.
        if (customCheckitemNames != null && customCheckitemNames.length > 0) {
            for (String checkName : customCheckitemNames) {
                CheckItem checkItem = new CheckItem();
                checkItem.setCheckitemName(checkName);
                checkItems.add(checkItem);
            }
        }
        String riskId = null;
        // A non-empty riskId means an existing record (for example a reopened draft) is updated in
        // place. Otherwise addRisk creates the record and returns the new id. Either way riskId
        // holds the id that is returned.
        if (risk.getRiskId() != null && !"".equals(risk.getRiskId())) {
            riskService.updateRisk(risk.getRiskId(), risk, checkItems);
            riskId = risk.getRiskId();
        } else {
            riskId = riskService.addRisk(risk, checkItems);

        }
        //处理方式为现场整改
        if (risk.getHandleWay() != null && risk.getHandleWay().equals(Risk.HANDLE_WAY_XCZG)) {
            // An existing reform for this risk is reused when one is found, so repeated saves
            // update a single reform instead of adding more.
            RiskReform riskReform = new RiskReform();
            RiskReformQuery riskReformQuery = new RiskReformQuery();
            riskReformQuery.setRiskId(riskId);
            List<RiskReform> riskReforms = riskService.getRiskReform(riskReformQuery);
            if (riskReforms != null && !riskReforms.isEmpty()) {
                riskReform = riskReforms.get(0);
            }
            //复查照片
            riskReform.setReformPhohoGroup(reformPhohoGroup);
            riskReform.setRiskId(risk.getRiskId());
            //实际复查日期
            riskReform.setActualRepeatCheckTime(risk.getCheckTime());
            //复查人信息
            riskReform.setActualRepeatCheckUserId(risk.getCheckUserId());
            //复查人签字
            riskReform.setDutyUserSign(risk.getResponsibleUserSign());
            //复查结果
            riskReform.setReformResult(risk.getRiskState());
            // A reform without an id was newly built above and is inserted; one loaded from the
            // query is updated by its own id.
            if (StringUtils.isEmpty(riskReform.getRiskReformId())) {
                riskService.addRiskReform(risk.getRiskId(), riskReform);
            } else {
                riskService.updateRiskReform(riskReform.getRiskReformId(), riskReform);
            }
        }
        // The response carries the risk id both for a new record and for an update.
        return new JsonObject(riskId);
    }

    @GetMapping("/get")
    @ModelOperate
    @ApiOperation(value = "检查情况列表详情", tags = {"隐患管理(移动端)"}, notes = "检查情况列表详情")
    @ApiImplicitParam(name = "riskId", value = "隐患id")
    public JsonObject get(String riskId) {
        // The detail response is the risk view object plus two extra map entries: the first
        // matching industry under "industry" and every reform of the risk under "riskReforms".
        RiskAndCheckItemVo risk = riskService.getRiskVo(riskId);

        IndustryCondition industry = new IndustryCondition();
        industry.setIndustryId(risk.getIndustryId());
        List<IndustryAndItemVo> industries = industryService.listIndustryVo(industry, null);
        // When no industry matches, the "industry" key is left out, not set to null.
        if (industries != null && !industries.isEmpty()) {
            risk.put("industry", industries.get(0));
        }

        RiskReformQuery reform = new RiskReformQuery();
        reform.setRiskId(riskId);
        List<RiskReform> riskReform = riskService.getRiskReform(reform);
        risk.put("riskReforms", riskReform);
        return new JsonObject(risk);
    }

    @GetMapping("/EditUploadData")
    @ModelOperate
    @ApiOperation(value = " 待上报数据再次打开", tags = {"隐患管理(移动端)"}, notes = " 待上报数据再次打开")
    @ApiImplicitParam(name = "riskId", value = "隐患id")
    public JsonObject editUploadData(String riskId) {
        RiskAndCheckItemVo risk = riskService.getRiskVo(riskId);
        // A missing record, or a view object without a riskId, yields an error response with code
        // -1 in place of the data.
        if (risk == null || risk.getRiskId() == null) {
            return new JsonObject(null,-1,"无此隐患");
        }
        //查询itemList中是否有自定义检查项
        List<RiskItem> checkitemList = risk.getCheckitemList();
        // An item with a null or empty checkitemId was stored from a custom name in add. Only the
        // first such name is copied back, so with several custom items the others are not set
        // here.
        Optional<RiskItem> findFirst = checkitemList.stream().filter(item -> item.getCheckitemId() == null || "".equals(item.getCheckitemId())).findFirst();
        if (findFirst.isPresent()) {
            risk.setCustomCheckitemNames(findFirst.get().getCheckitemName());
        }
        //查询复查信息是否存在
        RiskReformQuery reform = new RiskReformQuery();
        reform.setRiskId(riskId);
        List<RiskReform> riskReform = riskService.getRiskReform(reform);
        // All reforms for the risk are attached under "riskReforms", as in get, so the client can
        // restore any review data already saved.
        risk.put("riskReforms", riskReform);

        return new JsonObject(risk);
    }

    @DeleteMapping("/delete")
    @ModelOperate
    @ApiImplicitParam(name = "riskId", value = "隐患id")
    @ApiOperation(value = "暂存数据删除", tags = {"隐患管理(移动端)"}, notes = "暂存数据删除")
    public JsonObject delete(String riskId) {
        // Deletion goes straight to the service by id; the response is SUCCESS whatever the
        // outcome of deleteRisk.
        riskService.deleteRisk(riskId);
        return JsonObject.SUCCESS;
    }

    @GetMapping("/PrintProperties")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "riskId", value = "隐患id"),
            @ApiImplicitParam(name = "riskStat", value = "隐患状态")
    })
    @ApiOperation(value = "获得打印字段", tags = {"隐患管理(移动端)"}, notes = "获得打印字段")
    public JsonObject printProperties(String riskId, Integer riskStat) {
        //获取检查item
        RiskAndCheckItemVo risk = riskService.getRiskVo(riskId);
        // The reform defaults to an empty RiskReform when none exists, so getPrintColum can read
        // its getters without a null check on the object itself.
        RiskReformQuery riskReform = new RiskReformQuery();
        riskReform.setRiskId(risk.getRiskId());
        List<RiskReform> reforms = riskService.getRiskReform(riskReform);
        RiskReform reform = new RiskReform();
        if (reforms != null && !reforms.isEmpty()) {
            reform = reforms.get(0);
        }
        return new JsonObject(getPrintColum(risk, reform, riskStat));
    }

    /**
     * Builds the ordered list of printable label/value/type entries. The title comes first, then
     * one entry per selected config item, with stamps expanded to two entries. Values come from
     * the risk view object, which this method also fills with derived entries such as phones and
     * reform state.
     */
    private List<RiskPrintProperties> getPrintColum(RiskAndCheckItemVo risk, RiskReform riskReform, Integer riskStat) {
        //获取所有打印字段
        List<PrintConfigItem> listPrintConfigItem = printConfigService.listPrintConfigItem();
        // The title config item is found once and used in every case; its value on the printout is
        // the selected flag string, not a field of the risk.
        Optional<PrintConfigItem> findFirst = listPrintConfigItem.stream().filter(item -> "title".equals(item.getConfigItemCode())).findFirst();//获取title
        List<PrintConfigItem> printConfigList = new ArrayList<>();
        // 16 is only the initial capacity; the list grows as entries are added.
        List<RiskPrintProperties> riskPrintList = new ArrayList<>(16);
        // riskStat must not be null, because unboxing it for the switch throws. Values outside 1–5
        // select no config items and add no title, so the result is an empty list.
        switch (riskStat) {
            case 1:
                //工作提示
                //查询状态为工作提示的配置字段
                printConfigList = listPrintConfigItem.stream().filter(item -> "1".equals(item.getField().getWorkAlert())).collect(Collectors.toList());
                //赋值title
                if (findFirst.isPresent()) {
                    riskPrintList.add(new RiskPrintProperties(findFirst.get().getField().getDisplayName(), findFirst.get().getField().getWorkAlert(), findFirst    .get().getField().getFieldType()));
                }
                break;

            case 2:
                printConfigList = listPrintConfigItem.stream().filter(item -> "1".equals(item.getField().getQuickFix())).collect(Collectors.toList());
                //赋值title
                if (findFirst.isPresent()) {
                    riskPrintList.add(new RiskPrintProperties(findFirst.get().getField()                    .getDisplayName(), findFirst.get().getField().getQuickFix(), findFirst.get().getField().getFieldType()));
                }
                // Cases 2 and 4 print the reform as done and take the actual review time from the
                // reform record. Case 5 takes the same time but prints the overdue text.
                risk.setValue("reformState", "已整改");
                risk.setValue("actualRepeatCheckTime", riskReform.getActualRepeatCheckTime());
                break;
            case 3:
                printConfigList = listPrintConfigItem.stream().filter(item -> "1".equals(item.getField().getLimitFix())).collect(Collectors.toList());
                //赋值title
                if (findFirst.isPresent()) {
                    riskPrintList.add(new RiskPrintProperties(findFirst.get().getField().getDisplayName(), findFirst.get().getField().getLimitFix(), findFirst     .get().getField().getFieldType()));
                }
                // Case 3 has no real review yet, so the planned reform warning date is printed in
                // the review time slot.
                risk.setValue("actualRepeatCheckTime", risk.getReformWarnTime());
                break;
            case 4:
                printConfigList = listPrintConfigItem.stream().filter(item -> "1".equals(item.getField().getFixed())).collect(Collectors.toList());
                //赋值title
                if (findFirst.isPresent()) {
                    riskPrintList.add(new RiskPrintProperties(findFirst.get().getField().getDisplayName(), findFirst.get().getField().getFixed(), findFirst   .get().getField().getFieldType()));
                }
                risk.setValue("reformState", "已整改");
                risk.setValue("actualRepeatCheckTime", riskReform.getActualRepeatCheckTime());
                break;

            case 5:
                printConfigList = listPrintConfigItem.stream().filter(item -> "1".equals(item.getField().getExpired())).collect(Collectors.toList());
                //赋值title
                if (findFirst.isPresent()) {
                    riskPrintList.add(new RiskPrintProperties(findFirst.get().getField().getDisplayName(),
                            findFirst.get().getField().getExpired(), findFirst.get().getField().getFieldType()));
                }
                risk.setValue("reformState", "逾期未整改");
                risk.setValue("actualRepeatCheckTime", riskReform.getActualRepeatCheckTime());
                break;
            default:
                break;
        }

        //设置检查人电话
        User user = userService.getUser(risk.getCheckUserId());
        if (user != null) {
            risk.setValue("checkUserPhone", userService.getUser(risk.getCheckUserId()).getPhone());
        }
        //设置复查人电话
        if (StringUtils.isEmpty(riskReform.getActualRepeatCheckUserId())) {
            risk.setValue("actualRepeatCheckUserPhone", null);
        } else {
            risk.setValue("actualRepeatCheckUserPhone", userService.getUser(riskReform.getActualRepeatCheckUserId()).getPhone());
        }
        //设置复查人姓名
        risk.setValue("actualRepeatCheckUserName", riskReform.getActualRepeatCheckUserName());
        //复查人签字
        risk.setValue("dutyUserSign", riskReform.getDutyUserSign());
        // Each selected config item's code is used as the key into the risk map. For example, code
        // "checkLocation" prints risk.get("checkLocation"), so a code must match a key of the view
        // object or the value prints as null.
        for (PrintConfigItem configItem : printConfigList) {
            // The stamp item adds two entries, the stamp_bw value with field type 5 and the
            // stamp_colour value with field type 8, both labelled with the same stamp text.
            if (configItem.getConfigItemCode().equals("stamp")) {//图章比较特殊，需要添加黑白，彩色两个
                List<ConfigItem> stampList = stampConfigService.listStamp();
                riskPrintList.add(new RiskPrintProperties("图章", stampList.stream().filter(item -> item.getConfigItemCode().equals("stamp_bw")).findFirst().get().getConfigItemValue(), 5));
                riskPrintList.add(new RiskPrintProperties("图章", stampList.stream().filter(item -> item.getConfigItemCode().equals("stamp_colour")).findFirst().get()     .getConfigItemValue(), 8));
            } else {
                riskPrintList.add(new RiskPrintProperties(configItem.getField().getDisplayName(),
                        getFieldValueByFieldName(configItem.getConfigItemCode(), risk), configItem.getField().getFieldType()));
            }
        }

        return riskPrintList;
    }

    /**
     * A plain map lookup by key; a name with no entry yields null.
     */
    private Object getFieldValueByFieldName(String fieldName, Map<String, Object> object) {
        return object.get(fieldName);
    }

    @GetMapping("/rectifylist")
    @ModelOperate
    @ApiOperation(value = " 整改代办列表", tags = {"隐患管理(移动端)"}, notes = " 待上报数据再次打开")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageSize", value = "每页数据量"),
            @ApiImplicitParam(name = "currentPage", value = "当前页"),
    })
    public JsonObject riskList(@ApiIgnore Page page) {
        // The to-do list covers risks in the in-change state, filtered on the current user as
        // reviewer and as checker. How the two user filters combine is decided inside
        // rectifyRiskList.
        RiskQuery riskQuery = new RiskQuery();
        //设置复查人id
        riskQuery.setRepeatCheckUserId(UserHodler.getUserId());
        riskQuery.setCheckUserIds(new String[]{UserHodler.getUserId()});
        riskQuery.setRiskState(Risk.RISK_STATE_IN_CHANGE);
        List<Risk> risks = riskService.rectifyRiskList(riskQuery, page);
        // When there are no to-dos, the response holds a message string instead of a page object,
        // so clients see a different shape for the empty case.
        if (risks.isEmpty()) {
            return new JsonObject("无待办");
        }
        List<Map<String, Object>> data = risks.stream().map(item -> {
            Map<String, Object> onece = new HashMap<>();
            onece.put("riskId", item.getRiskId());
            onece.put("checkUserName", item.getCheckUserName());
            onece.put("checkLocation", item.getCheckLocation());
            // The key "actualRepeatCheckTime" carries the planned reform warning date, not an
            // actual review time.
            onece.put("actualRepeatCheckTime", item.getReformWarnTime());
            Date now = new Date();
            // Risks without a warning date get neither "specificSituation" nor "stuts" in their
            // entry.
            if (item.getReformWarnTime() != null) {
                // The gap is counted in whole calendar days from today to the warning date. For
                // example, two days ahead gives 2, which prints "2天后" with stuts 1; the same day
                // gives 0 and stuts 2; any past date gives a negative value and stuts 3.
                int dayDiffer = getDayDiffer(now, item.getReformWarnTime());
                String specificSituation;
                Integer stuts;
                if (dayDiffer > 0) {
                    specificSituation = dayDiffer + "天后";
                    stuts = 1;
                } else if (dayDiffer == 0) {
                    specificSituation = "今天复查";
                    stuts = 2;
                } else {
                    specificSituation = "已过期";
                    stuts = 3;
                }

                onece.put("specificSituation", specificSituation);
                onece.put("stuts", stuts);
            }
            return onece;
        }).collect(Collectors.toList());
        return new JsonPageObject(page, data);
    }


    /**
     * Both dates are cut to midnight by formatting and reparsing as yyyy-MM-dd in the default time
     * zone. The millisecond gap is then divided by one day and truncated, so 23:00 on one day to
     * 01:00 the next counts as 1.
     */
    public static int getDayDiffer(Date startDate, Date endDate) {
        long startDateTime = 0L;
        long endDateTime = 0L;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // requests.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDateTime = dateFormat.parse(dateFormat.format(startDate)).getTime();
            endDateTime = dateFormat.parse(dateFormat.format(endDate)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) ((endDateTime - startDateTime) / 86400000L);
    }

    @GetMapping("/riskhandle")
    @ModelOperate
    @ApiOperation(value = " 处理隐患整改", tags = {"隐患管理(移动端)"}, notes = " 处理隐患整改")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "riskId", value = "检查Id")
    })
    public JsonObject riskList(String riskId) {
        // The view object is used as a map here too; the industry name is added under
        // "industryName", or as an empty string when no industry matches.
        Risk risk = riskService.getRiskVo(riskId);
        IndustryCondition industry = new IndustryCondition();
        industry.setIndustryId(risk.getIndustryId());
        List<IndustryAndItemVo> industries = industryService.listIndustryVo(industry, null);
        risk.put("industryName", industries != null && !industries.isEmpty() ? industries.get(0).getIndustryName() : "");
        return new JsonObject(risk);
    }

    @PostMapping("/submitriskReform")
    @ModelOperate
    @ApiOperation(value = "提交隐患整改数据", tags = {"隐患管理(移动端)"}, notes = "提交隐患整改数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "riskId", value = "隐患id"),
            @ApiImplicitParam(name = "actualRepeatCheckTime", value = "实际复查日期"),
            @ApiImplicitParam(name = "dutyUserSign", value = "实际复查人签字"),
            @ApiImplicitParam(name = "reformPhohoGroup", value = "复查现场照片", allowMultiple = true),
            @ApiImplicitParam(name = "reformResult", value = "复查结果（已整改，逾期未整改）"),
            @ApiImplicitParam(name = "actualRepeatCheckUserId", value = "复查人id"),
            @ApiImplicitParam(name = "handWay", value = "指派:1，提交:2")

    })
    public JsonObject submitRiskReform(RiskReform riskReform, String handWay) {

        // Switching on the String throws when handWay is null. Values other than "1" and "2"
        // change nothing but still return SUCCESS.
        switch (handWay) {
            case "1":
                // Assigning ("1") only records the chosen reviewer for the risk and writes no
                // reform data.
                riskService.assignRepeatCheckUser(riskReform.getRiskId(), riskReform.getActualRepeatCheckUserId());
                break;
            case "2":
                // On submission ("2") the reviewer is always the logged-in user, whatever id the
                // client sent.
                riskReform.setActualRepeatCheckUserId(UserHodler.getUserId());
                RiskReformQuery riskReformQuery = new RiskReformQuery();
                riskReformQuery.setRiskId(riskReform.getRiskId());
                List<RiskReform> riskReforms = riskService.getRiskReform(riskReformQuery);
                // A risk with no reform gets a new one. Otherwise the first existing reform is
                // updated under its own id, so later reforms for the same risk are never touched
                // here.
                if (riskReforms == null || riskReforms.isEmpty()) {
                    riskService.addRiskReform(riskReform.getRiskId(), riskReform);
                } else {
                    riskService.updateRiskReform(riskReforms.get(0).getRiskReformId(), riskReform);
                }
                break;
        }
        return JsonObject.SUCCESS;
    }


}
