// Backend replacement (test server): the record types the server keeps in memory; seed.json uses the same keys.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Record classes. Field names are the JSON keys of seed.json (the app's own PascalCase style). */
public final class Records {
    private Records() {
    }

    /** A company: a maintenance unit, a property (use) unit or a supervision office. */
    public static class Unit {
        public String UnitId;
        public String Name;
        /** "maintenance", "property" or "supervision" (a supervision unit sees every elevator). */
        public String Kind;
        public String WorkLocation;
        public String CreditCode;
        public String DutyPhone;
        public String Certificate;
        public String Pic;
        /** Maintenance staff records kept by the unit (company data, "管理人员"). */
        public List<Person> MaintenancePerson = new ArrayList<>();
        /** Safety administrators kept by the unit (company data, "管理员"). */
        public List<Person> Administrators = new ArrayList<>();
    }

    /** A person a unit keeps on its company data (the app's MPBean keys). */
    public static class Person {
        public String Name;
        public String Phone;
        public String CertificateNumber;
        /** Operation item: "T1", "T2" or "T1/T2". */
        public String ProjectName;
        public String Validity;
        public String ForensicsTime;
        public String EntryTime;
        /** "初级", "中级" or "高级". */
        public String TechnicalTitles;
    }

    /** A user account; the phone number is the login name and the request's User. */
    public static class Account {
        public String Phone;
        public String Password;
        public String Name;
        /** "0" male, "1" female, "" unset. */
        public String Gender;
        public String Birthday;
        public String Mailbox;
        /** "0" plain user, "1" maintenance worker, "2" maintenance unit, "3" property unit, "4" supervision, "5" maintenance supervisor. */
        public String Role;
        public String UnitId;
        public String HeadImage;
        public String Certificate;
        /** Permission codes; null means the RolePermissions default of the role. */
        public List<String> Permissions;
        public String RegisterTime;
    }

    public static class Elevator {
        public String ElevatorCode;
        public String RescueCode;
        public String Location;
        public String Latitude;
        public String Longitude;
        public String ElevatorType;
        public String Brand;
        public String MakeTime;
        /** The maintenance unit that services it. */
        public String ServiceUnitId;
        /** The property unit that uses it. */
        public String UseUnitId;
        public String AreaId;
        public String AreaName;
        /** "0" online, anything else offline. */
        public String EquipmentStatus;
        /** "0" video online, anything else offline. */
        public String VideoStatus;
        /** Its link to the monitoring services and its live state; null = not monitored. */
        public Monitor Monitor;
        /** User evaluations, oldest first. */
        public List<Evaluation> Evaluations = new ArrayList<>();
        /** Recent faults (alarms and their rescue), any order. */
        public List<Fault> Faults = new ArrayList<>();
    }

    /**
     * Where an elevator's device, state, gateway, stream and video-registration services are, and
     * its state when the server starts. A StateSrvPort of "0" is the port that the elevator-state
     * service (StateService) got when the server started.
     */
    public static class Monitor {
        public String DeviceIP;
        public String StateSrvIP;
        public String StateSrvPort;
        public String GateWaySrvIP;
        public String GateWaySrvPort;
        public String StreamSrvIP;
        public String StreamSrvPort;
        public String PpvsSrvIP;
        public String PpvsSrvPort;
        public String VideoRegSrvIP;
        public String VideoRegSrvPort;
        public String FloorDisplay;
        /** Floor; direction "0" up, "1" down, "2" standing; door "0" open, "1" shut; trapped "1" = people trapped. */
        public String Floor;
        public String Direction;
        public String Door;
        public String Trapped;
        /** Trips run, door openings and metres run so far. */
        public int RunTimes;
        public int OpenTimes;
        public int Distance;
    }

    public static class Evaluation {
        public String Phone;
        public String Content;
        public String Time;
    }

    public static class Fault {
        public String AlarmTime;
        public String DispatchTime;
        public String ArriveTime;
        public String EndTime;
        public String Details;
        /** "0" automatic alarm, "1" by hand, "2" button, "3" synchronised. */
        public String ReceivingType;
        /** Phones of the rescuers. */
        public List<String> People = new ArrayList<>();
    }

