/*
 * Checks the print and stamp configuration endpoints against the k_config_item rows behind them.
 * Every row of both subjects is snapshotted before each test and written back after it, so one
 * test's updates and reorders do not reach the next. Tests call an endpoint, then read the list
 * back or query the table. They compare each item's current value with its previous one.
 */
package com.belvefen.product.wisdomstreet.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.fasterxml.jackson.databind.JsonNode;

/** The xf print and stamp settings; every test puts the seeded setting rows back as they were. */
class PrintStampConfigTest extends ApiTestSupport {

    private static final String PRINT = "/workbench/xf/printconfig";

    private static final String STAMP = "/workbench/xf/stampconfig";

    /**
     * One query spans both subjects, so a single snapshot covers every row the print and stamp
     * tests change.
     */
    private static final String ITEMS = "SELECT * FROM k_config_item WHERE CONFIG_SUBJECT_ID IN ('cs-printConfig', 'cs-stampConfig')";

    private List<Map<String, Object>> saved;

    @BeforeEach
    void save() {
        saved = jdbc.queryForList(ITEMS);
    }

    @AfterEach
    void restore() {
        // Writes back each column the update and reorder endpoints touch, keyed by row id; only
        // rows present when the snapshot was taken are reset.
        saved.forEach(row -> jdbc.update("UPDATE k_config_item SET CONFIG_ITEM_VALUE = ?, CONFIG_ITEM_PRE_VALUE = ?, ORDER_NUM = ?,"
                + " MODIFY_USER_ID = ?, MODIFY_TIME = ? WHERE CONFIG_ITEM_ID = ?", row.get("CONFIG_ITEM_VALUE"),
                row.get("CONFIG_ITEM_PRE_VALUE"), row.get("ORDER_NUM"), row.get("MODIFY_USER_ID"), row.get("MODIFY_TIME"),
                row.get("CONFIG_ITEM_ID")));
    }

    /**
     * Fails naming the missing code, rather than with a null dereference further on.
     */
    private static JsonNode byCode(JsonNode items, String code) {
        for (JsonNode item : items) {
            if (code.equals(item.get("configItemCode").asText())) {
                return item;
            }
        }
        throw new AssertionError("no item " + code);
    }

    /**
     * Keeps the codes in the order the list endpoint returns them, which the order tests rely on.
     */
    private List<String> printCodes() throws Exception {
        List<String> codes = new ArrayList<>();
        get(PRINT + "/list").get("data").forEach(item -> codes.add(item.get("configItemCode").asText()));
        return codes;
    }

    @Test
    void printListAndUpdateKeepAPrintField() throws Exception {
        // The list must follow ORDER_NUM ascending, the same order the table query uses.
        assertEquals(jdbc.queryForList("SELECT CONFIG_ITEM_CODE FROM k_config_item WHERE CONFIG_SUBJECT_ID = 'cs-printConfig'"
                + " ORDER BY ORDER_NUM", String.class), printCodes());
        // Each print item carries its setting as a nested field object; the seeded title item is
        // type 1 and flagged as the title.
        JsonNode title = byCode(get(PRINT + "/list").get("data"), "title").get("field");
        assertEquals(1, title.get("fieldType").asInt());
        assertTrue(title.get("isTitle").asBoolean());

        // Read before the update so the item's previous value can be compared afterwards.
        String before = one("SELECT CONFIG_ITEM_VALUE FROM k_config_item WHERE CONFIG_ITEM_ID = 'ci-printConfig-responsibleUnit'");
        // A code of 0 marks success; the sent flags are then read back from the item's field, and
        // the old value must have moved to configItemPreValue.
        assertEquals(0, call(HttpMethod.PUT, PRINT + "/update", "configItemCode", "responsibleUnit", "displayName", "单位",
                "fieldType", 2, "isShow", false, "workAlert", "0", "quickFix", "1", "limitFix", "1", "fixed", "0",
                "expired", "1").get("code").asInt());
        JsonNode unit = byCode(get(PRINT + "/list").get("data"), "responsibleUnit");
        assertEquals("单位", unit.get("field").get("displayName").asText());
        assertFalse(unit.get("field").get("isShow").asBoolean(true));
        assertEquals("0", unit.get("field").get("workAlert").asText());
        assertEquals("0", unit.get("field").get("fixed").asText());
        assertEquals(2, unit.get("field").get("fieldType").asInt());
        assertEquals(before, unit.get("configItemPreValue").asText());
        // The row also records who changed it.
        assertEquals("1", one("SELECT MODIFY_USER_ID FROM k_config_item WHERE CONFIG_ITEM_ID = 'ci-printConfig-responsibleUnit'"));
    }

    @Test
    void printItemOrder() throws Exception {
        // Dropping stamp onto checkUserName places it directly before that item, one index lower.
        call(HttpMethod.PUT, PRINT + "/item/updateOrder", "sourceId", "ci-printConfig-stamp", "targetId", "ci-printConfig-checkUserName");
        List<String> codes = printCodes();
        assertEquals(codes.indexOf("checkUserName") - 1, codes.indexOf("stamp"));
        // With no targetId the source item moves to the head of the list.
        call(HttpMethod.PUT, PRINT + "/item/updateOrder", "sourceId", "ci-printConfig-checkTime");
        assertEquals("checkTime", printCodes().get(0), "no target puts it first");
    }

    @Test
    void stampUpdateAndList() throws Exception {
        // A fresh id makes the new value differ from whatever was stored.
        String fileId = unique("file");
        String before = one("SELECT CONFIG_ITEM_VALUE FROM k_config_item WHERE CONFIG_ITEM_ID = 'ci-stampConfig-stamp_bw'");
        assertEquals(0, call(HttpMethod.PUT, STAMP + "/update", "configItemCode", "stamp_bw", "fileId", fileId).get("code").asInt());
        JsonNode items = get(STAMP + "/list").get("data");
        // The stamp subject lists exactly two items, and updating one leaves the other's value as
        // stored.
        assertEquals(2, items.size());
        assertEquals(fileId, byCode(items, "stamp_bw").get("configItemValue").asText());
        assertEquals(before, byCode(items, "stamp_bw").get("configItemPreValue").asText());
        assertEquals(one("SELECT CONFIG_ITEM_VALUE FROM k_config_item WHERE CONFIG_ITEM_ID = 'ci-stampConfig-stamp_colour'"),
                byCode(items, "stamp_colour").get("configItemValue").asText());
    }
}
