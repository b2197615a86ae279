// Backend replacement (test server): sign-in and account paths (SMS codes, login, register, password, profile, logout).
package stubserver;

import static stubserver.StubServer.obj;

import stubserver.Records.Account;
import stubserver.Records.Session;
import stubserver.Records.Unit;

/**
 * Common/GetMessageCode, Common/CheckMessageCode, Common/Login, Common/Register,
 * Common/UpdatePassword, APP/GetPersonalData, APP/CommitCancellationResult.
 */
final class AccountHandlers {
    private final Store store;

    private AccountHandlers(StubServer server) {
        this.store = server.store();
    }

    static void register(StubServer server) {
        AccountHandlers h = new AccountHandlers(server);
        server.route("GetMessageCode", h::getMessageCode);
        server.route("CheckMessageCode", h::checkMessageCode);
        server.route("Login", h::login);
        server.route("Register", h::register);
        server.route("UpdatePassword", h::updatePassword);
        server.route("GetPersonalData", h::getPersonalData);
        server.route("CommitCancellationResult", h::commitCancellation);
    }

    /**
     * Data {MessageType, Type}. MessageType "1" (register) and "5" (new phone) need an unknown
     * phone, "3"/"4" (current account) a known one, the rest ("0" login, "2" forgot password) a
     * registered phone. Data: {"SESSION":id} when Type is "1" (LoginActivity), else the id itself.
     */
    private Reply getMessageCode(Request r) {
        String phone = r.user;
        if (Store.isBlank(phone)) return Reply.fail("请输入手机号");
        String messageType = r.text("MessageType");
        boolean known = store.account(phone) != null;
        switch (messageType) {
            case "1":
            case "5":
                if (known) return Reply.fail("该手机号已注册");
                break;
            case "3":
            case "4":
                if (!known) return Reply.noUser();
                break;
            default:
                if (!known) return Reply.fail("该手机号未注册");
        }
        String code = store.newSmsCode(phone, messageType);
        System.out.println("SMS code for " + phone + ": " + code);
        Session s = store.openSession(phone, false);
        Object data = "1".equals(r.text("Type")) ? obj("SESSION", s.Id) : s.Id;
        return Reply.ok("验证码已发送", data);
    }

    /** Data {MessageCode, Type}; Type "1" is the registration check (phone must be new). A matching code is used up. */
    private Reply checkMessageCode(Request r) {
        String phone = r.user;
        if (Store.isBlank(phone)) return Reply.fail("请输入手机号");
        String type = r.text("Type");
        if ("1".equals(type) && store.account(phone) != null) return Reply.fail("该手机号已注册");
        if (("2".equals(type) || "3".equals(type)) && store.account(phone) == null) return Reply.noUser();
        if (r.text("MessageCode").isEmpty()) return Reply.fail("请输入验证码");
        if (!store.hasSmsCode(phone)) return Reply.fail("请先获取验证码");
        if (!store.useSmsCode(phone, r.text("MessageCode"))) return Reply.fail("验证码错误");
        return Reply.ok("验证成功", "");
    }

    /** Data {Type "0" password | "1" SMS code, Password, Notice}. Data: {Token, Role, SESSION, Name}. */
    private Reply login(Request r) {
        String phone = r.user;
        if (Store.isBlank(phone)) return Reply.fail("请输入手机号");
        Account a = store.account(phone);
        if (a == null) return Reply.fail("该账号不存在");
        if ("1".equals(r.text("Type"))) {
            if (!store.hasSmsCode(a.Phone)) return Reply.fail("请先获取验证码");
            if (!store.useSmsCode(a.Phone, r.text("Notice"))) return Reply.fail("验证码错误");
        } else {
            String pw = r.str("Password");
            if (pw == null || !pw.equals(a.Password)) return Reply.fail("密码错误");
        }
        Session s = store.openSession(a.Phone, true);
        return Reply.ok("登录成功", obj("Token", s.Token, "Role", a.Role, "SESSION", s.Id,
                "Name", a.Name == null ? "" : a.Name));
    }

    /** Data {Type "1", Name, Password, Gender "0"|"1"|"", Birthday, Mail}; the new account has role "0" and no unit. */
    private Reply register(Request r) {
        String phone = r.user;
        if (Store.isBlank(phone)) return Reply.fail("请输入手机号");
        if (store.account(phone) != null) return Reply.fail("该手机号已注册");
        String name = r.text("Name");
        if (name.isEmpty()) return Reply.fail("姓名不能为空");
        String pw = r.text("Password");
        if (pw.length() < 6 || pw.length() > 20) return Reply.fail("密码长度应为6-20位");
        store.register(phone, pw, name, r.text("Gender"), r.text("Birthday"), r.text("Mail"));
        return Reply.ok("注册成功", "");
    }

    /** Data {Password}: the new password of User (forgot-password flow). */
    private Reply updatePassword(Request r) {
        if (Store.isBlank(r.user)) return Reply.fail("请输入手机号");
        Account a = store.account(r.user);
        if (a == null) return Reply.fail("该手机号未注册");
        String pw = r.text("Password");
        if (pw.length() < 6 || pw.length() > 20) return Reply.fail("密码长度应为6-20位");
        a.Password = pw;
        return Reply.ok("密码修改成功", "");
    }

    /** Data: MyData {Name, HeadImage, Gender, BirthTime, Mailbox, WorkLocation, CreditCode, Certificate, CompanyName, CompanyPic, CompanyTelephone}. */
    private Reply getPersonalData(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        Unit u = store.unitOf(a);
        String certificate = a.Certificate;
        if (Store.isBlank(certificate) && u != null && !"1".equals(a.Role)) certificate = u.Certificate;
        return Reply.ok(obj(
                "Name", a.Name,
                "HeadImage", Store.isBlank(a.HeadImage) ? null : a.HeadImage,
                "Gender", a.Gender,
                "BirthTime", a.Birthday,
                "Mailbox", a.Mailbox,
                "WorkLocation", u == null ? null : u.WorkLocation,
                "CreditCode", u == null ? null : u.CreditCode,
                "Certificate", certificate,
                "CompanyName", u == null ? null : u.Name,
                "CompanyPic", u == null ? null : u.Pic,
                "CompanyTelephone", u == null ? null : u.DutyPhone));
    }

    /** Logout: ends User's sessions. Data: {} (SignRangeData, unread). */
    private Reply commitCancellation(Request r) {
        Account a = store.account(r.user);
        if (a == null) return Reply.noUser();
        int ended = store.endSessions(a.Phone);
        return Reply.ok(ended > 0 ? "已退出登录" : "当前没有登录会话", obj());
    }
}
