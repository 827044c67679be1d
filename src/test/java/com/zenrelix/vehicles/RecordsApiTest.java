/*
 * Drives the vehicle record endpoints: how create and update set the status, refusal of
 * overlapping periods, and list filtering by menu option with display names. It also covers the
 * info and detail views and the booking path through accept, return and delete. Each test makes
 * its own vehicle, so that vehicle's records are the only ones its list filters return. Status 10
 * appears before a period starts or while a booking is temporary, 20 once submitted or begun, 30
 * after the end, 60 when accepted and 50 when returned.
 */
package com.zenrelix.vehicles;

import com.fasterxml.jackson.databind.JsonNode;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;

class RecordsApiTest extends ApiTest {

    /**
     * JUnit makes a new instance per test, so each test takes its own now, and all periods are
     * offsets from it.
     */
    final long now = System.currentTimeMillis();

    String status(String vehicleId, String type) throws Exception {
        // Reads the status of the first record listed for that vehicle and type. Each call site
        // has only one such record.
        return list(RECORDS, "admin", body("vehiclesId", vehicleId, "type", type)).path("list").get(0).path("enabledMark").asText();
    }

    @Test
    void createSetsTheStatusByTypeAndPeriod() throws Exception {
        String vehicle = newVehicle(unique("status"));
        // A future booking saved as temporary stays at 10; the same booking submitted starts at
        // 20.
        assertThat(newRecord(vehicle, "userVehiclesRecords", now + DAY, now + 2 * DAY, "temporary")).isEqualTo("创建成功");
        assertThat(status(vehicle, "userVehiclesRecords")).isEqualTo("10");

        String booked = newVehicle(unique("booked"));
        newRecord(booked, "userVehiclesRecords", now + DAY, now + 2 * DAY, "submit");
        assertThat(status(booked, "userVehiclesRecords")).isEqualTo("20");

        // Other types go by period: a future insurance is 10, an inspection already begun is 20,
        // and a maintenance already over is 30.
        newRecord(vehicle, "insurance", now + DAY, now + 300 * DAY, null);
        assertThat(status(vehicle, "insurance")).isEqualTo("10");
        newRecord(vehicle, "inspection", now - DAY, now + 300 * DAY, null);
        assertThat(status(vehicle, "inspection")).isEqualTo("20");
        newRecord(vehicle, "vehiclesMaintain", now - 3 * DAY, now - 2 * DAY, null);
        assertThat(status(vehicle, "vehiclesMaintain")).isEqualTo("30");
    }

    @Test
    void anOverlappingPeriodIsRefusedAndANeighbouringOneAccepted() throws Exception {
        String vehicle = newVehicle(unique("overlap"));
        newRecord(vehicle, "vehiclesMaintain", now + DAY, now + 2 * DAY, null);

        // This booking starts an hour into the maintenance, so it overlaps and is refused with
        // nothing saved. The next one starts exactly at the maintenance end and is accepted, since
        // periods that only touch do not overlap.
        assertThat(newRecord(vehicle, "userVehiclesRecords", now + DAY + HOUR, now + 3 * DAY, "submit")).isEqualTo("duplication");
        assertThat(records(vehicle)).hasSize(1);
        assertThat(newRecord(vehicle, "userVehiclesRecords", now + 2 * DAY, now + 3 * DAY, "submit")).isEqualTo("创建成功");

        newRecord(vehicle, "insurance", now, now + 300 * DAY, null);
        // An inspection may share the insurance period, but a second insurance overlapping the
        // first is refused, leaving four records.
        assertThat(newRecord(vehicle, "inspection", now, now + 300 * DAY, null)).isEqualTo("创建成功");
        assertThat(newRecord(vehicle, "insurance", now + DAY, now + 400 * DAY, null)).isEqualTo("duplication");
        assertThat(records(vehicle)).hasSize(4);
    }

    @Test
    void listsFilterByMenuOptionsAndShowNames() throws Exception {
        String name = unique("menu");
        String vehicle = newVehicle(name);
        newRecord(vehicle, "userVehiclesRecords", now + DAY, now + 2 * DAY, "submit");
        newRecord(vehicle, "userVehiclesRecords", now + 3 * DAY, now + 4 * DAY, "temporary");
        post(RECORDS, body("vehiclesId", vehicle, "type", "insurance", "startDatetime", now - DAY, "endDatetime", now + DAY,
                "files", "[{\"name\":\"保单.pdf\"}]"));

        // Of the two bookings and the insurance, only the submitted booking at status 20 is listed
        // for approval. Its type, vehicle and creator are shown as names.
        JsonNode approve = list(RECORDS, "admin", body("vehiclesId", vehicle, "menuOptions", "approve")).path("list");
        assertThat(approve.findValuesAsText("enabledMark")).containsExactly("20");
        assertThat(approve.get(0).path("type").asText()).isEqualTo("使用记录");
        assertThat(approve.get(0).path("vehiclesId").asText()).isEqualTo(name);
        assertThat(approve.get(0).path("creatorUserId").asText()).isEqualTo("管理员");

        // myself lists the records the caller created: all three for admin, none for bob.
        assertThat(list(RECORDS, "admin", body("vehiclesId", vehicle, "menuOptions", "myself")).path("list")).hasSize(3);
        assertThat(list(RECORDS, "bob", body("vehiclesId", vehicle, "menuOptions", "myself")).path("list")).isEmpty();

        // The maintain list takes startDatetime as a two-element range of millisecond strings. The
        // insurance began a day ago, inside that range, and its files JSON is shown as the bare
        // file name.
        JsonNode warnings = call(org.springframework.http.HttpMethod.POST, RECORDS + "/getMaintainList", "admin",
                body("vehiclesId", vehicle, "type", "insurance", "enabledMark", "20",
                        "startDatetime", List.of(String.valueOf(now - 2 * DAY), String.valueOf(now)))).path("data").path("list");
        assertThat(warnings).hasSize(1);
        assertThat(warnings.get(0).path("files").asText()).isEqualTo("保单.pdf");
    }

