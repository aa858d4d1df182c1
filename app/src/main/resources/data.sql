-- Seed rows the code assumes. Runs at every start: fixed ids with INSERT IGNORE, so rows already there are kept as they are.

-- Street root of the business group tree (tree() looks for group -1) and organisation -1 (addBusinessUser reads its name)
INSERT IGNORE INTO fy_business_group (GROUP_ID, GROUP_NAME, GROUP_TYPE, PARENT_GROUP_ID, GROUP_CODE, CREATE_TIME, CREATE_USER_ID, CREATE_USER_NAME, IS_ENABLE, DATA_PATH, ORDER_NUM)
VALUES ('-1', '街道', 'street', NULL, 'street', '2025-01-01 00:00:00', '1', 'admin', 1, '-1', 0);

INSERT IGNORE INTO k_organization (ORG_ID, ORG_NAME, ORG_CODE, PARENT_ID, ORDER_NUM)
VALUES ('-1', '街道', 'street', NULL, 0);

-- Role given to type-2 business users (id and code both fyRole)
INSERT IGNORE INTO k_role (ROLE_ID, ROLE_CODE, ROLE_NAME)
VALUES ('fyRole', 'fyRole', '防疫人员');

-- One user to sign in as (header X-User-Id: 1), in organisation -1
INSERT IGNORE INTO k_user (USER_ID, USER_NAME, GENDER, BIRTHDAY, ID_CARD_NUM, PHONE, EMAIL, CREATE_TIME)
VALUES ('1', 'admin', 1, NULL, NULL, NULL, NULL, '2025-01-01 00:00:00');

INSERT IGNORE INTO k_account (ACCOUNT_ID, USER_ID, ACCOUNT_NAME, ACCOUNT_STATE, CREATE_TIME)
VALUES ('account-1', '1', 'admin', 1, '2025-01-01 00:00:00');

INSERT IGNORE INTO k_org_user (ORG_USER_ID, ORG_ID, USER_ID)
VALUES ('org-user-1', '-1', '1');

-- Dictionaries (STATE 1 = enabled)
INSERT IGNORE INTO k_dictionary (DICT_ID, DICT_NAME, DICT_CODE, STATE) VALUES
('dict-tempAbnormalConfig', '体温异常配置', 'tempAbnormalConfig', 1),
('dict-year', '年份', 'year', 1),
('dict-severity', '隐患严重程度', 'severity', 1),
('dict-community', '社区', 'community', 1),
('dict-heatCount', '热力图阈值', 'heatCount', 1);

-- tempAbnormalConfig: ITEM_VALUE max / min marks the bound, ITEM_CODE holds it (both inclusive)
INSERT IGNORE INTO k_dictionary_item (ITEM_ID, DICT_ID, ITEM_NAME, ITEM_CODE, ITEM_VALUE, STATE, ORDER_NUM) VALUES
('item-tempAbnormalConfig-max', 'dict-tempAbnormalConfig', '体温上限', '37.3', 'max', 1, 1),
('item-tempAbnormalConfig-min', 'dict-tempAbnormalConfig', '体温下限', '35', 'min', 1, 2);

-- year: each ITEM_CODE is a year whose risk cache is rebuilt
INSERT IGNORE INTO k_dictionary_item (ITEM_ID, DICT_ID, ITEM_NAME, ITEM_CODE, ITEM_VALUE, STATE, ORDER_NUM) VALUES
('item-year-2025', 'dict-year', '2025', '2025', '2025', 1, 1),
('item-year-2026', 'dict-year', '2026', '2026', '2026', 1, 2),
('item-year-2027', 'dict-year', '2027', '2027', '2027', 1, 3);

-- severity: ITEM_CODE is what a risk stores in SEVERITY
INSERT IGNORE INTO k_dictionary_item (ITEM_ID, DICT_ID, ITEM_NAME, ITEM_CODE, ITEM_VALUE, STATE, ORDER_NUM) VALUES
('item-severity-general', 'dict-severity', '一般隐患', 'general', 'general', 1, 1),
('item-severity-larger', 'dict-severity', '较大隐患', 'larger', 'larger', 1, 2),
('item-severity-major', 'dict-severity', '重大隐患', 'major', 'major', 1, 3);

-- community: ITEM_CODE is what a risk stores in COMMUNITY (a risk without one gets other)
INSERT IGNORE INTO k_dictionary_item (ITEM_ID, DICT_ID, ITEM_NAME, ITEM_CODE, ITEM_VALUE, STATE, ORDER_NUM) VALUES
('item-community-east', 'dict-community', '东社区', 'east', 'east', 1, 1),
('item-community-west', 'dict-community', '西社区', 'west', 'west', 1, 2),
('item-community-south', 'dict-community', '南社区', 'south', 'south', 1, 3),
('item-community-other', 'dict-community', '其他', 'other', 'other', 1, 4);

-- heatCount: item maxNumber, its ITEM_NAME is the point count from which the map returns points only
INSERT IGNORE INTO k_dictionary_item (ITEM_ID, DICT_ID, ITEM_NAME, ITEM_CODE, ITEM_VALUE, STATE, ORDER_NUM) VALUES
('item-heatCount-maxNumber', 'dict-heatCount', '100', 'maxNumber', '100', 1, 1);

