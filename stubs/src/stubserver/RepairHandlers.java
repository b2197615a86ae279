// Backend replacement (test server): the repair paths (repair tasks and record, fault reports, repair requests).
package stubserver;

/** Repair tasks and records, fault reports, repair requests. */
final class RepairHandlers {
    private final StubServer server;
    private final Store store;

    private RepairHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        RepairHandlers h = new RepairHandlers(server);
    }
}
