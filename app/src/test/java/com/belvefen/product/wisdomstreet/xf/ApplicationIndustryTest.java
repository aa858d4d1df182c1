/*
 * Exercises the workbench application and industry endpoints. Before each test two fresh enabled
 * industries are made through the add endpoint. Tests then build applications linked to them and
 * check two things: the JSON the list endpoints return, and the rows left in xf_application,
 * xf_industry and the link table xf_application_industry. Requests go through the inherited call
 * and get helpers, and refusals are unwrapped to the service's AlertException message. One real
 * HTTP request through TestRestTemplate shows that the same message reaches a client in a 500
 * body.
 */
package com.belvefen.product.wisdomstreet.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.util.UriComponentsBuilder;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.belvefen.product.wisdomstreet.base.exception.AlertException;
import com.fasterxml.jackson.databind.JsonNode;

/** The xf application and industry jobs, and the applicationId scoping of industry lists. */
class ApplicationIndustryTest extends ApiTestSupport {

    /**
     * Base paths of the application and industry endpoints; each action is appended to one of
     * them, as in APP + "/add".
     */
    private static final String APP = "/workbench/xf/application";

    private static final String IND = "/workbench/xf/industry";

    /**
     * Used only for the one real HTTP round trip in the first test; every other request in this
     * class goes through call and get.
     */
    @Autowired
    private TestRestTemplate rest;

    /**
     * Unique prefix shared by both industry names, so an industryName filter with it matches
     * exactly this test's two industries.
     */
    private String prefix;

    /**
     * Id of the industry named prefix + "甲"; ind2 holds its sibling named prefix + "乙". Both are
     * recreated before every test.
     */
    private String ind1;

    private String ind2;

    @BeforeEach
    void twoIndustries() throws Exception {
        // Runs before each test, so every test starts with its own pair of enabled industries.
        prefix = unique("行业");
        ind1 = addIndustry(prefix + "甲");
        ind2 = addIndustry(prefix + "乙");
    }

    private String addIndustry(String name) throws Exception {
        // The id is read back by name, and IS_ENABLE = 1 skips soft-deleted rows that may carry
        // the same name.
        assertEquals(0, call(HttpMethod.POST, IND + "/add", "industryName", name, "icon", "i.png").get("code").asInt());
        return one("SELECT INDUSTRY_ID FROM xf_industry WHERE INDUSTRY_NAME = ? AND IS_ENABLE = 1", name);
    }

    private String addApp(String name, String... industryIds) throws Exception {
        // The name doubles as applicationCode, and the application starts switched on. With no
        // industry ids the parameter is passed as null rather than as an empty array.
        assertEquals(0, call(HttpMethod.POST, APP + "/add", "applicationName", name, "applicationCode", name,
                "appState", 1, "industryIds", industryIds.length == 0 ? null : industryIds).get("code").asInt());
        // Only the enabled row is read, because a soft-deleted application can keep the same name,
        // as the delete test relies on.
        return one("SELECT APPLICATION_ID FROM xf_application WHERE APPLICATION_NAME = ? AND IS_ENABLE = 1", name);
    }

    /** A refusal: the service's AlertException, whose message is the one a client gets (see the first test). */
    private String refusal(HttpMethod method, String path, Object... params) {
        // The exception thrown by call wraps the service's AlertException one level down, so a
        // single getCause reaches it. The instanceof check fails the test if that wrapping
        // changes.
        Throwable thrown = assertThrows(Exception.class, () -> call(method, path, params)).getCause();
        assertInstanceOf(AlertException.class, thrown);
        return thrown.getMessage();
    }

    private JsonNode appRow(String name) throws Exception {
        // The name filter must match exactly one row, which the unique names make true.
        JsonNode data = get(APP + "/list", "applicationName", name).get("data");
        assertEquals(1, data.size());
        return data.get(0);
    }

    private int appOrder(String id) {
        // queryForObject needs exactly one row, so an unknown id fails the test rather than
        // returning nothing.
        return jdbc.queryForObject("SELECT ORDER_NUM FROM xf_application WHERE APPLICATION_ID = ?", Integer.class, id);
    }