    @Test
    void infoAndDetailShowTheVehicleAndTheStatusNames() throws Exception {
        String name = unique("detail");
        String vehicle = newVehicle(name);
        newRecord(vehicle, "insurance", now - DAY, now + DAY, null);
        String id = records(vehicle).get(0).path("id").asText();

        JsonNode info = get(RECORDS + "/" + id);
        // Info adds the vehicle and creator names next to the ids. Detail below also turns the
        // type and status into their labels and vehiclesId into the vehicle name.
        assertThat(info.path("vehiclesName").asText()).isEqualTo(name);
        assertThat(info.path("creatorUserName").asText()).isEqualTo("管理员");

        JsonNode detail = get(RECORDS + "/detail/" + id);
        assertThat(detail.path("type").asText()).isEqualTo("保险");
        assertThat(detail.path("enabledMark").asText()).isEqualTo("生效中");
        assertThat(detail.path("vehiclesId").asText()).isEqualTo(name);
        assertThat(detail.path("vehiclesNumber").asText()).startsWith("A");
    }

    @Test
    void updateSetsTheStatusAndChecksAChangedPeriod() throws Exception {
        String vehicle = newVehicle(unique("update"));
        newRecord(vehicle, "vehiclesMaintain", now + 5 * DAY, now + 6 * DAY, null);
        newRecord(vehicle, "userVehiclesRecords", now + DAY, now + 2 * DAY, "submit");
        String id = list(RECORDS, "admin", body("vehiclesId", vehicle, "type", "userVehiclesRecords")).path("list").get(0).path("id").asText();

        JsonNode kept = put(RECORDS + "/" + id, body("vehiclesId", vehicle, "type", "userVehiclesRecords",
                "startDatetime", now + DAY, "endDatetime", now + 2 * DAY, "buttonFlag", "temporary", "destination", "机场"));
        assertThat(kept.path("msg").asText()).isEqualTo("更新成功");
        // Resaving the same period as temporary drops a submitted booking back to 10 and stores
        // the new destination.
        assertThat(get(RECORDS + "/" + id).path("enabledMark").asText()).isEqualTo("10");
        assertThat(get(RECORDS + "/" + id).path("destination").asText()).isEqualTo("机场");

        // Moving the period onto the maintenance at days 5 to 6 is refused and leaves the record
        // as it was.
        JsonNode clash = put(RECORDS + "/" + id, body("vehiclesId", vehicle, "type", "userVehiclesRecords",
                "startDatetime", now + 5 * DAY, "endDatetime", now + 7 * DAY));
        assertThat(clash.path("msg").asText()).isEqualTo("duplication");
        assertThat(get(RECORDS + "/" + id).path("enabledMark").asText()).isEqualTo("10");

        JsonNode unknown = put(RECORDS + "/no-such-id", body("startDatetime", now, "endDatetime", now + DAY));
        assertThat(unknown.path("code").asInt()).isNotEqualTo(200);
    }

    @Test
    void aBookingIsAcceptedReturnedAndDeleted() throws Exception {
        String vehicle = newVehicle(unique("return"));
        newRecord(vehicle, "userVehiclesRecords", now - HOUR, now + DAY, "submit");
        String id = records(vehicle).get(0).path("id").asText();

        // Status 60 with an opinion marks the booking accepted. Returning it then sets 50 and
        // stores the fuel, the mileage and the return time.
        post(RECORDS + "/acceptOrRejectApplications", body("id", id, "enabledMark", "60", "approvalOpinions", "同意"));
        JsonNode accepted = get(RECORDS + "/" + id);
        assertThat(accepted.path("enabledMark").asText()).isEqualTo("60");
        assertThat(accepted.path("approvalOpinions").asText()).isEqualTo("同意");

        assertThat(post(RECORDS + "/returnVehicle", body("id", id, "oilConsumption", "20", "mileage", "150",
                "returnDatetime", now)).path("msg").asText()).isEqualTo("归还成功！");
        JsonNode returned = get(RECORDS + "/" + id);
        assertThat(returned.path("enabledMark").asText()).isEqualTo("50");
        assertThat(returned.path("oilConsumption").asText()).isEqualTo("20");
        assertThat(records(vehicle).get(0).path("mileage").asText()).isEqualTo("150");
        assertThat(returned.path("returnDatetime").isNull()).isFalse();

        assertThat(delete(RECORDS + "/" + id).path("msg").asText()).isEqualTo("删除成功");
        assertThat(records(vehicle)).isEmpty();
    }
}
