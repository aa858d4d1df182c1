/*
 * Covers the risk Word export, the reminder and clear-cache pushes, and the scheduler wiring.
 * Export risks are added through the workbench endpoint, with photos and signatures stored as
 * k_file rows. Each exported document is parsed as XML before its text is searched for labels,
 * dates and Base64 image data; several risks come back as a zip with one .doc each. Pushes are
 * captured by attaching a logback ListAppender to the LoggingCpsService logger during the action.
 * Reminder fixtures go straight into xf_risk and base_smart_terminal under a fresh application, so
 * counts are exact.
 */
package com.belvefen.product.wisdomstreet.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.scheduling.support.ScheduledMethodRunnable;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.belvefen.product.wisdomstreet.base.util.DateUtils;
import com.belvefen.product.wisdomstreet.module.xf.cache.RiskCacheObject;
import com.belvefen.product.wisdomstreet.stub.push.LoggingCpsService;
import com.fasterxml.jackson.databind.JsonNode;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

/** The xf Word export, the reminder and clear-cache pushes and the scheduled jobs. */
class ExportAndPushTest extends ApiTestSupport {

    /**
     * Small image contents with distinct tails, so each one's Base64 can be told apart inside an
     * exported document.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private static final byte[] REFORM_PHOTO = {(byte) 0x89, 'P', 'N', 'G', 7, 8, 9};

    private static final byte[] SIGN = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 4, 5};

    /**
     * Registry of the application's scheduled tasks, read to check the cron expressions.
     */
    @Autowired
    private ScheduledTaskHolder scheduledTasks;

    private String file(String groupId, byte[] content) {
        String id = UUID.randomUUID().toString();
        // Photos are passed on by their group id, signatures by the file id returned here.
        jdbc.update("INSERT INTO k_file (FILE_ID, GROUP_ID, FILE_NAME, FILE_SIZE, CONTENT_TYPE, FILE_CONTENT, UPLOAD_TIME) "
                + "VALUES (?, ?, ?, ?, 'image/png', ?, NOW())", id, groupId, id + ".png", content.length, content);
        return id;
    }

    /** Adds a risk through the workbench with the given parameters on top of common ones; answers its riskNum. */
    private String addRisk(String industryId, Object... params) throws Exception {
        // Common parameters come first and the caller's follow; the fixed checkTime is what the
        // export is expected to show, cut to minutes.
        List<Object> all = new ArrayList<>(List.of("industryId", industryId, "checkUserId", "1",
                "checkTime", "2026-03-04 10:00:00", "reformWarnTime", "2099-01-01", "severity", "major", "community", "east"));
        all.addAll(List.of(params));
        JsonNode result = call(HttpMethod.POST, "/workbench/xf/risk/add", all.toArray());
        assertEquals(0, result.get("code").asInt(), result.toString());
        // Callers use the returned data as the risk id, passing it to riskNum and export.
        return result.get("data").asText();
    }

    private String riskNum(String riskId) {
        return one("SELECT RISK_NUM FROM xf_risk WHERE RISK_ID = ?", riskId);
    }

    private MockHttpServletResponse export(String... riskIds) throws Exception {
        // Each id becomes a repeated riskIds parameter.
        return mockMvc.perform(MockMvcRequestBuilders.get("/workbench/xf/risk/export").param("riskIds", riskIds)
                .header("X-User-Id", userId)).andReturn().getResponse();
    }

