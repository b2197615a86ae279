// Backend replacement (test server): the maintenance paths (task list, sign-in, maintenance record).
package stubserver;

/** Maintenance tasks, on-site sign-in and the maintenance record. */
final class MaintenanceHandlers {
    private final StubServer server;
    private final Store store;

    private MaintenanceHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        MaintenanceHandlers h = new MaintenanceHandlers(server);
    }
}
