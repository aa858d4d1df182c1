/*
 * Implements the proxy by turning request values into BusinessGroupCondition filters or
 * BusinessGroup beans for BusinessGroupService, then mapping the returned entities into each
 * endpoint's response type. Both listings build a condition, call the same service listing method
 * and map each entity field by field. add, update and get copy properties by name with Spring's
 * BeanUtils, and the tree is passed through from the service unchanged.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.impl;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.exception.JsonException;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.condition.BusinessGroupCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroup;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.service.BusinessGroupService;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.BusinessGroupControllerProxy;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack1.ListResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack2.AddResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack3.UpdateResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack4.GetResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack5.TreeResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack6.ListBusinessGroupResponse;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model.AddModel;
import com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.model.UpdateModel;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BusinessGroupControllerProxyImpl implements BusinessGroupControllerProxy{

	/**
	 * Field-injected service through which every lookup and write here goes; this class keeps no
	 * state of its own.
	 */
	@Autowired
	private BusinessGroupService businessGroupService;
	
	@Override
	public List<ListResponse> list(String groupType,String parentGroupId) throws JsonException {
		BusinessGroupCondition condition = new BusinessGroupCondition();
		condition.setGroupType(groupType);
		condition.setParentGroupId(parentGroupId);
		// A null page is passed, unlike listBusinessGroup, which forwards the caller's Page; only
		// group type and parent id are set on the condition.
		List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(condition, null);
		// Each entity maps to one ListResponse with id, name, type, code and point in that
		// constructor order, so output size and order follow the service's list, and an empty list
		// yields an empty response list.
		return businessGroups.stream().map(businessGroup -> {
			return new ListResponse(businessGroup.getGroupId(), businessGroup.getGroupName(),
					businessGroup.getGroupType(), businessGroup.getGroupCode(),businessGroup.getGroupPoint());
		}).collect(Collectors.toList());
	}

	@Override
	public AddResponse add(AddModel addModel) throws JsonException {
		BusinessGroup businessGroup = new BusinessGroup();
		// copyProperties copies each property readable on AddModel and writable on BusinessGroup
		// under the same name and a compatible type; BusinessGroup properties with no counterpart
		// keep their freshly constructed values.
		BeanUtils.copyProperties(addModel, businessGroup);
		businessGroupService.addBusinessGroup(businessGroup);
		// The add response is null, so the controller's JsonObject carries no data after a
		// successful add.
		return null;
	}

	@Override
	public UpdateResponse update(UpdateModel updateModel) throws JsonException {
		BusinessGroup businessGroup = new BusinessGroup();
		// Same by-name copy as add, so only properties UpdateModel declares are set on the bean
		// handed to updateBusinessGroup.
		BeanUtils.copyProperties(updateModel, businessGroup);
		businessGroupService.updateBusinessGroup(businessGroup);
		return null;
	}

	@Override
	public GetResponse get(String groupId) throws JsonException {
		BusinessGroup businessGroup = businessGroupService.getBusinessGroup(groupId);
		GetResponse getResponse = new GetResponse();
		// The copy runs from the service's entity into a new GetResponse by property name;
		// GetResponse properties without a matching BusinessGroup property stay at their defaults.
		BeanUtils.copyProperties(businessGroup, getResponse);
		return getResponse;
	}

	@Override
	public List<TreeResponse> tree() throws JsonException {
		// No mapping step, because the service already returns TreeResponse items.
		return businessGroupService.tree();
	}

	@Override
	public List<ListBusinessGroupResponse> listBusinessGroup(String groupName, String groupType, String groupCode,
			String parentGroupId, Page page) throws JsonException {
		BusinessGroupCondition condition = new BusinessGroupCondition();
		condition.setGroupName(groupName);
		condition.setGroupCode(groupCode);
		condition.setGroupType(groupType);
		condition.setParentGroupId(parentGroupId);
		// Here the service receives the caller's Page along with all four filters.
		List<BusinessGroup> businessGroups = businessGroupService.listBusinessGroup(condition, page);
		return businessGroups.stream().map(businessGroup ->{
			// Same five-field mapping as list, producing ListBusinessGroupResponse instead.
			return new ListBusinessGroupResponse(businessGroup.getGroupId(), businessGroup.getGroupName()
					, businessGroup.getGroupType(), businessGroup.getGroupCode(), businessGroup.getGroupPoint());
		}).collect(Collectors.toList());
	}	
}
