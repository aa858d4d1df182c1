/*
 * Exercises the risk statistics, dashboard and map endpoints against risks inserted for a new
 * application in each test, so filtering by that application keeps other data out of the counts.
 * Fixtures give the application two industries, with ORDER_NUM 1 and 2, and two check items on the
 * first, each in its own group. Risks are added through addRisk, whose defaults each call can
 * override. Dashboard figures are read only after the cache is rebuilt. The map resize answers
 * from what map/load last loaded for the signed-in user.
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

/** Risk statistics, the dashboard figures and the map, each kept to a fresh application. */
class RiskDashboardTest extends ApiTestSupport {

    private static final String XF = "/workbench/xf";

    /**
     * Default risks are dated in March of this year, so statistics that default to the current
     * year pick them up.
     */
    private final int year = LocalDate.now().getYear();

    private String app;

    private String industryA;

    private String industryB;

    private String item1;

    private String item2;

    @BeforeEach
    void fixtures() {
        // The application id must exist before industry() runs, since each industry is linked to
        // it.
        app = unique("app");
        industryA = industry(1);
        industryB = industry(2);
        item1 = checkItem(industryA);
        item2 = checkItem(industryA);
    }

    private String industry(int order) {
        String id = unique("ind");
        // The name equals the id, so statistics rows can be matched by industry id.
        jdbc.update("INSERT INTO xf_industry (INDUSTRY_ID, INDUSTRY_NAME, IS_ENABLE, INDUSTRY_STATE, ORDER_NUM, CREATE_TIME) "
                + "VALUES (?, ?, 1, 1, ?, NOW())", id, id, order);
        jdbc.update("INSERT INTO xf_application_industry (APPLICATION_INDUSTRY_ID, APPLICATION_ID, INDUSTRY_ID) VALUES (?, ?, ?)",
                unique("ai"), app, id);
        return id;
    }

    /** A check item in a group of its own, linked to the industry. */
    private String checkItem(String industry) {
        String id = unique("ci");
        // Group id and name are derived from the item id, so per-group figures can be looked up as
        // the item id plus 组.
        jdbc.update("INSERT INTO xf_checkitem_group (CHECKITEM_GROUP_ID, CHECKITEM_GROUP_NAME, ORDER_NUM, IS_ENABLE, CREATE_TIME) "
                + "VALUES (?, ?, 0, 1, NOW())", id + "g", id + "组");
        jdbc.update("INSERT INTO xf_checkitem (CHECKITEM_ID, CHECKITEM_NAME, IS_ENABLE, ITEM_STATE, ORDER_NUM, CREATE_TIME, CHECKITEM_GROUP_ID) "
                + "VALUES (?, ?, 1, 1, 0, NOW(), ?)", id, id, id + "g");
        jdbc.update("INSERT INTO xf_industry_checkitem (INDUSTRY_CHECKITEM_ID, INDUSTRY_ID, CHECKITEM_ID) VALUES (?, ?, ?)",
                unique("ic"), industry, id);
        return id;
    }

    /** Adds a risk in the test's application, industry A, this March, overridden by name, value pairs. */
    private String addRisk(Object... overrides) throws Exception {
        // Defaults come first and the overrides after them, both handed to the two-array addRisk.
        return addRisk(new Object[]{"applicationId", app, "industryId", industryA, "checkUserId", "1",
                "checkTime", year + "-03-05 10:00:00", "handleWay", "xczg", "severity", "general", "community", "east",
                "riskState", 2, "actualRepeatCheckUserId", "1"}, overrides);
    }

    /**
     * Compares as text, so numeric fields can be matched too; a missing row fails with the whole
     * array shown.
     */
    private static JsonNode row(JsonNode array, String field, String value) {
        for (JsonNode node : array) {
            if (value.equals(node.path(field).asText())) {
                return node;
            }
        }
        throw new AssertionError(value + " not in " + array);
    }

    /**
     * Five risks in industry A this year: states 1 to 4 in xczg plus one gzts hint in state 2.
     * item1 is linked to the state 1, 2 and 3 risks, and item2 to the state 2 risk and the hint.
     */
    private void fourStatesAndAHint() throws Exception {
        addRisk("riskState", 1, "checkitemIds", item1);
        addRisk("riskState", 2, "checkitemIds", new String[]{item1, item2});
        addRisk("riskState", 3, "reformResult", 3, "severity", "major", "checkitemIds", item1);
        addRisk("riskState", 4, "reformResult", 4, "severity", "major");
        addRisk("handleWay", "gzts", "checkitemIds", item2);
    }

