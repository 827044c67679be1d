/*
 * Runs the scheduled vehicle tasks directly. The status task moves records between 10, 20 and 30
 * by their period. The reminder task messages the drivers of insurance and inspection records that
 * fall due today under the saved reminder settings. The database is shared across test classes, so
 * each test first deletes every record at status 10 or 20 and then stores its own straight through
 * the service. Sent messages are checked on the spied sender.
 */
package com.zenrelix.vehicles;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.vehicles.entity.VmVehiclesRecordsEntity;
import com.zenrelix.vehicles.service.VmVehiclesRecordsService;
import com.zenrelix.vehicles.utils.VehiclesScheduledTask;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

class ScheduledTaskTest extends ApiTest {

    @Autowired
    VehiclesScheduledTask task;
    @Autowired
    VmVehiclesRecordsService vmVehiclesRecordsService;

    final long now = System.currentTimeMillis();

    @BeforeEach
    void onlyThisTestsRecordsAreWaitingOrEffective() {
        // Without this, records at 10 or 20 left by other tests would be updated or reminded too,
        // changing the message counts below.
        vmVehiclesRecordsService.remove(new QueryWrapper<VmVehiclesRecordsEntity>().in("ENABLED_MARK", 10, 20));
    }

    /** A record stored as it stands, without the create's status rules. */
    String stored(String vehicleId, String type, int status, long start, long end) {
        // Bypasses the API, so the status and period are exactly as given and the vehicle id need
        // not exist.
        VmVehiclesRecordsEntity entity = new VmVehiclesRecordsEntity();
        entity.setId(unique("record"));
        entity.setVehiclesId(vehicleId);
        entity.setType(type);
        entity.setEnabledMark(status);
        entity.setStartDatetime(new Date(start));
        entity.setEndDatetime(new Date(end));
        vmVehiclesRecordsService.save(entity);
        return entity.getId();
    }

    int status(String id) {
        return vmVehiclesRecordsService.getInfo(id).getEnabledMark();
    }

    @Test
    void statusTaskExpiresEffectiveRecordsPastTheirEndEvenWithNoneWaiting() {
        String past = stored("v", "insurance", 20, now - 3 * DAY, now - DAY);
        String current = stored("v", "inspection", 20, now - DAY, now + DAY);

        // A record at 20 past its end goes to 30 even though no record is at 10; one still running
        // stays at 20.
        task.scheduledUpdateInsuranceEnabledMark();

        assertThat(status(past)).isEqualTo(30);
        assertThat(status(current)).isEqualTo(20);
    }

    @Test
    void statusTaskStartsWaitingRecordsWhosePeriodBegan() {
        String begun = stored("v", "vehiclesMaintain", 10, now - HOUR, now + DAY);
        String ahead = stored("v", "insurance", 10, now + DAY, now + 2 * DAY);

        // A record at 10 whose start has passed goes to 20; one starting tomorrow stays at 10.
        task.scheduledUpdateInsuranceEnabledMark();

        assertThat(status(begun)).isEqualTo(20);
        assertThat(status(ahead)).isEqualTo(10);
    }

    /** Insurance: the given days ahead; inspection, where monthly: today's day of the end's month and of the month before. */
    void saveReminders(int advanceDays, boolean monthly) throws Exception {
        // Using today's day of month makes the monthly inspection reminders fall due today.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (String type : List.of("vehiclesInsuranceReminder", "vehiclesInspectionReminder")) {
            post(RECORDS + "/reminderInsuranceAndInspection", body("reminderType", type,
                    "reminderInAdvance", type.contains("Insurance"), "advanceDays", advanceDays, "advanceTime", "08:30:00",
                    "reminderThisMonth", monthly && type.contains("Inspection"), "reminderThisMonthDay", today,
                    "reminderThisMonthDayTime", "10:00:00", "reminderNextMonth", monthly && type.contains("Inspection"),
                    "reminderNextMonthDay", today, "reminderNextMonthDayTime", "10:00:00"));
        }
    }

    @Test
    void reminderTaskMessagesTheDriverOfEachRecordDueToday() throws Exception {
        String name = unique("提醒");
        String vehicle = newVehicle(name);
        // Due today are the insurance ending in 10 days at 10 days' notice, the inspection ending
        // this month through the this-month day, and the one ending next month through the
        // month-before day. The inspection ending in 100 days is not due.
        stored(vehicle, "insurance", 20, now - DAY, now + 10 * DAY);
        stored(vehicle, "inspection", 20, now - DAY, now);
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        stored(vehicle, "inspection", 20, now - DAY, nextMonth.getTimeInMillis());
        stored(vehicle, "inspection", 20, now - DAY, now + 100 * DAY);
        saveReminders(10, true);

        task.scheduledReminder();

        @SuppressWarnings("unchecked")
        ArgumentCaptor<List<SentMessageForm>> sent = ArgumentCaptor.forClass(List.class);
        // Three sendMessage calls, one per due record, all addressed to the driver admin set by
        // newVehicle and titled with the vehicle name.
        verify(messageCentre, times(3)).sendMessage(sent.capture());
        List<SentMessageForm> forms = sent.getAllValues().stream().flatMap(List::stream).collect(Collectors.toList());
        assertThat(forms).allSatisfy(form -> assertThat(form.getToUserIds()).containsExactly("admin"));
        assertThat(forms).extracting(form -> form.getParameterMap().get("title"))
                .containsExactlyInAnyOrder(name + "保险即将到期！", name + "年检即将到期！", name + "年检即将到期！");
    }

    @Test
    void reminderTaskSendsNothingWhenNoReminderFallsToday() throws Exception {
        // The insurance ends in 10 days, but notice is 3 days and monthly inspection reminders are
        // off, so nothing is due.
        stored(newVehicle(unique("later")), "insurance", 20, now - DAY, now + 10 * DAY);
        saveReminders(3, false);

        task.scheduledReminder();

        verify(messageCentre, never()).sendMessage(any());
    }
}
