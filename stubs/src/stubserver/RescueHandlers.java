// Backend replacement (test server): the rescue and emergency paths (orders, tasks, records, tracks, dispatch).
package stubserver;

/** Rescue orders, tasks and records, tracks, emergency dispatch. */
final class RescueHandlers {
    private final StubServer server;
    private final Store store;

    private RescueHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        RescueHandlers h = new RescueHandlers(server);
    }
}
