// Backend replacement (test server): one API path's handler, registered with StubServer.route.
package stubserver;

@FunctionalInterface
public interface Handler {
    /** Runs while holding the Store's monitor; an exception becomes Result 500. */
    Reply handle(Request request) throws Exception;
}
