/*
 * Two shared instances stand for success and failure; then runs the given step only on success and
 * returns the same outcome, so failure().then(a).then(b) runs neither step and
 * success().then(a).then(b) runs a then b.
 */
package im.getsocial.sdk.internal;

/** Whether a step succeeded; then runs the next step only after a success. */
public final class Outcome {
    private static final Outcome SUCCESS = new Outcome(true);
    private static final Outcome FAILURE = new Outcome(false);
    private final boolean success;

    private Outcome(final boolean success) {
        this.success = success;
    }

    public static Outcome success() {
        return SUCCESS;
    }

    public static Outcome failure() {
        return FAILURE;
    }

    public boolean isSuccess() {
        return success;
    }

    public Outcome then(final Runnable next) {
        if (success) {
            next.run();
        }
        return this;
    }
}
