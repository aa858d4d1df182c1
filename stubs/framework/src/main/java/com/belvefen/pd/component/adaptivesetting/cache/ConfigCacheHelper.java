/*
 * Stand-in for the platform's settings component (adaptivesetting): called members only. It
 * caches nothing and reads the tables on every call, so a modification shows at once.
 */
package com.belvefen.pd.component.adaptivesetting.cache;

import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.constant.ConfigItemEnum;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class ConfigCacheHelper {

    private final JdbcTemplate jdbcTemplate;

    public ConfigCacheHelper(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * The subject with this code and its items in ORDER_NUM order; null when there is no such
     * subject.
     */
    public ConfigSubject getConfigSubject(String configSubjectCode) {
        List<ConfigSubject> subjects = jdbcTemplate.query(
                "SELECT CONFIG_SUBJECT_ID, CONFIG_SUBJECT_CODE, CONFIG_SUBJECT_NAME FROM k_config_subject WHERE CONFIG_SUBJECT_CODE = ?",
                (rs, rowNum) -> {
                    ConfigSubject subject = new ConfigSubject();
                    subject.setConfigSubjectId(rs.getString("CONFIG_SUBJECT_ID"));
                    subject.setConfigSubjectCode(rs.getString("CONFIG_SUBJECT_CODE"));
                    subject.setConfigSubjectName(rs.getString("CONFIG_SUBJECT_NAME"));
                    return subject;
                }, configSubjectCode);
        if (subjects.isEmpty()) {
            return null;
        }
        ConfigSubject subject = subjects.get(0);
        subject.setConfigItems(jdbcTemplate.query(
                "SELECT * FROM k_config_item WHERE CONFIG_SUBJECT_ID = ? ORDER BY ORDER_NUM",
                (rs, rowNum) -> {
                    ConfigItem item = new ConfigItem();
                    item.setConfigItemId(rs.getString("CONFIG_ITEM_ID"));
                    item.setConfigSubjectId(rs.getString("CONFIG_SUBJECT_ID"));
                    item.setConfigItemCode(rs.getString("CONFIG_ITEM_CODE"));
                    item.setConfigItemName(rs.getString("CONFIG_ITEM_NAME"));
                    item.setConfigItemValue(rs.getString("CONFIG_ITEM_VALUE"));
                    item.setConfigItemPreValue(rs.getString("CONFIG_ITEM_PRE_VALUE"));
                    item.setConfigItemDesc(rs.getString("CONFIG_ITEM_DESC"));
                    String type = rs.getString("CONFIG_ITEM_TYPE");
                    item.setConfigItemType(type == null || type.isEmpty() ? null : ConfigItemEnum.valueOf(type));
                    item.setTypeVal(rs.getObject("TYPE_VAL", Integer.class));
                    item.setOrderNum(rs.getObject("ORDER_NUM", Integer.class));
                    item.setModifyUserId(rs.getString("MODIFY_USER_ID"));
                    item.setModifyTime(rs.getTimestamp("MODIFY_TIME"));
                    return item;
                }, subject.getConfigSubjectId()));
        return subject;
    }
}