    /** The document's text, after checking it is well-formed XML (a broken template leaves it cut short). */
    private static String doc(byte[] bytes) throws Exception {
        // parse throws on malformed XML, so a cut-short document fails here; the tree is discarded
        // and the bytes are read as UTF-8 text.
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** The pushes (client id, device type, title, body, extras) the push stand-in logs while the action runs. */
    private static List<Object[]> pushes(Executable action) throws Throwable {
        // The cast needs logback behind SLF4J, and the appender sees only what is logged while it
        // is attached.
        Logger logger = (Logger) LoggerFactory.getLogger(LoggingCpsService.class);
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        try {
            action.execute();
        } finally {
            // Detaching in finally keeps later tests' pushes out even when the action fails.
            logger.detachAppender(appender);
        }
        List<Object[]> pushes = new ArrayList<>();
        // Each event's argument array is one push, in log order, with positions as listed above.
        appender.list.forEach(event -> pushes.add(event.getArgumentArray()));
        return pushes;
    }

    private static List<String> bodies(List<Object[]> pushes, String clientId) {
        List<String> bodies = new ArrayList<>();
        // Index 0 is the client id and index 3 the body.
        pushes.stream().filter(p -> clientId.equals(p[0])).forEach(p -> bodies.add((String) p[3]));
        return bodies;
    }

    private String terminal(String type, String userId) {
        String clientId = unique("client");
        // The unique client id serves as both terminal name and message client id; the terminal is
        // bound to the given user, which may be null.
        jdbc.update("INSERT INTO base_smart_terminal (TERMINAL_ID, TERMINAL_NAME, TERMINAL_TYPE, MESSAGE_CLIENT_ID, CURRENT_USER_ID, CREATE_TIME) "
                + "VALUES (?, ?, ?, ?, ?, NOW())", unique("t"), clientId, type, clientId, userId);
        return clientId;
    }

    private void risk(String applicationId, String checkUserId, String repeatCheckUserId, int daysFromToday, String handleWay, int state, int enabled) {
        // The reform warning time is noon on today plus daysFromToday, so 0 is today, -1 yesterday
        // and 1 tomorrow.
        jdbc.update("INSERT INTO xf_risk (RISK_ID, RISK_NUM, APPLICATION_ID, CHECK_USER_ID, REPEAT_CHECK_USER_ID, REFORM_WARN_TIME, HANDLE_WAY, "
                + "RISK_STATE, IS_ENABLE, CHECK_TIME, CREATE_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, NOW(), NOW())", unique("r"), unique("n"),
                applicationId, checkUserId, repeatCheckUserId, Timestamp.valueOf(LocalDate.now().plusDays(daysFromToday).atTime(12, 0)), handleWay, state, enabled);
    }

    @Test
    void exportOneRiskAsDoc() throws Exception {
        String industryId = unique("ind");
        jdbc.update("INSERT INTO xf_industry (INDUSTRY_ID, INDUSTRY_NAME, IS_ENABLE, INDUSTRY_STATE) VALUES (?, '加油站', 1, 1)", industryId);
        String photoGroup = unique("g");
        file(photoGroup, PHOTO);
        String riskId = addRisk(industryId, "riskState", 2, "handleWay", "xqzg", "riskPhotoGroup", photoGroup,
                "responsibleUserSign", file(unique("g"), SIGN), "customCheckitemNames", new String[]{"消防通道堵塞"});

        MockHttpServletResponse response = export(riskId);
        // A single risk comes back as one .doc named after its risk number.
        assertEquals("attachment;filename=\"" + riskNum(riskId) + ".doc\"", response.getHeader("Content-Disposition"));
        String doc = doc(response.getContentAsByteArray());
        // Coded values must appear as display labels, for example community east, severity major
        // and handleWay xqzg. The custom item must be numbered from 1, and both images must appear
        // as Base64.
        for (String part : new String[]{"消防安全隐患整改通知书", riskNum(riskId), "整改中", "加油站", "东社区", "重大隐患", "限期整改",
                "1. 消防通道堵塞", "2026-03-04 10:00", b64(PHOTO), b64(SIGN)}) {
            assertTrue(doc.contains(part), part);
        }
        // An empty industryId still yields a well-formed document.
        String noIndustry = addRisk("", "riskState", 2, "handleWay", "xqzg");
        assertTrue(doc(export(noIndustry).getContentAsByteArray()).contains(riskNum(noIndustry)), "a risk without industry is exported too");
    }

    @Test
    void exportSeveralRisksAsZipOfDocsEachWithItsTemplate() throws Exception {
        String industryId = unique("ind");
        jdbc.update("INSERT INTO xf_industry (INDUSTRY_ID, INDUSTRY_NAME, IS_ENABLE, INDUSTRY_STATE) VALUES (?, '仓库', 1, 1)", industryId);
        String photoGroup = unique("g");
        file(photoGroup, PHOTO);
        String reformGroup = unique("g");
        file(reformGroup, REFORM_PHOTO);
        // Risks in states 1, 3 and 2, each expected to get its own template.
        String inChange = addRisk(industryId, "riskState", 1, "handleWay", "xqzg", "riskPhotoGroup", photoGroup);
        String finished = addRisk(industryId, "riskState", 3, "handleWay", "xczg", "riskPhotoGroup", photoGroup,
                "actualRepeatCheckUserId", "1", "reformResult", 3, "reformPhohoGroup", reformGroup,
                "dutyUserSign", file(unique("g"), SIGN), "actualRepeatCheckTime", "2026-03-10 09:00:00");
        String hint = addRisk(industryId, "riskState", 2, "handleWay", "gzts");

        Map<String, String> docs = new HashMap<>();
        // Several ids give a zip; readAllBytes reads only the current entry, and each entry must
        // itself be well-formed XML.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(export(inChange, finished, hint).getContentAsByteArray()))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                docs.put(entry.getName(), doc(zip.readAllBytes()));
            }
        }
        assertEquals(3, docs.size(), docs.keySet().toString());
        String hold = docs.get(riskNum(inChange) + ".doc");
        assertTrue(hold.contains("消防安全隐患整改通知书") && hold.contains("暂存") && hold.contains(b64(PHOTO)));
        String done = docs.get(riskNum(finished) + ".doc");
        // The finished risk uses the recheck-record template, with its reform record and result,
        // recheck time, the name of recheck user 1 and all three images.
        for (String part : new String[]{"消防安全隐患整改复查记录", "整改记录 1", "已整改", "2026-03-10 09:00", "admin",
                b64(PHOTO), b64(REFORM_PHOTO), b64(SIGN)}) {
            assertTrue(done.contains(part), part);
        }
        String tips = docs.get(riskNum(hint) + ".doc");
        assertTrue(tips.contains("消防安全工作提示") && tips.contains("待提示"));
        // The gzts risk has no photo group, so no embedded image data may appear.
        assertFalse(tips.contains("binData"), "a risk without photos shows none, not every stored file");
    }

    @Test
    void remindPushesEachCheckerAndReCheckerTheirCounts() throws Throwable {
        // The risks are put in an application of their own and the call names it, so other risks stay out.
        String app = unique("app"), a = unique("ua"), b = unique("ub"), c = unique("uc");
        // Worked through for a, the checker of every risk. Risk one is due today and risk two
        // overdue since yesterday, giving today 1 and overdue 1. Risk three is due tomorrow with a
        // as both checker and rechecker, and is counted once. The xczg risk, the state 3 risk, the
        // disabled one and the one in another application are left out.
        risk(app, a, b, 0, "xqzg", 2, 1);
        risk(app, a, c, -1, "xqzg", 2, 1);
        risk(app, a, a, 1, "xqzg", 2, 1);
        risk(app, a, null, 0, "xczg", 2, 1);
        risk(app, a, null, 0, "xqzg", 3, 1);
        risk(app, a, null, -2, "xqzg", 2, 0);
        risk(unique("app"), a, null, 0, "xqzg", 2, 1);
        String clientA = terminal("SMART_POS", a), clientB = terminal("SMART_POS", b), clientC = terminal("SMART_POS", c);

        // The test endpoint runs the reminder for the named application while the pushes are
        // captured.
        List<Object[]> pushes = pushes(() -> assertEquals(0, get("/mobile/xf/task/test", "applicationId", app).get("code").asInt()));
        List<String> expectedA = new ArrayList<>(List.of("今天有1项整改待复查，1项已超期未复查，请及时处理！"));
        // The tomorrow line is expected only when the run falls in hour 16, the last hour of the
        // reminder cron below.
        if (LocalDateTime.now().getHour() == 16) {
            expectedA.add("明天有1项整改待复查，请及时关注！");
        }
        assertEquals(expectedA, bodies(pushes, clientA));
        // b rechecks only the risk due today and c only the overdue one, so each gets a single
        // line.
        assertEquals(List.of("今天有1项整改待复查，请及时处理！"), bodies(pushes, clientB));
        assertEquals(List.of("今天有1项已超期未复查，请及时处理！"), bodies(pushes, clientC));
        pushes.stream().filter(p -> clientA.equals(p[0])).forEach(p -> assertEquals("待办", p[2]));
    }

    @Test
    void clearCachePushGoesToEverySmartPosWithLastFridaysDate() throws Throwable {
        // Terminals bound to no user; only the SMART_POS type should receive the push.
        String pos = terminal("SMART_POS", null);
        String other = terminal("PAD", null);
        List<Object[]> pushes = pushes(() -> assertEquals(0, call(HttpMethod.PUT, "/workbench/xf/message/send").get("code").asInt()));

        // Worked through: go back one week, take the locale's first day of that week, then the
        // next or same Friday. Whether the week starts on Sunday or Monday, this gives last week's
        // Friday.
        LocalDate friday = LocalDate.now().minusWeeks(1).with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
                .with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY));
        List<Object[]> mine = pushes.stream().filter(p -> pos.equals(p[0])).toList();
        assertEquals(1, mine.size());
        assertEquals("清除缓存", mine.get(0)[2]);
        // The extras carry the type and that Friday at midnight.
        assertEquals(Map.of("type", "clearCache", "clearDate", friday + " 00:00:00"), mine.get(0)[4]);
        assertTrue(pushes.stream().noneMatch(p -> other.equals(p[0])), "other terminal types get nothing");
    }

    @Test
    void jobsAreScheduledAndTheRiskCacheIsBuiltAtStart() {
        Map<String, String> crons = new HashMap<>();
        scheduledTasks.getScheduledTasks().forEach(task -> {
            // Only cron tasks backed by a scheduled method are collected, keyed by class simple
            // name and method name.
            if (task.getTask() instanceof CronTask cron && cron.getRunnable() instanceof ScheduledMethodRunnable job) {
                crons.put(job.getTarget().getClass().getSimpleName() + "." + job.getMethod().getName(), cron.getExpression());
            }
        });
        // Spring's six-field crons, seconds first: the cache rebuild daily at 5, the reminder
        // hourly from 9 to 17, the clear-cache push Mondays at 16.
        assertEquals("0 0 5 * * ?", crons.get("RebuildRiskCache.job"));
        assertEquals("0 0 9,10,11,12,13,14,15,16,17 * * ?", crons.get("Remind.job"));
        assertEquals("0 0 16 ? * MON", crons.get("ClearAppCache.job"));
        // Every year listed in the 'year' dictionary, and the current year as well, must already
        // have a risk cache entry.
        for (String year : jdbc.queryForList("SELECT i.ITEM_CODE FROM k_dictionary_item i JOIN k_dictionary d ON d.DICT_ID = i.DICT_ID "
                + "WHERE d.DICT_CODE = 'year'", String.class)) {
            assertNotNull(CacheHelper.getByCacheName("yearRiskCache", year, RiskCacheObject.class), year);
        }
        assertNotNull(CacheHelper.getByCacheName("yearRiskCache", String.valueOf(DateUtils.getSysYear()), RiskCacheObject.class));
    }
}
