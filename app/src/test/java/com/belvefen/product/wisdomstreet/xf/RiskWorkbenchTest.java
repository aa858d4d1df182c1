/*
 * Drives the risk endpoints under /workbench/xf/risk over HTTP and checks the results both in the
 * JSON replies and directly in the xf_risk, xf_risk_item, xf_risk_reform, xf_repeat_check_user_log
 * and k_file tables. Before each test, fixtures inserts a new industry and two check items under
 * ids from unique, so a test sees only its own rows. Each display name is its id plus a fixed
 * suffix, which the assertions rebuild. Tests create risks through addRisk, then read them back
 * through /get, /list or /advanced, or through one, whose single-value queries come back as text.
 */
package com.belvefen.product.wisdomstreet.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.fasterxml.jackson.databind.JsonNode;

/** The workbench risk jobs: add, get, update, delete, list and advanced, kept to a fresh application. */
class RiskWorkbenchTest extends ApiTestSupport {

    private static final String RISK = "/workbench/xf/risk";

    /**
     * Request times use the current year with a fixed month, day and time, so the expected strings
     * can be built the same way.
     */
    private final String year = String.valueOf(LocalDate.now().getYear());

    /**
     * Every risk is added under this application id, and /list and /advanced filter by it, so
     * counts ignore rows from other tests.
     */
    private String app;

    private String industry;

    private String item1;

    private String item2;

    /**
     * Runs before every test, giving it a new application id, industry and two check items.
     */
    @BeforeEach
    void fixtures() {
        app = unique("app");
        industry = unique("ind");
        // The industry is inserted enabled (IS_ENABLE and INDUSTRY_STATE both 1), and its name is
        // its id plus the suffix that industryName assertions expect.
        jdbc.update("INSERT INTO xf_industry (INDUSTRY_ID, INDUSTRY_NAME, IS_ENABLE, INDUSTRY_STATE, ORDER_NUM, CREATE_TIME) "
                + "VALUES (?, ?, 1, 1, 0, NOW())", industry, industry + "名");
        item1 = checkItem();
        item2 = checkItem();
    }

    /**
     * Inserts one enabled check item under a new id and returns that id; its name is the id plus
     * the same suffix that checkitemName assertions expect.
     */
    private String checkItem() {
        String id = unique("ci");
        jdbc.update("INSERT INTO xf_checkitem (CHECKITEM_ID, CHECKITEM_NAME, IS_ENABLE, ITEM_STATE, ORDER_NUM, CREATE_TIME) "
                + "VALUES (?, ?, 1, 1, 0, NOW())", id, id + "名");
        return id;
    }

    /** Adds a risk in the test's application with sensible defaults, overridden by name, value pairs. */
    private String addRisk(Object... overrides) throws Exception {
        // The defaults are state 2, handle way xczg, severity general, check user 1 and a check
        // time of 5 March this year; tests override riskState, handleWay, industryId or add item
        // and reform fields.
        return addRisk(new Object[]{"applicationId", app, "industryId", industry, "checkUserId", "1",
                "checkTime", year + "-03-05 10:00:00", "checkLocation", "地点", "handleWay", "xczg", "severity", "general",
                "riskState", 2}, overrides);
    }

    @Test
    void addStoresItemsAndReformAndGetReturnsThem() throws Exception {
        // State 3 together with reformResult and the actual repeat-check fields makes the add
        // store a reform row, and the two item ids plus one custom name give three item rows.
        String id = addRisk("riskState", 3, "checkitemIds", new String[]{item1, item2}, "customCheckitemNames", "自定义",
                "actualRepeatCheckUserId", "1", "actualRepeatCheckTime", year + "-03-06 09:00:00", "reformResult", 3);
        JsonNode data = get(RISK + "/get", "riskId", id).get("data");
        JsonNode risk = data.get("risk");
        // Only the two leading characters of the generated risk number are checked.
        assertTrue(risk.get("riskNum").asText().startsWith("01"));
        // Check user id 1 reads back as the name admin, as does the actual repeat-check user.
        assertEquals("admin", risk.get("checkUserName").asText());
        assertEquals("other", risk.get("community").asText(), "no community given");
        assertEquals(3, risk.get("riskState").asInt());
        assertEquals(year + "-03-06 09:00:00", risk.get("repeatCheckTime").asText(), "the reform's check time");
        assertEquals(List.of("admin"), texts(data.get("riskReform"), "actualRepeatCheckUserName"));
        // Item ids resolve to the names stored by checkItem, while the custom name is kept as
        // sent.
        List<String> items = texts(data.get("riskItem"), "checkitemName");
        assertEquals(3, items.size());
        assertTrue(items.containsAll(List.of(item1 + "名", item2 + "名", "自定义")), items.toString());

        // state 2 adds no reform; the handle way gzts turns any state but hold into 5
        String inChange = addRisk("riskState", 2, "actualRepeatCheckUserId", "1", "reformResult", 3);
        // The reform fields are sent, yet no reform row exists, because the state is 2.
        assertEquals("0", one("SELECT COUNT(*) FROM xf_risk_reform WHERE RISK_ID = ?", inChange));
        // The default state 2 with gzts reads back as 5, while an explicit state 1 with gzts stays
        // 1.
        assertEquals("5", one("SELECT RISK_STATE FROM xf_risk WHERE RISK_ID = ?", addRisk("handleWay", "gzts")));
        assertEquals("1", one("SELECT RISK_STATE FROM xf_risk WHERE RISK_ID = ?", addRisk("handleWay", "gzts", "riskState", 1)));
    }

