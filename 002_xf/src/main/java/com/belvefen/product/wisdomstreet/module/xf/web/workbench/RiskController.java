/*
 * Exposes REST endpoints under /workbench/xf/risk that create, read, update, delete, list and
 * export risk records. Writes pass the Risk to RiskService along with check items, which are
 * either looked up by id or built from free-text names; a reform record is written when the state
 * calls for one. Read endpoints load risks first, then fetch photo files, industries and reforms
 * in batch and join them in memory. Export loads every matching risk without paging, maps codes to
 * display names, embeds photos and signatures as Base64, and hands the view objects to WordUtil,
 * which renders one document or a zip.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.module.file.service.FileEntity;
import com.belvefen.kduck.module.file.service.FileService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.CheckItemCondition;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.query.RiskReformQuery;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.Risk;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskItem;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskReform;
import com.belvefen.product.wisdomstreet.module.xf.risk.service.RiskService;
import com.belvefen.product.wisdomstreet.module.xf.util.WordUtil;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.AdvancedRiskVO;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.PhotoVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.RiskAndPhotoVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.RiskAndReformVo;

import io.micrometer.core.instrument.util.StringUtils;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Handlers take Risk, RiskReform, RiskQuery and Page as unannotated parameters, so Spring binds
 * request parameters onto them by property name. The ApiImplicitParam lists only describe those
 * parameters to Swagger, and renaming a bean property changes the request contract.
 */
@Api(tags="管理端-消防-隐患")
@RestController
@RequestMapping("/workbench/xf/risk")
@ModelResource("PC消防-隐患")
public class RiskController {

    /**
     * All collaborators are field-injected, and the controller holds no other state, so each
     * request works only on data it loads itself.
     */
    @Autowired
    private RiskService riskService;
    @Autowired
    private CheckItemService checkItemService;
    @Autowired
    private IndustryService industryService;
    @Autowired
    private FileService fileService;
    @Autowired
    private DictionaryItemService dictionaryItemService;

