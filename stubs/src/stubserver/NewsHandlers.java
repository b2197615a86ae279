// Backend replacement (test server): the message-list and notice paths.
package stubserver;

/** The message lists and notices. */
final class NewsHandlers {
    private final StubServer server;
    private final Store store;

    private NewsHandlers(StubServer server) {
        this.server = server;
        this.store = server.store();
    }

    static void register(StubServer server) {
        NewsHandlers h = new NewsHandlers(server);
    }
}
