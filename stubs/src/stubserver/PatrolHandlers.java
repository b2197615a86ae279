// Backend replacement (test server): the patrol, annual-inspection, area and report paths.
package stubserver;

/** Patrol, annual inspection, elevators by area, property report. */
final class PatrolHandlers {
    private final StubServer server;
    private final Store store;

    private PatrolHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        PatrolHandlers h = new PatrolHandlers(server);
    }
}