    /**
     * Creates a risk from the bound Risk, plus an optional RiskReform bound from the same request
     * parameters, and returns the new risk id.
     */
    @PostMapping("/add")
    @ModelOperate()
    @ApiOperation(value = "新增隐患")
    @ApiImplicitParams({
            @ApiImplicitParam(name="industryId" ,value="消防行业分类ID",paramType="query"),
            @ApiImplicitParam(name="riskState" ,value="隐患状态",paramType="query"),
            @ApiImplicitParam(name="checkUserId" ,value="检查人id",paramType="query"),
            @ApiImplicitParam(name="checkTime" ,value="检查日期",paramType="query"),
            @ApiImplicitParam(name="checkLocation" ,value="检查地点",paramType="query"),
            @ApiImplicitParam(name="checkLocationPoint" ,value="检查地点地图坐标",paramType="query"),
            @ApiImplicitParam(name="riskPhotoGroup" ,value="现场照片",paramType="query"),
            @ApiImplicitParam(name="checkitemIds" ,value="存在隐患id数组",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="customCheckitemNames" ,value="隐患项-自定义输入字段",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="sererity" ,value="严重程度",paramType="query"),
            @ApiImplicitParam(name="community" ,value="所属社区",paramType="query"),
            @ApiImplicitParam(name="responsibleUnit" ,value="责任单位",paramType="query"),
            @ApiImplicitParam(name="responsibleUser" ,value="责任人",paramType="query"),
            @ApiImplicitParam(name="responsibleUserPhone" ,value="责任人电话",paramType="query"),
            @ApiImplicitParam(name="responsibleUserSign" ,value="责任人签字",paramType="query"),
            @ApiImplicitParam(name="reformDays" ,value="整改天数",paramType="query"),
            @ApiImplicitParam(name="reformWarnTime" ,value="整改提醒日期",paramType="query"),
            @ApiImplicitParam(name="repeatCheckUserId" ,value="代理复查人id",paramType="query"),
            @ApiImplicitParam(name="reformRecommend" ,value="整改意见",paramType="query"),
            @ApiImplicitParam(name="actualRepeatCheckUserId" ,value="实际复查员",paramType="query"),
            @ApiImplicitParam(name="actualRepeatCheckTime" ,value="复查日期",paramType="query"),
            @ApiImplicitParam(name="reformPhohoGroup" ,value="现场照片",paramType="query"),
            @ApiImplicitParam(name="dutyUserSign" ,value="签字",paramType="query"),
            @ApiImplicitParam(name="reformResult" ,value="整改结果",paramType="query")
    })
    public JsonObject add(@ApiIgnore Risk risk,
                          @ApiIgnore RiskReform riskReform,
                          String[] checkitemIds,
                          String[] customCheckitemNames){
        // Starts as an empty mutable list so that custom items can be appended even when no
        // checkitemIds are sent.
        List<CheckItem> checkItems=new ArrayList<>();
        //检查项
        if(checkitemIds!=null&&checkitemIds.length>0) {
            // Lookup by id goes through the generic check-item query with no paging, so the result
            // holds whichever stored items match the given ids.
            CheckItemCondition condition=new CheckItemCondition();
            condition.setCheckitemIds(checkitemIds);
            //前端传递数据重复无所谓
            checkItems = checkItemService.listCheckItem(condition, null);
            // An empty lookup result is swapped for a fresh ArrayList, so the custom-name loop
            // below always appends to a list built here.
            if(checkItems.isEmpty()){
                //避免后续插入该属性为空，而导致报错
                checkItems=new ArrayList<>();
            }
        }
        //自定义隐患项
        if(customCheckitemNames!=null&&customCheckitemNames.length>0) {
            // Each free-text name becomes a CheckItem that carries only its name and no id, and it
            // is appended after the looked-up items. For example, ids [a, b] with names ["x"] give
            // three items: a, b, then x.
            for(String checkName:customCheckitemNames){
                CheckItem checkItem=new CheckItem();
                checkItem.setCheckitemName(checkName);
                checkItems.add(checkItem);
            }
        }
        // The risk is saved before any reform. The reform call below reads risk.getRiskId() after
        // this call, so it links to the id the risk holds once addRisk returns.
        riskService.addRisk(risk,checkItems);
        // A reform row is written only for the finished and overdue-unreformed states. For any
        // other state, the bound RiskReform fields are ignored.
        if(Risk.RISK_STATE_FINISH_CHANGE.equals(risk.getRiskState())||Risk.RISK_STATE_NO_CHANGE.equals(risk.getRiskState())){
            riskService.addRiskReform(risk.getRiskId(),riskReform);
        }
        return new JsonObject(risk.getRiskId());
    }

    /**
     * Returns one risk together with all its reform records and its risk items, built as a map
     * with the keys risk, riskReform and riskItem.
     */
    @GetMapping("/get")
    @ModelOperate()
    @ApiOperation(value = "查看隐患")
    @ApiImplicitParams({
            @ApiImplicitParam(name="riskId" ,value="隐患id",paramType="query")
    })
    public JsonObject get(String riskId){
        Risk risk=riskService.getRisk(riskId);
        //获取整改信息
        RiskReformQuery riskReformQuery=new RiskReformQuery();
        // The reform query is filtered by this single riskId, so the list holds only this risk's
        // reforms, and it may be empty.
        riskReformQuery.setRiskId(riskId);
        List<RiskReform> riskReformList = riskService.getRiskReform(riskReformQuery);
        // listItemByRiskId takes an array of ids, so the single id is wrapped. The same call is
        // used in batch by export.
        List<RiskItem> itemList=riskService.listItemByRiskId(new String[]{riskId});
        return new JsonObject(ParamMap.create("risk", risk)
                .set("riskReform",riskReformList)
                .set("riskItem",itemList)
                .toMap());
    }

