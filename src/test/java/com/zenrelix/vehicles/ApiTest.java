/*
 * Shared base for the vehicle API tests. It boots the full application against an in-memory H2
 * database in MySQL mode and drives it through MockMvc, passing the acting user name as the
 * Authorization header. Helpers wrap each HTTP verb, unwrap the data node, and build JSON bodies
 * from key-value pairs. They also create categories, vehicles and records through the same
 * endpoints, so tests can chain them; newVehicle makes its own category. The message sender is a
 * spy, so tests can verify what gets sent.
 */
package com.zenrelix.vehicles;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The running application on an in-memory database, called as a client would; the user is the Authorization header.
 */
@SpringBootTest(properties = "spring.datasource.dynamic.datasource.master.url=jdbc:h2:mem:vehicles;MODE=MySQL;DB_CLOSE_DELAY=-1")
@AutoConfigureMockMvc
abstract class ApiTest {

    static final String CATEGORIES = "/api/vehiclesCategory/VmVehiclesCategory";
    static final String VEHICLES = "/api/VmVehicles/VmVehicles";
    static final String RECORDS = "/api/vehiclesRecords/VmVehiclesRecords";
    /**
     * Milliseconds: HOUR is 3,600,000 and DAY is 86,400,000, and tests offset the current time by
     * these.
     */
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;
    static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    MockMvc mvc;
    /**
     * A Spring spy keeps the real sending behaviour while recording calls. Spring Boot resets it
     * after each test, so verify counts only that test's calls.
     */
    @SpyBean
    ServiceAllUtil messageCentre;

    JsonNode call(HttpMethod method, String url, String user, Object body) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.request(method, url).header("Authorization", user);
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.writeValueAsString(body));
        }
        // Every call must answer HTTP 200, even a refused update. A business failure shows only in
        // the body's code and msg, which the tests read.
        String answer = mvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        return JSON.readTree(answer);
    }

    JsonNode post(String url, Object body) throws Exception {
        return call(HttpMethod.POST, url, "admin", body);
    }

    JsonNode put(String url, Object body) throws Exception {
        return call(HttpMethod.PUT, url, "admin", body);
    }

    JsonNode get(String url) throws Exception {
        return call(HttpMethod.GET, url, "admin", null).path("data");
    }

    JsonNode delete(String url) throws Exception {
        return call(HttpMethod.DELETE, url, "admin", null);
    }

    JsonNode list(String url, String user, Object filter) throws Exception {
        return call(HttpMethod.POST, url + "/getList", user, filter).path("data");
    }

    static Map<String, Object> body(Object... pairs) {
        Map<String, Object> body = new HashMap<>();
        // Arguments alternate key and value. An odd count fails on the missing value, and a
        // repeated key keeps its last value.
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return body;
    }

    static String unique(String name) {
        // The H2 database lives for the whole JVM, so names get a nanoTime suffix. This keeps the
        // tests' rows apart and lets a name filter find exactly one row.
        return name + System.nanoTime();
    }

    /** A category that every user sees; answers its id. */
    String newCategory(String name) throws Exception {
        post(CATEGORIES, body("name", name, "sortCode", "1", "scopeUserIds", "[\"all\"]"));
        // Looks the category back up by its name and takes the first hit, which relies on the name
        // being unique.
        return list(CATEGORIES, "admin", body("name", name)).path("list").get(0).path("id").asText();
    }

    /** A vehicle driven by admin in a new category; answers its id. */
    String newVehicle(String name) throws Exception {
        post(VEHICLES, body("name", name, "categoryId", newCategory(unique("category")), "vehiclesNumber", unique("A"),
                "driver", "admin"));
        return list(VEHICLES, "admin", body("name", name)).path("list").get(0).path("id").asText();
    }

    /** Creates a record; answers the create's msg. */
    String newRecord(String vehicleId, String type, long start, long end, String buttonFlag) throws Exception {
        return post(RECORDS, body("vehiclesId", vehicleId, "type", type, "startDatetime", start, "endDatetime", end,
                "buttonFlag", buttonFlag)).path("msg").asText();
    }

    /** The newest records of a vehicle. */
    JsonNode records(String vehicleId) throws Exception {
        return list(RECORDS, "admin", body("vehiclesId", vehicleId)).path("list");
    }
}