    @Test
    void updateReplacesItemsAndAddsThenUpdatesTheReform() throws Exception {
        String id = addRisk("checkitemIds", item1);
        // Both updates share these fields; checkitemIds item2 replaces the item1 row added at
        // creation.
        Object[] common = {"riskId", id, "industryId", industry, "handleWay", "xczg", "checkitemIds", item2,
                "actualRepeatCheckUserId", "1", "actualRepeatCheckTime", year + "-04-01 08:00:00"};
        // State 3 without a riskReformId adds a reform row, and repeatCheckUserId 1 sets the
        // repeat-check name and writes one log row.
        JsonNode body = call(HttpMethod.PUT, RISK + "/update", concat(common, "riskState", 3, "reformResult", 3,
                "repeatCheckUserId", "1"));
        assertEquals(0, body.path("code").asInt(), body.toString());
        JsonNode data = get(RISK + "/get", "riskId", id).get("data");
        assertEquals(List.of(item2), texts(data.get("riskItem"), "checkitemId"));
        assertEquals(1, data.get("riskReform").size());
        assertEquals("admin", data.get("risk").get("repeatCheckUserName").asText());
        assertEquals("1", one("SELECT COUNT(*) FROM xf_repeat_check_user_log WHERE RISK_ID = ?", id));

        // Passing back the id of the existing reform makes the second update change that row, so
        // the list still has one reform, now with result 4.
        String reformId = data.get("riskReform").get(0).get("riskReformId").asText();
        body = call(HttpMethod.PUT, RISK + "/update", concat(common, "riskState", 4, "reformResult", 4, "riskReformId", reformId));
        assertEquals(0, body.path("code").asInt(), body.toString());
        data = get(RISK + "/get", "riskId", id).get("data");
        assertEquals(List.of("4"), texts(data.get("riskReform"), "reformResult"), "updated in place");
        assertEquals(4, data.get("risk").get("riskState").asInt());

        // gzts turns the state into 5, and a state other than 3 or 4 touches no reform
        call(HttpMethod.PUT, RISK + "/update", "riskId", id, "handleWay", "gzts", "riskState", 2, "reformResult", 3);
        assertEquals("5", one("SELECT RISK_STATE FROM xf_risk WHERE RISK_ID = ?", id));
        // The gzts update sent reformResult 3, but the reform keeps the 4 from the second update.
        assertEquals("4", one("SELECT REFORM_RESULT FROM xf_risk_reform WHERE RISK_ID = ?", id));
    }

