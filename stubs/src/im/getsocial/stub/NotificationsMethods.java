/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

final class NotificationsMethods {
    private NotificationsMethods() {
    }

    static void register(final StubServer server) {
    }
}