    @Test
    void statisticsByIndustryCountPerStateForTheYear() throws Exception {
        fourStatesAndAHint();
        // Adds one risk in industry B and one in industry A dated last year.
        addRisk("industryId", industryB, "community", "west");
        addRisk("checkTime", (year - 1) + "-06-01 10:00:00");

        JsonNode rows = get(XF + "/riskstat/byIndustry", "applicationId", app).get("data");
        assertEquals(List.of(industryA, industryB), texts(rows, "name"), "order_num ascending");
        JsonNode a = rows.get(0);
        // Industry A has five risks this year, yet risknum is 4, with one each in change,
        // finished, not changed and hint. That matches the states 2, 3 and 4 risks and the gzts
        // risk, leaving out the held state 1 risk.
        assertEquals(List.of(4, 1, 1, 1, 1), List.of(a.get("risknum").asInt(), a.get("inchangenum").asInt(),
                a.get("finshchangenum").asInt(), a.get("nochangenum").asInt(), a.get("workhintnum").asInt()));
        // Links industry A to a second application so the unscoped query below joins it twice.
        jdbc.update("INSERT INTO xf_application_industry (APPLICATION_INDUSTRY_ID, APPLICATION_ID, INDUSTRY_ID) VALUES (?, ?, ?)",
                unique("ai"), unique("app"), industryA);
        // Without applicationId every industry is listed, hence the large page.
        assertEquals(4, row(get(XF + "/riskstat/byIndustry", "pageSize", 100000).get("data"), "name", industryA).get("risknum").asInt(),
                "with no application a second link repeats no risk");
        // Only the risk dated last year falls in that year.
        assertEquals(1, get(XF + "/riskstat/byIndustry", "applicationId", app, "year", year - 1)
                .get("data").get(0).get("risknum").asInt());
        // desc reverses the default ORDER_NUM order.
        assertEquals(List.of(industryB, industryA), texts(get(XF + "/riskstat/byIndustry", "applicationId", app,
                "orderByType", "desc").get("data"), "name"));
        // Sorting by risknum ascending puts B, with 1 risk, before A, with 4.
        assertEquals(List.of(industryB, industryA), texts(get(XF + "/riskstat/byIndustry", "applicationId", app,
                "orderBy", "risknum").get("data"), "name"));
        // Sorted by risknum descending the order is A, B, so page 2 of size 1 holds B while count
        // still reports both rows.
        JsonNode page = get(XF + "/riskstat/byIndustry", "applicationId", app, "orderBy", "risknum", "orderByType", "desc",
                "pageSize", 1, "currentPage", 2);
        assertEquals(2, page.get("count").asInt());
        assertEquals(List.of(industryB), texts(page.get("data"), "name"));
    }

    @Test
    void statisticsByCommunityCountPerDictionaryItem() throws Exception {
        fourStatesAndAHint();
        addRisk("industryId", industryB, "community", "west");

        JsonNode rows = get(XF + "/riskstat/byCommunity", "applicationId", app, "pageSize", 50).get("data");
        // Community east is counted under 东社区 and west under 西社区. 南社区 has no risk yet appears with
        // 0, so the rows come from the dictionary rather than from the risks.
        assertEquals(4, row(rows, "name", "东社区").get("risknum").asInt());
        assertEquals(1, row(rows, "name", "东社区").get("workhintnum").asInt());
        assertEquals(1, row(rows, "name", "西社区").get("inchangenum").asInt());
        assertEquals(0, row(rows, "name", "南社区").get("risknum").asInt());
        List<String> names = texts(rows, "name");
        assertTrue(names.indexOf("东社区") < names.indexOf("西社区"), "dictionary order");

        // industryIds narrows the counts but keeps every community row.
        JsonNode onlyB = get(XF + "/riskstat/byCommunity", "applicationId", app, "industryIds", industryB, "pageSize", 50).get("data");
        assertEquals(0, row(onlyB, "name", "东社区").get("risknum").asInt());
        assertEquals(1, row(onlyB, "name", "西社区").get("risknum").asInt());
        JsonNode desc = get(XF + "/riskstat/byCommunity", "applicationId", app, "orderBy", "risknum", "orderByType", "desc",
                "pageSize", 2);
        // count is the number of all community rows, not the page size of 2.
        assertEquals(names.size(), desc.get("count").asInt());
        assertEquals(List.of("东社区", "西社区"), texts(desc.get("data"), "name"));
    }

