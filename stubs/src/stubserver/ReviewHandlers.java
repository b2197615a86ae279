// Backend replacement (test server): the review paths (records to review, results, rejected orders).
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.Message;
import stubserver.Records.Task;

/**
 * APP/GetCheckTask, APP/GetElevatorCheckDetail, APP/UploadCheckResult, APP/GetRejectOrder. A
 * PushType names the kind of record and the tab: 4/7 rescue, 5/8 maintenance, 6/9 repair; 4..6
 * records awaiting review (Status "review"), 7..9 reviewed ones (Status "done"). The details are
 * read from Task.Record, the upload's Data as the app sent it.
 */
final class ReviewHandlers {
    private static final String[] KINDS = {"rescue", "maintenance", "repair"};
    private final Store store;

    private ReviewHandlers(StubServer server) {
        this.store = server.store();
    }

    static void register(StubServer server) {
        ReviewHandlers h = new ReviewHandlers(server);
        server.route("GetCheckTask", h::checkTasks);
        server.route("GetElevatorCheckDetail", h::checkDetail);
        server.route("UploadCheckResult", h::checkResult);
        server.route("GetRejectOrder", h::rejectOrders);
    }

    private static String kind(int pushType) {
        return pushType >= 4 && pushType <= 9 ? KINDS[(pushType - 4) % 3] : null;
    }

    /** The task of this kind and id that the account sees, or null. */
    private Task task(Account a, String kind, String id) {
        Task t = store.task(kind, id);
        Elevator e = t == null ? null : store.elevators.get(t.ElevatorCode);
        return e != null && store.sees(a, e) ? t : null;
    }

