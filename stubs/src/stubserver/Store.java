// Backend replacement (test server): the in-memory records, loaded from seed.json, and the queries handlers share.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.Records.Account;
import stubserver.Records.Elevator;
import stubserver.Records.Message;
import stubserver.Records.Seed;
import stubserver.Records.Session;
import stubserver.Records.Task;
import stubserver.Records.Unit;

/**
 * All records of the server. Not thread-safe by itself: StubServer runs every handler while
 * holding this object's monitor.
 */
public class Store {
    /** Class-path location of the seed file. */
    public static final String SEED_RESOURCE = "/stubserver/seed.json";

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Unit> units = new LinkedHashMap<>();
    public final Map<String, Elevator> elevators = new LinkedHashMap<>();
    public final List<Task> tasks = new ArrayList<>();
    /** The maintenance checklist, in order. */
    public final List<Records.MaintenanceItem> maintenanceItems = new ArrayList<>();
    public final List<Records.City> cities = new ArrayList<>();
    public final Map<String, Records.Community> communities = new LinkedHashMap<>();
    public final List<String> patrolItems = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Records.Slide> slides = new ArrayList<>();
    public final List<Records.AppVersion> versions = new ArrayList<>();
    public final Map<String, List<String>> rolePermissions = new LinkedHashMap<>();
    public final Map<String, List<Integer>> newsRows = new LinkedHashMap<>();
    /** IM accounts registered through the IM app-server stand-in: account -> {Account, NickName, Password, Type}. */
    public final Map<String, com.google.gson.JsonObject> imAccounts = new LinkedHashMap<>();
    /** Session id -> session. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Phone -> (MessageType -> live SMS code). */
    private final Map<String, Map<String, String>> smsCodes = new LinkedHashMap<>();
    /** Phone -> the last code made for it, whatever its type. */
    private final Map<String, String> lastCodes = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();

    /** Loads the seed named by the system property stubserver.seed (a file), else the class-path resource. */
    public static Store loadSeed() {
        try {
            String file = System.getProperty("stubserver.seed");
            if (file != null && !file.isEmpty()) {
                try (Reader r = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) {
                    return fromSeed(r);
                }
            }
            InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE);
            if (in == null) {
                throw new IllegalStateException("seed not found on the class path: " + SEED_RESOURCE);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return fromSeed(r);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read the seed: " + e, e);
        }
    }

