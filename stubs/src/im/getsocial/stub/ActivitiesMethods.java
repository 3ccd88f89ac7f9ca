/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

final class ActivitiesMethods {
    private ActivitiesMethods() {
    }

    static void register(final StubServer server) {
    }
}
