// Backend replacement (test server): the repair paths (repair tasks and record, fault reports, repair requests).
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.City;
import stubserver.Records.Community;
import stubserver.Records.Elevator;
import stubserver.Records.Message;
import stubserver.Records.Task;

/**
 * Repair tasks and records, fault reports, repair requests. A fault report (UploadRepairTask)
 * makes a pending repair Task for the repairers chosen; a repair request (UploadRepairReport) is
 * kept as a Task of Kind "report" whose TaskId is its order number. Both keep who sent them
 * (Reporter) and what the app sent (Report).
 */
final class RepairHandlers {
    private final StubServer server;
    private final Store store;

    private RepairHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        RepairHandlers h = new RepairHandlers(server);
        server.route("GetRepairDetail", h::repairs);
        server.route("GetRepairHistory", h::repairHistory);
        server.route("UploadRepairDetail", h::uploadRecord);
        server.route("GetRepairRecord", h::reportedRepairs);
        server.route("GetResusePerson", h::repairers);
        server.route("UploadRepairTask", h::reportFault);
        server.route("GetElevatorFuzzyQueryDetail", h::searchElevators);
        server.route("GetCityInfo", h::cities);
        server.route("GetAreaInfo", h::regions);
        server.route("GetProjectElevatorList", h::communityElevators);
        server.route("UploadRepairReport", h::requestRepair);
        server.route("GetRepairReportRecord", h::repairRequests);
        server.route("GetRepairReportDetail", h::repairRequest);
    }

    // ------------------------------------------------------------------ repair tasks

    /** The tab of the repair list the task is on: 0 to sign in, 1 signed in, 2 awaiting review, 4 done. */
    static int stateOf(Task t) {
        switch (t.Status) {
            case "done":
                return 4;
            case "review":
                return 2;
            default:
                return t.SignInTime == null ? 0 : 1;
        }
    }

    /** RepairData rows; RepairRecord holds the fault report (its time, reason and photos). */
    private List<Map<String, Object>> rows(List<Task> tasks) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : tasks) {
            Elevator e = store.elevators.get(t.ElevatorCode);
            out.add(obj(
                    "ElevatorCode", t.ElevatorCode,
                    "Location", e.Location,
                    "UserUnit", store.unitName(e.UseUnitId),
                    "ServiceUnitName", store.unitName(e.ServiceUnitId),
                    "Latitude", e.Latitude,
                    "Longitude", e.Longitude,
                    "RepairID", t.TaskId,
                    "Time", t.Time,
                    "TitleTime", t.Time,
                    "Type", submitted(t) ? 4 : "0".equals(t.Overhaul) ? 1 : 0,
                    "Status", stateOf(t),
                    "SignStatus", t.SignInTime == null ? 0 : 1,
                    "RejectedReason", t.RejectedReason,
                    "RepairRecord", List.of(obj("Time", t.Time, "ReportTime", t.Time, "Question", t.Content,
                            "Record", t.Content, "RecordImgUrls", strings(t.Report, "ImageUrls")))));
        }
        return out;
    }

    /** Whether the task's record stands: uploaded and not sent back by a review. */
    private static boolean submitted(Task t) {
        return t.Record != null && !"pending".equals(t.Status);
    }

    /** Data: [RepairData] of the account's repair tasks on the tab Type, newest first. */
    private Reply repairs(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Task> list = new ArrayList<>();
        for (Task t : store.tasksFor(a, "repair", null)) {
            if (stateOf(t) == r.integer("Type", 0)) list.add(t);
        }
        list.sort(Comparator.comparing((Task t) -> t.Time).thenComparing(t -> t.TaskId).reversed());
        return Reply.ok(rows(list));
    }

    /**
     * Data: RepairUploadData of the task RepairID: the elevator, the fault report, the timeline,
     * a review's rejection and, once uploaded (until a review sends it back), the record as it was
     * sent (its one signature in RepairSignatureUrl).
     */
    private Reply repairHistory(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Task t = store.task("repair", r.text("RepairID"));
        if (t == null) return Reply.fail("任务不存在");
        Elevator e = store.elevators.get(t.ElevatorCode);
        List<String> names = new ArrayList<>();
        for (String phone : t.People) names.add(store.account(phone) == null ? phone : store.account(phone).Name);
        Map<String, Object> data = obj(
                "ServiceUnitName", store.unitName(e.ServiceUnitId),
                "ElevatorCode", t.ElevatorCode,
                "ElevatorType", e.ElevatorType,
                "UserUnit", store.unitName(e.UseUnitId),
                "Location", e.Location,
                "RepairID", t.TaskId,
                "Time", obj("RepairTime", t.Time, "SignInTime", t.SignInTime, "MPName", String.join(",", names),
                        "FinshTime", t.UploadTime),
                "RepairRecord", rows(List.of(t)).get(0).get("RepairRecord"),
                "RejectedReason", t.RejectedReason,
                "RejectedImage", t.RejectedImage);
        if (submitted(t)) {
            String sign = t.Record.has("SignatureUrl") ? t.Record.get("SignatureUrl").getAsString() : "";
            data.putAll(obj("RepairReason", t.Record.get("RepairReason"),
                    "FailureType", t.Record.get("FailureType"),
                    "FailureCause", t.Record.get("FailureCause"),
                    "ImageUrl", t.Record.get("ImageUrl"),
                    "ChangeParts", t.Record.get("ChangeParts"),
                    "RepairSignatureUrl", sign.isEmpty() ? List.of() : List.of(sign)));
        }
        return Reply.ok(data);
    }

    /**
     * Data (sent): {ElevatorCode, RepairID, Latitude, Longitude, RepairReason, ImageUrl, ChangeParts,
     * Time, SignatureUrl, FailureType, FailureCause} from a worker on the signed-in task; kept as
     * its Record, and the task goes to review.
     */
    private Reply uploadRecord(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("repair", r.text("RepairID"));
        if (t == null || !t.ElevatorCode.equals(r.text("ElevatorCode"))) return Reply.fail("任务不存在");
        if (!t.People.contains(a.Phone) && (t.ServicePeople == null || !t.ServicePeople.contains(a.Phone))) {
            return Reply.fail("该任务未派给您");
        }
        if (!"pending".equals(t.Status)) return Reply.fail("任务已提交");
        if (t.SignInTime == null) return Reply.fail("请先签到");
        if (r.text("RepairReason").isEmpty()) return Reply.fail("故障描述不能为空");
        if (r.text("FailureType").isEmpty() || r.text("FailureCause").isEmpty()) return Reply.fail("请选择故障类型及原因");
        if (strings(r.data, "ImageUrl").isEmpty()) return Reply.fail("照片不能为空");
        t.Record = r.data.deepCopy();
        t.Status = "review";
        t.UploadTime = Store.now();
        if (!t.Submitted.contains(a.Phone)) t.Submitted.add(a.Phone);
        return repairHistory(r);
    }

    /** Data: [RepairData] of the repair tasks the account reported (fault history), newest first. */
    private Reply reportedRepairs(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        return Reply.ok(rows(reported(a, "repair")));
    }

    // ------------------------------------------------------------------ fault reports

    /**
     * Data: PersonListData {AllMaintenancePerson, VIPMaintenancePerson} of PersonBean {Name, Phone,
     * state}: the workers of the elevator's maintenance unit, and those of them who maintain it.
     */
    private Reply repairers(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = store.elevators.get(r.text("ElevatorCode"));
        if (e == null) return Reply.fail("电梯不存在");
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> vip = new ArrayList<>();
        for (Account p : store.accounts.values()) {
            if (!"1".equals(p.Role) || !e.ServiceUnitId.equals(p.UnitId)) continue;
            all.add(obj("Name", p.Name, "Phone", p.Phone, "state", false));
            for (Task t : store.tasks) {
                if ("maintenance".equals(t.Kind) && e.ElevatorCode.equals(t.ElevatorCode) && t.People.contains(p.Phone)) {
                    vip.add(obj("Name", p.Name, "Phone", p.Phone, "state", false));
                    break;
                }
            }
        }
        return Reply.ok(obj("AllMaintenancePerson", all, "VIPMaintenancePerson", vip));
    }

    /** Data (sent): FaultUploadData {ElevatorCode, FaultReason, ReportType, ImageUrls, MP [{MPName, MPPhone}]}; makes a pending repair task for the MP. */
    private Reply reportFault(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = store.elevators.get(r.text("ElevatorCode"));
        if (e == null) return Reply.fail("电梯不存在");
        if (r.text("FaultReason").isEmpty()) return Reply.fail("故障原因不能为空");
        List<String> people = new ArrayList<>();
        JsonElement mp = r.data.get("MP");
        if (mp != null && mp.isJsonArray()) {
            for (JsonElement p : mp.getAsJsonArray()) {
                String phone = p.getAsJsonObject().has("MPPhone") ? p.getAsJsonObject().get("MPPhone").getAsString() : "";
                Account worker = store.account(phone);
                if (worker == null || !"1".equals(worker.Role)) return Reply.fail("维修人员不存在: " + phone);
                if (!people.contains(phone)) people.add(phone);
            }
        }
        if (people.isEmpty()) return Reply.fail("最少需要选择一人");
        Task t = newTask("repair", "R", e, a, r.data);
        t.People = people;
        t.Content = r.text("FaultReason");
        return Reply.ok("上报成功", t.TaskId);
    }

    /** Data: [ReportRepairNewsListData] of the elevators whose code, location or rescue code holds SearchContent. */
    private Reply searchElevators(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        String key = r.text("SearchContent");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : store.elevators.values()) {
            if (!key.isEmpty() && (e.ElevatorCode.contains(key) || e.Location.contains(key) || e.RescueCode.contains(key))) {
                out.add(elevatorRow(e));
            }
        }
        return Reply.ok(out);
    }

    /** Data: [RegionData {CityId, Name}] of the cities. */
    private Reply cities(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (City c : store.cities) out.add(obj("CityId", c.CityId, "Name", c.Name));
        return Reply.ok(out);
    }

    /** Data: [RegionData {AreaId, Name}]: the districts of the city ParentID, or the communities (projects) of the district ParentID. */
    private Reply regions(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        String parent = r.text("ParentID");
        Map<String, String> out = new LinkedHashMap<>();
        for (City c : store.cities) {
            if (!c.CityId.equals(parent)) continue;
            for (Elevator e : store.elevators.values()) {
                if (c.Areas.contains(e.AreaId)) out.put(e.AreaId, e.AreaName);
            }
        }
        for (Community c : store.communities.values()) {
            for (String code : c.Elevators) {
                Elevator e = store.elevators.get(code);
                if (e != null && parent.equals(e.AreaId)) out.put(c.CommunityId, c.Name);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        out.forEach((id, name) -> list.add(obj("AreaId", id, "Name", name)));
        return Reply.ok(list);
    }

    /** Data: [ReportRepairNewsListData] of the elevators of the community ParentID. */
    private Reply communityElevators(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Community c = store.communities.get(r.text("ParentID"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (c != null) {
            for (String code : c.Elevators) out.add(elevatorRow(store.elevators.get(code)));
        }
        return Reply.ok(out);
    }

    private static Map<String, Object> elevatorRow(Elevator e) {
        return obj("ElevatorCode", e.ElevatorCode, "Location", e.Location, "RescueCode", e.RescueCode);
    }

    // ------------------------------------------------------------------ repair requests

    /** Data (sent): ReportRepairUploadData; keeps it as a pending request. Answers it with its OrderNum. */
    private Reply requestRepair(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = store.elevators.get(r.text("ElevatorCode"));
        if (e == null) return Reply.fail("电梯不存在");
        if (r.text("ReportRepairPerson").isEmpty()) return Reply.fail("名称不能为空");
        if (r.text("ReportRepairDescribe").isEmpty()) return Reply.fail("问题描述不能为空");
        Task t = newTask("report", "B", e, a, r.data);
        t.Content = r.text("ReportRepairDescribe");
        // The units of the elevator read it among their repair-request messages (type 12), under the same number.
        Message m = new Message();
        m.MessageId = t.TaskId;
        m.Type = 12;
        m.Time = t.Time;
        m.Roles = List.of("2", "3", "5");
        m.ElevatorCode = e.ElevatorCode;
        m.Content = "报修：" + e.Location + "，" + t.Content;
        store.messages.add(m);
        return Reply.ok("报修成功", request(t));
    }

    /** Data: [ReportRepairNewsListData] of the account's repair requests, newest first. */
    private Reply repairRequests(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : reported(a, "report")) {
            Map<String, Object> row = elevatorRow(store.elevators.get(t.ElevatorCode));
            row.putAll(obj("OrderNum", t.TaskId, "Time", t.Time));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /** Data: ReportRepairUploadData of the request OrderNum, as it was sent (for a message without one, its text). */
    private Reply repairRequest(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        for (Task t : store.tasks) {
            if ("report".equals(t.Kind) && t.TaskId.equals(r.text("OrderNum"))) return Reply.ok(request(t));
        }
        for (Message m : store.messages) {
            if (m.Type == 12 && m.MessageId.equals(r.text("OrderNum"))) {
                return Reply.ok(obj("ElevatorCode", m.ElevatorCode, "Location", store.elevators.get(m.ElevatorCode).Location,
                        "ReportRepairDescribe", m.Content, "ImageUrls", List.of()));
            }
        }
        return Reply.fail("报修单不存在");
    }

    private static JsonObject request(Task t) {
        JsonObject o = t.Report.deepCopy();
        o.addProperty("OrderNum", t.TaskId);
        return o;
    }

    // ------------------------------------------------------------------ shared

    /** A new task of this kind on the elevator, reported by the account with what the app sent; its id is prefix + a number. */
    private Task newTask(String kind, String prefix, Elevator e, Account reporter, JsonObject sent) {
        int n = 0;
        for (Task t : store.tasks) {
            if (t.TaskId.startsWith(prefix)) {
                try {
                    n = Math.max(n, Integer.parseInt(t.TaskId.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // an id of another form
                }
            }
        }
        Task t = new Task();
        t.TaskId = String.format("%s%04d", prefix, n + 1);
        t.Kind = kind;
        t.ElevatorCode = e.ElevatorCode;
        t.Status = "pending";
        t.Time = Store.now();
        t.Reporter = reporter.Phone;
        t.Report = sent.deepCopy();
        store.tasks.add(t);
        return t;
    }

    /** Tasks of the kind that the account reported, newest first. */
    private List<Task> reported(Account a, String kind) {
        List<Task> out = new ArrayList<>();
        for (Task t : store.tasks) {
            if (kind.equals(t.Kind) && a.Phone.equals(t.Reporter)) out.add(t);
        }
        out.sort(Comparator.comparing((Task t) -> t.Time).thenComparing(t -> t.TaskId).reversed());
        return out;
    }

    /** A string array of the object, [] when absent. */
    static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        JsonElement el = o == null ? null : o.get(field);
        if (el != null && el.isJsonArray()) {
            for (JsonElement s : (JsonArray) el) out.add(s.getAsString());
        }
        return out;
    }
}
