/*
 * Covers reminder settings stored as system config rows keyed by reminder type, the message
 * template lookup, and the sendMessage service that builds forms for the message centre. Each
 * reminder save for a type replaces the single row with that key name. Unknown reminder types are
 * kept under the insurance key. Message checks use the spied sender from the base class to capture
 * the forms handed over.
 */
package com.zenrelix.vehicles;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.fasterxml.jackson.databind.JsonNode;
import com.zenrelix.system.base.entity.SysConfigEntity;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.vehicles.service.VmVehiclesRecordsService;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.verify;

class ReminderAndMessageTest extends ApiTest {

    @Autowired
    SysConfigService sysConfigService;
    @Autowired
    VmVehiclesRecordsService vmVehiclesRecordsService;

    @Test
    void aSecondSaveOfTheSameReminderReplacesTheFirst() throws Exception {
        post(RECORDS + "/reminderInsuranceAndInspection", body("reminderType", "vehiclesInspectionReminder",
                "reminderInAdvance", true, "advanceDays", 30, "advanceTime", "08:30:00"));
        JsonNode saved = post(RECORDS + "/reminderInsuranceAndInspection", body("reminderType", "vehiclesInspectionReminder",
                "reminderInAdvance", true, "advanceDays", 7, "advanceTime", "09:15:00",
                "reminderNextMonth", true, "reminderNextMonthDay", 5, "reminderNextMonthDayTime", "10:00:00")).path("data");
        assertThat(saved.path("keyName").asText()).isEqualTo("vehiclesInspectionReminder");
        // Counting rows by KEY_NAME shows that the second save replaced the first rather than
        // adding a row.
        assertThat(sysConfigService.count(new QueryWrapper<SysConfigEntity>().eq("KEY_NAME", "vehiclesInspectionReminder"))).isEqualTo(1);

        JsonNode shown = get(RECORDS + "/reminderInsuranceAndInspection/vehiclesInspectionReminder");
        assertThat(shown.path("advanceDays").asInt()).isEqualTo(7);
        assertThat(shown.path("advanceTime").asText()).isEqualTo("09:15:00");
        assertThat(shown.path("reminderNextMonthDayTime").asText()).isEqualTo("10:00:00");

        // An unknown key answers an object with a null reminderType rather than an error.
        JsonNode none = get(RECORDS + "/reminderInsuranceAndInspection/noSuchReminder");
        assertThat(none.path("reminderType").isNull()).isTrue();
    }

    @Test
    void otherReminderTypesAreSavedAsTheInsuranceReminder() throws Exception {
        JsonNode saved = post(RECORDS + "/reminderInsuranceAndInspection", body("reminderType", "other",
                "advanceDays", 3)).path("data");
        assertThat(saved.path("keyName").asText()).isEqualTo("vehiclesInsuranceReminder");
        assertThat(get(RECORDS + "/reminderInsuranceAndInspection/vehiclesInsuranceReminder").path("advanceDays").asInt()).isEqualTo(3);
    }

    @Test
    void messageTemplateIsFoundByItsCodeAndSendMessageAnswersSuccess() throws Exception {
        // Relies on a template with the code vehicleMessage existing in the database.
        assertThat(get(RECORDS + "/getMessageTemplateByEncode/vehicleMessage").path("fullName").asText()).isEqualTo("车辆提醒");
        assertThat(call(org.springframework.http.HttpMethod.GET, RECORDS + "/sendMessage/vehicleMessage", "admin", null)
                .path("code").asInt()).isEqualTo(200);
    }

    @Test
    void sendMessageHandsOneFormWithEachUserOnceThroughTheConfiguredTemplate() throws Exception {
        // The duplicate u1 is passed on purpose: the form must list each user once, in first-seen
        // order.
        vmVehiclesRecordsService.sendMessage(List.of("u1", "u2", "u1"), "标题", "内容", "/#/page");

        @SuppressWarnings("unchecked")
        ArgumentCaptor<List<SentMessageForm>> sent = ArgumentCaptor.forClass(List.class);
        // verify without a count demands exactly one sendMessage call, carrying a list of one
        // form.
        verify(messageCentre).sendMessage(sent.capture());
        assertThat(sent.getValue()).hasSize(1);
        SentMessageForm form = sent.getValue().get(0);
        assertThat(form.getToUserIds()).containsExactly("u1", "u2");
        // The template id and the app URL prefix come from the config rows vehicleMessage and
        // qyhMobileUrl. The expected values are therefore read from the same service instead of
        // being fixed.
        assertThat(form.getTemplateId()).isEqualTo(sysConfigService.getConfigByKeyName("vehicleMessage").getKeyValue());
        assertThat(form.getParameterMap()).containsEntry("title", "标题").containsEntry("content", "内容")
                .containsEntry("AppUrl", sysConfigService.getConfigByKeyName("qyhMobileUrl").getKeyValue() + "/#/page");
    }
}
