// Backend replacement (test server): the maintenance paths (task list, sign-in, maintenance record).
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.MaintenanceItem;
import stubserver.Records.PositionSign;
import stubserver.Records.Task;

/**
 * Maintenance tasks, on-site sign-in and the maintenance record. Sign-in (APP/CheckIn,
 * APP/GetOverhaul) serves every task kind: TaskType "1" maintenance, "2" rescue, "3" repair.
 */
final class MaintenanceHandlers {
    /** Allowed distance in metres between the device and the elevator at sign-in. */
    static final int CHECKIN_RANGE = 300;
    private static final String[] KINDS = {"", "maintenance", "rescue", "repair"};

    private final StubServer server;
    private final Store store;

    private MaintenanceHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        MaintenanceHandlers h = new MaintenanceHandlers(server);
        server.route("GetMaintenanceTask", h::tasks);
        server.route("GetCheckinRange", r -> Reply.ok(obj("Range", String.valueOf(CHECKIN_RANGE))));
        server.route("GetOrderPeople", h::orderPeople);
        server.route("CheckIn", h::checkIn);
        server.route("GetOverhaul", h::overhaul);
        server.route("GetSinglePerson", h::singlePerson);
        server.route("GetMaintenanceDetail", h::detail);
        server.route("GetLocationCheckInDetail", h::positionSigns);
        server.route("MaintenanceCheckinTypeDetail", h::positionSign);
        server.route("GetServiceContent", h::serviceContent);
        server.route("UploadMaintenanceDetail", h::upload);
    }

    // ------------------------------------------------------------------ lists

    /** Data: [MaintenanceData] of the account's maintenance tasks whose plan day starts with Time ("" = all), by plan day. */
    private Reply tasks(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String time = r.text("Time");
        List<Task> list = new ArrayList<>();
        for (Task t : store.tasksFor(a, "maintenance", null)) {
            if (t.PlanTime != null && t.PlanTime.startsWith(time)) list.add(t);
        }
        list.sort(Comparator.comparing((Task t) -> t.PlanTime).thenComparing(t -> t.TaskId));
        return Reply.ok(rows(a, list));
    }

    private List<Map<String, Object>> rows(Account a, List<Task> tasks) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : tasks) {
            Elevator e = store.elevators.get(t.ElevatorCode);
            int type = stateFor(a, t);
            out.add(obj(
                    "ElevatorCode", t.ElevatorCode,
                    "ElevatorType", categoryCode(e),
                    "Location", e == null ? "" : e.Location,
                    "MaintenanceID", t.TaskId,
                    "MaintenanceType", periodCode(t.Content),
                    "MaintenancePerson", names(t.People),
                    "OrderTime", t.Time,
                    "PlantTime", t.PlanTime,
                    "MaintenancePlanTime", t.PlanTime,
                    "Type", type,
                    "Status", type,
                    "TypeState", type >= 2 ? 2 : "0".equals(t.Overhaul) ? 1 : 0,
                    "SignStatus", t.SignInTime == null ? 0 : 1,
                    "RejectState", t.RejectedReason == null ? 0 : 1,
                    "OverDate", type < 2 && t.PlanTime != null && t.PlanTime.compareTo(today) < 0 ? "1" : "0",
                    "Latitude", e == null ? "" : e.Latitude,
                    "Longitude", e == null ? "" : e.Longitude,
                    "ServiceUnitName", e == null ? "" : store.unitName(e.ServiceUnitId),
                    "UserUnit", e == null ? "" : store.unitName(e.UseUnitId),
                    "Time", t.Time));
        }
        return out;
    }

    /** 0 to sign in, 1 signed in, 2 record uploaded by this account or awaiting review, 3 done. */
    private static int stateFor(Account a, Task t) {
        if ("done".equals(t.Status)) return 3;
        if ("review".equals(t.Status) || t.Submitted.contains(a.Phone)) return 2;
        return t.SignInTime == null ? 0 : 1;
    }

    // ------------------------------------------------------------------ sign-in

    /** Data: [PersonnelData {Name, Phone, state}]: the worker's colleagues, those already on the task checked. */
    private Reply orderPeople(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("OrderID"));
        if (t == null) return Reply.fail("任务不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account p : store.accounts.values()) {
            if ("1".equals(p.Role) && p.UnitId != null && p.UnitId.equals(a.UnitId) && !p.Phone.equals(a.Phone)) {
                out.add(obj("Name", p.Name, "Phone", p.Phone, "state", t.People.contains(p.Phone)));
            }
        }
        return Reply.ok(out);
    }

    /** Signs the worker in on the task when the position sent is within range of the elevator. */
    private Reply checkIn(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("RecordID"));
        int kind = r.integer("TaskType", 0);
        if (t == null || kind < 1 || kind > 3 || !KINDS[kind].equals(t.Kind)) return Reply.fail("任务不存在");
        if (!t.People.contains(a.Phone)) return Reply.fail("该任务未派给您");
        // A rescue is signed in once taken ("accepted"; "pending" is still to be taken).
        if (!("rescue".equals(t.Kind) ? "accepted" : "pending").equals(t.Status)) return Reply.fail("任务已完成");
        Elevator e = store.elevators.get(t.ElevatorCode);
        if (e == null || !e.ElevatorCode.equals(r.text("ElevatorCode"))) return Reply.fail("电梯编号不符");
        double d;
        try {
            d = distance(Double.parseDouble(r.text("Latitude")), Double.parseDouble(r.text("Longitude")),
                    Double.parseDouble(e.Latitude), Double.parseDouble(e.Longitude));
        } catch (NumberFormatException ex) {
            return Reply.fail("定位信息有误");
        }
        if (d > CHECKIN_RANGE) return Reply.fail("不在考勤范围内");
        List<String> people = new ArrayList<>();
        JsonElement sent = r.data.get("ServicePeople");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement p : sent.getAsJsonArray()) {
                if (store.account(p.getAsString()) == null) return Reply.fail("人员不存在: " + p.getAsString());
                people.add(p.getAsString());
            }
        }
        t.SignInTime = Store.now();
        t.ServicePeople = people;
        return Reply.ok("签到成功", obj("Range", String.valueOf(CHECKIN_RANGE)));
    }

    /** Records the overhaul state of the task's elevator: State "1" begun (at sign-in), "0" ended (work done). */
    private Reply overhaul(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("AccidentID"));
        if (t == null || !t.ElevatorCode.equals(r.text("ElevCode"))) return Reply.fail("任务不存在");
        if (!onTask(a, t)) return Reply.fail("该任务未派给您");
        String state = r.text("State");
        if (!"0".equals(state) && !"1".equals(state)) return Reply.fail("状态有误");
        if (t.SignInTime == null) return Reply.fail("请先签到");
        t.Overhaul = state;
        return Reply.ok(null);
    }

    /** Data: [MPBean {Name, Phone, PhoneNum}] of everyone on the task, who sign its record. */
    private Reply singlePerson(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("OrderID"));
        if (t == null) return Reply.fail("任务不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (String phone : everyone(t)) {
            Account p = store.account(phone);
            out.add(obj("Name", p == null ? phone : p.Name, "Phone", phone, "PhoneNum", phone));
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ the record

    /** Data: MaintenanceUploadData of the task: checklist (with the uploaded results), timeline, signatures, position photos. */
    private Reply detail(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("MaintenanceID"));
        if (t == null || !"maintenance".equals(t.Kind)) return Reply.fail("任务不存在");
        if (!onTask(a, t) && !store.sees(a, store.elevators.get(t.ElevatorCode))) return Reply.fail("无权查看该任务");
        return Reply.ok(uploadData(t));
    }

    private Map<String, Object> uploadData(Task t) {
        Elevator e = store.elevators.get(t.ElevatorCode);
        Map<String, JsonObject> sent = new LinkedHashMap<>();
        List<String> signatures = new ArrayList<>();
        if (t.Record != null) {
            for (JsonElement d : array(t.Record, "Detail")) {
                sent.put(d.getAsJsonObject().get("ProjectID").getAsString(), d.getAsJsonObject());
            }
            for (JsonElement s : array(t.Record, "MaintenanceSignature")) {
                signatures.add(s.getAsJsonObject().get("SignatureUrl").getAsString());
            }
        }
        List<Object> detail = new ArrayList<>();
        for (MaintenanceItem item : store.maintenanceItems) {
            JsonObject d = sent.get(item.ProjectID);
            if (d != null) {
                detail.add(d);
            } else {
                detail.add(obj("ProjectID", item.ProjectID, "TemplateContent", item.TemplateContent,
                        "Standard", item.Standard, "Result", "", "Others", "", "ImageUrls", new ArrayList<>()));
            }
        }
        return obj(
                "ServiceUnitName", e == null ? "" : store.unitName(e.ServiceUnitId),
                "ElevatorCode", t.ElevatorCode,
                "ElevatorType", categoryCode(e),
                "MaintenanceType", periodCode(t.Content),
                "UserUnit", e == null ? "" : store.unitName(e.UseUnitId),
                "Location", e == null ? "" : e.Location,
                "MaintenanceID", t.TaskId,
                "Time", obj("MPTime", t.Time, "SignInTime", t.SignInTime, "MPName", names(everyone(t)),
                        "FinshTime", "review".equals(t.Status) || "done".equals(t.Status) ? t.UploadTime : null),
                "MaintenanceSignature", signatures,
                "Detail", detail,
                "Sign", slots(t),
                "RejectedReason", t.RejectedReason,
                "RejectedImage", t.RejectedImage == null ? new ArrayList<>() : t.RejectedImage);
    }

    /** The three position slots, in order, as the app's SignBean; an empty ImageSign is a slot still to photograph. */
    private static List<Object> slots(Task t) {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            PositionSign found = null;
            for (PositionSign s : t.PositionSigns) {
                if (String.valueOf(i).equals(s.StateSign)) found = s;
            }
            out.add(found != null ? found : obj("StateSign", String.valueOf(i), "ImageSign", "", "State", false));
        }
        return out;
    }

    /** GET ?User=&RecordId=: Data: [SignBean] of the task's three position slots. */
    private Reply positionSigns(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("RecordId"));
        if (t == null) return Reply.fail("任务不存在");
        return Reply.ok(slots(t));
    }

    /** Keeps a position photo (StateSign "1" pit, "2" car, "3" machine room) of a signed-in task. */
    private Reply positionSign(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("MaintenanceID"));
        if (t == null || !t.ElevatorCode.equals(r.text("ElevatorCode"))) return Reply.fail("任务不存在");
        if (!onTask(a, t)) return Reply.fail("该任务未派给您");
        if (t.SignInTime == null) return Reply.fail("请先签到");
        String slot = r.text("StateSign");
        if (!slot.matches("[123]") || Store.isBlank(r.str("ImageSign"))) return Reply.fail("签到照片有误");
        t.PositionSigns.removeIf(s -> slot.equals(s.StateSign));
        PositionSign s = new PositionSign();
        s.StateSign = slot;
        s.ImageSign = r.text("ImageSign");
        s.Time = Store.now();
        t.PositionSigns.add(s);
        return Reply.ok(uploadData(t));
    }

    /**
     * GET ?User=&MaintenanceID=: Data: MaintenanceItemData {Time, LastPerson, Content}: the record a
     * colleague uploaded for the task (Time "" when none), and whether the asker is the last of the
     * task's people still to upload.
     */
    private Reply serviceContent(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("MaintenanceID"));
        if (t == null) return Reply.fail("任务不存在");
        boolean last = true;
        for (String p : t.People) {
            if (!p.equals(a.Phone) && !t.Submitted.contains(p)) last = false;
        }
        List<Object> content = new ArrayList<>();
        boolean colleague = t.Record != null && !(t.Submitted.size() == 1 && t.Submitted.contains(a.Phone));
        if (colleague) {
            for (JsonElement d : array(t.Record, "Detail")) {
                JsonObject o = d.getAsJsonObject();
                content.add(obj("ProjectID", text(o, "ProjectID"), "Result", text(o, "Result"), "Mark", text(o, "Others"),
                        "ImgUrl", o.has("ImageUrls") && o.get("ImageUrls").isJsonArray() ? o.get("ImageUrls") : new JsonArray()));
            }
        }
        return Reply.ok(obj("Time", colleague ? t.UploadTime : "", "LastPerson", last, "Content", content));
    }

    /** Keeps the record as the app sent it; once everyone on the task has uploaded, it goes to review. */
    private Reply upload(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task(null, r.text("MaintenanceID"));
        if (t == null || !"maintenance".equals(t.Kind) || !t.ElevatorCode.equals(r.text("ElevatorCode"))) return Reply.fail("任务不存在");
        if (!onTask(a, t)) return Reply.fail("该任务未派给您");
        if (!"pending".equals(t.Status)) return Reply.fail("任务已提交");
        if (t.SignInTime == null) return Reply.fail("请先签到");
        if (array(r.data, "Detail").size() == 0) return Reply.fail("维保内容为空");
        t.Record = r.data.deepCopy();
        if (!t.Submitted.contains(a.Phone)) t.Submitted.add(a.Phone);
        t.UploadTime = Store.now();
        if (t.Submitted.containsAll(t.People)) t.Status = "review";
        return Reply.ok("提交成功", uploadData(t));
    }

    // ------------------------------------------------------------------ helpers

    private static boolean onTask(Account a, Task t) {
        return t.People.contains(a.Phone) || (t.ServicePeople != null && t.ServicePeople.contains(a.Phone));
    }

    private static List<String> everyone(Task t) {
        List<String> out = new ArrayList<>(t.People);
        if (t.ServicePeople != null) {
            for (String p : t.ServicePeople) if (!out.contains(p)) out.add(p);
        }
        return out;
    }

    private String names(List<String> phones) {
        List<String> out = new ArrayList<>();
        for (String p : phones) {
            Account a = store.account(p);
            out.add(a == null ? p : a.Name);
        }
        return String.join("、", out);
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement el = o.get(field);
        return el != null && el.isJsonArray() ? el.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String field) {
        JsonElement el = o.get(field);
        return el == null || el.isJsonNull() ? "" : el.getAsString();
    }

    /** The app's 1-based elevator category: 1 traction, 2 hydraulic, 3 dumbwaiter, 4 escalator/moving walk. */
    static String categoryCode(Elevator e) {
        String type = e == null || e.ElevatorType == null ? "" : e.ElevatorType;
        if (type.contains("扶梯") || type.contains("人行道")) return "4";
        if (type.contains("杂物")) return "3";
        if (type.contains("液压")) return "2";
        return "1";
    }

    /** The app's 1-based maintenance period from the task's content: half-month, quarter, half-year, year. */
    static String periodCode(String content) {
        String c = content == null ? "" : content;
        if (c.contains("季度")) return "2";
        if (c.contains("半年")) return "3";
        if (c.contains("年度")) return "4";
        return "1";
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