    /** Data: [ExamineData] of the PushType's kind and tab, for the elevators of the account's unit. */
    private Reply checkTasks(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        int type = r.integer("PushType", 0);
        String kind = kind(type);
        if (kind == null) return Reply.fail("审核类型无效: " + type);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : store.tasksFor(a, kind, type < 7 ? "review" : "done")) {
            Elevator e = store.elevators.get(t.ElevatorCode);
            Map<String, Object> row = obj(
                    "ElevatorCode", t.ElevatorCode,
                    "Location", e.Location,
                    "Latitude", e.Latitude,
                    "Longitude", e.Longitude,
                    "FinishTime", t.UploadTime != null ? t.UploadTime : t.Time,
                    "AuditTime", t.CheckTime,
                    "ServiceUnit", store.unitName(e.ServiceUnitId),
                    "UserUnit", store.unitName(e.UseUnitId),
                    "ElevatorType", e.ElevatorType);
            row.put("rescue".equals(kind) ? "AccidentID" : "maintenance".equals(kind) ? "MaintenanceID" : "RepairID", t.TaskId);
            if ("maintenance".equals(kind)) row.put("MaintenanceType", t.Content);
            if ("repair".equals(kind)) row.put("RepairRecords", reports(t));
            out.add(row);
        }
        return Reply.ok(out);
    }

    /**
     * Data by PushType: 4/7 RescueHistoryData (as GetRescueHistory answers it, the review's
     * signature and times included), 5/8 MaintenanceUploadData, 6/9 RepairUploadData, from the
     * task, its elevator, its workers and the uploaded record, with the review's signature, names
     * and times.
     */
    private Reply checkDetail(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String kind = kind(r.integer("PushType", 0));
        Task t = kind == null ? null : task(a, kind, r.text("TaskCode"));
        if (t == null) return Reply.fail("未找到该记录: " + r.text("TaskCode"));
        boolean byUser = "3".equals(t.CheckRole);
        if ("rescue".equals(kind)) return Reply.ok(RescueHandlers.history(store, t));
        Elevator e = store.elevators.get(t.ElevatorCode);
        JsonObject rec = t.Record == null ? new JsonObject() : t.Record;
        List<String> names = new ArrayList<>();
        for (String phone : t.People) {
            Account w = store.account(phone);
            names.add(w == null ? phone : w.Name);
        }
        Map<String, Object> time = obj(
                "MPName", String.join("、", names),
                "SignInTime", t.SignInTime,
                "FinshTime", t.UploadTime,
                "ServiceCheckName", byUser ? null : t.CheckName,
                "MPCheckTime", byUser ? null : t.CheckTime,
                "UserCheckName", byUser ? t.CheckName : null,
                "UserCheckTime", byUser ? t.CheckTime : null);
        Map<String, Object> d = obj(
                "ServiceUnitName", store.unitName(e.ServiceUnitId),
                "ElevatorCode", e.ElevatorCode,
                "ElevatorType", e.ElevatorType,
                "UserUnit", store.unitName(e.UseUnitId),
                "Location", e.Location,
                "Time", time,
                "RejectedReason", t.RejectedReason,
                "RejectedImage", t.RejectedImage);
        switch (kind) {
            case "maintenance":
                time.put("MPTime", t.Time);
                d.put("MaintenanceID", t.TaskId);
                d.put("MaintenanceType", t.Content);
                d.put("Detail", list(rec, "Detail"));
                d.put("MaintenanceSignature", urls(rec, "MaintenanceSignature"));
                d.put("Sign", t.PositionSigns);
                d.put("CheckSignature", t.CheckSignature);
                break;
            default:
                time.put("RepairTime", t.Time);
                d.put("RepairID", t.TaskId);
                d.put("FailureType", text(rec, "FailureType"));
                d.put("FailureCause", text(rec, "FailureCause"));
                d.put("RepairReason", text(rec, "RepairReason"));
                d.put("ImageUrl", list(rec, "ImageUrl"));
                d.put("ChangeParts", list(rec, "ChangeParts"));
                String sign = text(rec, "SignatureUrl");
                d.put("RepairSignatureUrl", Store.isBlank(sign) ? List.of() : List.of(sign));
                d.put("RepairRecord", reports(t));
                d.put("CheckSignatureUrl", t.CheckSignature);
                break;
        }
        return Reply.ok(d);
    }

    /**
     * Data: {ElevatorCode, PushType 4|5|6, TaskCode, Result "success"|"fail", Role, Name,
     * CheckSignature, RejectedReason, RejectedImage}. Decides a record awaiting review:
     * "success" closes the task ("done"); "fail" (property unit only, with a reason) sends it back
     * to its workers ("pending") with the reason and photos, and tells each of them in a
     * rejected-order message (type 13).
     */
    private Reply checkResult(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        int type = r.integer("PushType", 0);
        Task t = type > 6 ? null : task(a, kind(type), r.text("TaskCode"));
        if (t == null) return Reply.fail("未找到该记录: " + r.text("TaskCode"));
        if (!"review".equals(t.Status)) return Reply.fail("该记录不在待审核状态");
        String result = r.text("Result");
        boolean reject = "fail".equals(result);
        if (!reject && !"success".equals(result)) return Reply.fail("审核结果无效: " + result);
        if (reject && !"3".equals(a.Role)) return Reply.fail("只有使用单位可以驳回");
        if (reject && Store.isBlank(r.str("RejectedReason"))) return Reply.fail("请填写驳回原因");
        t.CheckName = a.Name;
        t.CheckRole = a.Role;
        t.CheckTime = Store.now();
        t.CheckSignature = r.str("CheckSignature");
        t.Status = reject ? "pending" : "done";
        t.RejectedReason = reject ? r.text("RejectedReason") : null;
        t.RejectedImage = null;
        if (reject) {
            t.RejectedImage = new ArrayList<>();
            for (JsonElement el : r.data.has("RejectedImage") && r.data.get("RejectedImage").isJsonArray()
                    ? r.data.getAsJsonArray("RejectedImage") : new JsonArray()) {
                t.RejectedImage.add(el.getAsString());
            }
            for (String phone : t.People) {
                Message m = new Message();
                m.MessageId = "J" + (store.messages.size() + 1);
                m.Type = 13;
                m.Content = ("maintenance".equals(t.Kind) ? "维保单" : "维修单") + t.TaskId + "被驳回：" + t.RejectedReason;
                m.Time = t.CheckTime;
                m.Phone = phone;
                store.messages.add(m);
            }
        }
        return Reply.ok(reject ? "已驳回" : "审核通过", null);
    }

    /**
     * Data: [RejectNewsData] of the account's rejected maintenance (RejectType 1) and repair (2)
     * tasks, newest first; TaskState 1 while the task waits to be redone, 0 once it is submitted
     * again. Type "1": the record is redone (the worker has signed in already).
     */
    private Reply rejectOrders(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : store.tasksFor(a, null, null)) {
            if (t.RejectedReason == null || "rescue".equals(t.Kind)) continue;
            Elevator e = store.elevators.get(t.ElevatorCode);
            boolean maintenance = "maintenance".equals(t.Kind);
            List<String> names = new ArrayList<>();
            for (String phone : t.People) {
                Account w = store.account(phone);
                names.add(w == null ? phone : w.Name);
            }
            out.add(obj(
                    "OrderTime", t.CheckTime,
                    "RejectType", maintenance ? 1 : 2,
                    "TaskState", "pending".equals(t.Status) ? 1 : 0,
                    "UseUnit", store.unitName(e.UseUnitId),
                    "ServiceUnitName", store.unitName(e.ServiceUnitId),
                    "ElevatorCode", t.ElevatorCode,
                    "Location", e.Location,
                    "ElevatorType", e.ElevatorType,
                    "MaintenanceType", maintenance ? t.Content : null,
                    "MaintenancePerson", String.join("、", names),
                    "PlantTime", t.PlanTime,
                    "TaskID", t.TaskId,
                    "Type", "1",
                    "Latitude", e.Latitude,
                    "Longitude", e.Longitude,
                    "RejectedReason", t.RejectedReason,
                    "RepairRecord", maintenance ? null : reports(t)));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("OrderTime"))).reversed());
        return Reply.ok(out);
    }

    /** The fault as reported, the one entry of a repair task's record list (RepairRecordBean). */
    private static List<Map<String, Object>> reports(Task t) {
        return List.of(obj("Question", t.Content, "Record", t.Content, "RepairTime", t.Time, "Time", t.Time));
    }

    private static String text(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el == null || el.isJsonNull() ? null : el.isJsonPrimitive() ? el.getAsString() : el.toString();
    }

    private static JsonArray list(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el != null && el.isJsonArray() ? el.getAsJsonArray() : new JsonArray();
    }

    /** The non-blank SignatureUrl of each signature object of the list. */
    private static List<String> urls(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement el : list(o, key)) {
            String url = el.isJsonObject() ? text(el.getAsJsonObject(), "SignatureUrl") : null;
            if (!Store.isBlank(url)) out.add(url);
        }
        return out;
    }
}
