/*
 * Stand-in for the platform's settings component (adaptivesetting): called members only.
 */
package com.belvefen.pd.component.adaptivesetting.service;

import java.util.Date;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class ConfigService {

    private final JdbcTemplate jdbcTemplate;

    public ConfigService(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Sets the value of the item with this code in the subject with this code; the old value
     * becomes the item's pre-value. Fails when there is no such item.
     */
    @Transactional
    public void modifyConfigItem(String configSubjectCode, String configItemCode, String value, String userId) {
        Map<String, Object> item = jdbcTemplate.queryForMap(
                "SELECT i.CONFIG_ITEM_ID, i.CONFIG_ITEM_VALUE FROM k_config_item i"
                        + " JOIN k_config_subject s ON s.CONFIG_SUBJECT_ID = i.CONFIG_SUBJECT_ID"
                        + " WHERE s.CONFIG_SUBJECT_CODE = ? AND i.CONFIG_ITEM_CODE = ?",
                configSubjectCode, configItemCode);
        jdbcTemplate.update(
                "UPDATE k_config_item SET CONFIG_ITEM_PRE_VALUE = ?, CONFIG_ITEM_VALUE = ?, MODIFY_USER_ID = ?, MODIFY_TIME = ?"
                        + " WHERE CONFIG_ITEM_ID = ?",
                item.get("CONFIG_ITEM_VALUE"), value, userId, new Date(), item.get("CONFIG_ITEM_ID"));
    }

    /**
     * Moves the source item to the target item's position within its subject: the target and the
     * items after it move down by one. A null or empty target puts the source first (order 0).
     */
    @Transactional
    public void updateConfigItemOrder(String sourceId, String targetId) {
        String subjectId = jdbcTemplate.queryForObject(
                "SELECT CONFIG_SUBJECT_ID FROM k_config_item WHERE CONFIG_ITEM_ID = ?", String.class, sourceId);
        Integer order = 0;
        if (StringUtils.hasText(targetId)) {
            order = jdbcTemplate.queryForObject(
                    "SELECT ORDER_NUM FROM k_config_item WHERE CONFIG_ITEM_ID = ?", Integer.class, targetId);
        }
        jdbcTemplate.update(
                "UPDATE k_config_item SET ORDER_NUM = ORDER_NUM + 1 WHERE CONFIG_SUBJECT_ID = ? AND ORDER_NUM >= ?",
                subjectId, order);
        jdbcTemplate.update("UPDATE k_config_item SET ORDER_NUM = ? WHERE CONFIG_ITEM_ID = ?", order, sourceId);
    }
}
