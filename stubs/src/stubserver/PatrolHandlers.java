// Backend replacement (test server): the patrol, annual-inspection, area and report paths.
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import stubserver.Records.Account;
import stubserver.Records.Community;
import stubserver.Records.Elevator;
import stubserver.Records.Task;

/**
 * Patrol, annual inspection, elevators by area, property report. Every answer covers the elevators
 * the account's unit sees. A patrol is a done "patrol" task whose Record is the uploaded checklist;
 * an annual inspection is an "inspection" task, valid for a year from its Time.
 */
final class PatrolHandlers {
    private final StubServer server;
    private final Store store;

    private PatrolHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        PatrolHandlers h = new PatrolHandlers(server);
        server.route("GetPatrolHistory", h::patrolHistory);
        server.route("GetPatrolDetailsDetail", h::elevatorPatrols);
        server.route("GetPatrolDetail", h::patrolDetail);
        server.route("UploadPatrolDetail", h::uploadPatrol);
        server.route("GetDistrictRecords", h::districts);
        server.route("GetCommunityRecords", h::communities);
        server.route("GetInspectElevatorList", h::inspectElevators);
        server.route("ElevatorAnnualRecords", h::annualRecords);
        server.route("ElevatorSearch", h::search);
        server.route("GetProjectDetail", h::projectAreas);
        server.route("GetElevatorAreaDetail", h::areaCommunities);
        server.route("GetRegionElevatorList", h::communityElevators);
        server.route("GetReportFormsDetail", h::report);
    }

    // ------------------------------------------------------------------ patrol

    /** The account's patrols (a worker's own, else those on the unit's elevators), newest first. */
    private List<Task> patrols(Account a, String elevatorCode) {
        List<Task> out = new ArrayList<>();
        for (Task t : store.tasksFor(a, "patrol", null)) {
            if (elevatorCode == null || elevatorCode.equals(t.ElevatorCode)) out.add(t);
        }
        out.sort(Comparator.comparing((Task t) -> t.Time == null ? "" : t.Time).reversed());
        return out;
    }

    private static JsonArray details(Task t) {
        JsonElement d = t.Record == null ? null : t.Record.get("Detail");
        return d != null && d.isJsonArray() ? d.getAsJsonArray() : new JsonArray();
    }

    /** An item's Status: 1 ok, 2 abnormal, 3 fault; 0 when missing or not a number. */
    private static int status(JsonElement item) {
        try {
            return item.getAsJsonObject().get("Status").getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Data: [PatrolData], one row per patrolled elevator with its latest patrol time, newest first. */
    private Reply patrolHistory(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Task t : patrols(a, null)) {
            Elevator e = store.elevators.get(t.ElevatorCode);
            if (e != null && !rows.containsKey(e.ElevatorCode)) {
                rows.put(e.ElevatorCode, obj("ElevatorCode", e.ElevatorCode, "Location", e.Location,
                        "Latitude", e.Latitude, "Longitude", e.Longitude, "Time", t.Time));
            }
        }
        return Reply.ok(new ArrayList<>(rows.values()));
    }

    /**
     * Data: PatrolDetailsListData, the elevator and its patrols [{Time, PatrolID, PatrolPerson,
     * Result}]; Result is the worst item status (1 ok, 2 abnormal, 3 fault).
     */
    private Reply elevatorPatrols(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = store.elevators.get(r.text("ElevatorCode"));
        if (e == null || !store.sees(a, e)) return Reply.fail("电梯不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : patrols(a, e.ElevatorCode)) {
            int result = 1;
            for (JsonElement item : details(t)) result = Math.max(result, status(item));
            Account person = t.People.isEmpty() ? null : store.account(t.People.get(0));
            list.add(obj("Time", t.Time, "PatrolID", t.TaskId, "PatrolPerson", person == null ? "" : person.Name,
                    "Result", result));
        }
        return Reply.ok(obj("ElevatorCode", e.ElevatorCode, "Location", e.Location,
                "UserUnit", store.unitName(e.UseUnitId), "ServiceUnit", store.unitName(e.ServiceUnitId),
                "ElevatorType", e.ElevatorType, "RescueCode", e.RescueCode, "PatrolList", list));
    }

    /** Data: PatrolUploadData, the record as uploaded, each item with its checklist text (TemplateContent). */
    private Reply patrolDetail(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        for (Task t : patrols(a, r.text("ElevatorCode"))) {
            if (!t.TaskId.equals(r.text("PatrolID"))) continue;
            JsonArray items = new JsonArray();
            for (JsonElement el : details(t)) {
                JsonObject item = el.getAsJsonObject().deepCopy();
                int code = -1;
                try {
                    code = Integer.parseInt(item.get("PatrollCode").getAsString());
                } catch (RuntimeException ignored) {
                    // no usable item code: no checklist text
                }
                if (code >= 0 && code < store.patrolItems.size()) item.addProperty("TemplateContent", store.patrolItems.get(code));
                if (!item.has("Describe")) item.addProperty("Describe", "");
                if (!item.has("ImageUrls")) item.add("ImageUrls", new JsonArray());
                items.add(item);
            }
            JsonObject out = t.Record.deepCopy();
            out.add("Detail", items);
            return Reply.ok(out);
        }
        return Reply.fail("巡检记录不存在");
    }

    /**
     * Data: PatrolUploadData {ElevatorCode, ReportType, SignatureUrl, Detail:[{PatrollCode, Status,
     * Describe, ImageUrls}]}. Kept as a done patrol of the uploader; answers its PatrolID.
     */
    private Reply uploadPatrol(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = store.elevators.get(r.text("ElevatorCode"));
        if (e == null || !store.sees(a, e)) return Reply.fail("电梯不存在或不属于本单位");
        JsonElement detail = r.data.get("Detail");
        if (detail == null || !detail.isJsonArray() || detail.getAsJsonArray().size() == 0) {
            return Reply.fail("巡检内容不能为空");
        }
        int n = 0;
        for (JsonElement item : detail.getAsJsonArray()) {
            n++;
            int s = status(item);
            if (s < 1 || s > 3) return Reply.fail("第" + n + "项巡检结果无效");
            JsonElement describe = item.getAsJsonObject().get("Describe");
            if (s > 1 && (describe == null || describe.isJsonNull() || Store.isBlank(describe.getAsString()))) {
                return Reply.fail("第" + n + "项内容不能为空");
            }
        }
        Task t = new Task();
        int next = store.tasks.size() + 1;
        while (store.task(null, "P" + next) != null) next++;
        t.TaskId = "P" + next;
        t.Kind = "patrol";
        t.ElevatorCode = e.ElevatorCode;
        t.People.add(a.Phone);
        t.Status = "done";
        t.Time = Store.now();
        t.Record = r.data.deepCopy();
        store.tasks.add(t);
        return Reply.ok("上传成功", t.TaskId);
    }

    // ------------------------------------------------------------------ annual inspection

    /** The elevator's annual inspections, newest first. */
    private List<Task> inspections(String elevatorCode) {
        List<Task> out = new ArrayList<>();
        for (Task t : store.tasks) {
            if ("inspection".equals(t.Kind) && elevatorCode.equals(t.ElevatorCode) && t.Time != null) out.add(t);
        }
        out.sort(Comparator.comparing((Task t) -> t.Time).reversed());
        return out;
    }

    private static LocalDate date(String time) {
        return LocalDate.parse(time.substring(0, 10));
    }

    /** Overdue: never inspected, or today is past a year after the latest inspection. */
    private boolean overdue(Elevator e) {
        List<Task> list = inspections(e.ElevatorCode);
        return list.isEmpty() || LocalDate.now().isAfter(date(list.get(0).Time).plusYears(1));
    }

    private Community communityOf(Elevator e) {
        for (Community c : store.communities.values()) {
            if (c.Elevators != null && c.Elevators.contains(e.ElevatorCode)) return c;
        }
        return null;
    }

    /** The elevators grouped by a key, in seed order; elevators whose key is null are left out. */
    private static Map<String, List<Elevator>> group(List<Elevator> elevators, Function<Elevator, String> key) {
        Map<String, List<Elevator>> out = new LinkedHashMap<>();
        for (Elevator e : elevators) {
            String k = key.apply(e);
            if (k != null) out.computeIfAbsent(k, x -> new ArrayList<>()).add(e);
        }
        return out;
    }

    private String communityId(Elevator e) {
        Community c = communityOf(e);
        return c == null ? null : c.CommunityId;
    }

    /** The account's elevators in the district (null = any) whose inspection state is overdue (null = any). */
    private List<Elevator> elevators(Account a, String areaId, Boolean overdue) {
        List<Elevator> out = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            if ((areaId == null || areaId.equals(e.AreaId)) && (overdue == null || overdue == overdue(e))) out.add(e);
        }
        return out;
    }

    private static Map<String, Object> listRow(Elevator e) {
        return obj("ElevatorCode", e.ElevatorCode, "RescueCode", e.RescueCode, "Location", e.Location);
    }

    /** GET, User only. Data: [InspectionData {DistrictName, DistrictID, OverDue, Number}], valid rows then overdue rows. */
    private Reply districts(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (boolean late : new boolean[]{false, true}) {
            for (List<Elevator> list : group(elevators(a, null, late), e -> e.AreaId).values()) {
                out.add(obj("DistrictName", list.get(0).AreaName, "DistrictID", list.get(0).AreaId,
                        "OverDue", late, "Number", String.valueOf(list.size())));
            }
        }
        return Reply.ok(out);
    }

    /** Data {DistrictID, OverDue}: [InspectionData {CommunityName, CommunityID, OverDue, Number}]. */
    private Reply communities(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        boolean late = r.bool("OverDue");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Elevator>> c : group(elevators(a, r.text("DistrictID"), late), this::communityId).entrySet()) {
            out.add(obj("CommunityName", store.communities.get(c.getKey()).Name, "CommunityID", c.getKey(),
                    "OverDue", late, "Number", String.valueOf(c.getValue().size())));
        }
        return Reply.ok(out);
    }

    /** Data {CommunityID, OverDue}: [ElevatorListData] of that community in that state. */
    private Reply inspectElevators(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : elevators(a, null, r.bool("OverDue"))) {
            if (r.text("CommunityID").equals(communityId(e))) out.add(listRow(e));
        }
        return Reply.ok(out);
    }

    /**
     * Data {ElevatorCode}: InspectionDetailsData with CheckRecord, newest first: each inspection's
     * Time, Status (true when the next inspection, or today for the latest, came after its year ran
     * out) and Count (days between that moment and the end of its year).
     */
    private Reply annualRecords(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = store.elevators.get(r.text("ElevatorCode"));
        if (e == null || !store.sees(a, e)) return Reply.fail("电梯不存在");
        List<Map<String, Object>> records = new ArrayList<>();
        LocalDate end = LocalDate.now();
        for (Task t : inspections(e.ElevatorCode)) {
            LocalDate due = date(t.Time).plusYears(1);
            records.add(obj("Time", t.Time, "Status", end.isAfter(due), "Count", Math.abs(ChronoUnit.DAYS.between(end, due))));
            end = date(t.Time);
        }
        String user = store.unitName(e.UseUnitId);
        return Reply.ok(obj("ElevatorCode", e.ElevatorCode, "Location", e.Location, "UseUnitName", user,
                "ElevatorType", e.ElevatorType, "UserUnit", user, "ServiceUnitName", store.unitName(e.ServiceUnitId),
                "CheckRecord", records));
    }

    /**
     * Data {areaID, SearchContent, OverDue, Type}: [ElevatorListData] of the district whose code,
     * location or rescue code holds the text; Type "0" (annual inspection) keeps only those in the
     * OverDue state, Type "1" (area browsing) takes every state.
     */
    private Reply search(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String area = r.text("areaID");
        String text = r.text("SearchContent");
        Boolean late = "0".equals(r.text("Type")) ? r.bool("OverDue") : null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : elevators(a, area.isEmpty() ? null : area, late)) {
            if (text.isEmpty() || e.ElevatorCode.contains(text) || e.Location.contains(text) || e.RescueCode.contains(text)) {
                out.add(listRow(e));
            }
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ elevators by area

    /** Data: ProjectData {ElevatorArea:[{AreaId, AreaName, Number}]}, the account's districts. */
    private Reply projectAreas(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> areas = new ArrayList<>();
        for (List<Elevator> list : group(store.elevatorsOf(a), e -> e.AreaId).values()) {
            areas.add(obj("AreaId", list.get(0).AreaId, "AreaName", list.get(0).AreaName, "Number", list.size()));
        }
        return Reply.ok(obj("ElevatorArea", areas));
    }

    /** Data {AreaId}: ProjectData {Area:[{Location (community name), LocationId, Number}]}. */
    private Reply areaCommunities(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Elevator>> c : group(elevators(a, r.text("AreaId"), null), this::communityId).entrySet()) {
            out.add(obj("Location", store.communities.get(c.getKey()).Name, "LocationId", c.getKey(), "Number", c.getValue().size()));
        }
        return Reply.ok(obj("Area", out));
    }

    /** Data {LocationId}: [ElevatorData] of the community. */
    private Reply communityElevators(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            if (r.text("LocationId").equals(communityId(e))) {
                out.add(obj("ElevatorCode", e.ElevatorCode, "RescueCode", e.RescueCode, "Location", e.Location,
                        "Latitude", e.Latitude, "Longitude", e.Longitude,
                        "EqiupmentStatus", e.EquipmentStatus, "VideoStatus", e.VideoStatus));
            }
        }
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ report

    /**
     * Data: ReportData {ElevatorArea:[{AreaName, Number}] (the account's elevators per district),
     * TaskTime:[{Month, Emergency (rescues), NoEmergency (repairs)}] per month of their tasks, in
     * date order}.
     */
    private Reply report(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> areas = new ArrayList<>();
        for (List<Elevator> list : group(store.elevatorsOf(a), e -> e.AreaId).values()) {
            areas.add(obj("AreaName", list.get(0).AreaName, "Number", list.size()));
        }
        TreeMap<String, int[]> months = new TreeMap<>();
        String[] kinds = {"rescue", "repair"};
        for (int k = 0; k < kinds.length; k++) {
            for (Task t : store.tasksFor(a, kinds[k], null)) {
                if (t.Time != null && t.Time.length() >= 7) months.computeIfAbsent(t.Time.substring(0, 7), x -> new int[2])[k]++;
            }
        }
        List<Map<String, Object>> times = new ArrayList<>();
        for (Map.Entry<String, int[]> m : months.entrySet()) {
            times.add(obj("Month", String.valueOf(Integer.parseInt(m.getKey().substring(5))),
                    "Emergency", m.getValue()[0], "NoEmergency", m.getValue()[1]));
        }
        return Reply.ok(obj("ElevatorArea", areas, "TaskTime", times));
    }
}
