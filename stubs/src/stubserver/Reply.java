// Backend replacement (test server): a handler's answer, sent as the envelope {"Result","Description","Data"}.
package stubserver;

/** Result 200 = success; any other Result is a refusal whose Description says why. */
public class Reply {
    public static final int OK = 200;
    /** Result used for refusals. */
    public static final int REFUSED = 0;
    /** The Description the app treats as "log out" (MyFragment, FunctionFragment, ElevatorFragment, NewsFragment). */
    public static final String NO_USER = "未发现登录用户";

    public final int result;
    public final String description;
    public final Object data;
    /** Sent as bare JSON, without the envelope (the elevator-state service's answers). */
    public final boolean raw;

    public Reply(int result, String description, Object data) {
        this(result, description, data, false);
    }

    private Reply(int result, String description, Object data, boolean raw) {
        this.result = result;
        this.description = description;
        this.data = data;
        this.raw = raw;
    }

    /** An answer sent as this JSON alone. */
    public static Reply raw(Object json) {
        return new Reply(OK, "", json, true);
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "成功", data);
    }

    public static Reply ok(String description, Object data) {
        return new Reply(OK, description, data);
    }

    public static Reply fail(String description) {
        return new Reply(REFUSED, description, null);
    }

    public static Reply fail(int result, String description) {
        return new Reply(result, description, null);
    }

    /** The request names no known account. */
    public static Reply noUser() {
        return new Reply(REFUSED, NO_USER, null);
    }
}
