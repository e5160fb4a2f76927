// Stub API server: paths of Q&A tab, three-minute lessons, cases, camps, activities, learning data (G1-G6).
package stubserver;

final class QaRoutes {

    private QaRoutes() {
    }

    static void register(StubServer s) {
    }
}
