/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

final class CommunitiesMethods {
    private CommunitiesMethods() {
    }

    static void register(final StubServer server) {
    }
}
