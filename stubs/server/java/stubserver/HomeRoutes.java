// Stub API server: paths of start, home shell and the home feed (A1-A3, C1).
package stubserver;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
    }
}