    private int industryOrder(String id) {
        return jdbc.queryForObject("SELECT ORDER_NUM FROM xf_industry WHERE INDUSTRY_ID = ?", Integer.class, id);
    }

    private String[] enabledIndustries(String extraCondition) {
        // extraCondition is appended to the SQL as is, so it must be empty or start with " AND".
        // The result covers every enabled industry in the database, not just this test's, which is
        // what the keep-at-least-one rules count.
        return jdbc.queryForList("SELECT INDUSTRY_ID FROM xf_industry WHERE IS_ENABLE = 1" + extraCondition, String.class)
                .toArray(new String[0]);
    }

    @Test
    void applicationAddListsIndustryCountAndRefusesDuplicateName() throws Exception {
        String name = unique("应用");
        // Linked to both industries, the application's list row reports num 2; a new application
        // starts at orderNum 0 with creating user 1.
        String appId = addApp(name, ind1, ind2);
        JsonNode row = appRow(name);
        assertEquals(appId, row.get("applicationId").asText());
        assertEquals(2, row.get("num").asInt());
        assertEquals(0, row.get("orderNum").asInt());
        assertEquals("1", row.get("createUser").asText());

        // Adding the same name again is refused with the duplicate-name message.
        assertEquals("应用名称重复，请重新输入", refusal(HttpMethod.POST, APP + "/add", "applicationName", name));
        // over HTTP the client gets the message in the error body
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User-Id", userId);
        // The path is built with encode(), so the name in the query string is percent-encoded.
        // Passing a URI keeps the template from encoding it a second time.
        ResponseEntity<JsonNode> response = rest.exchange(URI.create(rest.getRootUri() + UriComponentsBuilder.fromPath(APP + "/add")
                .queryParam("applicationName", name).encode().build().toUriString()), HttpMethod.POST, new HttpEntity<>(headers), JsonNode.class);
        // The refusal reaches an HTTP client as status 500 with the same text under "message".
        assertEquals(500, response.getStatusCodeValue());
        assertEquals("应用名称重复，请重新输入", response.getBody().path("message").asText());
        // COUNT(*) ignores IS_ENABLE, so 1 proves neither refused add wrote a second row.
        assertEquals("1", one("SELECT COUNT(*) FROM xf_application WHERE APPLICATION_NAME = ?", name));

        assertTrue(texts(get("/mobile/xf/application/list").get("data"), "applicationId").contains(appId));
    }

    @Test
    void applicationUpdateAndUpdateState() throws Exception {
        String name = unique("应用");
        String other = unique("应用");
        String appId = addApp(name, ind1, ind2);
        // Made with no industries, only so that its name is taken for the rename collision below.
        addApp(other);

        // Update replaces the whole link set: {ind1, ind2} becomes {ind2}, which the next lines
        // see as num 1 and a single link row.
        assertEquals(0, call(HttpMethod.PUT, APP + "/update", "applicationId", appId, "applicationName", name + "新",
                "industryIds", new String[]{ind2}).get("code").asInt());
        JsonNode row = appRow(name + "新");
        assertEquals(1, row.get("num").asInt());
        assertEquals(List.of(ind2), jdbc.queryForList("SELECT INDUSTRY_ID FROM xf_application_industry WHERE APPLICATION_ID = ?", String.class, appId));
        assertEquals("应用名称重复，请重新输入", refusal(HttpMethod.PUT, APP + "/update", "applicationId", appId, "applicationName", other));

        // Status 0 switches the application off: it stays in the workbench list with appState 0
        // but leaves the mobile list.
        assertEquals(0, call(HttpMethod.PUT, APP + "/updateState", "applicationIds", new String[]{appId}, "status", 0).get("code").asInt());
        assertEquals(0, appRow(name + "新").get("appState").asInt());
        assertFalse(texts(get("/mobile/xf/application/list").get("data"), "applicationId").contains(appId));
    }

