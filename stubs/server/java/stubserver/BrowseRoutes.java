// Stub API server: paths of search, messages, scan login, consult, web pages, password check, articles, benchmark shares (A4, C2-C9).
package stubserver;

final class BrowseRoutes {

    private BrowseRoutes() {
    }

    static void register(StubServer s) {
    }
}
