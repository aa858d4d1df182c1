// Stand-in for the platform framework's role membership service over k_role and k_role_user.
package com.belvefen.kduck.module.role.service;

import java.util.Arrays;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;

@Service
public class RoleUserService extends DefaultService {

    /** Links the users to the role with that id or code; existing links stay. */
    public void saveRoleUser(String role, String[] userIds) {
        SelectBuilder roleQuery = new SelectBuilder(getEntityDef("k_role"), ParamMap.create("role", role).toMap());
        roleQuery.where().groupBegin("ROLE_ID", ConditionBuilder.ConditionType.EQUALS, "role")
                .or("ROLE_CODE", ConditionBuilder.ConditionType.EQUALS, "role").groupEnd();
        ValueMap roleRow = get(roleQuery.build());
        if (roleRow == null) {
            throw new IllegalArgumentException("no such role: " + role);
        }
        String roleId = roleRow.getValueAsString("roleId");
        Arrays.stream(userIds).filter(userId -> getRoleUserId(roleId, userId) == null)
                .forEach(userId -> add("k_role_user", ParamMap.create("roleId", roleId).set("userId", userId).toMap()));
    }

    /** The id of the user's link to the role, or to any role when the role is null. */
    public String getRoleUserId(String roleId, String userId) {
        SelectBuilder builder = new SelectBuilder(getEntityDef("k_role_user"),
                ParamMap.create("roleId", roleId).set("userId", userId).toMap());
        builder.where("ROLE_ID", ConditionBuilder.ConditionType.EQUALS, "roleId")
                .and("USER_ID", ConditionBuilder.ConditionType.EQUALS, "userId");
        ValueMap row = get(builder.build());
        return row == null ? null : row.getValueAsString("roleUserId");
    }
}