    @Test
    void applicationDeleteIsSoftAndDropsLinks() throws Exception {
        String name = unique("应用");
        String appId = addApp(name, ind1);
        // Delete is soft: the row stays with IS_ENABLE 0, its industry links are removed and the
        // name filter no longer finds it.
        assertEquals(0, call(HttpMethod.DELETE, APP + "/delete", "applicationIds", new String[]{appId}).get("code").asInt());
        assertEquals("0", one("SELECT IS_ENABLE FROM xf_application WHERE APPLICATION_ID = ?", appId));
        assertEquals("0", one("SELECT COUNT(*) FROM xf_application_industry WHERE APPLICATION_ID = ?", appId));
        assertEquals(0, get(APP + "/list", "applicationName", name).get("data").size());
        // The re-added application reuses the deleted one's name, and addApp's enabled-only lookup
        // returns the new id.
        String again = addApp(name); // a deleted application's name is free again
        // An empty id list is refused. The new application still being enabled afterwards shows
        // the refused call changed nothing.
        assertThrows(Exception.class, () -> call(HttpMethod.DELETE, APP + "/delete", "applicationIds", ""), "nothing chosen");
        assertEquals("1", one("SELECT IS_ENABLE FROM xf_application WHERE APPLICATION_ID = ?", again));
    }

    @Test
    void applicationOrderNumMovesTheSourceToTheTarget() throws Exception {
        String first = addApp(unique("应用"));
        // A newer application gets a smaller ORDER_NUM, so it sorts ahead of older ones.
        String second = addApp(unique("应用")); // a new application goes first
        assertTrue(appOrder(second) < appOrder(first));
        // Moving first onto second's place reverses them, so first ends with the smaller
        // ORDER_NUM.
        assertEquals(0, call(HttpMethod.PUT, APP + "/updateOrderNum", "sourceId", first, "targetId", second).get("code").asInt());
        assertTrue(appOrder(first) < appOrder(second));
    }

    @Test
    void applicationIndustryRelateAddAndDelete() throws Exception {
        String name = unique("应用");
        String appId = addApp(name);
        assertEquals(0, call(HttpMethod.POST, APP + "/addIndustryRelate", "applicationId", appId,
                "industryIds", new String[]{ind1, ind2}).get("code").asInt());
        assertEquals(2, appRow(name).get("num").asInt());
        // Deleting a link takes the link row's own id, so it is looked up by the application and
        // industry pair. Removing ind1's link leaves only ind2.
        String relateId = one("SELECT APPLICATION_INDUSTRY_ID FROM xf_application_industry WHERE APPLICATION_ID = ? AND INDUSTRY_ID = ?", appId, ind1);
        assertEquals(0, call(HttpMethod.DELETE, APP + "/deleteApplicationIndustryRelate",
                "applicationIndustryIds", new String[]{relateId}).get("code").asInt());
        assertEquals(List.of(ind2), jdbc.queryForList("SELECT INDUSTRY_ID FROM xf_application_industry WHERE APPLICATION_ID = ?", String.class, appId));
    }

    @Test
    void industryAddUpdateAndDuplicateNames() throws Exception {
        // Filtering by industryId finds the one row; a new industry is enabled, switched on and
        // records its creator.
        JsonNode row = get(IND + "/list", "industryId", ind1).get("data").get(0);
        assertEquals(prefix + "甲", row.get("industryName").asText());
        assertEquals(1, row.get("isEnable").asInt());
        assertEquals(1, row.get("industryState").asInt());
        assertEquals("1", row.get("createUserId").asText());
        String app = unique("app");
        // A risk under a made-up application id ties ind1 to a risk, so the risk list filtered by
        // that id shows the industry name.
        addRisk(new Object[]{"applicationId", app, "industryId", ind1, "checkUserId", "1", "handleWay", "xczg", "riskState", 2});
        assertEquals(List.of(prefix + "甲"), texts(get("/workbench/xf/risk/list", "applicationId", app).get("data"), "industryName"));

        assertEquals("行业名称重复：" + prefix + "甲", refusal(HttpMethod.POST, IND + "/add", "industryName", prefix + "甲"));
        // Updating ind1 with its own name is no duplicate; the icon becomes j.png.
        assertEquals(0, call(HttpMethod.PUT, IND + "/update", "industryId", ind1, "industryName", prefix + "甲", "icon", "j.png").get("code").asInt());
        // This update sends no icon, yet the icon is still j.png below, so a missing field leaves
        // the stored value as it was.
        assertEquals(0, call(HttpMethod.PUT, IND + "/update", "industryId", ind1, "industryName", prefix + "丙").get("code").asInt());
        assertEquals(prefix + "丙", one("SELECT INDUSTRY_NAME FROM xf_industry WHERE INDUSTRY_ID = ?", ind1));
        // The risk list follows the rename of its industry.
        assertEquals(List.of(prefix + "丙"), texts(get("/workbench/xf/risk/list", "applicationId", app).get("data"), "industryName"));
        assertEquals("j.png", one("SELECT ICON FROM xf_industry WHERE INDUSTRY_ID = ?", ind1));
        // Taking ind2's live name is refused, with the requested name at the end of the message.
        assertEquals("行业名称重复：" + prefix + "乙", refusal(HttpMethod.PUT, IND + "/update", "industryId", ind1, "industryName", prefix + "乙"));
    }

