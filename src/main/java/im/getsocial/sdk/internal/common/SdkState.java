package im.getsocial.sdk.internal.common;

/** Whether the SDK has finished initializing, shared by the whole process. */
public class SdkState {
    public enum Status { NOT_INITIALIZED, INITIALIZING, INITIALIZED }

    private volatile Status status = Status.NOT_INITIALIZED;

    public Status getStatus() {
        return status;
    }

    public void setStatus(final Status status) {
        this.status = status;
    }

    public boolean isInitialized() {
        return status == Status.INITIALIZED;
    }
}
