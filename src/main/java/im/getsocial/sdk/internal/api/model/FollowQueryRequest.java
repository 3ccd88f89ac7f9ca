/*
 * Asks whether the current user follows entities of one kind; the same record as FollowRequest.
 */
package im.getsocial.sdk.internal.api.model;

public final class FollowQueryRequest extends FollowRequest {
}
