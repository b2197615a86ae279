// Backend replacement (test server): the message-list and notice paths.
package stubserver;

import static stubserver.StubServer.obj;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.Message;
import stubserver.Records.Task;

/**
 * The message lists of the messages tab, answered from the account's messages (Store.messagesFor,
 * by type) and tasks (Store.tasksFor): APP/GetNoticeMessage, GetElevatorAccidentMessage,
 * GetYesterdayAlarmMessage, GetEmergencyMessage, GetYearlyCheckMessage, GetTrappedFaultMessage,
 * GetRepairNotesMessage; the order lists GetMaintenanceOrder, GetRepairOrder, GetRescueOrder; and
 * the review lists Get{Rescue,Maintenance,Repair}CheckMessage.
 */
final class NewsHandlers {
    private final StubServer server;
    private final Store store;

    private NewsHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        NewsHandlers h = new NewsHandlers(server);
        server.route("GetNoticeMessage", r -> h.messages(r, 6));
        server.route("GetElevatorAccidentMessage", r -> h.messages(r, 7));
        server.route("GetYesterdayAlarmMessage", h::alarms);
        server.route("GetEmergencyMessage", r -> h.messages(r, 9));
        server.route("GetYearlyCheckMessage", r -> h.messages(r, 10));
        server.route("GetTrappedFaultMessage", r -> h.messages(r, 11));
        server.route("GetRepairNotesMessage", r -> h.messages(r, 12));
        server.route("GetMaintenanceOrder", r -> h.tasks(r, "maintenance", "pending"));
        server.route("GetRepairOrder", r -> h.tasks(r, "repair", "pending"));
        server.route("GetRescueOrder", r -> h.tasks(r, "rescue", null));
        server.route("GetMaintenanceCheckMessage", r -> h.tasks(r, "maintenance", "review"));
        server.route("GetRepairCheckMessage", r -> h.tasks(r, "repair", "review"));
        server.route("GetRescueCheckMessage", r -> h.tasks(r, "rescue", "review"));
    }

    /**
     * Data: one row per message of the type that the account sees, newest first, shaped for the
     * type's list: 6 NoticeNewsListData, 7 FaultNewsListData, 9 EmergencyNewsListData,
     * 10 InspectionNewsListData, 11 CaptivityNewsListData, 12 ReportRepairNewsListData.
     */
    private Reply messages(Request r, int type) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Message m : store.messagesFor(a, type)) {
            Elevator e = m.ElevatorCode == null ? null : store.elevators.get(m.ElevatorCode);
            Map<String, Object> row = type == 6 ? obj("Express", m.Title, "Content", m.Content) : elevatorRow(e);
            row.put("Time", m.Time);
            Task rescue = e == null ? null : latestRescue(e.ElevatorCode);
            if (type == 7) {
                row.putAll(obj("ReceiveTime", m.Time, "PushTime", m.Time, "Floor", m.Floor, "Reason", m.Content,
                        "PeopleState", trappedAt(e, m.Time) ? 0 : 1));
            } else if (type == 9) {
                // Not handled (0) while its rescue waits to be sent or taken.
                row.put("AccidentID", rescue == null ? m.MessageId : rescue.TaskId);
                row.put("State", rescue == null || "new".equals(rescue.Status) || "pending".equals(rescue.Status) ? 0 : 1);
            } else if (type == 10 && m.DueDate != null) {
                LocalDate due = LocalDate.parse(m.DueDate);
                long days = ChronoUnit.DAYS.between(LocalDate.now(), due);
                row.putAll(obj("AnnualDate", due.minusYears(1).toString(), "NextAnnualDate", m.DueDate,
                        "Status", days >= 0 ? "0" : "1", "Count", String.valueOf(Math.abs(days))));
            } else if (type == 11) {
                // 0 no rescue order sent yet, 1 an order was sent.
                row.putAll(obj("PushTime", m.Time, "Status", rescue == null || "new".equals(rescue.Status) ? 0 : 1));
            } else if (type == 12) {
                // Accepted (1) once a repair was ordered on the elevator after the report.
                int status = 0;
                for (Task t : store.tasks) {
                    if ("repair".equals(t.Kind) && java.util.Objects.equals(t.ElevatorCode, m.ElevatorCode) && t.Time.compareTo(m.Time) >= 0) status = 1;
                }
                row.putAll(obj("OrderNum", m.MessageId, "RescueCode", e == null ? null : e.RescueCode, "Status", status));
            }
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** Data: [AlarmNewsListData]: one row per elevator and day of the alarms (type 8), HappenNumber = their count. */
    private Reply alarms(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Message m : store.messagesFor(a, 8)) {
            Map<String, Object> row = rows.get(m.ElevatorCode + " " + m.Time.substring(0, 10));
            if (row == null) {
                row = elevatorRow(store.elevators.get(m.ElevatorCode));
                row.put("Time", m.Time);
                row.put("HappenNumber", 0);
                rows.put(m.ElevatorCode + " " + m.Time.substring(0, 10), row);
            }
            row.put("HappenNumber", (Integer) row.get("HappenNumber") + 1);
        }
        return Reply.ok(new ArrayList<>(rows.values()));
    }

    /**
     * Data: the account's tasks of the kind (and status, null = any), as MaintenanceData,
     * RepairData or RescueData. Status is 0 for a task to do or to review; a rescue order is 1
     * while pending (to take) and 2 once taken. SignStatus is 1 once a record was uploaded.
     */
    private Reply tasks(Request r, String kind, String status) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : store.tasksFor(a, kind, status)) {
            Elevator e = store.elevators.get(t.ElevatorCode);
            Map<String, Object> row = elevatorRow(e);
            row.putAll(obj("Time", t.Time, "Status", 0, "SignStatus", t.SignInTime == null && t.Record == null ? 0 : 1,
                    "Latitude", e.Latitude, "Longitude", e.Longitude, "UserUnit", store.unitName(e.UseUnitId)));
            if ("maintenance".equals(kind)) {
                List<String> names = new ArrayList<>();
                for (String phone : t.People) {
                    Account p = store.account(phone);
                    names.add(p == null ? phone : p.Name);
                }
                row.putAll(obj("MaintenanceID", t.TaskId, "OrderTime", t.Time, "PlantTime", t.PlanTime,
                        "MaintenancePlanTime", t.PlanTime, "MaintenancePerson", String.join(",", names),
                        "ElevatorType", MaintenanceHandlers.categoryCode(e),
                        "MaintenanceType", MaintenanceHandlers.periodCode(t.Content)));
            } else if ("repair".equals(kind)) {
                row.putAll(obj("RepairID", t.TaskId, "RepairRecord", List.of(
                        obj("Content", t.Content, "ReportTime", t.Time))));
            } else {
                row.putAll(obj("RescueID", t.TaskId, "AccidentID", t.TaskId, "AccidentId", t.TaskId,
                        "FaultType", t.Content, "CalledTime", t.Time, "ElevatorType", e.ElevatorType,
                        "MaintenanceUnit", store.unitName(e.ServiceUnitId)));
                if (status == null) row.put("Status", "pending".equals(t.Status) ? 1 : 2);
            }
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** The elevator's code, location and unit names (empty for an unknown elevator). */
    private Map<String, Object> elevatorRow(Elevator e) {
        if (e == null) return obj();
        return obj("ElevatorCode", e.ElevatorCode, "Location", e.Location,
                "ServiceUnitName", store.unitName(e.ServiceUnitId), "UseUnitName", store.unitName(e.UseUnitId));
    }

    /** The newest rescue task on the elevator, or null. */
    private Task latestRescue(String elevatorCode) {
        Task latest = null;
        for (Task t : store.tasks) {
            if ("rescue".equals(t.Kind) && elevatorCode.equals(t.ElevatorCode)
                    && (latest == null || t.Time.compareTo(latest.Time) > 0)) latest = t;
        }
        return latest;
    }

    /** Whether a rescue of the elevator, called by that time, is not done yet (people trapped). */
    private boolean trappedAt(Elevator e, String time) {
        for (Task t : store.tasks) {
            if ("rescue".equals(t.Kind) && e != null && e.ElevatorCode.equals(t.ElevatorCode)
                    && t.Time.compareTo(time) <= 0 && !"done".equals(t.Status)) return true;
        }
        return false;
    }
}
