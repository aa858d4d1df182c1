/*
 * Drives the mobile risk endpoints end to end. Risks are created through uploadData, then read
 * back through the list, detail, print and to-do endpoints, or straight from the xf_risk,
 * xf_risk_item, xf_risk_reform and log tables. Each test gets a new organisation with two members:
 * the inspector, who is signed in by default, and a colleague who acts as rechecker. Switching
 * userId changes whose session later calls run under. Industries and check items are created
 * through the workbench endpoints, so their ids come from the application itself.
 */
package com.belvefen.product.wisdomstreet.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.fasterxml.jackson.databind.JsonNode;

/** The xf mobile risk jobs under /mobile/xf/risk, signed in as users of an organisation made per test. */
class RiskMobileTest extends ApiTestSupport {

    private static final String RISK = "/mobile/xf/risk";

    private String orgId;

    private String inspector;

    private String colleague;

    @BeforeEach
    void organisation() {
        // A fresh organisation per test keeps checklist and group listings to these two users.
        orgId = unique("org");
        jdbc.update("INSERT INTO k_organization (ORG_ID, ORG_NAME, ORDER_NUM) VALUES (?, ?, 0)", orgId, orgId);
        inspector = addUser("检查员");
        colleague = addUser("复查员");
        userId = inspector;
    }

    private String addUser(String name) {
        String id = unique("u");
        // The stored name is the given label plus the id, which tests rebuild to check copied user
        // names.
        jdbc.update("INSERT INTO k_user (USER_ID, USER_NAME, PHONE, CREATE_TIME) VALUES (?, ?, ?, NOW())", id, name + id, "139" + id);
        jdbc.update("INSERT INTO k_org_user (ORG_USER_ID, ORG_ID, USER_ID) VALUES (?, ?, ?)", unique("ou"), orgId, id);
        return id;
    }

    /** Uploads a risk in state 2 (handle way xqzg) with the given parameters on top; answers its id. */
    private String upload(Object... params) throws Exception {
        // Map.of fixes no order, so the defaults are copied into a LinkedHashMap; a parameter with
        // the same name replaces its default rather than being sent twice.
        Map<String, Object> all = new LinkedHashMap<>(Map.of("checkTime", "2025-06-01 10:00:00", "handleWay", "xqzg",
                "riskState", 2, "responsibleUnit", "单位", "responsibleUser", "责任人", "checkLocation", "地点"));
        for (int i = 0; i < params.length; i += 2) {
            all.put((String) params[i], params[i + 1]);
        }
        // Flattened back into name, value pairs as call expects.
        List<Object> pairs = new ArrayList<>();
        all.forEach((key, value) -> {
            pairs.add(key);
            pairs.add(value);
        });
        JsonNode body = call(HttpMethod.POST, RISK + "/uploadData", pairs.toArray());
        // The response body is the failure message, so a rejected upload shows the server's
        // answer.
        assertEquals(0, body.get("code").asInt(), body.toString());
        return body.get("data").asText();
    }

    private String industry() throws Exception {
        String name = unique("行业");
        assertEquals(0, call(HttpMethod.POST, "/workbench/xf/industry/add", "industryName", name).get("code").asInt());
        // Names are unique, so the lookup finds exactly the industry just added.
        return one("SELECT INDUSTRY_ID FROM xf_industry WHERE INDUSTRY_NAME = ?", name);
    }

    private String checkItem(String industryId) throws Exception {
        String name = unique("检查项");
        assertEquals(0, call(HttpMethod.POST, "/workbench/xf/checkItem/add", "itemName", name, "industryIds", industryId).get("code").asInt());
        return one("SELECT CHECKITEM_ID FROM xf_checkitem WHERE CHECKITEM_NAME = ?", name);
    }

    /**
     * A sorted set makes comparisons ignore response order; a node without the field adds an empty
     * string.
     */
    private static Set<String> textSet(JsonNode array, String field) {
        Set<String> values = new TreeSet<>();
        array.forEach(node -> values.add(node.path(field).asText()));
        return values;
    }

    private String failure(HttpMethod method, String path, Object... params) {
        // Expects call to throw and answers the message of the exception's cause, which tests
        // compare with error texts.
        return assertThrows(Exception.class, () -> call(method, path, params)).getCause().getMessage();
    }

