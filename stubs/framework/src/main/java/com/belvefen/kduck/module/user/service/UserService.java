// Stand-in for the platform framework's user service over k_user and k_account.
package com.belvefen.kduck.module.user.service;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.service.DefaultService;

@Service
public class UserService extends DefaultService {

    /** Adds the user and an account for it; the new id is put on the given user. */
    public void addUserAndAssignAccount(User user) {
        user.setValue("createTime", new Date());
        String userId = add("k_user", user);
        String accountName = user.getPhone() != null ? user.getPhone() : userId;
        add("k_account", ParamMap.create("userId", userId).set("accountName", accountName)
                .set("accountState", 1).set("createTime", new Date()).toMap());
    }

    public User getUser(String userId) {
        return userId == null ? null : getForBean("k_user", userId, User::new);
    }

    public List<User> listUserByIds(String[] userIds) {
        if (userIds == null || userIds.length == 0) {
            return new ArrayList<>();
        }
        SelectBuilder builder = new SelectBuilder(getEntityDef("k_user"), ParamMap.create("userIds", userIds).toMap());
        builder.where("USER_ID", ConditionBuilder.ConditionType.IN, "userIds");
        return listForBean(builder.build(), User::new);
    }
}
