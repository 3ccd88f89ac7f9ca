/* Why an activity is reported; sent as its ordinal. */
package im.getsocial.sdk.communities;

public enum ReportingReason {
    SPAM,
    INAPPROPRIATE_CONTENT
}