    @Test
    void checklistListsTheUsersOfMyOrganisation() throws Exception {
        // Exactly the two members of the test's organisation are listed.
        assertEquals(new TreeSet<>(Set.of(inspector, colleague)), textSet(get(RISK + "/checklist").get("data"), "userId"));
    }

    @Test
    void uploadDataAddsThenUpdatesWithItsItems() throws Exception {
        String industryId = industry();
        String itemId = checkItem(industryId);
        String riskId = upload("industryId", industryId, "checkitemIds", itemId, "customCheckitemNames", "自定义项",
                "repeatCheckUserId", colleague);
        // Without a riskId the upload inserts a row filled from the signed-in user and the named
        // rechecker.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM xf_risk WHERE RISK_ID = ?", riskId);
        assertEquals(inspector, row.get("CHECK_USER_ID"));
        assertEquals("检查员" + inspector, row.get("CHECK_USER_NAME"));
        assertEquals("复查员" + colleague, row.get("REPEAT_CHECK_USER_NAME"));
        // The risk number is 01 followed by eight digits.
        assertTrue(row.get("RISK_NUM").toString().matches("01\\d{8}"), row.get("RISK_NUM").toString());
        // With no community sent, the stored community is other.
        assertEquals("other", row.get("COMMUNITY"));
        assertEquals(1, row.get("IS_ENABLE"));
        // One item row per check item plus one with a null CHECKITEM_ID for the custom names;
        // COALESCE turns the null into text so it can sit in the set.
        assertEquals(Set.of(itemId, "null"), new TreeSet<>(jdbc.queryForList(
                "SELECT COALESCE(CHECKITEM_ID, 'null') FROM xf_risk_item WHERE RISK_ID = ?", String.class, riskId)));

        // With riskId the same risk is updated, and changing the rechecker logs the old and new
        // user ids.
        assertEquals(riskId, upload("riskId", riskId, "responsibleUnit", "新单位", "checkitemIds", itemId, "repeatCheckUserId", inspector));
        assertEquals(colleague + ">" + inspector, one("SELECT CONCAT(BEFORE_CONTENT, '>', AFTER_CONTENT) FROM xf_repeat_check_user_log WHERE RISK_ID = ?", riskId));
        assertEquals("新单位", one("SELECT RESPONSIBLE_UNIT FROM xf_risk WHERE RISK_ID = ?", riskId));
        // Only itemId is sent this time, with no custom names, so a single remaining row shows the
        // items were replaced rather than added to.
        assertEquals("1", one("SELECT COUNT(*) FROM xf_risk_item WHERE RISK_ID = ?", riskId), "the items are replaced");

        String hint = upload("handleWay", "gzts");
        String heldHint = upload("handleWay", "gzts", "riskState", 1);
        // A gzts upload in the default state 2 is stored as state 5, while one sent in state 1
        // keeps it.
        assertEquals("5", one("SELECT RISK_STATE FROM xf_risk WHERE RISK_ID = ?", hint), "a work hint waits for its hint");
        assertEquals("1", one("SELECT RISK_STATE FROM xf_risk WHERE RISK_ID = ?", heldHint), "a held one stays held");
    }

    @Test
    void onTheSpotReformIsWrittenWithTheUpload() throws Exception {
        // An xczg upload in state 3 also writes a reform row from the same parameters.
        String riskId = upload("handleWay", "xczg", "riskState", 3, "reformPhohoGroup", "g1", "responsibleUserSign", "sign");
        Map<String, Object> reform = jdbc.queryForMap("SELECT * FROM xf_risk_reform WHERE RISK_ID = ?", riskId);
        assertEquals(3, reform.get("REFORM_RESULT"));
        assertEquals("g1", reform.get("REFORM_PHOHO_GROUP"));
        assertEquals("sign", reform.get("DUTY_USER_SIGN"));
        // The uploader is recorded as the actual rechecker, and the check time as the recheck
        // time, on both the reform and the risk.
        assertEquals(inspector, reform.get("ACTUAL_REPEAT_CHECK_USER_ID"));
        assertEquals("检查员" + inspector, reform.get("ACTUAL_REPEAT_CHECK_USER_NAME"));
        assertEquals("2025-06-01 10:00:00.0", reform.get("ACTUAL_REPEAT_CHECK_TIME").toString());
        assertEquals("2025-06-01 10:00:00", one("SELECT REPEAT_CHECK_TIME FROM xf_risk WHERE RISK_ID = ?", riskId));

        // Uploading again with the riskId updates the reform; the queryForMap below would throw if
        // a second row had been added.
        upload("riskId", riskId, "handleWay", "xczg", "riskState", 3, "reformPhohoGroup", "g2");
        assertEquals("g2", one("SELECT REFORM_PHOHO_GROUP FROM xf_risk_reform WHERE RISK_ID = ?", riskId), "the one reform is updated");
    }

