// Backend replacement (test server): the "my" tab paths (personal data, company data and staff, password and phone, version).
package stubserver;

/** Personal and company data, SMS-checked changes, version check. */
final class MyHandlers {
    private final StubServer server;
    private final Store store;

    private MyHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        MyHandlers h = new MyHandlers(server);
    }
}
