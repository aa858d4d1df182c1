/*
 * Exposes REST endpoints under /workbench/xf/checkItem for check items and their groups. The
 * endpoints create, rename, delete, enable or disable, list and drag-reorder items and groups, and
 * also look items up by industry. Most handlers forward their parameters to CheckItemService and
 * return the shared SUCCESS object, and IndustryService is used only to list the items of one
 * industry. Two listing handlers do work of their own. grouplist can filter groups by their item
 * count in memory and then page the result itself. list joins each check item with its group's
 * name and state and with its industry ids before returning the page.
 */
package com.belvefen.product.wisdomstreet.module.xf.web.workbench;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemGroup;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.CheckItemService;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.Industry;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryCheckItem;
import com.belvefen.product.wisdomstreet.module.xf.checkitem.service.IndustryService;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.CheckItemGroupAndCheckItemVo;
import com.belvefen.product.wisdomstreet.module.xf.web.workbench.vo.IndustryCheckItemAndArrayVo;

import io.micrometer.core.instrument.util.StringUtils;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@Api(tags = ("管理端-消防-检查项"))
@RequestMapping("/workbench/xf/checkItem")
@ModelResource(value = "PC消防-检查项")
public class CheckItemController {

    /**
     * Backs every group and item handler in this controller.
     */
    @Autowired
    private CheckItemService checkItemService;

    /**
     * Only listByIndustryId reads from it.
     */
    @Autowired
    private IndustryService industryService;