-- Settings subjects
INSERT IGNORE INTO k_config_subject (CONFIG_SUBJECT_ID, CONFIG_SUBJECT_CODE, CONFIG_SUBJECT_NAME) VALUES
('cs-printConfig', 'printConfig', '打印配置'),
('cs-stampConfig', 'stampConfig', '图章配置');

-- printConfig: title plus the default columns of PrintProperties, each value a PrintField JSON.
-- fieldType: 1 title, 2 text, 3 date, 4 signature image, 5 stamp. Flags workAlert, quickFix, limitFix, fixed, expired: 1 printed in that state, 0 not;
-- in the title row each holds the title printed in that state.
INSERT IGNORE INTO k_config_item (CONFIG_ITEM_ID, CONFIG_SUBJECT_ID, CONFIG_ITEM_CODE, CONFIG_ITEM_NAME, CONFIG_ITEM_VALUE, CONFIG_ITEM_PRE_VALUE, CONFIG_ITEM_DESC, CONFIG_ITEM_TYPE, TYPE_VAL, ORDER_NUM, MODIFY_USER_ID, MODIFY_TIME) VALUES
('ci-printConfig-title', 'cs-printConfig', 'title', '标题',
 '{"displayName":"消防安全检查记录","fieldType":1,"isShow":true,"isTitle":true,"isStamp":false,"workAlert":"消防安全工作提示","quickFix":"消防安全检查记录","limitFix":"消防安全隐患整改通知书","fixed":"消防安全隐患整改复查记录","expired":"消防安全隐患整改复查记录"}',
 NULL, '标题', NULL, NULL, 1, NULL, NULL),
('ci-printConfig-responsibleUnit', 'cs-printConfig', 'responsibleUnit', '单位名称',
 '{"displayName":"单位名称","fieldType":2,"isShow":true,"isTitle":false,"isStamp":false,"workAlert":"1","quickFix":"1","limitFix":"1","fixed":"1","expired":"1"}',
 NULL, '单位名称', NULL, NULL, 2, NULL, NULL),
('ci-printConfig-checkUserName', 'cs-printConfig', 'checkUserName', '检查人名称',
 '{"displayName":"检查人名称","fieldType":2,"isShow":true,"isTitle":false,"isStamp":false,"workAlert":"1","quickFix":"1","limitFix":"1","fixed":"1","expired":"1"}',
 NULL, '检查人名称', NULL, NULL, 3, NULL, NULL),
('ci-printConfig-checkTime', 'cs-printConfig', 'checkTime', '检查日期',
 '{"displayName":"检查日期","fieldType":3,"isShow":true,"isTitle":false,"isStamp":false,"workAlert":"1","quickFix":"1","limitFix":"1","fixed":"1","expired":"1"}',
 NULL, '检查日期', NULL, NULL, 4, NULL, NULL),
('ci-printConfig-responsibleUserSign', 'cs-printConfig', 'responsibleUserSign', '签字',
 '{"displayName":"签字","fieldType":4,"isShow":true,"isTitle":false,"isStamp":false,"workAlert":"1","quickFix":"1","limitFix":"1","fixed":"1","expired":"1"}',
 NULL, '签字', NULL, NULL, 5, NULL, NULL),
('ci-printConfig-responsibleUserPhone', 'cs-printConfig', 'responsibleUserPhone', '电话',
 '{"displayName":"电话","fieldType":2,"isShow":true,"isTitle":false,"isStamp":false,"workAlert":"1","quickFix":"1","limitFix":"1","fixed":"1","expired":"1"}',
 NULL, '电话', NULL, NULL, 6, NULL, NULL),
('ci-printConfig-stamp', 'cs-printConfig', 'stamp', '图章',
 '{"displayName":"图章","fieldType":5,"isShow":true,"isTitle":false,"isStamp":true,"workAlert":"1","quickFix":"1","limitFix":"1","fixed":"1","expired":"1"}',
 NULL, '图章', NULL, NULL, 7, NULL, NULL);

-- stampConfig: values hold the file ids of the black-and-white and the colour stamp (empty until uploaded)
INSERT IGNORE INTO k_config_item (CONFIG_ITEM_ID, CONFIG_SUBJECT_ID, CONFIG_ITEM_CODE, CONFIG_ITEM_NAME, CONFIG_ITEM_VALUE, CONFIG_ITEM_PRE_VALUE, CONFIG_ITEM_DESC, CONFIG_ITEM_TYPE, TYPE_VAL, ORDER_NUM, MODIFY_USER_ID, MODIFY_TIME) VALUES
('ci-stampConfig-stamp_bw', 'cs-stampConfig', 'stamp_bw', '黑白图章', '', NULL, '黑白图章', NULL, NULL, 1, NULL, NULL),
('ci-stampConfig-stamp_colour', 'cs-stampConfig', 'stamp_colour', '彩色图章', '', NULL, '彩色图章', NULL, NULL, 2, NULL, NULL);
