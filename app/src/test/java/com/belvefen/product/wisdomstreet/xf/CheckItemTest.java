/*
 * Drives the workbench check-item endpoints: groups, items, their order and state rules, and the
 * per-industry and hazard lists, including the mobile hazard list. Fixtures are made either
 * through the add endpoints or written straight to xf_industry, and are read back by their unique
 * names. A refused request is reduced to its innermost exception message, and tests check only a
 * telling fragment of it. The keep-one rules count items across the whole database, so those tests
 * select every matching row, not just their own.
 */
package com.belvefen.product.wisdomstreet.xf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.http.HttpMethod;

import com.belvefen.product.wisdomstreet.ApiTestSupport;
import com.fasterxml.jackson.databind.JsonNode;

/** The xf check item jobs: groups, items, their order and state rules, and the hazard lists. */
class CheckItemTest extends ApiTestSupport {

    /**
     * Base path of the check-item endpoints; group jobs sit under "/group".
     */
    private static final String CI = "/workbench/xf/checkItem";

    private String industry(String name) {
        String id = unique("ind");
        // Writes an enabled, switched-on industry with ORDER_NUM 0 straight to the table, skipping
        // the industry endpoint and its rules.
        jdbc.update("INSERT INTO xf_industry (INDUSTRY_ID, INDUSTRY_NAME, IS_ENABLE, INDUSTRY_STATE, ORDER_NUM) VALUES (?, ?, 1, 1, 0)", id, name);
        return id;
    }

    private String addGroup(String name) throws Exception {
        assertEquals(0, call(HttpMethod.POST, CI + "/group/add", "checkitemGroupName", name).get("code").asInt());
        // Read back by name alone, so group names must be unique.
        return one("SELECT CHECKITEM_GROUP_ID FROM xf_checkitem_group WHERE CHECKITEM_GROUP_NAME = ?", name);
    }

    /** An industry for items whose industry does not matter (the add endpoint needs at least one). */
    private String spare;

    private String addItem(String name, String groupId, String... industryIds) throws Exception {
        if (industryIds.length == 0) {
            // The spare industry is made on first need and reused by later calls on this instance.
            spare = spare == null ? industry(unique("行业")) : spare;
            industryIds = new String[] {spare};
        }
        assertEquals(0, call(HttpMethod.POST, CI + "/add", "itemName", name, "checkitemGroupId", groupId,
                "industryIds", industryIds).get("code").asInt());
        // Looked up by name with no IS_ENABLE filter, so the name must not match any earlier item.
        return one("SELECT CHECKITEM_ID FROM xf_checkitem WHERE CHECKITEM_NAME = ?", name);
    }

    /** The message of the service's AlertException under the failed request. */
    private String refused(Executable request) {
        // Walks down to the innermost cause, so the message is found however many layers wrap the
        // service's exception.
        Throwable e = assertThrows(Exception.class, request);
        while (e.getCause() != null) {
            e = e.getCause();
        }
        return e.getMessage();
    }

    private static List<String> fieldTexts(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        // A null field takes each node's own text, for arrays of plain ids such as industryIds.
        // path gives a missing node for an absent field, whose text is empty.
        array.forEach(node -> values.add((field == null ? node : node.path(field)).asText()));
        return values;
    }

