// Backend replacement (test server): the elevator-information paths (details, evaluation, status, monitoring, faults, map), and the IM vendor's app server's account registration.
package stubserver;

import static stubserver.StubServer.obj;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.Evaluation;
import stubserver.Records.Fault;
import stubserver.Records.Monitor;

/**
 * One elevator: details, evaluation, health, QR code, live state (udp/select/stop through the
 * StateService at the address its records give), monitoring list, faults, score, search, map;
 * and the IM app server's account registration (im/register, for ContactRequester).
 */
final class ElevatorHandlers {

    private final StubServer server;
    private final Store store;

    private ElevatorHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        ElevatorHandlers h = new ElevatorHandlers(server);
        server.route("GetElevatorDetail", h::detail);
        server.route("CommitUserEvaluationDetail", h::evaluate);
        server.route("GetElevatorStatus", h::health);
        server.route("GetElevatorQRCode", h::qrCode);
        server.route("GetElevatorRealTimeStatus", h::services);
        server.route("udp", h::link);
        server.route("select", h::select);
        server.route("stop", h::unlink);
        server.route("GetMonitorListDetail", h::monitorList);
        server.route("GetRecentFailuresDetail", h::faults);
        server.route("GetComprehensiveScoreDetail", h::score);
        server.route("GetElevatorFuzzyQuery", h::fuzzyQuery);
        server.route("GetMapNavigationElevatorDetail", h::mapList);
        server.route("GetMapNavigationPositionDetail", h::nearby);
        server.route("CommitModifyElevatorDetail", h::modifyPosition);
        server.route("im/register", h::registerImAccount);
    }

    private Elevator elevator(Request r) {
        return store.elevators.get(r.text("ElevatorCode"));
    }

    private static Reply noElevator() {
        return Reply.fail("电梯不存在");
    }

    /** Rescue workers of the elevator's maintenance unit. */
    private List<Account> workersOf(Elevator e) {
        List<Account> out = new ArrayList<>();
        for (Account a : store.accounts.values()) {
            if ("1".equals(a.Role) && e.ServiceUnitId != null && e.ServiceUnitId.equals(a.UnitId)) out.add(a);
        }
        return out;
    }

    /**
     * POST: ElevatorDetailsData with the evaluations, newest first. GET (the contacts screen):
     * {CommunityName, Location, ServiceUnitName, MaintenancePerson [names], MaintenancePhone [phones]}.
     */
    private Reply detail(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        if ("GET".equals(r.method)) {
            List<String> names = new ArrayList<>();
            List<String> phones = new ArrayList<>();
            for (Account a : workersOf(e)) {
                names.add(a.Name);
                phones.add(a.Phone);
            }
            return Reply.ok(obj("CommunityName", e.AreaName, "Location", e.Location,
                    "ServiceUnitName", store.unitName(e.ServiceUnitId),
                    "MaintenancePerson", names, "MaintenancePhone", phones));
        }
        return Reply.ok(details(e));
    }

    private Map<String, Object> details(Elevator e) {
        List<Map<String, Object>> suggest = new ArrayList<>();
        for (Evaluation v : e.Evaluations) {
            Account a = store.account(v.Phone);
            suggest.add(0, obj("Pic", a == null ? null : a.HeadImage, "NickName", a == null ? v.Phone : a.Name,
                    "Content", v.Content, "Time", v.Time));
        }
        return obj("ServiceUnitName", store.unitName(e.ServiceUnitId), "ElevatorCode", e.ElevatorCode,
                "RescueCode", e.RescueCode, "ElevatorType", e.ElevatorType, "UseUnit", store.unitName(e.UseUnitId),
                "Location", e.Location, "Longitude", e.Longitude, "Latitude", e.Latitude, "Suggest", suggest);
    }

    /** {ElevatorCode, Evaluation}: a blank evaluation is refused. */
    private Reply evaluate(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        if (Store.isBlank(r.str("Evaluation"))) return Reply.fail("评价内容不能为空");
        Evaluation v = new Evaluation();
        v.Phone = a.Phone;
        v.Content = r.str("Evaluation");
        v.Time = Store.now();
        e.Evaluations.add(v);
        return Reply.ok(details(e));
    }

    /**
     * ElevatorTestingData from the live state's counters: metres run, trips, uses (trips that
     * ended with the door opening: the fewer of trips and openings) and door openings.
     */
    private Reply health(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        JsonObject s = server.states().state(e.ElevatorCode);
        if (s == null) return Reply.fail("该电梯未接入监控");
        int runs = s.get("runTimes").getAsInt();
        int opens = s.get("openTimes").getAsInt();
        return Reply.ok(obj("OperatingDistance", s.get("distance").getAsString(), "OperationFrequency", String.valueOf(runs),
                "UseFrequency", String.valueOf(Math.min(runs, opens)), "DoorFrequency", String.valueOf(opens)));
    }

    /** ElevatorCodeData: the QR code holds the elevator's code. */
    private Reply qrCode(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        return Reply.ok(obj("Location", e.Location, "UseUnit", store.unitName(e.UseUnitId), "QRCode", e.ElevatorCode));
    }

    /** ElevatorServiceData: where the elevator's services are. */
    private Reply services(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        Monitor m = e.Monitor;
        if (m == null) return Reply.fail("该电梯未接入监控");
        return Reply.ok(obj("DeviceIP", m.DeviceIP, "PpvsSrvIP", m.PpvsSrvIP, "PpvsSrvPort", m.PpvsSrvPort,
                "StreamSrvIP", m.StreamSrvIP, "StreamPort", m.StreamSrvPort, "StateSrvIP", m.StateSrvIP,
                "StateSrvPort", m.StateSrvPort, "GateWaySrvIP", m.GateWaySrvIP, "GateWaySrvPort", m.GateWaySrvPort));
    }

    /** udp?ElevatorCode&DeviceIP&StateSrvIP&StateSrvPort&…: links the device at the state service named; {"msg":"ok"} or why not. */
    private Reply link(Request r) throws Exception {
        String answer = StateService.ask(r.text("StateSrvIP"), r.text("StateSrvPort"),
                "link " + r.text("ElevatorCode") + " " + r.text("DeviceIP"));
        return Reply.raw(obj("msg", answer));
    }

    /** select?ElevatorCode: the state of a linked elevator (bare ElevatorStateData), else {"msg":why}. */
    private Reply select(Request r) throws Exception {
        Elevator e = elevator(r);
        if (e == null || e.Monitor == null) return Reply.raw(obj("msg", "error not a monitored elevator"));
        String answer = StateService.ask(e.Monitor.StateSrvIP, e.Monitor.StateSrvPort, "state " + e.ElevatorCode);
        return answer.startsWith("{") ? Reply.raw(com.google.gson.JsonParser.parseString(answer)) : Reply.raw(obj("msg", answer));
    }

    /** stop?ElevatorCode: unlinks it; {"Result":200}. */
    private Reply unlink(Request r) throws Exception {
        Elevator e = elevator(r);
        if (e == null || e.Monitor == null) return Reply.raw(obj("Result", Reply.REFUSED));
        StateService.ask(e.Monitor.StateSrvIP, e.Monitor.StateSrvPort, "unlink " + e.ElevatorCode);
        return Reply.raw(obj("Result", Reply.OK));
    }

    /** The monitored elevators the account sees, every key present; GatewayState/VideoState "1" = online. */
    private Reply monitorList(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            Monitor m = e.Monitor;
            if (m == null) continue;
            out.add(obj("ElevatorCode", e.ElevatorCode, "Location", e.Location, "ServiceUnitName", store.unitName(e.ServiceUnitId),
                    "Latitude", e.Latitude, "Longitude", e.Longitude,
                    "GatewayState", "0".equals(e.EquipmentStatus) ? "1" : "0", "VideoState", "0".equals(e.VideoStatus) ? "1" : "0",
                    "AdvertisementState", "0", "StateSrvPort", m.StateSrvPort, "StateSrvIP", m.StateSrvIP, "DeviceIP", m.DeviceIP,
                    "GateWaySrvIP", m.GateWaySrvIP, "GateWaySrvPort", m.GateWaySrvPort, "VideoRegSrvIP", m.VideoRegSrvIP,
                    "VideoRegSrvPort", m.VideoRegSrvPort, "StreamSrvIP", m.StreamSrvIP, "StreamSrvPort", m.StreamSrvPort,
                    "FloorDisplay", m.FloorDisplay));
        }
        return Reply.ok(out);
    }

    /** {ElevatorCode, PageNum (from 1), PageSize}: FaultLatelyData {Detail}, newest alarm first. */
    private Reply faults(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        List<Fault> all = new ArrayList<>(e.Faults);
        all.sort((x, y) -> y.AlarmTime.compareTo(x.AlarmTime));
        int size = Math.max(1, r.integer("PageSize", 10));
        int from = Math.max(0, r.integer("PageNum", 1) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            Fault f = all.get(i);
            List<Map<String, Object>> people = new ArrayList<>();
            for (String phone : f.People) {
                Account p = store.account(phone);
                people.add(obj("Name", p == null ? phone : p.Name, "Phone", phone));
            }
            page.add(obj("AlarmTime", f.AlarmTime, "ArriveTime", f.ArriveTime, "Details", f.Details,
                    "DispatchTime", f.DispatchTime, "EndTime", f.EndTime, "PersonNumber", String.valueOf(people.size()),
                    "ReceivingType", f.ReceivingType, "ServiceUnitName", store.unitName(e.ServiceUnitId),
                    "MaintenancePerson", people));
        }
        return Reply.ok(obj("Detail", page));
    }

    /**
     * SummaryData. Faults and repairs lower the scores: Security 100 - 10 a fault, Comfort 100 - 5
     * a repair, UserReport 100 - 5 a fault report (message type 12); ElevatorScore is their mean,
     * CommunityScore the mean of the area's elevators; FaultRate = faults, ElevatorStop = repairs.
     */
    private Reply score(Request r) {
        if (store.account(r.user) == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        int[] s = scores(e);
        int sum = 0;
        int n = 0;
        for (Elevator other : store.elevators.values()) {
            if (e.AreaName != null && e.AreaName.equals(other.AreaName)) {
                sum += scores(other)[0];
                n++;
            }
        }
        List<Map<String, Object>> people = new ArrayList<>();
        for (Account a : workersOf(e)) people.add(obj("Name", a.Name, "Phone", a.Phone));
        return Reply.ok(obj("ElevatorScore", String.valueOf(s[0]), "CommunityScore", String.valueOf(sum / n),
                "Comfort", String.valueOf(s[1]), "FaultRate", String.valueOf(e.Faults.size()), "ElevatorStop", String.valueOf(s[4]),
                "Security", String.valueOf(s[2]), "UserReport", String.valueOf(s[3]), "RescueCode", e.RescueCode,
                "ElevatorRegion", e.AreaName, "ElevatorBrand", e.Brand, "ElevatorType", e.ElevatorType, "MakeTime", e.MakeTime,
                "ServiceUnitName", store.unitName(e.ServiceUnitId), "MaintenancePerson", people));
    }

    /** {score, comfort, security, user report, repairs}. */
    private int[] scores(Elevator e) {
        int repairs = 0;
        for (Records.Task t : store.tasks) {
            if ("repair".equals(t.Kind) && e.ElevatorCode.equals(t.ElevatorCode)) repairs++;
        }
        int reports = 0;
        for (Records.Message m : store.messages) {
            if (m.Type == 12 && e.ElevatorCode.equals(m.ElevatorCode)) reports++;
        }
        int comfort = Math.max(0, 100 - 5 * repairs);
        int security = Math.max(0, 100 - 10 * e.Faults.size());
        int userReport = Math.max(0, 100 - 5 * reports);
        return new int[]{(comfort + security + userReport) / 3, comfort, security, userReport, repairs};
    }

    /**
     * The account's elevators that match every field given (parts of the code, location, use
     * unit or maintenance unit; a phone of the maintenance unit's workers or of either unit's duty
     * line); ElevatorData rows.
     */
    private Reply fuzzyQuery(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String phone = r.text("PhoneNumber");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            if (!e.ElevatorCode.contains(r.text("ElevatorCode")) || !e.Location.contains(r.text("Location"))
                    || !store.unitName(e.UseUnitId).contains(r.text("UseUnit"))
                    || !store.unitName(e.ServiceUnitId).contains(r.text("ServiceUnitName"))) continue;
            if (!phone.isEmpty()) {
                List<String> phones = new ArrayList<>();
                for (Account w : workersOf(e)) phones.add(w.Phone);
                for (String unit : new String[]{e.ServiceUnitId, e.UseUnitId}) {
                    if (unit != null && store.units.get(unit) != null) phones.add(store.units.get(unit).DutyPhone);
                }
                if (phones.stream().noneMatch(p -> p != null && p.contains(phone))) continue;
            }
            out.add(obj("ElevatorCode", e.ElevatorCode, "RescueCode", e.RescueCode, "Location", e.Location,
                    "Latitude", e.Latitude, "Longitude", e.Longitude, "EqiupmentStatus", e.EquipmentStatus,
                    "VideoStatus", e.VideoStatus, "UseUnit", store.unitName(e.UseUnitId)));
        }
        return Reply.ok(out);
    }

    /** The account's elevators with their positions; Tagging "1" = has a position to navigate to. */
    private Reply mapList(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            boolean placed = !Store.isBlank(e.Latitude) && !Store.isBlank(e.Longitude);
            out.add(obj("ElevatorCode", e.ElevatorCode, "Location", e.Location, "Latitude", placed ? e.Latitude : "",
                    "Longitude", placed ? e.Longitude : "", "ServiceUnitName", store.unitName(e.ServiceUnitId),
                    "Tagging", placed ? "1" : "0"));
        }
        return Reply.ok(out);
    }

    /** Range (metres), Latitude, Longitude: the account's elevators within the range of the point, nearest first. */
    private Reply nearby(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        double lat;
        double lng;
        double range;
        try {
            lat = Double.parseDouble(r.text("Latitude"));
            lng = Double.parseDouble(r.text("Longitude"));
            range = Double.parseDouble(r.text("Range"));
        } catch (NumberFormatException ex) {
            return Reply.fail("位置或范围无效");
        }
        List<Elevator> in = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            if (Store.isBlank(e.Latitude) || Store.isBlank(e.Longitude)) continue;
            if (distance(lat, lng, e) <= range) in.add(e);
        }
        in.sort((x, y) -> Double.compare(distance(lat, lng, x), distance(lat, lng, y)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Elevator e : in) {
            out.add(obj("ElevatorCode", e.ElevatorCode, "Location", e.Location, "Latitude", e.Latitude, "Longitude", e.Longitude));
        }
        return Reply.ok(out);
    }

    private static double distance(double lat, double lng, Elevator e) {
        return MaintenanceHandlers.distance(lat, lng, Double.parseDouble(e.Latitude), Double.parseDouble(e.Longitude));
    }

    /** {ElevatorCode, Location, Latitude, Longitude}: corrects the position of one of the account's elevators. */
    private Reply modifyPosition(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Elevator e = elevator(r);
        if (e == null) return noElevator();
        if (!store.sees(a, e)) return Reply.fail("无权修改该电梯");
        if (Store.isBlank(r.str("Latitude")) || Store.isBlank(r.str("Longitude"))) return Reply.fail("位置无效");
        if (!Store.isBlank(r.str("Location"))) e.Location = r.text("Location");
        e.Latitude = r.text("Latitude");
        e.Longitude = r.text("Longitude");
        return Reply.ok(null);
    }

    /**
     * The IM vendor's app server (stand-in): {Account, NickName, Password, Type} registers an IM
     * account; an empty account or password is refused with 414, an account already there with 409.
     */
    private Reply registerImAccount(Request r) {
        String account = r.text("Account");
        if (account.isEmpty() || r.text("Password").isEmpty()) return Reply.fail(414, "account and password are required");
        if (store.imAccounts.containsKey(account)) return Reply.fail(409, "account " + account + " is already registered");
        store.imAccounts.put(account, r.data.deepCopy());
        return Reply.ok(null);
    }
}
