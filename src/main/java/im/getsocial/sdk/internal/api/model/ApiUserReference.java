/*
 * Points at the user behind an activity, message or reaction: the user record, or an anonymous
 * author, with fromApp telling whether the app itself posted.
 */
package im.getsocial.sdk.internal.api.model;

import im.getsocial.sdk.internal.common.serialization.protocol.BinaryProtocol;

public final class ApiUserReference {
    public SGUser user;
    public Boolean isAnonymous;
    public Boolean fromApp;

    private static final Wire.Record<ApiUserReference> RECORD = new Wire.Record<ApiUserReference>()
            .field(1, Wire.record(SGUser::read, SGUser::write), s -> s.user, (s, v) -> s.user = v)
            .field(2, Wire.BOOL, s -> s.isAnonymous, (s, v) -> s.isAnonymous = v)
            .field(3, Wire.BOOL, s -> s.fromApp, (s, v) -> s.fromApp = v);

    public static void write(final BinaryProtocol p, final ApiUserReference s) {
        RECORD.write(p, s);
    }

    public static ApiUserReference read(final BinaryProtocol p) {
        return RECORD.read(p, new ApiUserReference());
    }
}