    @Test
    void groupAddUpdateAndDelete() throws Exception {
        String name = unique("组");
        String a = addGroup(name + "A");
        String b = addGroup(name + "B");
        // Renaming a to b's name is refused, as is adding b's name again; only the "重复" fragment
        // of the message is matched.
        assertTrue(refused(() -> call(HttpMethod.PUT, CI + "/group/update", "checkitemGroupId", a,
                "checkitemGroupName", name + "B")).contains("重复"));
        assertTrue(refused(() -> addGroup(name + "B")).contains("重复"));
        assertEquals(0, call(HttpMethod.PUT, CI + "/group/update", "checkitemGroupId", a, "checkitemGroupName", name + "A")
                .get("code").asInt(), "keeping its own name is no duplicate");
        assertEquals(0, call(HttpMethod.PUT, CI + "/group/update", "checkitemGroupId", a, "checkitemGroupName", name + "C")
                .get("code").asInt());
        assertEquals(name + "C", one("SELECT CHECKITEM_GROUP_NAME FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID = ?", a));

        addItem(unique("项"), a);
        // The request naming both groups is refused because a still has an item.
        assertTrue(refused(() -> call(HttpMethod.DELETE, CI + "/group/delete", "groupIds", new String[] {a, b}))
                .contains("仍有检查项"));
        assertEquals(0, call(HttpMethod.DELETE, CI + "/group/delete", "groupIds", new String[] {b}).get("code").asInt());
        // COUNT(*) over both ids, with no IS_ENABLE filter, is 1: a stays and b's row is gone, so
        // a group delete removes the row itself.
        assertEquals("1", one("SELECT COUNT(*) FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID IN (?, ?)", a, b));
    }

    @Test
    void groupStatusAndList() throws Exception {
        String name = unique("组");
        String full = addGroup(name + "A");
        String empty = addGroup(name + "B");
        addItem(unique("项"), full);
        addItem(unique("项"), full);
        // Group status is stored in IS_ENABLE, whereas item status uses ITEM_STATE.
        assertEquals(0, call(HttpMethod.PUT, CI + "/group/updateStatus", "checkitemGroupIds", new String[] {empty},
                "status", 0).get("code").asInt());
        assertEquals("0", one("SELECT IS_ENABLE FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID = ?", empty));

        // isIgnorePage turns paging off, so both groups come back despite pageSize 1.
        JsonNode all = get(CI + "/group/list", "checkitemGroupName", name, "isIgnorePage", true, "pageSize", 1).get("data");
        assertEquals(Set.of(full, empty), new TreeSet<>(fieldTexts(all, "checkitemGroupId")));
        for (JsonNode group : all) {
            // full has two items and empty none, and checkItems holds as many entries as
            // checkItemCount says.
            assertEquals(group.get("checkitemGroupId").asText().equals(full) ? 2 : 0, group.get("checkItemCount").asInt());
            assertEquals(group.get("checkItemCount").asInt(), group.get("checkItems").size());
        }
        // checkItemCount 0 keeps only groups with no items.
        assertEquals(List.of(empty), fieldTexts(get(CI + "/group/list", "checkitemGroupName", name, "checkItemCount", 0).get("data"),
                "checkitemGroupId"));
        JsonNode counted = get(CI + "/group/list", "checkitemGroupName", name, "checkItemCount", 2, "pageSize", 1);
        // The filter is applied before counting, so the total is 1, not the 2 groups matching the
        // name.
        assertEquals(1, counted.get("count").asInt(), "the total counts only the kept groups");
        assertEquals(List.of(full), fieldTexts(counted.get("data"), "checkitemGroupId"));
        assertEquals(List.of(empty), fieldTexts(get(CI + "/group/list", "checkitemGroupName", name, "isEnable", 0).get("data"),
                "checkitemGroupId"));
        // Page 2 of size 1 holds the second of the two matching groups, while count stays 2.
        JsonNode page = get(CI + "/group/list", "checkitemGroupName", name, "pageSize", 1, "currentPage", 2);
        assertEquals(2, page.get("count").asInt());
        assertEquals(1, page.get("data").size());

        // The response is not checked here; the row read below is.
        call(HttpMethod.PUT, CI + "/group/updateStatus", "checkitemGroupIds", new String[] {empty}, "status", 1);
        assertEquals("1", one("SELECT IS_ENABLE FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID = ?", empty));
    }

