/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

final class InvitesMethods {
    private InvitesMethods() {
    }

    static void register(final StubServer server) {
    }
}
