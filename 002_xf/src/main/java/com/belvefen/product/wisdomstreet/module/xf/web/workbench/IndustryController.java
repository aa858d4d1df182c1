/*
 * Exposes workbench REST endpoints for industry records, each a thin wrapper that binds request
 * parameters into Industry, IndustryCondition or plain arrays and hands them to IndustryService.
 * Only add sets fields itself before saving: creation time, creator and both state flags. The
 * other writes pass their input straight through and answer JsonObject.SUCCESS. Reads wrap the
 * service result in JsonObject, except list, which builds a JsonPageObject and pages rows in
 * memory when filtering by checkItemCount.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.query.IndustryCondition;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.IndustryAndItemVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Industry controller
 **/
@Api(tags = "管理端-消防-行业")
@RestController
@RequestMapping("/workbench/xf/industry")
@ModelResource("PC消防-行业")
public class IndustryController {

    @Autowired
    private IndustryService industryService;

    @ApiOperation(value = "增加行业", tags = "行业管理", notes = "增加行业，行业名称唯一")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "industryName", value = "行业名称"),
            @ApiImplicitParam(name = "icon", value = "图标"),
            @ApiImplicitParam(name = "isEnable", value = "状态")
    })
    @PostMapping("/add")
    @ModelOperate
    public JsonObject add(Industry industry) {
        // The server fills in the creation time, the current user's id and both flags, so any
        // isEnable or industryState sent by the client is replaced and every new industry starts
        // enabled and in the YES state.
        industry.setCreateTime(new Date());
        industry.setCreateUserId(UserHodler.getUserId());
        industry.setIsEnable(Industry.IS_ENABLE_YES);
        industry.setIndustryState(Industry.INDUSTRY_STATE_YES);
        industryService.addIndustry(industry);
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "修改行业",tags = "行业管理",notes = "修改行业")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "industryId", value = "行业id"),
            @ApiImplicitParam(name = "industryName", value = "行业名"),
            @ApiImplicitParam(name = "icon", value = "图标")
    })
    @PutMapping("/update")
    @ModelOperate
    public JsonObject update(Industry industry) {
        // The key is read from the same bound object, so a request without industryId passes null
        // as the id.
        industryService.updateIndustry(industry.getIndustryId(), industry);
        return JsonObject.SUCCESS;
    }


    @DeleteMapping("/delete")
    @ModelOperate
    @ApiImplicitParam(name = "industryIds", value = "行业id", allowMultiple = true)
    @ApiOperation(value = "删除行业",tags = "行业管理",notes = "删除行业，行业下有检查项无法删除")
    public JsonObject delete(String[] industryIds) {
        // All ids go to the service in one call; this method adds no check of its own and returns
        // SUCCESS whenever that call does not throw.
        industryService.deleteIndustry(industryIds);
        return JsonObject.SUCCESS;
    }

    @PutMapping("/updateStatus")
    @ModelOperate
    @ApiOperation(value = "更新行业状态",tags = "行业管理",notes = "更新行业状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "industryIds", value = "行业id",allowMultiple = true),
            @ApiImplicitParam(name = "status", value = "状态")
    })
    public JsonObject updateStatus(String[] industryIds,Integer status){
        // The constants are compared with equals, so a null status, or any value other than the
        // two states, matches neither branch and the request succeeds without changing anything.
        if(Industry.INDUSTRY_STATE_YES.equals(status)){
            industryService.enableIndustry(industryIds);
        }else if(Industry.INDUSTRY_STATE_NO.equals(status)){
            industryService.disableIndustry(industryIds);
        }
        return JsonObject.SUCCESS;
    }

    @GetMapping("/list")
    @ModelOperate
    @ApiOperation(value = "查找行业",tags = "行业管理",notes = "查找")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "industryId", value = "行业id"),
            @ApiImplicitParam(name = "industryName", value = "行业名称"),
            @ApiImplicitParam(name = "industryCode", value = "行业编码"),
            @ApiImplicitParam(name = "industryState", value = "行业状态"),
            @ApiImplicitParam(name = "checkItemCount", value = "检查项配置"),
            @ApiImplicitParam(name = "sortBy", value = "排序方式(asc或desc)"),
            @ApiImplicitParam(name = "pageSize", value = "页面条数"),
            @ApiImplicitParam(name = "currentPage", value = "当前页")

    })
    public JsonObject list(IndustryCondition industry,Integer checkItemCount, @ApiIgnore Page page) {
        // With a checkItemCount filter every industry is read, and the total and the page are
        // taken from the rows the filter keeps. Every row's checkItemCount must be non-null for
        // equals to work.
        List<IndustryAndItemVo> itemVos = industryService.listIndustryVo(industry, checkItemCount != null ? null : page);
        //只保留检查项数量等于checkItemCount的行业
        if (checkItemCount != null) {
            // This filter runs on the unpaged list, because the service was given a null page
            // whenever checkItemCount is present.
            itemVos = itemVos.stream()
                    .filter(x -> x.getCheckItemCount().equals(checkItemCount))
                    .collect(Collectors.toList());
            // The count is set before slicing so that it holds the filtered total rather than the
            // size of the returned slice.
            page.setCount(itemVos.size());
            // Example: with 25 matching rows, firstResult 10 and pageSize 10, skip and limit
            // return rows 11 to 20 while the page reports 25.
            itemVos = itemVos.stream().skip(page.getFirstResult()).limit(page.getPageSize()).collect(Collectors.toList());
        }
        // Without checkItemCount, the page object was handed to the service and the list is
        // returned exactly as the service produced it.
        return new JsonPageObject(page, itemVos);
    }

    @GetMapping("/listAll")
    @ModelOperate
    @ApiOperation(value = "查找行业列表（带权限查全部）")
    public JsonObject listAll(@ApiIgnore IndustryCondition condition){
        return new JsonObject(industryService.listIndustry(null));
    }

    @PutMapping("/updateOrder")
    @ModelOperate
    @ApiOperation("拖拽排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceId",value = "拖拽条目的主键"),
            @ApiImplicitParam(name = "targetId",value = "目标条目的主键")
    })
    public JsonObject updateOrder(String sourceId,String targetId){
        // Both keys go to the service unchanged; the service decides how the order is rearranged.
        industryService.updateOrder(sourceId,targetId);
        return JsonObject.SUCCESS;
    }

    @GetMapping("/listByAppId")
    @ModelOperate
    @ApiOperation("根据应用id查找行业列表")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "applicationId",value = "应用id")
    )
    public JsonObject listByAppId(String applicationId){
        // A null or unknown applicationId is passed through as it is.
        return new JsonObject(industryService.listByApplicationId(applicationId));
    }
}