    @Test
    void groupAndItemOrder() throws Exception {
        String name = unique("组");
        String a = addGroup(name + "A");
        String b = addGroup(name + "B");
        // Moving a onto b puts a first, with an ORDER_NUM exactly one below b's.
        call(HttpMethod.PUT, CI + "/updateGroupOrder", "sourceId", a, "targetId", b);
        assertEquals(List.of(a, b), fieldTexts(get(CI + "/group/list", "checkitemGroupName", name).get("data"), "checkitemGroupId"));
        // The subquery reads a's ORDER_NUM and the outer row is b, so the result is b's minus a's.
        assertEquals("1", one("SELECT ORDER_NUM - (SELECT ORDER_NUM FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID = ?)"
                + " FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID = ?", a, b));

        String first = addItem(unique("项"), a);
        String second = addItem(unique("项"), a);
        String other = addItem(unique("项"), b);
        // Worked through: first and second are in group a. After the move, first holds 0 and
        // second 1, while other in group b keeps 0.
        call(HttpMethod.PUT, CI + "/updateItemOrder", "sourceId", first, "targetId", second);
        assertEquals(List.of("0", "1", "0"), List.of(
                one("SELECT ORDER_NUM FROM xf_checkitem WHERE CHECKITEM_ID = ?", first),
                one("SELECT ORDER_NUM FROM xf_checkitem WHERE CHECKITEM_ID = ?", second),
                one("SELECT ORDER_NUM FROM xf_checkitem WHERE CHECKITEM_ID = ?", other)), "only the own group shifts");

        String loose = addItem(unique("项"), null);
        call(HttpMethod.PUT, CI + "/updateItemOrder", "sourceId", loose, "targetId", addItem(unique("项"), null));
        // Reordering two items with no group must leave other's group as b.
        assertEquals(b, one("SELECT CHECKITEM_GROUP_ID FROM xf_checkitem WHERE CHECKITEM_ID = ?", other), "items without a group keep others' groups");
    }

    @Test
    void itemAddUpdateAndList() throws Exception {
        String name = unique("项");
        String group = addGroup(unique("组"));
        String fire = industry(unique("餐饮"));
        String shop = industry(unique("商铺"));
        // An empty item name is refused before anything is stored.
        assertTrue(refused(() -> call(HttpMethod.POST, CI + "/add", "itemName", "", "checkitemGroupId", group,
                "industryIds", new String[] {fire})).contains("不能为空"));
        String id = addItem(name, group, fire, shop);
        // A second item with a taken name is refused even with a different industry list.
        assertTrue(refused(() -> addItem(name, group, fire)).contains("重复"));

        JsonNode item = get(CI + "/list", "checkitemName", name).get("data").get(0);
        assertEquals(id, item.get("checkitemId").asText());
        assertEquals(Set.of(fire, shop), new TreeSet<>(fieldTexts(item.get("industryIds"), null)));
        assertEquals(2, item.get("industries").size());
        assertEquals(one("SELECT CHECKITEM_GROUP_NAME FROM xf_checkitem_group WHERE CHECKITEM_GROUP_ID = ?", group),
                item.get("checkItemGroupName").asText());

        // The update replaces the links: {fire, shop} becomes {shop}.
        assertEquals(0, call(HttpMethod.PUT, CI + "/update", "checkitemId", id, "checkitemName", name + "改",
                "checkitemGroupId", group, "industryIds", new String[] {shop}).get("code").asInt());
        item = get(CI + "/list", "checkitemName", name + "改").get("data").get(0);
        assertEquals(shop, item.get("industryIds").get(0).asText());
        assertEquals(1, item.get("industries").size());
        // other is linked only to the spare industry, so it has exactly one link row.
        String other = addItem(unique("项"), group);
        assertTrue(refused(() -> call(HttpMethod.PUT, CI + "/update", "checkitemId", other, "checkitemName", name + "改",
                "checkitemGroupId", group)).contains("重复"));
        // The refused rename left other's single link in place.
        assertEquals("1", one("SELECT COUNT(*) FROM xf_industry_checkitem WHERE CHECKITEM_ID = ?", other), "a refused update keeps the links");
    }

