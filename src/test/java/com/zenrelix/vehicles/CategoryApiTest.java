/*
 * Exercises the vehicle category endpoints end to end. It covers create with a paged list,
 * per-user visibility through scopeUserIds, and the raw info view set against the name-resolving
 * detail view. It also covers update, including an unknown id, and delete refusing a category that
 * a vehicle uses.
 */
package com.zenrelix.vehicles;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class CategoryApiTest extends ApiTest {

    @Test
    void createdCategoryIsListedWithUserNames() throws Exception {
        String name = unique("轿车");
        // Scoped to admin only; the list below must find exactly one row for this unique name.
        JsonNode created = post(CATEGORIES, body("name", name, "sortCode", "1", "scopeUserIds", "[\"admin\"]"));
        assertThat(created.path("msg").asText()).isEqualTo("创建成功");

        // The pageSize of 10 sent here is echoed back in the pagination block.
        JsonNode page = list(CATEGORIES, "admin", body("name", name, "currentPage", 1, "pageSize", 10));
        assertThat(page.path("pagination").path("total").asLong()).isEqualTo(1);
        assertThat(page.path("pagination").path("pageSize").asLong()).isEqualTo(10);
        JsonNode item = page.path("list").get(0);
        // The list replaces user ids with display names, here admin's name, for both the scope and
        // the creator.
        assertThat(item.path("scopeUserIds").asText()).isEqualTo("管理员");
        assertThat(item.path("creatorUserId").asText()).isEqualTo("管理员");
    }

    @Test
    void listShowsOnlyTheCategoriesScopedToTheUserOrToAll() throws Exception {
        String prefix = unique("scope");
        post(CATEGORIES, body("name", prefix + "carol", "sortCode", "1", "scopeUserIds", "[\"carol\"]"));
        post(CATEGORIES, body("name", prefix + "all", "sortCode", "2", "scopeUserIds", "[\"all\"]"));

        // dave is in neither scope list, so only the "all" category shows; carol also sees her
        // own.
        assertThat(list(CATEGORIES, "dave", body("name", prefix)).findValuesAsText("name")).containsExactly(prefix + "all");
        assertThat(list(CATEGORIES, "carol", body("name", prefix)).findValuesAsText("name"))
                .containsExactlyInAnyOrder(prefix + "carol", prefix + "all");
    }

    @Test
    void infoKeepsIdsAndDetailShowsNames() throws Exception {
        String name = unique("info");
        post(CATEGORIES, body("name", name, "sortCode", "3", "scopeUserIds", "[\"admin\",\"nobody\"]"));
        String id = list(CATEGORIES, "admin", body("name", name)).path("list").get(0).path("id").asText();

        JsonNode info = get(CATEGORIES + "/" + id);
        // Info returns the scope as the stored ids. Detail below maps known ids to names and
        // leaves the unknown nobody unchanged.
        assertThat(info.path("scopeUserIds").asText()).isEqualTo("[admin,nobody]");
        assertThat(info.path("creatorUserId").asText()).isEqualTo("管理员");
        assertThat(get(CATEGORIES + "/detail/" + id).path("scopeUserIds").asText()).isEqualTo("管理员,nobody");
    }

    @Test
    void updateChangesTheCategoryAndRefusesAnUnknownId() throws Exception {
        String id = newCategory(unique("old"));
        assertThat(put(CATEGORIES + "/" + id, body("name", "新名称", "sortCode", "9")).path("msg").asText()).isEqualTo("更新成功");
        assertThat(get(CATEGORIES + "/" + id).path("name").asText()).isEqualTo("新名称");

        // The request still answers HTTP 200; the refusal shows as a non-200 code in the body.
        JsonNode unknown = put(CATEGORIES + "/no-such-id", body("name", "x"));
        assertThat(unknown.path("code").asInt()).isNotEqualTo(200);
        assertThat(unknown.path("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    void deleteRefusesACategoryInUseAndRemovesAnUnusedOne() throws Exception {
        String usedName = unique("used");
        String used = newCategory(usedName);
        // A vehicle pointing at the category makes the delete below answer duplication and leave
        // the category in place.
        post(VEHICLES, body("name", unique("car"), "categoryId", used));
        assertThat(delete(CATEGORIES + "/" + used).path("msg").asText()).isEqualTo("duplication");
        assertThat(list(CATEGORIES, "admin", body("name", usedName)).path("list")).hasSize(1);

        String unusedName = unique("unused");
        String unused = newCategory(unusedName);
        assertThat(delete(CATEGORIES + "/" + unused).path("msg").asText()).isEqualTo("删除成功");
        assertThat(list(CATEGORIES, "admin", body("name", unusedName)).path("list")).isEmpty();
    }
}