    @Test
    void industryDeleteRules() throws Exception {
        String checkItem = unique("ci");
        // A check item linked to ind1 directly in the database is what blocks ind1's deletion.
        jdbc.update("INSERT INTO xf_checkitem (CHECKITEM_ID, CHECKITEM_NAME, IS_ENABLE, ITEM_STATE, ORDER_NUM) VALUES (?, ?, 1, 1, 0)", checkItem, checkItem);
        jdbc.update("INSERT INTO xf_industry_checkitem (INDUSTRY_CHECKITEM_ID, INDUSTRY_ID, CHECKITEM_ID) VALUES (?, ?, ?)", unique("ic"), ind1, checkItem);
        assertEquals("删除失败，该行业下已有检查项", refusal(HttpMethod.DELETE, IND + "/delete", "industryIds", new String[]{ind1}));
        // every enabled industry at once: none would be left
        assertEquals("删除失败，至少保留一项行业类型", refusal(HttpMethod.DELETE, IND + "/delete", "industryIds", enabledIndustries("")));

        // Deleting ind2 alone leaves ind1 enabled, so it is allowed; the row stays with IS_ENABLE
        // 0.
        assertEquals(0, call(HttpMethod.DELETE, IND + "/delete", "industryIds", new String[]{ind2}).get("code").asInt());
        assertEquals("0", one("SELECT IS_ENABLE FROM xf_industry WHERE INDUSTRY_ID = ?", ind2));
        // The bare prefix finds ind1, so the industryName filter matches on part of the name.
        assertEquals(List.of(ind1), texts(get(IND + "/list", "industryName", prefix).get("data"), "industryId"));
    }

    @Test
    void industryUpdateStatusKeepsOneEnabled() throws Exception {
        // updateStatus writes INDUSTRY_STATE, not IS_ENABLE. A switched-off industry drops out of
        // listAll.
        assertEquals(0, call(HttpMethod.PUT, IND + "/updateStatus", "industryIds", new String[]{ind1}, "status", 0).get("code").asInt());
        assertEquals("0", one("SELECT INDUSTRY_STATE FROM xf_industry WHERE INDUSTRY_ID = ?", ind1));
        assertFalse(texts(get(IND + "/listAll").get("data"), "industryId").contains(ind1));
        assertEquals(0, call(HttpMethod.PUT, IND + "/updateStatus", "industryIds", new String[]{ind1}, "status", 1).get("code").asInt());
        assertEquals("1", one("SELECT INDUSTRY_STATE FROM xf_industry WHERE INDUSTRY_ID = ?", ind1));

        // every switched-on industry at once: none would stay enabled
        assertEquals("停用失败，至少要有一项行业启用", refusal(HttpMethod.PUT, IND + "/updateStatus",
                "industryIds", enabledIndustries(" AND INDUSTRY_STATE = 1"), "status", 0));
        // The refused request switched nothing off, so ind1 is still 1.
        assertEquals("1", one("SELECT INDUSTRY_STATE FROM xf_industry WHERE INDUSTRY_ID = ?", ind1));
    }

