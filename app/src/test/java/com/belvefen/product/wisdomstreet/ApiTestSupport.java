package com.belvefen.product.wisdomstreet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Starts the whole program against its own MariaDB database and calls its endpoints as a client
 * would, signed in as the seeded user 1 unless a test says otherwise.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/${TEST_DB:wisdomstreet_test}?createDatabaseIfNotExist=true")
@AutoConfigureMockMvc
public abstract class ApiTestSupport {

    @Autowired
    protected MockMvc mockMvc;

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    protected ObjectMapper objectMapper;

    protected String userId = "1";

    /** A name no earlier run used. */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Calls the endpoint with form or query parameters given as name, value pairs; answers the JSON body. */
    protected JsonNode call(HttpMethod method, String path, Object... params) throws Exception {
        MockHttpServletRequestBuilder builder = request(method, path);
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] instanceof String[]) {
                builder.param((String) params[i], (String[]) params[i + 1]);
            } else if (params[i + 1] != null) {
                builder.param((String) params[i], params[i + 1].toString());
            }
        }
        return send(builder);
    }

    protected JsonNode postJson(String path, Object body) throws Exception {
        return send(request(HttpMethod.POST, path).contentType(MediaType.APPLICATION_JSON)
                .content(objectMapper.writeValueAsString(body)));
    }

    protected JsonNode get(String path, Object... params) throws Exception {
        return call(HttpMethod.GET, path, params);
    }

    private JsonNode send(MockHttpServletRequestBuilder builder) throws Exception {
        if (userId != null) {
            builder.header("X-User-Id", userId);
        }
        String body = mockMvc.perform(builder).andReturn().getResponse().getContentAsString(java.nio.charset.StandardCharsets.UTF_8);
        return objectMapper.readTree(body);
    }

    /** Adds a risk through the workbench from name, value pairs, the overrides replacing defaults; answers its id. */
    protected String addRisk(Object[] defaults, Object... overrides) throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        for (Object[] pairs : new Object[][]{defaults, overrides}) {
            for (int i = 0; i < pairs.length; i += 2) {
                params.put((String) pairs[i], pairs[i + 1]);
            }
        }
        List<Object> flat = new ArrayList<>();
        params.forEach((k, v) -> {
            flat.add(k);
            flat.add(v);
        });
        JsonNode body = call(HttpMethod.POST, "/workbench/xf/risk/add", flat.toArray());
        assertEquals(0, body.path("code").asInt(), body.toString());
        return body.get("data").asText();
    }

    /** The field's text in each element of a JSON array. */
    protected static List<String> texts(JsonNode array, String field) {
        List<String> values = new ArrayList<>();
        array.forEach(node -> values.add(node.path(field).asText()));
        return values;
    }

    protected String one(String sql, Object... args) {
        return jdbc.queryForObject(sql, String.class, args);
    }
}
