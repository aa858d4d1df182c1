/*
 * Drives the workbench fy endpoints over HTTP against the real database and checks both the JSON
 * replies and the stored rows. Before each test it builds a fresh community with a unique name and
 * one sentry under it, so name-based SQL lookups find only this run's rows. Groups and people are
 * added through the endpoints, and their ids are then read back by name. Readings skip the mobile
 * controller and go straight to TempLogService, with times spaced one second apart so that
 * newest-first ordering is fixed.
 */
package com.belvefen.product.wisdomstreet.fy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLog;
import com.belvefen.product.wisdomstreet.module.fy.templog.service.TempLogService;
import com.fasterxml.jackson.databind.JsonNode;

/** The fy back-office jobs: business groups, people, temperature logs and the dashboard. */
class FyBackOfficeTest extends ApiTestSupport {

    /**
     * Base path of the workbench fy endpoints.
     */
    private static final String FY = "/workbench/fy";

    /**
     * Readings are saved through the service directly, so no signed-in person needs a current
     * sentry.
     */
    @Autowired
    private TempLogService tempLogService;

    /**
     * The unique community name also prefixes the sentry and grid names, which keeps every name in
     * a run distinct.
     */
    private String communityName;

    private String communityId;

    private String sentryId;

    /**
     * JUnit creates a new test instance for each test method by default, so this counter starts
     * again at 0 in every test.
     */
    private long readings;

    @BeforeEach
    void community() throws Exception {
        communityName = unique("社区");
        // A parent of "-1" puts the community at the root, which the tree test expects to have id
        // "-1".
        communityId = addGroup(communityName, "community", "-1", "114.1,22.5");
        // The sentry's point 114.2,22.6 lies inside the dashboard test's box from 114.15,22.55 to
        // 114.25,22.65. The community's point 114.1,22.5 lies outside it.
        sentryId = addGroup(communityName + "门岗", "sentry", communityId, "114.2,22.6");
    }

    private String addGroup(String name, String type, String parentId, String point) throws Exception {
        assertEquals(0, call(HttpMethod.POST, FY + "/businessGroup/add", "groupName", name, "groupType", type,
                "parentGroupId", parentId, "groupPoint", point).get("code").asInt());
        // queryForObject needs exactly one row, so the unique name is what makes this lookup safe
        // to repeat across runs.
        return one("SELECT GROUP_ID FROM fy_business_group WHERE GROUP_NAME = ?", name);
    }

    /**
     * Type 1 adds a resident and type 2 adds fy staff, as the account tests below check.
     */
    private String addPerson(int type, String name, String uniqueId, String birthday) throws Exception {
        assertEquals(0, call(HttpMethod.POST, FY + "/businessUser/add", "type", type, "userName", name,
                "uniqueId", uniqueId, "groupId", communityId, "gender", 1, "birthday", birthday, "phone", "13900000000")
                .get("code").asInt());
        return one("SELECT BUSINESS_USER_ID FROM fy_business_user WHERE USER_NAME = ?", name);
    }

    private void reading(String businessUserId, double temp, String point) {
        TempLog log = new TempLog();
        log.setValue("businessUserId", businessUserId);
        log.setValue("tempGroupId", sentryId);
        log.setValue("temp", temp);
        // The counter is incremented before use, so the first reading is 59 s old, the second 58 s
        // and the third 57 s. Each later call is therefore newer, and all of them lie in the past.
        log.setValue("tempTime", new Date(System.currentTimeMillis() - 60_000 + 1000 * ++readings));
        log.setValue("tempPoint", point);
        tempLogService.addTempLog(log);
    }

    @Test
    void groupAddUpdateGetAndList() throws Exception {
        assertEquals(0, call(HttpMethod.PUT, FY + "/businessGroup/update", "groupId", sentryId,
                "groupName", communityName + "北门", "groupType", "sentry", "parentGroupId", communityId).get("code").asInt());
        JsonNode group = get(FY + "/businessGroup/get", "groupId", sentryId).get("data");
        assertEquals(communityName + "北门", group.get("groupName").asText());

        JsonNode list = get(FY + "/businessGroup/list", "groupType", "sentry", "parentGroupId", communityId).get("data");
        assertEquals(List.of(communityName + "北门"), texts(list, "groupName"));
        // This goes through raw mockMvc to see the HTTP status, because call() returns only the
        // body.
        assertEquals(400, mockMvc.perform(org.springframework.test.web.servlet.request.MockMvcRequestBuilders
                .get(FY + "/businessGroup/list")).andReturn().getResponse().getStatus(), "groupType is required");
    }