    /**
     * Returns a new array holding a's elements followed by b's; neither input changes, so common
     * serves both updates.
     */
    private static Object[] concat(Object[] a, Object... b) {
        Object[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Test
    void deleteRemovesHoldRisksAndSoftDeletesOthers() throws Exception {
        // State 1 is the hold state, which delete removes outright; state 2 is only disabled.
        String hold = addRisk("riskState", 1, "checkitemIds", item1);
        String inChange = addRisk("riskState", 2, "checkitemIds", item1);
        assertEquals(0, call(HttpMethod.DELETE, RISK + "/delete", "riskId", hold).get("code").asInt());
        assertEquals(0, call(HttpMethod.DELETE, RISK + "/delete", "riskId", inChange).get("code").asInt());
        // The hold risk and its item rows are gone.
        assertEquals("0", one("SELECT COUNT(*) FROM xf_risk WHERE RISK_ID = ?", hold));
        assertEquals("0", one("SELECT COUNT(*) FROM xf_risk_item WHERE RISK_ID = ?", hold));
        // The state 2 risk remains with IS_ENABLE 0, and its item row is kept.
        assertEquals("0", one("SELECT IS_ENABLE FROM xf_risk WHERE RISK_ID = ?", inChange));
        assertEquals("1", one("SELECT COUNT(*) FROM xf_risk_item WHERE RISK_ID = ?", inChange));
        // Neither deleted risk is listed, so the list leaves out disabled rows.
        assertEquals(0, get(RISK + "/list", "applicationId", app).get("count").asInt());
    }

    @Test
    void listJoinsPhotosIndustryAndReformAndKeepsToItsApplication() throws Exception {
        String group = unique("photos");
        String done = addRisk("riskState", 3, "riskPhotoGroup", group, "actualRepeatCheckUserId", "1",
                "actualRepeatCheckTime", year + "-03-07 09:00:00", "reformResult", 3);
        // Two k_file rows in the risk's photo group come back in the list as its riskPhotoIds.
        jdbc.update("INSERT INTO k_file (FILE_ID, GROUP_ID, FILE_NAME, UPLOAD_TIME) VALUES (?, ?, 'a.jpg', NOW()), (?, ?, 'b.jpg', NOW())",
                group + "a", group, group + "b", group);
        // The application now holds five risks: states 3, 2, 5 (hint), 6 (hinted, set directly in
        // the table, since an add gives 5) and a gzts risk held at 1.
        addRisk("riskState", 2);
        String hint = addRisk("handleWay", "gzts");
        String hinted = addRisk("handleWay", "gzts");
        jdbc.update("UPDATE xf_risk SET RISK_STATE = 6 WHERE RISK_ID = ?", hinted);
        addRisk("handleWay", "gzts", "riskState", 1);

        // With a state filter of 3, only the done risk counts, even though the page size is 1.
        JsonNode page = get(RISK + "/list", "applicationId", app, "pageSize", 1, "riskState", 3);
        assertEquals(1, page.get("count").asInt());
        JsonNode row = page.get("data").get(0);
        assertEquals(done, row.get("riskId").asText());
        assertEquals(industry + "名", row.get("industryName").asText());
        assertEquals(year + "-03-07 09:00:00", row.get("actualRepeatCheckTime").asText());
        List<String> photos = new ArrayList<>();
        row.get("riskPhotoIds").forEach(p -> photos.add(p.asText()));
        // Sorted because the order of the photo ids is not asserted.
        assertEquals(List.of(group + "a", group + "b"), photos.stream().sorted().toList());

        // The gzts filter returns hint and hinted, but not the gzts risk that stayed at state 1.
        assertEquals(List.of(hint, hinted).stream().sorted().toList(), texts(get(RISK + "/list", "applicationId", app,
                "handleWay", "gzts").get("data"), "riskId").stream().sorted().toList(), "gzts lists states 5 and 6 only");
        assertEquals(1, get(RISK + "/list", "applicationId", app, "pageSize", 1).get("data").size());
        // With isIgnorePage true, all five rows come back despite pageSize 1.
        assertEquals(5, get(RISK + "/list", "applicationId", app, "pageSize", 1, "isIgnorePage", true).get("data").size());
        assertEquals(0, get(RISK + "/list", "applicationId", unique("other")).get("count").asInt());
    }

    @Test
    void advancedFiltersByCheckItemAndLeavesOutRisksWithoutIndustry() throws Exception {
        String group = unique("photos");
        // Of the four risks, only two come back: one with item1 and a photo, and one with item2.
        // The risk with an empty industryId and the one disabled through IS_ENABLE 0 are both left
        // out.
        String withItem1 = addRisk("checkitemIds", item1, "riskPhotoGroup", group);
        jdbc.update("INSERT INTO k_file (FILE_ID, GROUP_ID, FILE_NAME, UPLOAD_TIME) VALUES (?, ?, 'a.jpg', NOW())", group + "a", group);
        String withItem2 = addRisk("checkitemIds", item2);
        addRisk("industryId", "", "checkitemIds", item1);
        jdbc.update("UPDATE xf_risk SET IS_ENABLE = 0 WHERE RISK_ID = ?", addRisk("checkitemIds", item1));

        // Of the three risks carrying item1, only withItem1 passes, since the other two lack an
        // industry or are disabled.
        JsonNode byItem = get(RISK + "/advanced", "applicationId", app, "checkItemIds", item1).get("data");
        assertEquals(List.of(withItem1), texts(byItem, "riskId"));
        assertEquals(industry + "名", byItem.get(0).get("industryName").asText());
        assertEquals(group + "a", byItem.get(0).get("riskPhotoIds").get(0).asText());

        // Without an item filter, the same two rows remain; pageSize 50 keeps both on one page.
        JsonNode all = get(RISK + "/advanced", "applicationId", app, "pageSize", 50).get("data");
        assertEquals(List.of(withItem1, withItem2).stream().sorted().toList(), texts(all, "riskId").stream().sorted().toList());
    }
}