    @PutMapping("/group/updateStatus")
    @ModelOperate
    @ApiOperation(value = "更新检查项分组状态", tags = "检查项管理", notes = "更新检查项分组状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkitemGroupIds", value = "检查项分组id", allowMultiple = true),
            @ApiImplicitParam(name = "status", value = "状态"),
    })
    public JsonObject updateGroupStatus(String[] checkitemGroupIds, Integer status) {
        // Status is matched against the group constants, so enabling and disabling go to separate
        // service methods and one request cannot mix them. A value that matches neither constant
        // changes nothing, yet the handler still returns SUCCESS.
        if (CheckItemGroup.STATUS_ENABLE.equals(status)) {
            checkItemService.enableGroup(checkitemGroupIds);
        } else if (CheckItemGroup.STATUS_DIABLE.equals(status)) {
            checkItemService.disableGroup(checkitemGroupIds);
        }
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "增加检查项分组", tags = "检查项管理", notes = "增加检查项分组")
    @ApiImplicitParam(name = "checkitemGroupName", value = "分组名")
    @PostMapping("/group/add")
    @ModelOperate
    public JsonObject addGroup(String checkitemGroupName) {
        // Only the name is sent; any other group fields are left for the service to fill.
        checkItemService.addGroup(checkitemGroupName);
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "删除检查项分组", tags = "检查项管理", notes = "删除检查项分组")
    @ApiImplicitParam(name = "groupIds", value = "检查组id", allowMultiple = true)
    @DeleteMapping("/group/delete")
    @ModelOperate
    public JsonObject deleteGroup(String[] groupIds) {
        // The id array goes to the service as given, in one call.
        checkItemService.deleteGroup(groupIds);
        return JsonObject.SUCCESS;
    }


    @ApiOperation(value = "检查项分组列表", tags = "检查项管理", notes = "检查项分组列表")
    @GetMapping("/group/list")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "pageSize", value = "每页数据量"),
            @ApiImplicitParam(name = "currentPage", value = "当前页"),
            @ApiImplicitParam(name = "checkItemCount", value = "配置检查项"),
            @ApiImplicitParam(name = "checkitemGroupName", value = "分组名称"),
            @ApiImplicitParam(name = "isEnable", value = "状态"),
            @ApiImplicitParam(name = "sortBy", value = "排序方式(asc 或 desc)默认时间逆序"),
            @ApiImplicitParam(name = "isIgnorePage", value = "是否忽略分页"),
    })
    public JsonObject grouplist(@ApiIgnore CheckItemGroup group, Integer checkItemCount, @ApiIgnore Page page, boolean isIgnorePage) {
        // This empty list is replaced on both branches below.
        List<CheckItemGroupAndCheckItemVo> checkItemGroupAndCheckItemVos = new ArrayList<>();
        // isIgnorePage is a primitive, so it is false when the parameter is absent. Passing a null
        // Page asks the service for an unpaged list, yet page is still handed to the response
        // below. A checkItemCount filter also reads every group, and the page is cut after it.
        if (isIgnorePage || checkItemCount != null) {
            checkItemGroupAndCheckItemVos = checkItemService.listGroup(group, null);
        } else {
            checkItemGroupAndCheckItemVos = checkItemService.listGroup(group, page);
        }
        // Filtering by checkItemCount happens in memory, so the total and the page are taken from
        // the groups it keeps.
        if (checkItemCount != null) {
            // Keeps only the groups whose item count equals the requested one. For example,
            // checkItemCount=3 keeps groups reporting 3 and drops those reporting 0 or 5.
            checkItemGroupAndCheckItemVos = checkItemGroupAndCheckItemVos.stream().filter(x -> x.getCheckItemCount().equals(checkItemCount)).collect(Collectors.toList());
            if (!isIgnorePage) {
                // The count is set from the filtered list before slicing, so it reflects every
                // matching group, not just one page. With 25 kept groups, a first result of 20 and
                // a page size of 10, the skip and limit below return the last 5 groups.
                page.setCount(checkItemGroupAndCheckItemVos.size());
                checkItemGroupAndCheckItemVos = checkItemGroupAndCheckItemVos.stream().skip(page.getFirstResult()).limit(page.getPageSize()).collect(Collectors.toList());
            }
        }
        // Without the count filter, both the list and the page come straight from the service call
        // chosen above.
        return new JsonPageObject(page, checkItemGroupAndCheckItemVos);
    }

    @ApiOperation(value = "新增检查项", tags = "检查项管理", notes = "新增检查项")
    @PostMapping("/add")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "itemName", value = "检查项名称"),
            @ApiImplicitParam(name = "industryIds", allowMultiple = true, value = "行业id"),
            @ApiImplicitParam(name = "checkitemGroupId", value = "行业分组id")
    })
    public JsonObject add(String itemName, String[] industryIds, String checkitemGroupId) {
        // Name, industry ids and group id go to the service together, so the new item and its
        // industries are handed over in one call.
        checkItemService.addItem(itemName, industryIds, checkitemGroupId);
        return JsonObject.SUCCESS;
    }

    @PutMapping("/updateStatus")
    @ModelOperate
    @ApiOperation(value = "更新检查项状态", tags = "检查项管理", notes = "更新检查项状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkitemIds", value = "检查项id", allowMultiple = true),
            @ApiImplicitParam(name = "status", value = "状态"),
    })
    public JsonObject updateStatus(String[] checkitemIds, Integer status) {
        // Uses the item state constants rather than the group ones. As with groups, any other
        // status is ignored while SUCCESS is still returned.
        if (CheckItem.ITEM_STATE_YES.equals(status)) {
            checkItemService.enableItems(checkitemIds);
        } else if (CheckItem.ITEM_STATE_NO.equals(status)) {
            checkItemService.disableItems(checkitemIds);
        }
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "检查项列表", tags = "检查项管理", notes = "检查项列表")
    @GetMapping("/list")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkitemId", value = "检查项id"),
            @ApiImplicitParam(name = "checkitemName", value = "检查项名称"),
            @ApiImplicitParam(name = "itemState", value = "状态"),
            @ApiImplicitParam(name = "currentPage", value = "当前页"),
            @ApiImplicitParam(name = "pageSize", value = "页条数"),
            @ApiImplicitParam(name = "sortBy", value = "排序方式(asc 或 desc)默认时间逆序")
    })
    public JsonObject list(@ApiIgnore CheckItem checkItem, @ApiIgnore Page page) {
        List<IndustryCheckItemAndArrayVo> vos = new ArrayList<>();
        // Paging is applied to check items here, so the group lookup and the mapping below only
        // touch the items of this page.
        List<IndustryCheckItem> industryCheckItems = checkItemService.listIndustryCheckItem(checkItem, page);

        // Groups are fetched in one batch for the distinct group ids on this page. Items that
        // share a group therefore cost one lookup in total, not one per item.
        List<CheckItemGroup> checkItemGroups = checkItemService.listGroupByIds(industryCheckItems.stream().map(CheckItem::getCheckitemGroupId).distinct().toArray(String[]::new));

        industryCheckItems.forEach(item -> {
            IndustryCheckItemAndArrayVo vo = new IndustryCheckItemAndArrayVo(item);
            // Each item's industries are reduced to an array of their ids for the response.
            vo.setIndustryIds(item.getIndustries().stream().map(Industry::getIndustryId).toArray(String[]::new));

            // Because of the emptiness check on the item's group id, an item without a group never
            // matches any group. Such an item is still added, with group name and group state left
            // unset.
            Optional<CheckItemGroup> first = checkItemGroups.stream().filter(x -> StringUtils.isNotEmpty(item.getCheckitemGroupId()) && x.getCheckitemGroupId().equals(item.getCheckitemGroupId())).findFirst();
            if (first.isPresent()) {
                vo.setCheckItemGroupName(first.get().getCheckitemGroupName());
                vo.setGroupIsEnable(first.get().getIsEnable());
            }
            vos.add(vo);

        });
        // vos keeps the order of industryCheckItems, so the ordering returned by the service
        // survives. page is the same object the service received.
        return new JsonPageObject(page, vos);
    }

    @ApiOperation(value = "删除检查项", tags = "检查项管理", notes = "删除检查项")
    @DeleteMapping("/delete")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkItems", value = "检查项id", allowMultiple = true)
    })
    public JsonObject list(String[] checkItems) {
        // Although this overload shares the name list, it is mapped to DELETE /delete and removes
        // the given items. Spring chooses it by its mapping, not by its name.
        checkItemService.deleteItems(checkItems);
        return JsonObject.SUCCESS;
    }


    @ApiOperation(value = "修改检查项", tags = "检查项管理", notes = "修改检查项")
    @PutMapping("/update")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkitemId", value = "检查项id"),
            @ApiImplicitParam(name = "checkitemName", value = "检查项名称"),
            @ApiImplicitParam(name = "checkitemGroupId", value = "检查项分组id"),
            @ApiImplicitParam(name = "industryIds", value = "行业id", allowMultiple = true),
    })
    public JsonObject update(String checkitemId, String checkitemName, String checkitemGroupId, String[] industryIds) {
        // A fresh CheckItem carries only the new name and group id, and the id of the item to
        // change is passed separately to updateItem.
        CheckItem checkItem = new CheckItem();
        checkItem.setCheckitemName(checkitemName);
        checkItem.setCheckitemGroupId(checkitemGroupId);
        // industryIds is put on the object as an entry under the key industryIds instead of
        // through a setter, so updateItem receives every change in one argument.
        checkItem.put("industryIds", industryIds);
        checkItemService.updateItem(checkitemId, checkItem);
        return JsonObject.SUCCESS;
    }


    @ApiOperation(value = "修改检查项分组", tags = "检查项管理", notes = "修改检查项分组")
    @PutMapping("/group/update")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkitemGroupId", value = "检查项分组id"),
            @ApiImplicitParam(name = "checkitemGroupName", value = "检查项分组名称"),
    })
    public JsonObject updategroup(String checkitemGroupId, String checkitemGroupName) {
        // Only the group id and the new name are passed on.
        checkItemService.updateGroup(checkitemGroupId, checkitemGroupName);
        return JsonObject.SUCCESS;
    }

    @ApiOperation(value = "根据行业id获取所有检查项", tags = "检查项管理", notes = "根据行业id获取所有检查项")
    @GetMapping("/listByIndustryId")
    @ModelOperate
    @ApiImplicitParams({
            @ApiImplicitParam(name = "industryId", value = "行业id"),
    })
    public JsonObject listByIndustryId(String industryId) {
        // Wraps the single id in an array to reuse the batch lookup, so a missing industryId
        // becomes an array holding one null.
        return new JsonObject(industryService.listCheckItemByIndustryIds(new String[]{industryId}));
    }

    @GetMapping("/getHazardList")
    @ModelOperate
    @ApiImplicitParam(name = "industryId", value = "行业id", allowMultiple = true)
    @ApiOperation(value = "存在隐患选择", tags = "检查项管理", notes = "存在隐患选择")
    public JsonObject getHazardList(String[] industryId) {
        // Every given id goes to the batch grouping method.
        return new JsonObject(checkItemService.groupCheckItemList(industryId));
    }


    //分组排序

    /**
     * 拖拽修改排序
     *
     * @param sourceId 分组拖拽条目的主键
     * @param targetId 目标条目的主键
     */
    @PutMapping("/updateGroupOrder")
    @ModelOperate
    @ApiOperation(value = "分组拖拽排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceId", value = "拖拽条目的主键"),
            @ApiImplicitParam(name = "targetId", value = "目标条目的主键")
    })
    public JsonObject updateGroupOrder(String sourceId, String targetId) {
        // Only the dragged and target ids are sent, so the service works out the new group order
        // from them alone.
        checkItemService.updateGroupOrder(sourceId, targetId);
        return JsonObject.SUCCESS;
    }


    @PutMapping("/updateItemOrder")
    @ModelOperate
    @ApiOperation(value = "检查项拖拽排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceId", value = "拖拽条目的主键"),
            @ApiImplicitParam(name = "targetId", value = "目标条目的主键")
    })
    public JsonObject updateItemOrder(String sourceId, String targetId) {
        // Same drag contract as updateGroupOrder, applied to check items instead of groups.
        checkItemService.updateItemOrder(sourceId, targetId);
        return JsonObject.SUCCESS;
    }
}
