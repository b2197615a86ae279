// Backend replacement (test server): the review paths (records to review, results, rejected orders).
package stubserver;

/** Review of rescue, maintenance and repair records; rejected orders. */
final class ReviewHandlers {
    private final StubServer server;
    private final Store store;

    private ReviewHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        ReviewHandlers h = new ReviewHandlers(server);
    }
}
