// Stub API server: the route classes, one per area of the app; each registers its ApiService paths.
package stubserver;

final class Routes {

    private Routes() {
    }

    static void registerAll(StubServer s) {
        AccountRoutes.register(s);
        HomeRoutes.register(s);
        BrowseRoutes.register(s);
        CourseRoutes.register(s);
        LiveRoutes.register(s);
        CareerRoutes.register(s);
        MineRoutes.register(s);
        QaRoutes.register(s);
    }
}