    @Test
    void listBusinessGroupIsPaged() throws Exception {
        // The point is null, so call() leaves it out of the parameters entirely.
        addGroup(communityName + "东门", "sentry", communityId, null);
        JsonNode page = get(FY + "/businessGroup/listBusinessGroup", "parentGroupId", communityId, "pageSize", 1, "currentPage", 2);
        // The community now has two sentries, 门岗 and 东门. With pageSize 1, page 2 still reports
        // count 2 but holds one row.
        assertEquals(2, page.get("count").asInt());
        assertEquals(1, page.get("data").size());
    }

    @Test
    void treeNestsChildrenUnderTheRootAndLeavesSentriesOut() throws Exception {
        // A community-type child is nested under this run's community so that the tree has a grid
        // beside the sentry.
        String gridId = addGroup(communityName + "网格", "community", communityId, null);
        JsonNode root = get(FY + "/businessGroup/tree").get("data").get(0);
        assertEquals("-1", root.get("id").asText());
        JsonNode community = null;
        for (JsonNode child : root.get("children")) {
            if (child.get("id").asText().equals(communityId)) {
                community = child;
            }
        }
        assertNotNull(community);
        // Only the grid shows up as a child, which shows that sentry-type groups are left out of
        // the tree.
        assertEquals(List.of(gridId), texts(community.get("children"), "id"), "the sentry is left out");
    }

    @Test
    void residentIsAddedWithoutAccount() throws Exception {
        String name = unique("居民");
        String id = addPerson(1, name, unique("nfc"), "1990-01-02");
        // A NULL column comes back as null from queryForObject, so this checks that no account was
        // linked.
        assertEquals(null, one("SELECT USER_ID FROM fy_business_user WHERE BUSINESS_USER_ID = ?", id));
        JsonNode person = get(FY + "/businessUser/get", "businessUserId", id).get("data");
        assertEquals(name, person.get("userName").asText());
        // The back office returns a date-only birthday as midnight, in the form yyyy-MM-dd
        // HH:mm:ss.
        assertEquals("1990-01-02 00:00:00", person.get("birthday").asText());
    }

    @Test
    void fyStaffGetsAccountRoleAndScope() throws Exception {
        String name = unique("防疫");
        String id = addPerson(2, name, null, "1985-05-05");
        String newUserId = one("SELECT USER_ID FROM fy_business_user WHERE BUSINESS_USER_ID = ?", id);
        assertEquals(name, one("SELECT USER_NAME FROM k_user WHERE USER_ID = ?", newUserId));
        // COUNT(*) is read as a String, so the expected value is "1" and not 1.
        assertEquals("1", one("SELECT COUNT(*) FROM k_account WHERE USER_ID = ?", newUserId));
        String roleUserId = one("SELECT ROLE_USER_ID FROM k_role_user r JOIN k_role k ON k.ROLE_ID = r.ROLE_ID "
                + "WHERE k.ROLE_CODE = 'fyRole' AND r.USER_ID = ?", newUserId);
        // The staff member's fyRole link is scoped to organisation "-1", the root.
        assertEquals("-1", one("SELECT ORG_ID FROM k_scope WHERE MANAGER_ID = ?", roleUserId));
    }