    public static Store fromSeed(Reader reader) {
        Seed seed = new Gson().fromJson(reader, Seed.class);
        Store s = new Store();
        if (seed.Units != null) seed.Units.forEach(u -> s.units.put(u.UnitId, u));
        if (seed.Accounts != null) seed.Accounts.forEach(a -> s.accounts.put(a.Phone, a));
        if (seed.Elevators != null) seed.Elevators.forEach(e -> s.elevators.put(e.ElevatorCode, e));
        if (seed.Tasks != null) s.tasks.addAll(seed.Tasks);
        if (seed.MaintenanceItems != null) s.maintenanceItems.addAll(seed.MaintenanceItems);
        if (seed.Cities != null) s.cities.addAll(seed.Cities);
        if (seed.Communities != null) seed.Communities.forEach(c -> s.communities.put(c.CommunityId, c));
        if (seed.PatrolItems != null) s.patrolItems.addAll(seed.PatrolItems);
        if (seed.Messages != null) s.messages.addAll(seed.Messages);
        if (seed.Slides != null) s.slides.addAll(seed.Slides);
        if (seed.Versions != null) s.versions.addAll(seed.Versions);
        if (seed.RolePermissions != null) s.rolePermissions.putAll(seed.RolePermissions);
        if (seed.NewsRows != null) s.newsRows.putAll(seed.NewsRows);
        return s;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s);
    }

    // ------------------------------------------------------------------ accounts

    /** The account of this phone, or null (also for null, "" and "null"). */
    public Account account(String phone) {
        if (isBlank(phone)) return null;
        return accounts.get(phone.trim());
    }

    public Unit unitOf(Account a) {
        return a == null || a.UnitId == null ? null : units.get(a.UnitId);
    }

    public String unitName(String unitId) {
        Unit u = unitId == null ? null : units.get(unitId);
        return u == null ? "" : u.Name;
    }

    /** The account's permission codes: its own list, else its role's default; never null. */
    public List<String> permissionsOf(Account a) {
        if (a.Permissions != null) return new ArrayList<>(a.Permissions);
        List<String> def = rolePermissions.get(a.Role);
        return def == null ? new ArrayList<>() : new ArrayList<>(def);
    }

    /** Creates an account with role "0" and no unit (a unit attaches it later). */
    public Account register(String phone, String password, String name, String gender, String birthday, String mail) {
        Account a = new Account();
        a.Phone = phone.trim();
        a.Password = password;
        a.Name = name;
        a.Gender = gender == null ? "" : gender;
        a.Birthday = birthday == null ? "" : birthday;
        a.Mailbox = mail == null ? "" : mail;
        a.Role = "0";
        a.RegisterTime = now();
        accounts.put(a.Phone, a);
        return a;
    }

    // ------------------------------------------------------------------ elevators and tasks

    /** Whether the account's unit services, uses or supervises this elevator. */
    public boolean sees(Account a, Elevator e) {
        Unit u = unitOf(a);
        if (u == null) return false;
        if ("supervision".equals(u.Kind)) return true;
        return u.UnitId.equals(e.ServiceUnitId) || u.UnitId.equals(e.UseUnitId);
    }

    /** The elevators of the account's unit, in seed order. */
    public List<Elevator> elevatorsOf(Account a) {
        List<Elevator> out = new ArrayList<>();
        for (Elevator e : elevators.values()) {
            if (sees(a, e)) out.add(e);
        }
        return out;
    }

    /**
     * Tasks of this kind and status that concern the account: for a worker (role "1") those
     * assigned to them, for everyone else those on their unit's elevators.
     */
    public List<Task> tasksFor(Account a, String kind, String status) {
        List<Task> out = new ArrayList<>();
        for (Task t : tasks) {
            if (kind != null && !kind.equals(t.Kind)) continue;
            if (status != null && !status.equals(t.Status)) continue;
            if ("1".equals(a.Role)) {
                if (t.People != null && t.People.contains(a.Phone)) out.add(t);
            } else {
                Elevator e = elevators.get(t.ElevatorCode);
                if (e != null && sees(a, e)) out.add(t);
            }
        }
        return out;
    }

    /** The task with this id, of this kind (null: any kind), or null. */
    public Task task(String kind, String id) {
        for (Task t : tasks) {
            if ((kind == null || kind.equals(t.Kind)) && t.TaskId.equals(id)) return t;
        }
        return null;
    }

    // ------------------------------------------------------------------ messages

    public boolean sees(Account a, Message m) {
        if (m.Phone != null && !m.Phone.equals(a.Phone)) return false;
        if (m.Roles != null && !m.Roles.isEmpty() && !m.Roles.contains(a.Role)) return false;
        if (m.UnitId != null && !m.UnitId.equals(a.UnitId)) return false;
        if (m.ElevatorCode == null) return true;
        Elevator e = elevators.get(m.ElevatorCode);
        return e != null && sees(a, e);
    }

    /** Messages the account sees, newest first; type < 0 = every type. */
    public List<Message> messagesFor(Account a, int type) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if ((type < 0 || m.Type == type) && sees(a, m)) out.add(m);
        }
        out.sort(Comparator.comparing((Message m) -> m.Time == null ? "" : m.Time).reversed());
        return out;
    }

    // ------------------------------------------------------------------ SMS codes and sessions

    /** Makes, keeps and returns a fresh 6-digit code for this phone and message type. */
    public String newSmsCode(String phone, String messageType) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.computeIfAbsent(phone, k -> new LinkedHashMap<>()).put(messageType == null ? "" : messageType, code);
        lastCodes.put(phone, code);
        return code;
    }

    public String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    public boolean hasSmsCode(String phone) {
        Map<String, String> m = smsCodes.get(phone);
        return m != null && !m.isEmpty();
    }

    /** Whether code is a live code of this phone (any message type); a match is used up. */
    public boolean useSmsCode(String phone, String code) {
        Map<String, String> m = smsCodes.get(phone);
        if (m == null || isBlank(code)) return false;
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (e.getValue().equals(code.trim())) {
                m.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    public Session openSession(String phone, boolean loggedIn) {
        Session s = new Session();
        s.Id = UUID.randomUUID().toString().replace("-", "");
        s.Phone = phone;
        s.LoggedIn = loggedIn;
        s.Created = now();
        if (loggedIn) s.Token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(s.Id, s);
        return s;
    }

    /** Ends every live session of the phone; returns how many ended. */
    public int endSessions(String phone) {
        int n = 0;
        for (Session s : sessions.values()) {
            if (phone.equals(s.Phone) && s.Ended == null) {
                s.Ended = now();
                n++;
            }
        }
        return n;
    }

    /** Whether the phone has a live Login session. */
    public boolean isLoggedIn(String phone) {
        for (Session s : sessions.values()) {
            if (s.LoggedIn && s.Ended == null && s.Phone.equals(phone)) return true;
        }
        return false;
    }
}
