/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

final class FeatureMethods {
    private FeatureMethods() {
    }

    static void register(final StubServer server) {
    }
}
