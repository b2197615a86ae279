// Backend replacement (test server): the elevator-information paths (details, evaluation, status, monitoring, faults, map).
package stubserver;

/** One elevator: details, evaluation, health, live state, faults, search, map. */
final class ElevatorHandlers {
    private final StubServer server;
    private final Store store;

    private ElevatorHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        ElevatorHandlers h = new ElevatorHandlers(server);
    }
}
