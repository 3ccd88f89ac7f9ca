/* The stub server's methods of one feature; see StubServer. */
package im.getsocial.stub;

final class PromoCodesMethods {
    private PromoCodesMethods() {
    }

    static void register(final StubServer server) {
    }
}