    @Test
    void personUpdateAndListFilters() throws Exception {
        String name = unique("居民");
        String id = addPerson(1, name, unique("nfc"), "1990-01-02");
        addPerson(1, name + "老", unique("nfc"), "1950-01-02");
        assertEquals(0, call(HttpMethod.PUT, FY + "/businessUser/update", "businessUserId", id, "userName", name + "新",
                "groupId", communityId, "birthday", "1990-01-02", "phone", "137").get("code").asInt());
        assertEquals("137", get(FY + "/businessUser/get", "businessUserId", id).get("data").get("phone").asText());

        // The renamed resident, name+"新", still matches the userName filter name. The 1950
        // resident is dropped by the 1980 to 2000 birthday range, so exactly one row is left.
        JsonNode list = get(FY + "/businessUser/list", "type", 1, "userName", name, "birthdayStart", "1980-01-01",
                "birthdayEnd", "2000-01-01").get("data");
        assertEquals(List.of(name + "新"), texts(list, "userName"));
        // Both people are residents, so filtering by type 2 returns nothing.
        assertEquals(0, get(FY + "/businessUser/list", "type", 2, "userName", name).get("data").size());
    }

    @Test
    void tempLogListFiltersPagesAndJoinsThePerson() throws Exception {
        String name = unique("居民");
        String id = addPerson(1, name, unique("nfc"), "1990-01-02");
        reading(id, 38.5, null);
        reading(id, 36.6, null);
        reading(id, 39.0, null);
        // Of the readings 38.5, 36.6 and 39.0, the service flags two as abnormal. The first page
        // of size 1 holds the newest of these, 39.0, which was added third. The community id
        // matches readings taken at its sentry.
        JsonNode page = get(FY + "/tempLog/list", "isAbnormal", 1, "groupId", communityId, "pageSize", 1);
        assertEquals(2, page.get("count").asInt());
        assertEquals(name, page.get("data").get(0).get("userName").asText());
        assertEquals(39.0, page.get("data").get(0).get("temp").asDouble(), "newest first");
    }

    @Test
    void dashboardRecordsAndCounts() throws Exception {
        String id = addPerson(1, unique("居民"), unique("nfc"), "1990-01-02");
        int total = get(FY + "/fyIndex/tempCount").get("data").get("count").asInt();
        reading(id, 38.5, "114.3,22.7");
        JsonNode counts = get(FY + "/fyIndex/tempCount").get("data");
        assertEquals(total + 1, counts.get("count").asInt());

        // pageSize 100 assumes this run's row falls among the first 100 records. The loop keeps
        // the last row that belongs to this sentry.
        JsonNode record = get(FY + "/fyIndex/tempAbnormalRecord", "pageSize", 100).get("data");
        JsonNode mine = null;
        for (JsonNode row : record) {
            if (sentryId.equals(row.path("tempGroupId").asText())) {
                mine = row;
            }
        }
        assertNotNull(mine);
        assertEquals(communityName, mine.get("groupName").asText());
        // tempGroupName is the community name followed by the sentry name, and the sentry name
        // itself begins with the community name.
        assertEquals(communityName + communityName + "门岗", mine.get("tempGroupName").asText());
    }

    @Test
    void dashboardMapsKeepToTheBox() throws Exception {
        String id = addPerson(2, unique("防疫"), null, "1985-05-05");
        // The staff reading is placed at 114.3,22.7, just east of the box edge at 114.25.
        reading(id, 38.5, "114.3,22.7");
        for (String map : new String[]{"sentryStatMap", "fyUserStatMap", "tempAbnormalStatMap"}) {
            JsonNode all = get(FY + "/fyIndex/" + map, "groupId", communityId).get("data");
            JsonNode inBox = get(FY + "/fyIndex/" + map, "groupId", communityId, "sw", "114.15,22.55", "ne", "114.25,22.65").get("data");
            JsonNode outside = get(FY + "/fyIndex/" + map, "groupId", communityId, "sw", "0,0", "ne", "1,1").get("data");
            assertTrue(texts(all, "sentryName").contains(communityName + "门岗"), map);
            assertTrue(texts(inBox, "sentryName").contains(communityName + "门岗"), map);
            // A box from 0,0 to 1,1 covers none of this run's points, so every map must come back
            // empty.
            assertEquals(0, outside.size(), map);
            // sentryStatMap plots only sentries, so only the other two maps are checked for the
            // reading's own point.
            if (!"sentryStatMap".equals(map)) {
                assertTrue(texts(all, "point").contains("114.3,22.7"), map + ": the reading is on the map");
                assertTrue(!texts(inBox, "point").contains("114.3,22.7"), map + ": the reading lies outside the box");
            }
        }
    }
}