    /**
     * Updates a risk and its check items by riskId, then updates or creates its reform record.
     * Check items are rebuilt from the request the same way as in add.
     */
    @PutMapping("/update")
    @ModelOperate()
    @ApiOperation(value = "修改隐患")
    @ApiImplicitParams({
            @ApiImplicitParam(name="riskId" ,value="隐患id",paramType="query"),
            @ApiImplicitParam(name="industryId" ,value="消防行业分类ID",paramType="query"),
            @ApiImplicitParam(name="riskState" ,value="隐患状态",paramType="query"),
            @ApiImplicitParam(name="checkUserId" ,value="检查人id",paramType="query"),
            @ApiImplicitParam(name="checkTime" ,value="检查日期",paramType="query"),
            @ApiImplicitParam(name="checkLocation" ,value="检查地点",paramType="query"),
            @ApiImplicitParam(name="checkLocationPoint" ,value="检查地点地图坐标",paramType="query"),
            @ApiImplicitParam(name="riskPhotoGroup" ,value="现场照片",paramType="query"),
            @ApiImplicitParam(name="checkitemIds" ,value="存在隐患id数组",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="customCheckitemNames" ,value="隐患项-自定义输入字段",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="sererity" ,value="严重程度",paramType="query"),
            @ApiImplicitParam(name="community" ,value="所属社区",paramType="query"),
            @ApiImplicitParam(name="responsibleUnit" ,value="责任单位",paramType="query"),
            @ApiImplicitParam(name="responsibleUser" ,value="责任人",paramType="query"),
            @ApiImplicitParam(name="responsibleUserPhone" ,value="责任人电话",paramType="query"),
            @ApiImplicitParam(name="responsibleUserSign" ,value="责任人签字",paramType="query"),
            @ApiImplicitParam(name="reformDays" ,value="整改天数",paramType="query"),
            @ApiImplicitParam(name="reformWarnTime" ,value="整改提醒日期",paramType="query"),
            @ApiImplicitParam(name="repeatCheckUserId" ,value="代理复查人id",paramType="query"),
            @ApiImplicitParam(name="reformRecommend" ,value="整改意见",paramType="query"),
            @ApiImplicitParam(name="riskReformId" ,value="隐患整改id",paramType="query"),
            @ApiImplicitParam(name="actualRepeatCheckUserId" ,value="实际复查员",paramType="query"),
            @ApiImplicitParam(name="actualRepeatCheckTime" ,value="复查日期",paramType="query"),
            @ApiImplicitParam(name="reformPhohoGroup" ,value="现场照片",paramType="query"),
            @ApiImplicitParam(name="dutyUserSign" ,value="签字",paramType="query"),
            @ApiImplicitParam(name="reformResult" ,value="整改结果",paramType="query")
    })
    public JsonObject update(String riskId,
                             @ApiIgnore Risk risk,
                             @ApiIgnore RiskReform riskReform,
                             String[] checkitemIds,
                             String[] customCheckitemNames){
        // The check-item list is assembled exactly as in add: looked-up items first, then
        // name-only custom items.
        List<CheckItem> checkItems=new ArrayList<>();
        //检查项
        if(checkitemIds!=null&&checkitemIds.length>0) {
            CheckItemCondition condition=new CheckItemCondition();
            condition.setCheckitemIds(checkitemIds);
            //前端传递数据重复无所谓
            checkItems = checkItemService.listCheckItem(condition, null);
            if(checkItems.isEmpty()){
                //避免后续插入该属性为空，而导致报错
                checkItems=new ArrayList<>();
            }
        }
        //自定义隐患项
        if(customCheckitemNames!=null&&customCheckitemNames.length>0) {
            for(String checkName:customCheckitemNames){
                CheckItem checkItem=new CheckItem();
                checkItem.setCheckitemName(checkName);
                checkItems.add(checkItem);
            }
        }

        // The full rebuilt check-item list is passed along with the risk, so whatever the service
        // stores for this risk is based on this list.
        riskService.updateRisk(riskId,risk, checkItems);
        // Reform handling is skipped when the request carries no riskState, even if reform fields
        // were sent.
        if(risk.getRiskState()!=null&&
                (risk.getRiskState()==Risk.RISK_STATE_FINISH_CHANGE||risk.getRiskState()==Risk.RISK_STATE_NO_CHANGE)){
            // A non-empty riskReformId means an existing reform record is updated. Without one, a
            // new reform is added under riskId.
            if(StringUtils.isNotEmpty(riskReform.getRiskReformId())){
                riskService.updateRiskReform(riskReform.getRiskReformId(),riskReform);
            }else{
                riskService.addRiskReform(riskId, riskReform);
            }
        }
        return new JsonObject(riskId);
    }
    /**
     * Deletes a risk. The risk is loaded first because its current stored state decides between
     * physical and logical deletion.
     */
    @DeleteMapping("/delete")
    @ModelOperate()
    @ApiOperation(value = "删除隐患")
    @ApiImplicitParams({
            @ApiImplicitParam(name="riskId" ,value="隐患id",paramType="query")
    })
    public JsonObject delete(String riskId){
        Risk risk = riskService.getRisk(riskId);
        // Only risks still in the hold (暂存) state are removed outright. Every other state,
        // including a null state, goes to the logical delete.
        if(Risk.RISK_STATE_HOLD.equals(risk.getRiskState())){
            riskService.deleteRisk(riskId);
        }else{
            //逻辑删除
            riskService.logicDeleteRisk(riskId);
        }

        return JsonObject.SUCCESS;
    }
    /**
     * Lists risks, paged unless isIgnorePage is true, and wraps each one in a RiskAndPhotoVo with
     * photo file ids, its first reform's actual re-check time and its industry name.
     */
    @GetMapping("/list")
    @ModelOperate()
    @ApiOperation(value = "隐患列表查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name="riskNum" ,value="隐患编号",paramType="query"),
            @ApiImplicitParam(name="riskState" ,value="隐患状态",paramType="query"),
            @ApiImplicitParam(name="industryId" ,value="消防行业分类ID",paramType="query"),
            @ApiImplicitParam(name="industryIds" ,value="消防行业分类IDs",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="severity" ,value="严重程度",paramType="query"),
            @ApiImplicitParam(name="checkLocation" ,value="检查地点",paramType="query"),
            @ApiImplicitParam(name="community" ,value="所属社区",paramType="query"),
            @ApiImplicitParam(name="responsibleUnit" ,value="责任单位",paramType="query"),
            @ApiImplicitParam(name="checkTimeStart" ,value="检查日期开始",paramType="query"),
            @ApiImplicitParam(name="checkTimeEnd" ,value="检查日期结束",paramType="query"),
            @ApiImplicitParam(name="repeatCheckTimeStart" ,value="复查日期开始",paramType="query"),
            @ApiImplicitParam(name="repeatCheckTimeEnd" ,value="复查日期结束",paramType="query"),
            @ApiImplicitParam(name="reformWarnTimeStart" ,value="整改提醒日期开始",paramType="query"),
            @ApiImplicitParam(name="reformWarnTimeEnd" ,value="整改提醒日期结束",paramType="query"),
            @ApiImplicitParam(name="checkUserName" ,value="检查人名称",paramType="query"),
            @ApiImplicitParam(name="repeatCheckUserName" ,value="复查人名称",paramType="query"),
            @ApiImplicitParam(name="handleWay" ,value="工作方式",paramType="query"),
            @ApiImplicitParam(name="pageSize" ,value="每页条数",paramType="query"),
            @ApiImplicitParam(name="currentPage" ,value="当前页",paramType="query"),
            @ApiImplicitParam(name="isIgnorePage" ,value="是否忽略分页",paramType="query")
    })
    public JsonObject list(@ApiIgnore RiskQuery riskQuery, @ApiIgnore Page page, boolean isIgnorePage){

        // For the GZTS handle way, the query is forced to the wait-hint and already-hint states.
        // This runs before the listing call, so it takes effect on the query actually run.
        if(riskQuery.getHandleWay()!=null &&riskQuery.getHandleWay().equals(Risk.HANDLE_WAY_GZTS)){
            riskQuery.setRiskStateArray(new Integer[]{Risk.RISK_STATE_WAIT_HINT,Risk.RISK_STATE_ALREADY_HINT});
        }
        List<Risk> riskList=new ArrayList<>();
        // With isIgnorePage the page is not passed to the service, yet the same page object is
        // still given to JsonPageObject below.
        if(isIgnorePage) {
            riskList = riskService.listRisk(riskQuery, null);
        }else{
            riskList = riskService.listRisk(riskQuery, page);
        }
        // Returning early on an empty list avoids batch lookups with empty id arrays.
        if(riskList.isEmpty()){
            //空数据的话就直接返回
            return new JsonPageObject(page,riskList);
        }
        List<RiskAndPhotoVo> result=new ArrayList<>();
        // Photo group ids are collected in risk order without removing duplicates, and all files
        // are fetched in one call. They are matched back to risks below by comparing group ids.
        List<String> groupIds = riskList.stream().map(Risk::getRiskPhotoGroup).collect(Collectors.toList());
        List<FileEntity> fileList = fileService.listFilesByGroupId(groupIds.toArray(new String[0]), null);

        RiskReformQuery riskReformQuery=new RiskReformQuery();
        // Reforms for all listed risks are fetched in one query and matched to each risk by
        // riskId.
        riskReformQuery.setRiskIds(riskList.stream().map(Risk::getRiskId).collect(Collectors.toList()).toArray(new String[0]));
        List<RiskReform> reformList=riskService.getRiskReform(riskReformQuery);
        riskList.forEach(risk -> {
            RiskAndPhotoVo vo=new RiskAndPhotoVo(risk);
            // The file list is scanned once per risk, so matching cost grows with risks times
            // files.
            List<String> fileIds = fileList.stream().filter(file -> file.getGroupId().equals(risk.getRiskPhotoGroup())).map(FileEntity::getFileId).collect(Collectors.toList());
            vo.setRiskPhotoIds(fileIds.toArray(new String[0]));
            // When a risk has several reforms, only the first one the query returned supplies
            // actualRepeatCheckTime. A risk with no reform leaves the field unset.
            Optional<RiskReform> findFirst = reformList.stream().filter(item -> item.getRiskId().equals(risk.getRiskId())).findFirst();
            if(findFirst.isPresent()){
                vo.setActualRepeatCheckTime(findFirst.get().getActualRepeatCheckTime());
            }
            // Industry is looked up once per risk here. Advanced and export fetch industries in
            // one batch instead.
            Industry industry = industryService.getIndustry(risk.getIndustryId());
            if(industry!=null){
                vo.setIndustryName(industry.getIndustryName());
            }
            result.add(vo);
        });
        return new JsonPageObject(page,result);
    }
    /**
     * Paged search that can also filter by check item ids. It returns AdvancedRiskVO rows carrying
     * industry name and photo file ids.
     */
    @GetMapping("/advanced")
    @ModelOperate()
    @ApiOperation(value = "高级查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name="riskNum" ,value="隐患编号",paramType="query"),
            @ApiImplicitParam(name="riskState" ,value="隐患状态",paramType="query"),
            @ApiImplicitParam(name="industryIds" ,value="消防行业分类IDs",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="severity" ,value="严重程度",paramType="query"),
            @ApiImplicitParam(name="checkLocation" ,value="检查地点",paramType="query"),
            @ApiImplicitParam(name="community" ,value="所属社区",paramType="query"),
            @ApiImplicitParam(name="responsibleUnit" ,value="责任单位",paramType="query"),
            @ApiImplicitParam(name="checkTimeStart" ,value="检查日期开始",paramType="query"),
            @ApiImplicitParam(name="checkTimeEnd" ,value="检查日期结束",paramType="query"),
            @ApiImplicitParam(name="repeatCheckTimeStart" ,value="复查日期开始",paramType="query"),
            @ApiImplicitParam(name="repeatCheckTimeEnd" ,value="复查日期结束",paramType="query"),
            @ApiImplicitParam(name="reformWarnTimeStart" ,value="整改提醒日期开始",paramType="query"),
            @ApiImplicitParam(name="reformWarnTimeEnd" ,value="整改提醒日期结束",paramType="query"),
            @ApiImplicitParam(name="checkUserIds" ,value="检查人ids",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="checkItemIds" ,value="检查项ids",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="repeatCheckUserIds" ,value="复查人ids",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="handleWay" ,value="处理方式",paramType="query"),
            @ApiImplicitParam(name="pageSize" ,value="每页条数",paramType="query"),
            @ApiImplicitParam(name="currentPage" ,value="当前页",paramType="query")
    })
    public JsonObject advanced(@ApiIgnore RiskQuery riskQuery,@ApiIgnore Page page){
        List<Risk> risks=null;
        // Any non-empty checkItemIds switches to the check-item-aware service query. Otherwise the
        // plain listRisk is used with the same query and page.
        if(riskQuery.getCheckItemIds()!=null&&riskQuery.getCheckItemIds().length>0){
            risks= riskService.listRiskByCheckItemIds(riskQuery,page);
        }else{
            risks= riskService.listRisk(riskQuery,page);
        }
        if(risks.isEmpty()){
            return new JsonPageObject(page,risks);
        }
        List<AdvancedRiskVO> resultList=new ArrayList<>(risks.size());

        //获取风险点照片
        List<String> groupIds = risks.stream().map(Risk::getRiskPhotoGroup).collect(Collectors.toList());
        List<FileEntity> fileList = fileService.listFilesByGroupId(groupIds.toArray(new String[0]), null);

        // Industry ids are de-duplicated before the batch lookup. For example, risks with
        // industries [i1, i1, i2] request only [i1, i2].
        List<Industry> industries = industryService.listByIndustryIds(risks.stream().map(Risk::getIndustryId).distinct().toArray(String[]::new));
        risks.forEach(item->{
            // A risk is added to the result only if it has a non-empty industryId that matches a
            // loaded industry. The returned list can therefore be shorter than the page the
            // service filled.
            if(!StringUtils.isEmpty(item.getIndustryId())){
                Optional<Industry> first = industries.stream().filter(x -> x.getIndustryId().equals(item.getIndustryId())).findFirst();
                if(first.isPresent()){
                    Industry industry=first.get();
                    AdvancedRiskVO vo=new AdvancedRiskVO(item,industry.getIndustryName());
                    List<String> fileIds = fileList.stream().filter(file -> file.getGroupId().equals(item.getRiskPhotoGroup())).map(FileEntity::getFileId).collect(Collectors.toList());
                    vo.setRiskPhotoIds(fileIds.toArray(new String[0]));
                    resultList.add(vo);
                }
            }
        });
        return new JsonPageObject(page,resultList);
    }

    /**
     * Exports the risks matching the query, or those named by riskIds, as documents built from
     * each risk and its items, reforms, photos and signatures.
     */
    @ApiOperation(value = "检查记录导出")
    @GetMapping("/export")
    @ApiImplicitParams({
            @ApiImplicitParam(name="riskNum" ,value="隐患编号",paramType="query"),
            @ApiImplicitParam(name="riskState" ,value="隐患状态",paramType="query"),
            @ApiImplicitParam(name="industryIds" ,value="消防行业分类IDs",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="severity" ,value="严重程度",paramType="query"),
            @ApiImplicitParam(name="checkLocation" ,value="检查地点",paramType="query"),
            @ApiImplicitParam(name="community" ,value="所属社区",paramType="query"),
            @ApiImplicitParam(name="responsibleUnit" ,value="责任单位",paramType="query"),
            @ApiImplicitParam(name="checkTimeStart" ,value="检查日期开始",paramType="query"),
            @ApiImplicitParam(name="checkTimeEnd" ,value="检查日期结束",paramType="query"),
            @ApiImplicitParam(name="repeatCheckTimeStart" ,value="复查日期开始",paramType="query"),
            @ApiImplicitParam(name="repeatCheckTimeEnd" ,value="复查日期结束",paramType="query"),
            @ApiImplicitParam(name="reformWarnTimeStart" ,value="整改提醒日期开始",paramType="query"),
            @ApiImplicitParam(name="reformWarnTimeEnd" ,value="整改提醒日期结束",paramType="query"),
            @ApiImplicitParam(name="checkUserIds" ,value="检查人ids",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="checkItemIds" ,value="检查项ids",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="repeatCheckUserIds" ,value="复查人ids",paramType="query", allowMultiple = true),
            @ApiImplicitParam(name="riskIds" ,value="检查ids",paramType="query", allowMultiple = true)
    })
    @ModelOperate()
    private void export(HttpServletResponse response, @ApiIgnore RiskQuery riskQuery) {
        // The query runs without a page, so every matching risk is loaded and later rendered.
        List<Risk> risks =null;
        if(riskQuery.getCheckItemIds()!=null&&riskQuery.getCheckItemIds().length>0){
            risks=riskService.listRiskByCheckItemIds(riskQuery,null);
        }else{
            risks=riskService.listRisk(riskQuery,null);
        }
        // These ids drive the batch loads of risk items and reforms, which are then matched back
        // to each risk by riskId in the loop below.
        String[] riskIds = risks.stream().map(Risk::getRiskId).distinct().toArray(String[]::new);
        List<RiskItem> riskItems = riskService.listItemByRiskId(riskIds);
        List<Industry> industries = industryService.listByIndustryIds(risks.stream().map(Risk::getIndustryId).distinct().toArray(String[]::new));
        List<RiskAndReformVo> riskVos=new ArrayList<>(riskIds.length);
        //转换隐患严重程度
        List<DictionaryItem> dictionaryItems = dictionaryItemService.listDictionaryItem(null, "severity", null, null, 1, null);
        //获取整改信息
        RiskReformQuery riskReformQuery=new RiskReformQuery();
        riskReformQuery.setRiskIds(riskIds);
        List<RiskReform> reforms = riskService.getRiskReform(riskReformQuery);
        // Each reform gets a reformResultName by passing its reformResult through the same
        // state-name mapping used for risks. Unmatched values map to null.
        reforms.forEach(item->{
            item.put("reformResultName",this.getState(item.getReformResult()));
        });
        //转换所属社区
        List<DictionaryItem> communityDictionaryItems = dictionaryItemService.listDictionaryItem(null, "community", null, null, 1, null);
        // Each risk is enriched in place through put and setters before being wrapped. A risk with
        // no matching industry or dictionary entry simply lacks that extra value.
        risks.forEach(item->{
            industries.stream().filter(x->x.getIndustryId().equals(item.getIndustryId())).findFirst().ifPresent(x->item.put("industryName",x.getIndustryName()));
            item.put("riskStateName", this.getState(item.getRiskState()));
            //转换隐患严重程度
            Optional<DictionaryItem> findFirst = dictionaryItems.stream().filter(x -> x.getItemCode().equals(item.getSeverity())).findFirst();
            if(findFirst.isPresent()){
                item.put("severityName",findFirst.get().getItemName());
            }
            //转换所属社区
            Optional<DictionaryItem> communityFindFirst = communityDictionaryItems.stream().filter(x -> x.getItemCode().equals(item.getCommunity())).findFirst();
            if(communityFindFirst.isPresent()){
                // The community code on the risk is overwritten with its dictionary name, so later
                // consumers of this object see the name, not the code.
                item.setCommunity(communityFindFirst.get().getItemName());
            }
            // Three branches: finished or overdue risks get their reforms with photos and
            // signature images, while the wait/already-hint branch and the hold/in-change branch
            // both get no reforms. Any state outside the named six also falls into the middle
            // branch.
            if (!Risk.RISK_STATE_HOLD.equals(item.getRiskState()) && !Risk.RISK_STATE_IN_CHANGE.equals(item.getRiskState())){
                if(Risk.RISK_STATE_FINISH_CHANGE.equals(item.getRiskState())||Risk.RISK_STATE_NO_CHANGE.equals(item.getRiskState())){
                    //已整改/逾期未整改
                    List<RiskReform> reformList = reforms.stream().filter(x -> item.getRiskId().equals(x.getRiskId())).collect(Collectors.toList());
                    reformList.forEach(reform->{
                        // Reform photos and the duty user's signature are read and Base64-encoded
                        // for each reform, which costs one file read per image.
                        reform.put("reformPhotoList",this.getphoto(reform.getReformPhohoGroup()));
                        reform.put("reformUserSignImg",this.getSign(reform.getDutyUserSign()));
                    });
                    // For the XCZG handle way, the checker's name is copied into the re-check user
                    // name, so the document shows one person for both roles.
                    if(Risk.HANDLE_WAY_XCZG.equals(item.getHandleWay())){
                        item.setRepeatCheckUserName(item.getCheckUserName());
                    }
                    RiskAndReformVo riskVo=new RiskAndReformVo(item, riskItems.stream().filter(x->x.getRiskId().equals(item.getRiskId())).collect(Collectors.toList()), reformList);
                    riskVo.setGroupphotoList(this.getphoto(item.getRiskPhotoGroup()));
                    riskVo.setResponsibleUserSignImg(this.getSign(item.getResponsibleUserSign()));
                    riskVos.add(riskVo);

                }else{
                    //待提示/已提示
                    RiskAndReformVo riskVo=new RiskAndReformVo(item, riskItems.stream().filter(x->x.getRiskId().equals(item.getRiskId())).collect(Collectors.toList()), null);
                    riskVo.setGroupphotoList(this.getphoto(item.getRiskPhotoGroup()));
                    riskVo.setResponsibleUserSignImg(this.getSign(item.getResponsibleUserSign()));
                    riskVos.add(riskVo);
                }
            }else{
                //暂存/整改中
                RiskAndReformVo riskVo=new RiskAndReformVo(item,
                        riskItems.stream().filter(x->x.getRiskId().equals(item.getRiskId())).collect(Collectors.toList()), null);
                riskVo.setGroupphotoList(this.getphoto(item.getRiskPhotoGroup()));
                riskVo.setResponsibleUserSignImg(this.getSign(item.getResponsibleUserSign()));
                riskVos.add(riskVo);
            }
        });

        // Exactly one view object produces a single document. Any other count, including zero,
        // goes to the zip export.
        if(riskVos.size()==1){
            this.exprotOneRisk(riskVos.get(0),response);
        }else{
            WordUtil.exprotZip(response,riskVos);
        }
    }

    /**
     * Picks the template from the risk state and names the output after riskNum. Finished or
     * overdue risks use finish&no_change.ftl, hold or in-change risks use inChange&hold.ftl, and
     * every other state uses jobTips.ftl.
     */
    private void exprotOneRisk(RiskAndReformVo risk,HttpServletResponse response){
        Integer riskState = risk.getRiskState();
        if(!Risk.RISK_STATE_HOLD.equals(riskState)&& !Risk.RISK_STATE_IN_CHANGE.equals(riskState)){
            if(Risk.RISK_STATE_FINISH_CHANGE.equals(riskState)||Risk.RISK_STATE_NO_CHANGE.equals(riskState)){
                WordUtil.createDoc("finish&no_change.ftl",risk,risk.getRiskNum(),response);
            }else{
                WordUtil.createDoc("jobTips.ftl",risk,risk.getRiskNum(),response);
            }
        }else{
            WordUtil.createDoc("inChange&hold.ftl",risk,risk.getRiskNum(),response);
        }
    }


    /**
     * Maps a risk state to its display label. A null or unknown state yields null, so the caller
     * stores a null name.
     */
    private String getState(Integer riskState){
        if(Risk.RISK_STATE_HOLD.equals(riskState)){
            return "暂存";
        }else if(Risk.RISK_STATE_IN_CHANGE.equals(riskState)){
            return "整改中";
        }else if(Risk.RISK_STATE_FINISH_CHANGE.equals(riskState)){
            return "已整改";
        }else if(Risk.RISK_STATE_NO_CHANGE.equals(riskState)){
            return "逾期未整改";
        }else if(Risk.RISK_STATE_WAIT_HINT.equals(riskState)){
            return "待提示";
        }else if(Risk.RISK_STATE_ALREADY_HINT.equals(riskState)){
            return "已提示";
        }
        return null;

    }

    /**
     * Loads every file in one photo group, reads each file fully into memory and Base64-encodes
     * it. The result is an empty list when the group has no files.
     */
    private List<PhotoVo> getphoto(String photoGroupId){
        List<PhotoVo> photoVos=new ArrayList<>();
        List<FileEntity> fileEntities=fileService.listFilesByGroupId(new String[]{photoGroupId},null);
        fileEntities.forEach(fileEntity->{
            PhotoVo photoVo=new PhotoVo();
            // A new buffer per file keeps one image's bytes from mixing into the next.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            fileService.getOutputStream(fileEntity.getFileId(),os);
            byte[] bytes =os.toByteArray();
            String base64Str = Base64.getEncoder().encodeToString(bytes);
            photoVo.setName(fileEntity.getFileName());
            photoVo.setImage_base64(base64Str);
            photoVos.add(photoVo);
        });
        return photoVos;
    }

    /**
     * Treats userSign as a file id. It returns null when the id is empty or has no file entity, so
     * templates must allow a missing signature.
     */
    private PhotoVo getSign(String userSign){
        if(StringUtils.isEmpty(userSign)){
            return null;
        }
        FileEntity fileEntity=fileService.getFileEntity(userSign);
        if(fileEntity==null){
            return null;
        }
        PhotoVo photoVo=new PhotoVo();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        fileService.getOutputStream(userSign,os);
        byte[] bytes =os.toByteArray();
        String base64Str = Base64.getEncoder().encodeToString(bytes);
        // The name is set to the file id rather than the stored file name, unlike getphoto.
        photoVo.setName(userSign);
        photoVo.setImage_base64(base64Str);
        return photoVo;
    }
}
