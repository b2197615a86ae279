// Backend replacement (test server): the rescue and emergency paths (orders, tasks, records, tracks, dispatch), and the trace service's history query.
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.Task;
import stubserver.Records.Track;
import stubserver.Records.TrackPoint;

/**
 * Rescue orders (the order list itself is NewsHandlers'), tasks and records, tracks, emergency
 * dispatch. A rescue (Task of Kind "rescue", its TaskId is the app's AccidentID) moves new →
 * pending (sent to People, to be taken) → accepted (People is the one who took it; signed in
 * once CheckIn set SignInTime) → review (record uploaded) → done (reviewed) → closed. The rescue
 * list's tabs are these stages (see stage); the emergency list's tabs are the same with new and
 * pending in front.
 */
final class RescueHandlers {
    /** Result the app reads as "another rescuer took the order" (RescueNewsActivity). */
    static final int TAKEN = 199;
    private static final String[] STAGES = {"accepted", "signed", "review", "done", "closed"};
    /** The step time each tab shows in its rows. */
    private static final String[] TAB_TIMES = {"MPTime", "SignInTime", "FinshTime", "CheckTime", "OrderFinshTime"};

    private final StubServer server;
    private final Store store;

    private RescueHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        RescueHandlers h = new RescueHandlers(server);
        server.route("UploadReceiptDetail", h::receipt);
        server.route("CommitTrackType", h::commitTrack);
        server.route("GetTrackDetail", h::trackDetail);
        server.route("track/gethistory", h::traceHistory);
        server.route("GetRescueTask", h::rescueTasks);
        server.route("GetRescueHistory", h::history);
        server.route("UploadRescueDetail", h::uploadRecord);
        server.route("GetEmergencyTask", h::emergencyTasks);
        server.route("GetEmergencyTaskDetails", h::emergencyDetails);
        server.route("CommitOndutyTransferDispatch", h::dispatch);
    }

    // ------------------------------------------------------------------ orders

    /** Accepts (Result "0") or declines ("1") an order; Result 199 when another rescuer has it. */
    private Reply receipt(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("AccidentID"));
        if (t == null) return Reply.fail("该救援单不存在");
        boolean accept = "0".equals(r.text("Result"));
        if (!"pending".equals(t.Status)) {
            if (t.People.contains(a.Phone)) return accept ? Reply.ok("已接单", "") : Reply.fail("已接单的救援单不能拒绝");
            if (t.People.isEmpty()) return Reply.fail("该救援单已撤回");
            Account taker = store.account(t.People.get(0));
            return Reply.fail(TAKEN, "该救援单已被" + (taker == null ? "他人" : taker.Name) + "接单");
        }
        if (!t.People.contains(a.Phone)) return Reply.fail("该救援单不存在");
        if (!accept) {
            t.People.remove(a.Phone);
            if (t.People.isEmpty()) t.Status = "new";
            return Reply.ok("已拒绝", "");
        }
        t.People.clear();
        t.People.add(a.Phone);
        t.Status = "accepted";
        steps(t).put("MPTime", Store.now());
        steps(t).put("MPName", a.Name);
        return Reply.ok("接单成功", "");
    }

    // ------------------------------------------------------------------ tracks

    /** Starts (or goes on with) the asking rescuer's track of the order; a position sent with it is a point. */
    private Reply commitTrack(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("OrderID"));
        if (t == null || !t.People.contains(a.Phone)) return Reply.fail("没有该救援单的接单记录");
        if (t.Tracks == null) t.Tracks = new LinkedHashMap<>();
        Track track = t.Tracks.computeIfAbsent(a.Phone, k -> new Track());
        track.TrackType = r.text("TrackType");
        track.Sid = r.text("Sid");
        track.Tid = r.text("Tid");
        String lat = r.text("Latitude");
        String lon = r.text("Longitude");
        if (!lat.isEmpty() && !lon.isEmpty() && !(Double.parseDouble(lat) == 0 && Double.parseDouble(lon) == 0)) {
            TrackPoint p = new TrackPoint();
            p.Latitude = lat;
            p.Longitude = lon;
            p.Time = Store.now();
            track.Route.add(p);
        }
        return Reply.ok("");
    }

    /** Data: MapLocationData {TrackType, Sid, Tid, Route [{Latitude, Longitude}]} of MPPhone on OrderID. */
    private Reply trackDetail(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("OrderID"));
        if (t == null) return Reply.fail("该救援单不存在");
        Track track = t.Tracks == null ? null : t.Tracks.get(r.text("MPPhone"));
        List<Map<String, Object>> route = new ArrayList<>();
        if (track == null) return Reply.ok(obj("Route", route));
        for (TrackPoint p : track.Route) route.add(obj("Latitude", p.Latitude, "Longitude", p.Longitude));
        return Reply.ok(obj("TrackType", track.TrackType, "Sid", track.Sid, "Tid", track.Tid, "Route", route));
    }

    /**
     * The trace service's history (LBSTraceClient stand-in): every recorded point of entity_name
     * (a phone) between start_time and end_time (seconds), oldest first.
     * Data: {Total, Points [{Latitude, Longitude, LocTime}]}.
     */
    private Reply traceHistory(Request r) throws ParseException {
        String entity = r.text("entity_name");
        long start = Long.parseLong(r.text("start_time"));
        long end = Long.parseLong(r.text("end_time"));
        List<Map<String, Object>> points = new ArrayList<>();
        for (Task t : store.tasks) {
            Track track = t.Tracks == null ? null : t.Tracks.get(entity);
            if (track == null) continue;
            for (TrackPoint p : track.Route) {
                long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.Time).getTime() / 1000;
                if (time >= start && time <= end) {
                    points.add(obj("Latitude", Double.parseDouble(p.Latitude), "Longitude", Double.parseDouble(p.Longitude), "LocTime", time));
                }
            }
        }
        points.sort(Comparator.comparing(p -> (Long) p.get("LocTime")));
        return Reply.ok(obj("Total", points.size(), "Points", points));
    }

    // ------------------------------------------------------------------ rescue tasks and records

    /** Data: [EmergencyData] of the account's rescues on tab Type (taken, signed in, review, done, closed). */
    private Reply rescueTasks(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        int tab = r.integer("Type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : store.tasksFor(a, "rescue", null)) {
            if (stage(t) != tab || tab < 0) continue;
            out.add(row(t, step(t, TAB_TIMES[tab])));
        }
        return Reply.ok(out);
    }

    /** Data: RescueHistoryData of AccidentID: the rescue, its steps (Time), its rescuers (MP) and its record. */
    private Reply history(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("AccidentID"));
        if (t == null || !concerns(a, t)) return Reply.fail("该救援单不存在");
        return Reply.ok(history(store, t));
    }

    /** The RescueHistoryData of a rescue (also what a review of it shows). */
    static Map<String, Object> history(Store store, Task t) {
        Elevator e = store.elevators.get(t.ElevatorCode);
        JsonObject rec = t.Record == null ? new JsonObject() : t.Record;
        List<Map<String, Object>> mp = new ArrayList<>();
        for (String phone : t.People) {
            Account p = store.account(phone);
            mp.add(obj("MPName", p == null ? phone : p.Name, "MPPhone", phone));
        }
        List<String> signatures = new ArrayList<>();
        if (rec.has("Signature") && rec.get("Signature").isJsonArray()) {
            for (JsonElement s : rec.getAsJsonArray("Signature")) {
                if (s.isJsonObject() && s.getAsJsonObject().has("SignatureUrl")) signatures.add(s.getAsJsonObject().get("SignatureUrl").getAsString());
            }
        }
        Map<String, Object> out = obj(
                "AccidentID", t.TaskId,
                "CalledWay", step(t, "CalledWay"),
                "CheckSignature", t.CheckSignature,
                "ElevatorCode", t.ElevatorCode,
                "ElevatorType", e == null ? null : e.ElevatorType,
                "FailureType", text(rec, "FailureType"),
                "FailureCause", text(rec, "FailureCause"),
                "FaultReason", text(rec, "FaultReason"),
                "FaultType", t.Content,
                "ImageUrl", rec.has("ImageUrl") ? rec.get("ImageUrl") : new JsonArray(),
                "Location", e == null ? null : e.Location,
                "MP", mp,
                "RescueSignature", signatures,
                "ServiceUnitName", e == null ? null : store.unitName(e.ServiceUnitId),
                "UserUnit", e == null ? null : store.unitName(e.UseUnitId),
                "Time", times(t));
        return out;
    }

    /** Keeps the record as the app sent it; the rescue goes to review. */
    private Reply uploadRecord(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("AccidentID"));
        if (t == null || !t.People.contains(a.Phone)) return Reply.fail("您不是该救援单的救援人员");
        if (!"accepted".equals(t.Status)) return Reply.fail("该救援单已提交");
        if (r.text("FaultReason").isEmpty()) return Reply.fail("请填写故障描述");
        t.Record = r.data.deepCopy();
        t.Status = "review";
        steps(t).put("FinshTime", Store.now());
        return Reply.ok("提交成功", obj("ElevatorCode", t.ElevatorCode));
    }

    // ------------------------------------------------------------------ emergencies

    /** Data: [EmergencyData] of the rescues on the account's elevators on tab Type (new or pending, then the rescue tabs). */
    private Reply emergencyTasks(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        int tab = r.integer("Type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Task t : store.tasksFor(a, "rescue", null)) {
            if (stage(t) + 1 != tab) continue;
            out.add(row(t, tab == 0 ? step(t, "CalledTime") : step(t, TAB_TIMES[tab - 1])));
        }
        return Reply.ok(out);
    }

    /** Data: EmergencyNoticeData of AccidentID. */
    private Reply emergencyDetails(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("AccidentID"));
        if (t == null || !concerns(a, t)) return Reply.fail("该救援单不存在");
        Elevator e = store.elevators.get(t.ElevatorCode);
        return Reply.ok(obj(
                "AccidentID", t.TaskId,
                "ElevatorCode", t.ElevatorCode,
                "ElevatorType", e == null ? null : e.ElevatorType,
                "FaultType", t.Content,
                "Location", e == null ? null : e.Location,
                "ReceiveTime", step(t, "CalledTime"),
                "ReceiveWay", step(t, "CalledWay"),
                "ServiceUnit", e == null ? null : store.unitName(e.ServiceUnitId),
                "UserUnit", e == null ? null : store.unitName(e.UseUnitId)));
    }

    /** Sends a not yet taken rescue to the chosen on-duty staff too (MaintenancePerson [{Phone}]). */
    private Reply dispatch(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Task t = store.task("rescue", r.text("AccidentID"));
        if (t == null || !concerns(a, t)) return Reply.fail("该救援单不存在");
        if (!"new".equals(t.Status) && !"pending".equals(t.Status)) return Reply.fail("该救援单已有人接单");
        List<String> phones = new ArrayList<>();
        JsonElement people = r.data.get("MaintenancePerson");
        if (people != null && people.isJsonArray()) {
            for (JsonElement p : people.getAsJsonArray()) {
                String phone = text(p.getAsJsonObject(), "Phone");
                if (store.account(phone) == null) return Reply.fail("人员不存在: " + phone);
                phones.add(phone);
            }
        }
        if (phones.isEmpty()) return Reply.fail("请选择救援人员");
        for (String phone : phones) {
            if (!t.People.contains(phone)) t.People.add(phone);
        }
        t.Status = "pending";
        steps(t).put("SendOrderTime", Store.now());
        return Reply.ok("派单成功", "");
    }

    // ------------------------------------------------------------------ helpers

    /** Whether the account was sent it, or its unit services or uses the elevator. */
    private boolean concerns(Account a, Task t) {
        if (t.People.contains(a.Phone)) return true;
        Elevator e = store.elevators.get(t.ElevatorCode);
        return e != null && store.sees(a, e);
    }

    /** An EmergencyData row of the rescue, Time being the given step time. */
    private Map<String, Object> row(Task t, String time) {
        Elevator e = store.elevators.get(t.ElevatorCode);
        return obj(
                "AccidentID", t.TaskId,
                "ElevatorCode", t.ElevatorCode,
                "Location", e == null ? null : e.Location,
                "Latitude", e == null ? null : e.Latitude,
                "Longitude", e == null ? null : e.Longitude,
                "ServiceUnitName", e == null ? null : store.unitName(e.ServiceUnitId),
                "UseUnitName", e == null ? null : store.unitName(e.UseUnitId),
                "UserUnitName", e == null ? null : store.unitName(e.UseUnitId),
                "Time", time);
    }

    /** The rescue's stage: the rescue list's tab, -1 while not yet taken. */
    static int stage(Task t) {
        if ("accepted".equals(t.Status) && t.SignInTime != null) return 1;
        for (int i = 0; i < STAGES.length; i++) {
            if (STAGES[i].equals(t.Status)) return i;
        }
        return -1;
    }

    /** The step times (TimeBean), the sign-in's and the review's included. */
    private static Map<String, String> times(Task t) {
        Map<String, String> times = new LinkedHashMap<>(steps(t));
        if (t.SignInTime != null) times.put("SignInTime", t.SignInTime);
        if (t.CheckTime != null) {
            boolean byUser = "3".equals(t.CheckRole);
            times.put(byUser ? "UserCheckName" : "ServiceCheckName", t.CheckName);
            times.put(byUser ? "UserCheckTime" : "MPCheckTime", t.CheckTime);
            times.put("CheckTime", t.CheckTime);
        }
        return times;
    }

    private static Map<String, String> steps(Task t) {
        if (t.Steps == null) t.Steps = new LinkedHashMap<>();
        return t.Steps;
    }

    private static String step(Task t, String name) {
        return times(t).get(name);
    }

    private static String text(JsonObject o, String field) {
        JsonElement el = o.get(field);
        return el == null || el.isJsonNull() ? null : el.getAsString();
    }
}