    @Test
    void disablingTheLastActiveItemIsRefused() throws Exception {
        String group = addGroup(unique("组"));
        String mine = addItem(unique("项"), group);
        addItem(unique("项"), group);
        // Every enabled, switched-on item in the database, since the rule counts them all.
        String[] active = jdbc.queryForList("SELECT CHECKITEM_ID FROM xf_checkitem WHERE IS_ENABLE = 1 AND ITEM_STATE = 1",
                String.class).toArray(String[]::new);
        // Switching all of them off would leave none active, so the request is refused and mine
        // stays on.
        assertTrue(refused(() -> call(HttpMethod.PUT, CI + "/updateStatus", "checkitemIds", active, "status", 0)).contains("至少保留"));
        assertEquals("1", one("SELECT ITEM_STATE FROM xf_checkitem WHERE CHECKITEM_ID = ?", mine));

        // With other active items left, switching one off and back on is allowed.
        call(HttpMethod.PUT, CI + "/updateStatus", "checkitemIds", new String[] {mine}, "status", 0);
        assertEquals("0", one("SELECT ITEM_STATE FROM xf_checkitem WHERE CHECKITEM_ID = ?", mine));
        call(HttpMethod.PUT, CI + "/updateStatus", "checkitemIds", new String[] {mine}, "status", 1);
        assertEquals("1", one("SELECT ITEM_STATE FROM xf_checkitem WHERE CHECKITEM_ID = ?", mine));
    }

    @Test
    void deletingTheLastItemIsRefused() throws Exception {
        String group = addGroup(unique("组"));
        // mine gets its own industry, so the link count below concerns it alone.
        String mine = addItem(unique("项"), group, industry(unique("行业")));
        addItem(unique("项"), group);
        String[] undeleted = jdbc.queryForList("SELECT CHECKITEM_ID FROM xf_checkitem WHERE IS_ENABLE = 1", String.class)
                .toArray(String[]::new);
        // This endpoint names its parameter checkItems, where the status endpoint uses
        // checkitemIds.
        assertTrue(refused(() -> call(HttpMethod.DELETE, CI + "/delete", "checkItems", undeleted)).contains("至少保留"));
        assertEquals("1", one("SELECT IS_ENABLE FROM xf_checkitem WHERE CHECKITEM_ID = ?", mine));

        // Deleting one item is soft: it gets IS_ENABLE 0 and loses its industry links.
        assertEquals(0, call(HttpMethod.DELETE, CI + "/delete", "checkItems", new String[] {mine}).get("code").asInt());
        assertEquals("0", one("SELECT IS_ENABLE FROM xf_checkitem WHERE CHECKITEM_ID = ?", mine));
        assertEquals("0", one("SELECT COUNT(*) FROM xf_industry_checkitem WHERE CHECKITEM_ID = ?", mine));
    }

    @Test
    void listByIndustryAndHazardList() throws Exception {
        String industry = industry(unique("行业"));
        String open = addGroup(unique("组"));
        String closed = addGroup(unique("组"));
        // shown stays on, stopped is switched off below and hidden sits in the group switched off
        // below; all three share one industry.
        String shown = addItem(unique("项"), open, industry);
        String stopped = addItem(unique("项"), open, industry);
        String hidden = addItem(unique("项"), closed, industry);
        // An item under another industry, which neither list may return.
        addItem(unique("项"), open, industry(unique("行业")));
        call(HttpMethod.PUT, CI + "/updateStatus", "checkitemIds", new String[] {stopped}, "status", 0);
        call(HttpMethod.PUT, CI + "/group/updateStatus", "checkitemGroupIds", new String[] {closed}, "status", 0);

        // listByIndustryId ignores item and group state and returns all three items of the
        // industry.
        assertEquals(Set.of(shown, stopped, hidden),
                new TreeSet<>(fieldTexts(get(CI + "/listByIndustryId", "industryId", industry).get("data"), "checkitemId")));
        // Both hazard lists leave out switched-off groups and switched-off items, so only open
        // remains, with just shown inside checkitemList.
        for (String path : List.of(CI + "/getHazardList", "/mobile/xf/checkItem/getHazardList")) {
            JsonNode groups = get(path, "industryId", industry).get("data");
            assertEquals(List.of(open), fieldTexts(groups, "checkitemGroupId"), path);
            assertEquals(List.of(shown), fieldTexts(groups.get(0).get("checkitemList"), "checkitemId"), path);
        }
    }
}
