/*
 * Exercises the vehicle endpoints and service end to end. Each test creates its own categories,
 * vehicles or records through helpers, using names made unique per run, then checks one behaviour:
 * list filtering, info and detail responses, updates, or deletion. Responses are read as JSON
 * trees through path(), so a missing field yields an empty value and the assertion fails, rather
 * than throwing.
 */
package com.zenrelix.vehicles;

import com.fasterxml.jackson.databind.JsonNode;
import com.zenrelix.vehicles.entity.VmVehiclesEntity;
import com.zenrelix.vehicles.model.vmvehicles.VmVehiclesPagination;
import com.zenrelix.vehicles.service.VmVehiclesService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

class VehiclesApiTest extends ApiTest {

    @Autowired
    VmVehiclesService vehiclesService;

    @Test
    void typeListFiltersByTheCategoryName() throws Exception {
        // The tag keeps these category names apart from rows left by other runs, so the exact
        // counts below still hold.
        String tag = unique("");
        post(VEHICLES, body("name", "帕萨特", "categoryId", newCategory("轿车" + tag)));
        post(VEHICLES, body("name", "解放", "categoryId", newCategory("货车" + tag)));
        post(VEHICLES, body("name", "五十铃", "categoryId", newCategory("小货车" + tag)));
        VmVehiclesPagination pagination = new VmVehiclesPagination();
        // The filter is given a category name, not an id, and both "货车" and "小货车" are expected to
        // match, so the service evidently matches names by substring.
        pagination.setCategoryId("货车" + tag);

        assertThat(vehiclesService.getTypeList(pagination, "1")).extracting(VmVehiclesEntity::getName)
                .containsExactlyInAnyOrder("解放", "五十铃");
        // With the other flag value the same two rows come back, and the pagination object passed
        // in is updated in place with a total of 2.
        assertThat(vehiclesService.getTypeList(pagination, "0")).hasSize(2);
        assertThat(pagination.getTotal()).isEqualTo(2);

        pagination.setCategoryId(unique("no such category"));
        assertThat(vehiclesService.getTypeList(pagination, "1")).isEmpty();
    }

    @Test
    void listFiltersVehiclesAndShowsNames() throws Exception {
        String categoryName = unique("货车");
        String categoryId = newCategory(categoryName);
        String name = unique("奔驰");
        // The range used below ends exactly at this timestamp, so the test also shows that the
        // upper bound is inclusive.
        long bought = System.currentTimeMillis() - 10 * DAY;
        JsonNode created = post(VEHICLES, body("name", name, "categoryId", categoryId, "vehiclesNumber", "沪A12345",
                "driver", "[\"admin\"]", "purchasingDate", bought, "purchasingPrice", "300000.50",
                "images", "[{\"name\":\"front.png\",\"url\":\"/f\"},{\"name\":\"back.png\",\"url\":\"/b\"}]"));
        assertThat(created.path("msg").asText()).isEqualTo("创建成功");

        // "A123" is only part of "沪A12345", so the plate number filter is a partial match too.
        JsonNode page = list(VEHICLES, "admin", body("categoryId", categoryId, "name", name, "vehiclesNumber", "A123",
                "purchasingDate", List.of(String.valueOf(bought - DAY), String.valueOf(bought))));
        assertThat(page.path("pagination").path("total").asLong()).isEqualTo(1);
        JsonNode item = page.path("list").get(0);
        // The list view replaces raw values for display: category id becomes its name, the driver
        // id list becomes a user's display name, and the images JSON becomes comma-joined file
        // names.
        assertThat(item.path("categoryId").asText()).isEqualTo(categoryName);
        assertThat(item.path("driver").asText()).isEqualTo("管理员");
        assertThat(item.path("images").asText()).isEqualTo("front.png,back.png");

        // This window runs from six to five days before purchase, so it excludes the vehicle and
        // the list must be empty.
        long before = bought - 5 * DAY;
        assertThat(list(VEHICLES, "admin", body("name", name,
                "purchasingDate", List.of(String.valueOf(before - DAY), String.valueOf(before)))).path("list")).isEmpty();
    }

    @Test
    void infoHoldsTheCategoryAndDetailShowsNames() throws Exception {
        String name = unique("info");
        String id = newVehicle(name);

        JsonNode info = get(VEHICLES + "/" + id);
        assertThat(info.path("driver").asText()).isEqualTo("admin");
        // The info view keeps the raw driver id and embeds the category object, whose id must
        // equal categoryId; the detail view shows names instead.
        assertThat(info.path("vmVehiclesCategoryListVO").path("name").asText()).startsWith("category");
        assertThat(info.path("vmVehiclesCategoryListVO").path("id").asText()).isEqualTo(info.path("categoryId").asText());

        JsonNode detail = get(VEHICLES + "/detail/" + id);
        assertThat(detail.path("categoryId").asText()).startsWith("category");
        assertThat(detail.path("driver").asText()).isEqualTo("管理员");
    }

    @Test
    void updateRecordsTheModifierAndRefusesAnUnknownId() throws Exception {
        String id = newVehicle(unique("old"));
        assertThat(put(VEHICLES + "/" + id, body("name", "新车", "maxSpeed", "180")).path("msg").asText()).isEqualTo("更新成功");

        JsonNode info = get(VEHICLES + "/" + id);
        assertThat(info.path("name").asText()).isEqualTo("新车");
        assertThat(info.path("maxSpeed").asText()).isEqualTo("180");
        // The modifier is stored and shown as a display name, not as the raw user id.
        assertThat(info.path("lastModifyUserId").asText()).isEqualTo("管理员");
        assertThat(info.path("lastModifyTime").isNull()).isFalse();

        // A missing id gives a non-200 code rather than a silent no-op.
        JsonNode unknown = put(VEHICLES + "/no-such-id", body("name", "x"));
        assertThat(unknown.path("code").asInt()).isNotEqualTo(200);
        assertThat(unknown.path("msg").asText()).isEqualTo("更新失败，数据不存在");
    }

    @Test
    void deleteRefusesAVehicleWithRecordsAndRemovesOneWithout() throws Exception {
        String usedName = unique("used");
        String used = newVehicle(usedName);
        long now = System.currentTimeMillis();
        // A record that points at this vehicle blocks its deletion, so the vehicle is still listed
        // afterwards.
        newRecord(used, "insurance", now - DAY, now + DAY, null);
        assertThat(delete(VEHICLES + "/" + used).path("msg").asText()).isEqualTo("duplication");
        assertThat(list(VEHICLES, "admin", body("name", usedName)).path("list")).hasSize(1);

        String freeName = unique("free");
        String free = newVehicle(freeName);
        assertThat(delete(VEHICLES + "/" + free).path("msg").asText()).isEqualTo("删除成功");
        assertThat(list(VEHICLES, "admin", body("name", freeName)).path("list")).isEmpty();
    }
}
