// Stub API server: paths of the career tab (E1-E7).
package stubserver;

final class CareerRoutes {

    private CareerRoutes() {
    }

    static void register(StubServer s) {
    }
}
