// Backend replacement (test server): the main-screen paths (home page, permissions, message centre, elevator list).
package stubserver;

import static stubserver.StubServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.Message;
import stubserver.Records.Slide;

/** APP/index, APP/GetUserPermissionsTable, APP/GetMessage, APP/GetElevatorCode. */
final class HomeHandlers {
    private final StubServer server;
    private final Store store;

    private HomeHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        HomeHandlers h = new HomeHandlers(server);
        server.route("index", h::index);
        server.route("GetUserPermissionsTable", h::permissions);
        server.route("GetMessage", h::messages);
        server.route("GetElevatorCode", h::elevatorList);
    }

    /**
     * Data: UserPermissionsData {UnitName, Maintenance, Repair, Rescue (pending task counts as
     * strings), News (latest message of type 0..12), NewsType (its type), Slideshow [image URLs]}.
     */
    private Reply index(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Message latest = null;
        for (Message m : store.messagesFor(a, -1)) {
            if (m.Type >= 0 && m.Type <= 12) {
                latest = m;
                break;
            }
        }
        List<String> slides = new ArrayList<>();
        for (Slide s : store.slides) slides.add(server.fileUrl(s.File));
        return Reply.ok(obj(
                "UnitName", store.unitName(a.UnitId),
                "Maintenance", String.valueOf(store.tasksFor(a, "maintenance", "pending").size()),
                "Repair", String.valueOf(store.tasksFor(a, "repair", "pending").size()),
                "Rescue", String.valueOf(store.tasksFor(a, "rescue", "pending").size()),
                "News", latest == null ? null : latest.Content,
                "NewsType", latest == null ? null : String.valueOf(latest.Type),
                "Slideshow", slides));
    }

    /** Data: the account's permission codes, e.g. ["2","3","4",…]. */
    private Reply permissions(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        return Reply.ok(store.permissionsOf(a));
    }

    /**
     * Data: [NewsData {Type, Number, Content}]. Roles 0/1 get badge types 0 rescue, 1 repair,
     * 2 maintenance (pending tasks); higher roles get 3, 4, 5 (tasks awaiting review). Then one
     * row per message type of the role (NewsRows): Number = messages of that type the account
     * sees, Content = the newest one.
     */
    private Reply messages(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        int role;
        try {
            role = Integer.parseInt(a.Role);
        } catch (NumberFormatException e) {
            role = 0;
        }
        boolean reviewer = role > 1;
        String status = reviewer ? "review" : "pending";
        int base = reviewer ? 3 : 0;
        List<Map<String, Object>> out = new ArrayList<>();
        String[] kinds = {"rescue", "repair", "maintenance"};
        for (int i = 0; i < kinds.length; i++) {
            out.add(obj("Type", base + i, "Number", store.tasksFor(a, kinds[i], status).size()));
        }
        List<Integer> rows = store.newsRows.getOrDefault(a.Role, List.of(6));
        for (int type : rows) {
            List<Message> ms = store.messagesFor(a, type);
            out.add(obj("Type", type, "Number", ms.size(),
                    "Content", ms.isEmpty() ? "暂无消息" : ms.get(0).Content));
        }
        return Reply.ok(out);
    }

    /** Data: EmergencyListData {UnitName, ElevList [ElevatorData]} for the elevators of the account's unit. */
    private Reply elevatorList(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Elevator e : store.elevatorsOf(a)) {
            list.add(obj(
                    "ElevatorCode", e.ElevatorCode,
                    "RescueCode", e.RescueCode,
                    "Location", e.Location,
                    "Latitude", e.Latitude,
                    "Longitude", e.Longitude,
                    "EqiupmentStatus", e.EquipmentStatus,
                    "VideoStatus", e.VideoStatus));
        }
        return Reply.ok(obj("UnitName", store.unitName(a.UnitId), "ElevList", list));
    }
}
