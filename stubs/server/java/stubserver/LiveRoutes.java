// Stub API server: paths of the live room (D9).
package stubserver;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(StubServer s) {
    }
}