    @Test
    void listFiltersByContentCheckGroupAndWorkHints() throws Exception {
        // A unique unit name lets queryContent pick out just this test's risks.
        String unit = unique("单位");
        String mine = upload("responsibleUnit", unit, "riskPhotoGroup", "photos-" + unit);
        for (int i = 0; i < 2; i++) {
            // Two files in the risk's photo group become its two riskPhotoIds.
            jdbc.update("INSERT INTO k_file (FILE_ID, GROUP_ID, FILE_NAME, UPLOAD_TIME) VALUES (?, ?, 'p.jpg', NOW())", unique("f"), "photos-" + unit);
        }
        String myHint = upload("responsibleUnit", unit, "handleWay", "gzts");
        // The colleague uploads one risk in state 2 and one in state 3, then the inspector signs
        // back in.
        userId = colleague;
        String theirs = upload("responsibleUnit", unit);
        upload("responsibleUnit", unit, "riskState", 3);
        userId = inspector;

        // queryCheckGroup 1 lists the signed-in user's own risks; 2 widens to the whole
        // organisation, as the next query shows.
        JsonNode own = get(RISK + "/list", "queryContent", unit, "riskState", 2, "queryCheckGroup", 1);
        assertEquals(1, own.get("count").asInt());
        JsonNode risk = own.get("data").get(0);
        assertEquals(mine, risk.get("riskId").asText());
        assertEquals(2, risk.get("riskPhotoIds").size());
        assertEquals(1, risk.get("riskUploadNum").asInt(), "the work hint is not counted");

        JsonNode group = get(RISK + "/list", "queryContent", unit, "riskState", 2, "queryCheckGroup", 2).get("data");
        assertEquals(new TreeSet<>(Set.of(mine, theirs)), textSet(group, "riskId"));
        for (JsonNode row : group) {
            // riskUploadNum follows each risk's uploader: the colleague has two non-hint uploads,
            // in states 2 and 3, and the inspector one.
            assertEquals(row.get("riskId").asText().equals(theirs) ? 2 : 1, row.get("riskUploadNum").asInt());
        }
        // State 5 selects the work hint.
        assertEquals(Set.of(myHint), textSet(get(RISK + "/list", "queryContent", unit, "riskState", 5, "queryCheckGroup", 2).get("data"), "riskId"));
        assertEquals(Set.of(mine, myHint), textSet(get(RISK + "/list", "queryContent", unit, "queryCheckGroup", 1).get("data"), "riskId"), "no state: all");
        String number = one("SELECT RISK_NUM FROM xf_risk WHERE RISK_ID = ?", theirs);
        // queryContent also matches the risk number.
        assertEquals(Set.of(theirs), textSet(get(RISK + "/list", "queryContent", number, "riskState", 2, "queryCheckGroup", 2).get("data"), "riskId"));
    }

    @Test
    void getAndRiskhandleCarryTheIndustry() throws Exception {
        String industryId = industry();
        String industryName = one("SELECT INDUSTRY_NAME FROM xf_industry WHERE INDUSTRY_ID = ?", industryId);
        // xczg in state 3 gives the risk one reform row besides its one check item.
        String riskId = upload("industryId", industryId, "checkitemIds", checkItem(industryId), "handleWay", "xczg", "riskState", 3);
        JsonNode risk = get(RISK + "/get", "riskId", riskId).get("data");
        // The detail carries the industry as an object, while riskhandle carries only its name.
        assertEquals(industryName, risk.get("industry").get("industryName").asText());
        assertEquals(1, risk.get("checkitemList").size());
        assertEquals(1, risk.get("riskReforms").size());
        assertEquals(industryName, get(RISK + "/riskhandle", "riskId", riskId).get("data").get("industryName").asText());
    }