    @Test
    void industryListFiltersByCheckItemCountAndSorts() throws Exception {
        String checkItem = unique("ci");
        jdbc.update("INSERT INTO xf_checkitem (CHECKITEM_ID, CHECKITEM_NAME, IS_ENABLE, ITEM_STATE, ORDER_NUM) VALUES (?, ?, 1, 1, 0)", checkItem, checkItem);
        jdbc.update("INSERT INTO xf_industry_checkitem (INDUSTRY_CHECKITEM_ID, INDUSTRY_ID, CHECKITEM_ID) VALUES (?, ?, ?)", unique("ic"), ind2, checkItem);
        // ind2 gets one check item and ORDER_NUM 7 while ind1 stays at 0, so ascending order is
        // ind1 then ind2.
        jdbc.update("UPDATE xf_industry SET ORDER_NUM = 7 WHERE INDUSTRY_ID = ?", ind2);

        JsonNode page = get(IND + "/list", "industryName", prefix);
        assertEquals(List.of(ind1, ind2), texts(page.get("data"), "industryId"));
        assertEquals(2, page.get("count").asInt());
        assertEquals(List.of(checkItem), texts(page.get("data").get(1).get("checkItems"), "checkitemId"));
        // checkItemCount keeps industries with that many items: 1 keeps ind2 and drops ind1, which
        // has 0.
        assertEquals(List.of(ind2), texts(get(IND + "/list", "industryName", prefix, "checkItemCount", 1).get("data"), "industryId"));
        JsonNode counted = get(IND + "/list", "industryName", prefix, "checkItemCount", 1, "pageSize", 1);
        // Even with pageSize 1, count is that of the filtered set, 1, not the 2 rows matching the
        // name.
        assertEquals(1, counted.get("count").asInt(), "the total counts only the kept industries");
        assertEquals(List.of(ind2), texts(counted.get("data"), "industryId"));
        // sortBy desc reverses the order, putting ind2's 7 before ind1's 0.
        assertEquals(List.of(ind2, ind1), texts(get(IND + "/list", "industryName", prefix, "sortBy", "desc").get("data"), "industryId"));
    }

    @Test
    void industryUpdateOrderMovesTheSourceBeforeTheTarget() throws Exception {
        jdbc.update("UPDATE xf_industry SET ORDER_NUM = 5000 WHERE INDUSTRY_ID = ?", ind1);
        jdbc.update("UPDATE xf_industry SET ORDER_NUM = 5001 WHERE INDUSTRY_ID = ?", ind2);
        // Worked through: source ind2 at 5001 takes target ind1's 5000, and ind1 moves up to 5001,
        // so ind2 now sorts first.
        assertEquals(0, call(HttpMethod.PUT, IND + "/updateOrder", "sourceId", ind2, "targetId", ind1).get("code").asInt());
        assertEquals(5000, industryOrder(ind2));
        assertEquals(5001, industryOrder(ind1));
    }

    @Test
    void industryListsKeepToTheRequestsApplication() throws Exception {
        String appId = addApp(unique("应用"), ind1);
        List<String> all = texts(get(IND + "/listAll").get("data"), "industryId");
        assertTrue(all.contains(ind1) && all.contains(ind2));

        // With applicationId, the workbench listAll, the mobile list and the workbench list each
        // return only the linked ind1.
        assertEquals(List.of(ind1), texts(get(IND + "/listAll", "applicationId", appId).get("data"), "industryId"));
        assertEquals(List.of(ind1), texts(get("/mobile/xf/industry/list", "applicationId", appId).get("data"), "industryId"));
        assertEquals(List.of(ind1), texts(get(IND + "/list", "applicationId", appId).get("data"), "industryId"));
        // Without applicationId, the mobile list is not narrowed to one application.
        assertTrue(texts(get("/mobile/xf/industry/list").get("data"), "industryId").contains(ind2));

        // listByAppId returns every industry but marks the linked ones with isUse 1, so ind2 is
        // listed yet unmarked.
        JsonNode byApp = get(IND + "/listByAppId", "applicationId", appId).get("data");
        List<String> used = new ArrayList<>();
        byApp.forEach(node -> {
            if (node.get("isUse").asInt() == 1) {
                used.add(node.get("industryId").asText());
            }
        });
        assertEquals(List.of(ind1), used);
        assertTrue(texts(byApp, "industryId").contains(ind2));
    }
}
