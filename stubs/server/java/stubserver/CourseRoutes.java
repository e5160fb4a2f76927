// Stub API server: paths of course page, lessons, discussion, sharing, study time (D1-D8).
package stubserver;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StubServer s) {
    }
}
