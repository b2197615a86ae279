// Backend replacement (test server): the "my" tab paths (personal data, company data and staff, password and phone, version).
package stubserver;

import static stubserver.StubServer.obj;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonElement;

import stubserver.Records.Account;
import stubserver.Records.AppVersion;
import stubserver.Records.Message;
import stubserver.Records.Person;
import stubserver.Records.Task;
import stubserver.Records.Unit;

/**
 * APP/UpdatePersonalData, APP/GetCompanyContentDetail, APP/UpdateUnitInfo, APP/UpdatePersonLiable,
 * Common/CommitUpdatePasswordResult, Common/UpdatePhoneNum, APP/GetVersionNumber (and the APK file
 * each version names, served under files/). The SMS paths these screens use are in AccountHandlers.
 */
final class MyHandlers {
    /** Permission code that lets an account see and change its unit's company data. */
    static final String COMPANY_PERMISSION = "21";

    private final StubServer server;
    private final Store store;

    private MyHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        MyHandlers h = new MyHandlers(server);
        server.route("UpdatePersonalData", h::updatePersonalData);
        server.route("GetCompanyContentDetail", h::companyContent);
        server.route("UpdateUnitInfo", h::updateUnitInfo);
        server.route("UpdatePersonLiable", h::updatePersonLiable);
        server.route("CommitUpdatePasswordResult", h::updatePassword);
        server.route("UpdatePhoneNum", h::updatePhoneNum);
        server.route("GetVersionNumber", h::version);
        for (AppVersion v : server.store().versions) server.putFile(v.File, apk(v));
    }

    /** Data {Type, Content}: "1" head image URL, "2" name, "3" certificate URL, "4" gender "0"/"1", "5" birthday, "6" mailbox. */
    private Reply updatePersonalData(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String content = r.text("Content");
        switch (r.text("Type")) {
            case "1":
                if (!isUrl(content)) return Reply.fail("头像地址无效");
                a.HeadImage = content;
                break;
            case "2":
                if (content.isEmpty()) return Reply.fail("姓名不能为空");
                a.Name = content;
                break;
            case "3":
                if (!isUrl(content)) return Reply.fail("证书地址无效");
                a.Certificate = content;
                break;
            case "4":
                if (!"0".equals(content) && !"1".equals(content)) return Reply.fail("性别无效");
                a.Gender = content;
                break;
            case "5":
                if (!isDate(content)) return Reply.fail("生日格式错误");
                a.Birthday = content;
                break;
            case "6":
                if (!content.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return Reply.fail("邮箱格式错误");
                a.Mailbox = content;
                break;
            default:
                return Reply.fail("修改类型无效");
        }
        return Reply.ok("修改成功", "");
    }

    /** The unit of an account that holds the company-data permission, or null. */
    private Unit managedUnit(Account a) {
        return store.permissionsOf(a).contains(COMPANY_PERMISSION) ? store.unitOf(a) : null;
    }

    /**
     * Data: CompanyData {Company, WorkLocation, CreditCode, DutyPhone, Certificate, PersonLiable
     * (the unit's accounts of role 2 and above), Administrators, MaintenancePerson}.
     */
    private Reply companyContent(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Unit u = managedUnit(a);
        if (u == null) return Reply.fail("无权查看单位信息");
        List<Map<String, Object>> liable = new ArrayList<>();
        for (Account p : store.accounts.values()) {
            if (u.UnitId.equals(p.UnitId) && p.Role != null && p.Role.compareTo("2") >= 0) {
                liable.add(obj("Name", p.Name, "Phone", p.Phone));
            }
        }
        return Reply.ok(obj("Company", u.Name, "WorkLocation", u.WorkLocation, "CreditCode", u.CreditCode,
                "DutyPhone", u.DutyPhone, "Certificate", u.Certificate, "PersonLiable", liable,
                "Administrators", u.Administrators, "MaintenancePerson", u.MaintenancePerson));
    }

    /** Data {Type, Content}: "1" company name, "2" work location, "3" credit code, "4" duty phone, "5" certificate URL. */
    private Reply updateUnitInfo(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Unit u = managedUnit(a);
        if (u == null) return Reply.fail("无权修改单位信息");
        String content = r.text("Content");
        if (content.isEmpty()) return Reply.fail("内容不能为空");
        switch (r.text("Type")) {
            case "1":
                u.Name = content;
                break;
            case "2":
                u.WorkLocation = content;
                break;
            case "3":
                if (!content.matches("[0-9A-Z]{18}")) return Reply.fail("统一社会信用代码应为18位数字或大写字母");
                u.CreditCode = content;
                break;
            case "4":
                if (!content.matches("[0-9-]{7,13}")) return Reply.fail("值班电话格式错误");
                u.DutyPhone = content;
                break;
            case "5":
                if (!isUrl(content)) return Reply.fail("证书地址无效");
                u.Certificate = content;
                break;
            default:
                return Reply.fail("修改类型无效");
        }
        return Reply.ok("修改成功", "");
    }

    /**
     * Data {Item "0" maintenance staff | "1" administrators, Type "1" add | "2" edit | "0" delete,
     * PersonLiable MPBean}. Entries are found by phone.
     */
    private Reply updatePersonLiable(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Unit u = managedUnit(a);
        if (u == null) return Reply.fail("无权修改单位人员");
        List<Person> list;
        switch (r.text("Item")) {
            case "0":
                list = u.MaintenancePerson;
                break;
            case "1":
                list = u.Administrators;
                break;
            default:
                return Reply.fail("人员类别无效");
        }
        JsonElement sent = r.data.get("PersonLiable");
        Person p = sent == null || !sent.isJsonObject() ? null : StubServer.GSON.fromJson(sent, Person.class);
        if (p == null || Store.isBlank(p.Phone)) return Reply.fail("请输入手机号");
        p.Phone = p.Phone.trim();
        Person existing = null;
        for (Person e : list) {
            if (p.Phone.equals(e.Phone)) existing = e;
        }
        switch (r.text("Type")) {
            case "1":
                if (existing != null) return Reply.fail("账号已存在");
                if (Store.isBlank(p.Name)) return Reply.fail("姓名不能为空");
                if (!isPhone(p.Phone)) return Reply.fail("手机号格式错误");
                list.add(p);
                return Reply.ok("添加成功", "");
            case "2":
                if (existing == null) return Reply.fail("单位下未存在该账户");
                if (Store.isBlank(p.Name)) return Reply.fail("姓名不能为空");
                list.set(list.indexOf(existing), p);
                return Reply.ok("修改成功", "");
            case "0":
                if (existing == null) return Reply.fail("单位下未存在该账户");
                list.remove(existing);
                return Reply.ok("删除成功", "");
            default:
                return Reply.fail("操作类型无效");
        }
    }

    /** Data {Password}: User's new password (after the SMS check of the change-password screen). */
    private Reply updatePassword(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String pw = r.text("Password");
        if (pw.length() < 6 || pw.length() > 20) return Reply.fail("密码长度应为6-20位");
        a.Password = pw;
        return Reply.ok("密码修改成功", "");
    }

    /**
     * Data {PhoneNum}: User's new phone, which becomes the login name; the account's tasks and
     * messages follow it and its sessions end.
     */
    private Reply updatePhoneNum(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        String phone = r.text("PhoneNum");
        if (!isPhone(phone)) return Reply.fail("手机号格式错误");
        if (store.account(phone) != null) return Reply.fail("该手机号已注册");
        String old = a.Phone;
        store.endSessions(old);
        store.accounts.remove(old);
        a.Phone = phone;
        store.accounts.put(phone, a);
        for (Task t : store.tasks) {
            if (t.People != null) t.People.replaceAll(p -> old.equals(p) ? phone : p);
        }
        for (Message m : store.messages) {
            if (old.equals(m.Phone)) m.Phone = phone;
        }
        return Reply.ok("手机号修改成功", "");
    }

    /** Query Type, TypeValue: Data VersionData {Version, DownloadPath} of the newest release of that kind. */
    private Reply version(Request r) {
        AppVersion newest = null;
        for (AppVersion v : store.versions) {
            if (v.Type.equals(r.text("Type")) && v.TypeValue.equals(r.text("TypeValue"))
                    && (newest == null || compare(v.Version, newest.Version) > 0)) {
                newest = v;
            }
        }
        if (newest == null) return Reply.fail("未找到版本信息");
        return Reply.ok(obj("Version", newest.Version, "DownloadPath", server.fileUrl(newest.File)));
    }

    /** Compares dotted versions number by number. */
    static int compare(String x, String y) {
        String[] a = x.split("\\.");
        String[] b = y.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int d = Integer.compare(i < a.length ? Integer.parseInt(a[i]) : 0, i < b.length ? Integer.parseInt(b[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The release's package file: a zip naming the version, with no manifest and no signature. */
    private static byte[] apk(AppVersion v) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(v.Version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static boolean isUrl(String s) {
        return s.startsWith("http://") || s.startsWith("https://");
    }

    private static boolean isDate(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try {
            f.parse(s);
            return s.length() == 10;
        } catch (ParseException e) {
            return false;
        }
    }
}