    @Test
    void editUploadDataReopensAHeldRiskAndRejectsAnUnknownOne() throws Exception {
        String riskId = upload("riskState", 1, "customCheckitemNames", "自定义项");
        // The held risk is returned with its custom item names and no reforms.
        JsonNode risk = get(RISK + "/EditUploadData", "riskId", riskId).get("data");
        assertEquals("自定义项", risk.get("customCheckitemNames").asText());
        assertEquals(0, risk.get("riskReforms").size());

        // An unknown id comes back as a body with code -1 and a message, not as a thrown error as
        // with delete below.
        JsonNode unknown = get(RISK + "/EditUploadData", "riskId", unique("none"));
        assertEquals(-1, unknown.get("code").asInt());
        assertEquals("无此隐患", unknown.get("message").asText());
    }

    @Test
    void deleteRemovesOnlyHeldRisks() throws Exception {
        String held = upload("riskState", 1, "customCheckitemNames", "自定义项");
        // A held risk is removed together with its item rows.
        assertEquals(0, call(HttpMethod.DELETE, RISK + "/delete", "riskId", held).get("code").asInt());
        assertEquals("0", one("SELECT COUNT(*) FROM xf_risk WHERE RISK_ID = ?", held));
        assertEquals("0", one("SELECT COUNT(*) FROM xf_risk_item WHERE RISK_ID = ?", held));

        // upload() with no parameters gives a state 2 risk, which delete refuses; an unknown id is
        // refused too, and both failures are thrown.
        String inChange = upload();
        assertEquals("该隐患非暂存", failure(HttpMethod.DELETE, RISK + "/delete", "riskId", inChange));
        assertEquals("无此隐患", failure(HttpMethod.DELETE, RISK + "/delete", "riskId", unique("none")));
        // The refused risk is still there.
        assertEquals("1", one("SELECT COUNT(*) FROM xf_risk WHERE RISK_ID = ?", inChange));
    }

    @Test
    void printPropertiesFollowTheStatesFlagAndAddBothStamps() throws Exception {
        String itemId = unique("ci");
        // Adds a print item for checkLocation whose JSON sets only limitFix to 1; the finally
        // block deletes it because this class keeps no snapshot of the settings.
        jdbc.update("INSERT INTO k_config_item (CONFIG_ITEM_ID, CONFIG_SUBJECT_ID, CONFIG_ITEM_CODE, CONFIG_ITEM_NAME, CONFIG_ITEM_VALUE, ORDER_NUM) "
                + "VALUES (?, 'cs-printConfig', 'checkLocation', '地点', ?, 99)", itemId,
                "{\"displayName\":\"检查地点\",\"fieldType\":2,\"workAlert\":\"0\",\"quickFix\":\"0\",\"limitFix\":\"1\",\"fixed\":\"0\",\"expired\":\"0\"}");
        try {
            String location = unique("地点");
            String riskId = upload("checkLocation", location, "responsibleUnit", "打印单位");
            // The black-and-white stamp's stored value, expected on the first stamp row.
            String bw = one("SELECT CONFIG_ITEM_VALUE FROM k_config_item WHERE CONFIG_ITEM_ID = 'ci-stampConfig-stamp_bw'");
            for (int stat = 1; stat <= 5; stat++) {
                JsonNode rows = get(RISK + "/PrintProperties", "riskId", riskId, "riskStat", stat).get("data");
                Map<String, JsonNode> byName = new HashMap<>();
                // putIfAbsent keeps the first row of each name, so 图章 maps to the first stamp row.
                rows.forEach(row -> byName.putIfAbsent(row.get("printName").asText(), row));
                assertEquals(1, rows.get(0).get("type").asInt(), "the title comes first");
                List<String> titles = new ArrayList<>();
                rows.forEach(row -> {
                    if (row.get("type").asInt() == 1) {
                        titles.add(row.get("printValue").asText());
                    }
                });
                assertEquals(1, titles.size(), "one title, state " + stat);
                // Each state has its own title text, all beginning with 消防安全.
                assertTrue(titles.get(0).startsWith("消防安全"), "the state's title text, state " + stat);
                assertEquals("打印单位", byName.get("单位名称").get("printValue").asText());
                // Only state 3 prints the location, so that state follows limitFix, the one flag
                // set in the added item.
                assertEquals(stat == 3 ? location : null, byName.containsKey("检查地点") ? byName.get("检查地点").get("printValue").asText() : null,
                        "only the limited-fix state prints the location, state " + stat);
                List<Integer> stampTypes = new ArrayList<>();
                rows.forEach(row -> {
                    if ("图章".equals(row.get("printName").asText())) {
                        stampTypes.add(row.get("type").asInt());
                    }
                });
                // Both stamps are added in every state, as types 5 then 8, and the first carries
                // the stamp_bw value.
                assertEquals(List.of(5, 8), stampTypes);
                assertEquals(bw, byName.get("图章").get("printValue").asText());
            }
        } finally {
            jdbc.update("DELETE FROM k_config_item WHERE CONFIG_ITEM_ID = ?", itemId);
        }
    }

