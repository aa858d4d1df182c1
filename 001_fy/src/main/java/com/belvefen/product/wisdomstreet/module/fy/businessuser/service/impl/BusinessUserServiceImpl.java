/*
 * Implements business-user storage on the DefaultService DAO helpers, against the fy_business_user
 * table. addBusinessUser inserts the row and, for TYPE_FY_USER records, goes on to create a linked
 * account. It writes that account's id back through updateBusinessUser, assigns the fyRole role
 * and adds a scope on organization "-1". Audit fields come from UserHodler on each insert and
 * update. Lookups and the listing turn rows back into BusinessUser objects through
 * BusinessUser::new.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.service.impl;

import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.module.role.service.RoleUserService;
import com.belvefen.kduck.module.scope.service.ManagerType;
import com.belvefen.kduck.module.scope.service.ScopeOrgan;
import com.belvefen.kduck.module.scope.service.ScopeService;
import com.belvefen.kduck.module.user.UserHodler;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.module.user.service.UserService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.condition.BusinessUserCondition;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUser;
import com.belvefen.product.wisdomstreet.module.fy.businessuser.service.BusinessUserService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BusinessUserServiceImpl extends DefaultService implements BusinessUserService {

    @Autowired
    private UserService userService;

    @Autowired
    private RoleUserService roleUserService;

    @Autowired
    private ScopeService scopeService;

    @Autowired
    private OrganizationService  organizationService;


    /**
     * Everything here runs in one transaction. If an account, role or scope step throws an
     * unchecked exception, the inserted row is rolled back as well.
     */
    @Override
    @Transactional
    public void addBusinessUser(BusinessUser businessUser) {
        // The enable flag and the create fields are set before the insert so they are stored with
        // the row. Caller values for them are replaced.
        businessUser.setIsEnable(BusinessUser.IS_ENABLE_YES);
        businessUser.setCreateTime(new Date());
        businessUser.setCreateUserId(UserHodler.getUserId());
        businessUser.setCreateUserName(UserHodler.getUserName());
        super.add(TABLE_BUSINESS_USER,businessUser);
        // 关联 uc 用户、用户角色
        if(businessUser.getType() == BusinessUser.TYPE_FY_USER) {
            // Only type 2 records reach this block. The new account copies name, birthday, gender,
            // id card number and phone from the record.
            User user=new User();
            user.setUserName(businessUser.getUserName());
            user.setBirthday(businessUser.getBirthday());
            user.setGender(businessUser.getGender());
            user.setIdCardNum(businessUser.getIdCardNum());
            user.setPhone(businessUser.getPhone());

            userService.addUserAndAssignAccount(user); //添加用户并分配账号

            // The account id is known only after addUserAndAssignAccount fills it into user. So
            // the row inserted above is written a second time to store that id, which also stamps
            // the last-modify fields.
            businessUser.setUserId(user.getUserId());
            updateBusinessUser(businessUser);

            //添加关联风云用户角色
            roleUserService.saveRoleUser("fyRole",new String[]{user.getUserId()});

            //添加风云用户授权范围
            String roleUserId = roleUserService.getRoleUserId(null, user.getUserId()); //角色用户id
            // The scope is attached to the role-user id, not the user id, so that id is looked up
            // after saveRoleUser has created it. The organization's name is read so the ScopeOrgan
            // for "-1" carries it.
            Organization organization = organizationService.getOrganization("-1");
            scopeService.addScopeByManager(roleUserId,businessUser.getUserName(), new ScopeOrgan[] {new ScopeOrgan("-1",organization.getOrgName())},
                    ManagerType.role_user,true);
        }
    }

    /**
     * This method is not annotated as transactional. When addBusinessUser calls it, it runs inside
     * that method's transaction. Each call overwrites the last-modify time, user id and user name
     * from UserHodler before the row is written.
     */
    @Override
    public void updateBusinessUser(BusinessUser businessUser) {
        businessUser.setLastModifyTime(new Date());
        businessUser.setLastModifyUserId(UserHodler.getUserId());
        businessUser.setLastModifyUserName(UserHodler.getUserName());
        super.update(TABLE_BUSINESS_USER,businessUser);
    }

    @Override
    public BusinessUser getBusinessUser(String businessUserId) {
        return super.getForBean(TABLE_BUSINESS_USER,businessUserId,BusinessUser::new);
    }

    @Override
    public List<BusinessUser> listBusinessUser(BusinessUserCondition condition, Page page) {
        // Each clause compares a column with the condition entry under the named key, so these key
        // strings must equal the BusinessUserCondition constants. Free-text columns use CONTAINS.
        // BIRTHDAY gets a greater-or-equals and a less-or-equals pair, which gives an inclusive
        // range.
        BeanEntityDef entityDef = super.getEntityDef(TABLE_BUSINESS_USER);
        SelectBuilder selectBuilder = new SelectBuilder(entityDef,condition);
        selectBuilder.where("TYPE", ConditionBuilder.ConditionType.EQUALS,"type")
                .and("UNIQUE_ID", ConditionBuilder.ConditionType.EQUALS,"uniqueId")
                .and("STREET_ID", ConditionBuilder.ConditionType.EQUALS,"streetId")
                .and("GROUP_ID", ConditionBuilder.ConditionType.EQUALS,"groupId")
                .and("USER_NAME", ConditionBuilder.ConditionType.CONTAINS,"userName")
                .and("GENDER", ConditionBuilder.ConditionType.EQUALS,"gender")
                .and("ID_CARD_NUM", ConditionBuilder.ConditionType.CONTAINS,"idCardNum")
                .and("BIRTHDAY", ConditionBuilder.ConditionType.GREATER_OR_EQUALS,"birthdayStart")
                .and("BIRTHDAY", ConditionBuilder.ConditionType.LESS_OR_EQUALS,"birthdayEnd")
                .and("PHONE", ConditionBuilder.ConditionType.CONTAINS,"phone")
                .and("FAMILY_ADDRESS", ConditionBuilder.ConditionType.CONTAINS,"familyAddress");


        // The built query and the page go to listForBean together, and each returned row becomes a
        // BusinessUser.
        return super.listForBean(selectBuilder.build(), page, BusinessUser::new);
    }

    @Override
    public BusinessUser getBusinessUserByUserId(String userId) {
        // Looks up the record by its userId entry, which is the account linked in addBusinessUser.
        // The literal must match BusinessUser's USER_ID key.
        return super.getForBean(TABLE_BUSINESS_USER,"userId",userId,BusinessUser::new);
    }

    @Override
    public BusinessUser getBusinessUserByUniqueId(String uniqueId) {
        // Looks up the record by its uniqueId entry. The literal must match BusinessUser's
        // UNIQUE_ID key.
        return super.getForBean(TABLE_BUSINESS_USER,"uniqueId",uniqueId,BusinessUser::new);
    }


}
