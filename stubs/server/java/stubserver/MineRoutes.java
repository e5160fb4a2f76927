// Stub API server: paths of the Mine tab (F1-F6).
package stubserver;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(StubServer s) {
    }
}