    /** A piece of work on an elevator. */
    public static class Task {
        public String TaskId;
        /** "maintenance", "repair", "rescue", "patrol" (Record holds the uploaded checklist) or
         *  "inspection" (an annual inspection, valid for a year from its Time). */
        public String Kind;
        public String ElevatorCode;
        /** Phones of the workers it is assigned to. */
        public List<String> People = new ArrayList<>();
        /** "pending" (to do), "review" (done, awaiting review) or "done". A rescue goes "new"
         *  (reported), "pending" (sent to People, to be taken), "accepted" (People is the one who
         *  took it; signed in once SignInTime is set), "review", "done", "closed". */
        public String Status;
        public String Time;
        public String PlanTime;
        public String Content;
        /** Who reported it (fault report, repair request), and the report as the app sent it; null for seeded tasks. */
        public String Reporter;
        public com.google.gson.JsonObject Report;
        /** The record uploaded for it (the request's Data as the app sent it); null until then. */
        public com.google.gson.JsonObject Record;
        /** On-site sign-in (APP/CheckIn): when, and the co-workers named with it; null until then. */
        public String SignInTime;
        public List<String> ServicePeople;
        /** The last APP/GetOverhaul State sent for it: "1" overhaul begun (sign-in), "0" ended. */
        public String Overhaul;
        /** Position photos (APP/MaintenanceCheckinTypeDetail), at most one per slot. */
        public List<PositionSign> PositionSigns = new ArrayList<>();
        /** Phones that uploaded a record for it, and when the last upload came. */
        public List<String> Submitted = new ArrayList<>();
        public String UploadTime;
        /** Rescue: when each step happened and who did it, under the app's TimeBean keys
         *  (CalledTime, SendOrderTime, MPName, MPTime, FinshTime, …; SignInTime is the field), and how it was
         *  reported (CalledWay). */
        public Map<String, String> Steps;
        /** Rescue: each rescuer's recorded track, by phone. */
        public Map<String, Track> Tracks;
        /** The last review of the record (APP/UploadCheckResult): who, of which role, when, and the reviewer's signature URL. */
        public String CheckName;
        public String CheckRole;
        public String CheckTime;
        public String CheckSignature;
        /** Set by a reject (the task is then "pending" again), cleared by an approval. */
        public String RejectedReason;
        public List<String> RejectedImage;
    }

    /** A sign-in photo of a maintenance task: slot "1" pit, "2" car, "3" machine room (the app's SignBean). */
    public static class PositionSign {
        public String StateSign;
        public String ImageSign;
        public String Time;
        public boolean State = true;
    }

    /** One item of the maintenance checklist; ProjectID's characters 2-3 are the item number. */
    public static class MaintenanceItem {
        public String ProjectID;
        public String TemplateContent;
        public String Standard;
    }

    /** A city and its districts (the AreaId of elevators), for picking an elevator by region. */
    public static class City {
        public String CityId;
        public String Name;
        public List<String> Areas = new ArrayList<>();
    }

    /** A residential community (小区) and the elevators in it; its district is theirs (AreaId). */
    public static class Community {
        public String CommunityId;
        public String Name;
        public List<String> Elevators = new ArrayList<>();
    }

    /** A rescuer's way to a rescue: what CommitTrackType told and the points recorded since. */
    public static class Track {
        public String TrackType;
        public String Sid;
        public String Tid;
        public List<TrackPoint> Route = new ArrayList<>();
    }

    public static class TrackPoint {
        public String Latitude;
        public String Longitude;
        /** "yyyy-MM-dd HH:mm:ss", the server's local time. */
        public String Time;
    }

    /** A message-centre entry. Type is the app's news type: 6 notice, 7 fault, 8 alarm, 9 emergency,
     *  10 annual inspection, 11 trapped, 12 fault report, 13 rejected order. */
    public static class Message {
        public String MessageId;
        public int Type;
        public String Content;
        public String Time;
        /** Roles that see it; null or empty = every role. */
        public List<String> Roles;
        /** Only accounts of this unit see it; null = any unit. */
        public String UnitId;
        /** Only this account sees it; null = anyone. */
        public String Phone;
        /** Only accounts whose unit services, uses or supervises this elevator see it; null = any. */
        public String ElevatorCode;
        /** A notice's title (type 6). */
        public String Title;
        /** The floor of a fault (type 7). */
        public String Floor;
        /** The next annual-inspection date, yyyy-MM-dd (type 10). */
        public String DueDate;
    }

    /** A home-screen slideshow picture, served as a generated PNG at files/File. */
    public static class Slide {
        public String File;
        /** "#RRGGBB". */
        public String Color;
        public String Title;
    }

    /** A released app version; File is served at files/File. */
    public static class AppVersion {
        public String Type;
        public String TypeValue;
        /** Four dotted numbers, e.g. "2.0.0.5". */
        public String Version;
        public String File;
    }

    /** A session id handed out by GetMessageCode or Login. */
    public static class Session {
        public String Id;
        public String Phone;
        public String Token;
        /** true for a Login session, false for the pre-login one from GetMessageCode. */
        public boolean LoggedIn;
        public String Created;
        /** Set when the session ended (logout); null while it is live. */
        public String Ended;
    }

    /** The layout of seed.json. */
    public static class Seed {
        public List<Unit> Units = new ArrayList<>();
        public List<Account> Accounts = new ArrayList<>();
        public List<Elevator> Elevators = new ArrayList<>();
        public List<Task> Tasks = new ArrayList<>();
        public List<MaintenanceItem> MaintenanceItems = new ArrayList<>();
        public List<City> Cities = new ArrayList<>();
        public List<Community> Communities = new ArrayList<>();
        /** The patrol checklist: item text by PatrollCode (its index). */
        public List<String> PatrolItems = new ArrayList<>();
        public List<Message> Messages = new ArrayList<>();
        public List<Slide> Slides = new ArrayList<>();
        public List<AppVersion> Versions = new ArrayList<>();
        /** Role -> default permission codes. */
        public Map<String, List<String>> RolePermissions = new LinkedHashMap<>();
        /** Role -> message-centre row types (6..13) shown for that role. */
        public Map<String, List<Integer>> NewsRows = new LinkedHashMap<>();
    }
}