    @Test
    void dashboardFiguresComeFromTheRebuiltCache() throws Exception {
        fourStatesAndAHint();
        // The dashboard reads cached figures, so the cache is rebuilt after the risks exist.
        assertEquals(0, call(HttpMethod.PUT, XF + "/index/rebuildCache", "applicationId", app).get("code").asInt());
        Object[] scope = {"applicationId", app, "industryIds", industryA, "year", year};

        JsonNode byItem = get(XF + "/index/countRiskGroupByCheckItem", scope).get("data");
        assertEquals(List.of(item1, item2).stream().sorted().toList(), texts(byItem.get("series"), "name").stream().sorted().toList());
        // item1 counts its state 1, 2 and 3 risks; item2 counts only the state 2 risk. Its share
        // is therefore 1 of 4 item counts, 25.0.
        assertEquals(3, row(byItem.get("series"), "name", item1).get("value").asInt(), "the hold risk counts, gzts not");
        assertEquals(25.0, row(byItem.get("series"), "name", item2).get("percent").asDouble());

        JsonNode severity = get(XF + "/index/countRiskGroupBySeverity", scope).get("data").get("series");
        assertEquals(List.of("一般隐患", "较大隐患", "重大隐患"), texts(severity, "name"));
        // Of the state 2, 3 and 4 risks, one is general and two are major, so the third entry's
        // percent is 2 / 3 rounded to 66.67.
        assertEquals(List.of("1", "0", "2"), texts(severity, "value"), "hold and gzts left out");
        assertEquals(66.67, severity.get(2).get("percent").asDouble());

        JsonNode state = get(XF + "/index/countRiskGroupByState", scope).get("data").get("series");
        assertEquals(List.of("1", "1", "1"), List.of(row(state, "name", "整改中").get("value").asText(),
                row(state, "name", "已整改").get("value").asText(), row(state, "name", "逾期未整改").get("value").asText()));

        JsonNode groups = get(XF + "/index/countRiskByGroup", scope).get("data").get("series");
        // Group figures drop the held risk: item1's group shows 2 against 3 per item, and item2's
        // group shows 1.
        assertEquals(2, row(groups, "name", item1 + "组").get("value").asInt());
        assertEquals(1, row(groups, "name", item2 + "组").get("value").asInt());

        JsonNode counts = get(XF + "/index/riskStatCount", scope).get("data");
        // count covers the three risks in states 2 to 4, and the hint goes to gztsCount.
        assertEquals(3, counts.get("count").asInt());
        assertEquals(1, counts.get("gztsCount").asInt());
        assertEquals(3, get(XF + "/index/riskStatCount", "applicationId", app, "industryIds", industryA).get("data").get("count").asInt(), "this year by default");
        // Every default risk is dated in March, so April counts none.
        assertEquals(0, get(XF + "/index/riskStatCount", "applicationId", app, "year", year, "month", 4).get("data").get("count").asInt());
    }

    @Test
    void mapLoadsTheUsersRisksAndResizeKeepsToTheBox() throws Exception {
        // Only this point lies inside the box from sw 114.0,22.4 to ne 114.2,22.6; the second lies
        // outside, and the third risk has no point.
        String inBox = addRisk("checkLocationPoint", "114.10,22.50");
        addRisk("checkLocationPoint", "114.30,22.70");
        addRisk("riskState", 3, "reformResult", 3);
        // map/load answers how many risks it loaded for the filters: all three, then the lone
        // state 3 risk, then the two March state 2 risks with points.
        assertEquals(3, get(XF + "/index/map/load", "applicationId", app).get("data").asInt());
        assertEquals(1, get(XF + "/index/map/load", "applicationId", app, "riskState", 3).get("data").asInt());
        assertEquals(2, get(XF + "/index/map/load", "applicationId", app, "riskState", 2, "year", year, "month", 3).get("data").asInt());

        // Resize filters what the last map/load call loaded, here the two March state 2 risks,
        // down to the box.
        JsonNode box = get(XF + "/index/map/resize", "sw", "114.0,22.4", "ne", "114.2,22.6");
        assertEquals(1, box.get("count").asInt());
        assertEquals(inBox, box.get("data").get(0).get("riskId").asText());

        String otherUser = unique("u");
        // A user who never called map/load gets an empty box; userId is set back to 1 afterwards
        // so later calls run as before.
        jdbc.update("INSERT INTO k_user (USER_ID, USER_NAME) VALUES (?, ?)", otherUser, otherUser);
        userId = otherUser;
        assertEquals(0, get(XF + "/index/map/resize", "sw", "114.0,22.4", "ne", "114.2,22.6").get("count").asInt(), "nothing loaded");
        userId = "1";

        // The dictionary item's name is read as a number, the threshold used below.
        int threshold = Integer.parseInt(one("SELECT ITEM_NAME FROM k_dictionary_item WHERE ITEM_ID = 'item-heatCount-maxNumber'"));
        List<Object[]> rows = new ArrayList<>();
        for (int i = 0; i < threshold; i++) {
            rows.add(new Object[]{unique("r"), year + "-03-05 10:00:00", "114.15,22.55", app});
        }
        // Direct inserts put threshold state 2 risks at one point inside the box, dated in March
        // like the others.
        jdbc.batchUpdate("INSERT INTO xf_risk (RISK_ID, CHECK_TIME, CHECK_LOCATION_POINT, APPLICATION_ID, RISK_STATE, IS_ENABLE, HANDLE_WAY) "
                + "VALUES (?, ?, ?, ?, 2, 1, 'xczg')", rows);
        // A fresh unfiltered load takes in the new rows, threshold + 3 in all, before resizing.
        assertEquals(threshold + 3, get(XF + "/index/map/load", "applicationId", app).get("data").asInt());
        // Loaded points in the box now number threshold + 1, and each returned point carries only
        // checkLocationPoint rather than a whole risk.
        JsonNode heat = get(XF + "/index/map/resize", "sw", "114.0,22.4", "ne", "114.2,22.6");
        assertEquals(threshold + 1, heat.get("count").asInt());
        heat.get("data").forEach(point -> assertEquals(List.of("checkLocationPoint"), iterable(point)));
    }

    /**
     * Lists a node's field names in the order Jackson yields them.
     */
    private static List<String> iterable(JsonNode node) {
        List<String> names = new ArrayList<>();
        node.fieldNames().forEachRemaining(names::add);
        return names;
    }
}