    @Test
    void rectifylistCountsTheDaysUntilTheWarnTime() throws Exception {
        // The colleague has nothing to do yet, so data is the plain text 无待办 instead of a list.
        userId = colleague;
        assertEquals("无待办", get(RISK + "/rectifylist").get("data").asText());

        LocalDate today = LocalDate.now();
        // The colleague uploads two risks, one due tonight and one overdue since yesterday. The
        // inspector then uploads one naming the colleague as rechecker and one that does not.
        String dueToday = upload("reformWarnTime", today + " 23:00:00");
        String late = upload("reformWarnTime", today.minusDays(1) + " 08:00:00");
        userId = inspector;
        String toRecheck = upload("reformWarnTime", today.plusDays(3) + " 00:00:00", "repeatCheckUserId", colleague);
        upload("reformWarnTime", today + " 00:00:00");
        userId = colleague;

        // The list holds the colleague's own risks and the ones they recheck, but not the
        // inspector's other risk.
        JsonNode rows = get(RISK + "/rectifylist").get("data");
        Map<String, String> situation = new HashMap<>();
        rows.forEach(row -> situation.put(row.get("riskId").asText(), row.get("specificSituation").asText() + row.get("stuts").asInt()));
        // Days count by date: a warn time at midnight three days ahead reads 3天后, one late today
        // reads 今天复查, and yesterday reads 已过期. stuts is 1, 2 and 3 for those cases.
        assertEquals(Map.of(toRecheck, "3天后1", dueToday, "今天复查2", late, "已过期3"), situation);
    }

    @Test
    void submitriskReformAssignsARecheckerThenRecordsTheReform() throws Exception {
        String riskId = upload("repeatCheckUserId", inspector);
        // handWay 1 changes the rechecker: the risk takes the colleague's id and name, and a log
        // row records inspector to colleague, changed by the signed-in inspector.
        assertEquals(0, call(HttpMethod.POST, RISK + "/submitriskReform", "handWay", 1, "riskId", riskId,
                "actualRepeatCheckUserId", colleague).get("code").asInt());
        assertEquals(colleague, one("SELECT REPEAT_CHECK_USER_ID FROM xf_risk WHERE RISK_ID = ?", riskId));
        assertEquals("复查员" + colleague, one("SELECT REPEAT_CHECK_USER_NAME FROM xf_risk WHERE RISK_ID = ?", riskId));
        Map<String, Object> log = jdbc.queryForMap("SELECT * FROM xf_repeat_check_user_log WHERE RISK_ID = ?", riskId);
        assertEquals(List.of(inspector, colleague, inspector),
                List.of(log.get("BEFORE_CONTENT"), log.get("AFTER_CONTENT"), log.get("MODIFY_USER_ID")));

        // As rechecker, the colleague submits handWay 2 twice: result 4, then result 3, each dated
        // on the day matching its result number.
        userId = colleague;
        for (int result = 4; result >= 3; result--) {
            assertEquals(0, call(HttpMethod.POST, RISK + "/submitriskReform", "handWay", 2, "riskId", riskId, "reformResult", result,
                    "actualRepeatCheckTime", "2025-06-0" + result + " 09:00:00", "reformPhohoGroup", "g" + result).get("code").asInt());
        }
        // A single reform row holds the last submission, and the risk takes its result as state
        // and its time as recheck time.
        Map<String, Object> reform = jdbc.queryForMap("SELECT * FROM xf_risk_reform WHERE RISK_ID = ?", riskId);
        assertEquals(List.of(colleague, 3, "g3"),
                List.of(reform.get("ACTUAL_REPEAT_CHECK_USER_ID"), reform.get("REFORM_RESULT"), reform.get("REFORM_PHOHO_GROUP")));
        assertEquals("3", one("SELECT RISK_STATE FROM xf_risk WHERE RISK_ID = ?", riskId));
        assertEquals("2025-06-03 09:00:00", one("SELECT REPEAT_CHECK_TIME FROM xf_risk WHERE RISK_ID = ?", riskId));
    }
}
