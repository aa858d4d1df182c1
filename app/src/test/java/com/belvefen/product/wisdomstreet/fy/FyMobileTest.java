/*
 * Exercises the mobile fy endpoints while signed in as a newly created staff member. Setup runs
 * its workbench calls as the seeded user 1, then switches the X-User-Id header to the staff
 * account and picks the sentry through the mobile endpoint. Every test therefore acts as that
 * staff member at that sentry, with one resident and an NFC id to measure.
 */
package com.belvefen.product.wisdomstreet.fy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.fasterxml.jackson.databind.JsonNode;

/** The mobile sentry jobs, signed in as an fy staff member. */
class FyMobileTest extends ApiTestSupport {

    private static final String MOBILE = "/mobile/fy";

    private String communityName;

    private String communityId;

    private String sentryId;

    /**
     * The resident that each reading is posted for.
     */
    private String residentId;

    /**
     * The resident's unique NFC id, used both to find its id in SQL and for the mobile lookup.
     */
    private String nfc;

    @BeforeEach
    void staffAtSentry() throws Exception {
        communityName = unique("社区");
        call(HttpMethod.POST, "/workbench/fy/businessGroup/add", "groupName", communityName, "groupType", "community", "parentGroupId", "-1");
        communityId = one("SELECT GROUP_ID FROM fy_business_group WHERE GROUP_NAME = ?", communityName);
        call(HttpMethod.POST, "/workbench/fy/businessGroup/add", "groupName", communityName + "门岗", "groupType", "sentry", "parentGroupId", communityId);
        sentryId = one("SELECT GROUP_ID FROM fy_business_group WHERE GROUP_NAME = ?", communityName + "门岗");
        String staff = unique("防疫");
        // Type 2 makes the back office create a login account, whose USER_ID is read back below.
        call(HttpMethod.POST, "/workbench/fy/businessUser/add", "type", 2, "userName", staff, "groupId", communityId);
        nfc = unique("nfc");
        call(HttpMethod.POST, "/workbench/fy/businessUser/add", "type", 1, "userName", unique("居民"), "uniqueId", nfc, "groupId", communityId);
        residentId = one("SELECT BUSINESS_USER_ID FROM fy_business_user WHERE UNIQUE_ID = ?", nfc);
        // Switching userId only here keeps the workbench calls above on user 1. The
        // setCurrentSentry call below must come after this line so that it updates the staff
        // record.
        userId = one("SELECT USER_ID FROM fy_business_user WHERE USER_NAME = ?", staff);
        assertEquals(0, get(MOBILE + "/setCurrentSentry", "currentSentryId", sentryId).get("code").asInt());
    }

    @Test
    void currentUserInfoNamesTheSentryAndItsCommunity() throws Exception {
        // The community id and name come from the parent of the sentry chosen during setup.
        JsonNode info = get(MOBILE + "/getCurrentUserInfo").get("data");
        assertEquals(sentryId, info.get("sentryId").asText());
        assertEquals(communityId, info.get("communityId").asText());
        assertEquals(communityName, info.get("communityName").asText());
    }

    @Test
    void listBusinessGroupAndGetBusinessUser() throws Exception {
        JsonNode groups = get(MOBILE + "/listBusinessGroup", "groupType", "sentry", "parentGroupId", communityId).get("data");
        // Only the one sentry exists under this run's community.
        assertEquals(1, groups.size());
        assertEquals(sentryId, groups.get(0).get("groupId").asText());
        assertEquals(residentId, get(MOBILE + "/getBusinessUser", "uniqueId", nfc).get("data").get("businessUserId").asText());
    }

    @Test
    void readingsAreFlaggedFromTheDictionaryAndListedNewestFirst() throws Exception {
        // tempAbnormalConfig: max 37.3, min 35, both inclusive
        postJson(MOBILE + "/addTempLog", Map.of("businessUserId", residentId, "temp", 36.5, "tempTime", "2026-01-01 08:00:00"));
        // The two readings are taken an hour apart on the same day, at 08:00 and 09:00, so the
        // 37.3 reading is the newer one.
        postJson(MOBILE + "/addTempLog", Map.of("businessUserId", residentId, "temp", 37.3, "tempTime", "2026-01-01 09:00:00"));
        // IS_ABNORMAL is read as a String, and the 37.3 reading at the dictionary's max is
        // expected to be flagged.
        assertEquals("1", one("SELECT IS_ABNORMAL FROM fy_temp_log WHERE TEMP_GROUP_ID = ? AND TEMP = 37.3", sentryId));
        assertEquals("0", one("SELECT IS_ABNORMAL FROM fy_temp_log WHERE TEMP_GROUP_ID = ? AND TEMP = 36.5", sentryId));

        // With pageSize 1, page 1 holds the newer 37.3 reading, so page 2 holds the 36.5 one.
        JsonNode page = get(MOBILE + "/tempLogList", "sentryId", sentryId, "pageSize", 1, "currentPage", 2);
        assertEquals(2, page.get("count").asInt());
        assertEquals(36.5, page.get("data").get(0).get("temp").asDouble());
        // The flag travels through the list response unchanged from the stored row.
        assertEquals(0, page.get("data").get(0).get("isAbnormal").asInt());
    }
}
