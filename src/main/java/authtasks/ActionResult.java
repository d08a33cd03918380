package authtasks;

/** The result of an auth action: the value the action-code request is sent for. */
public final class ActionResult {
    public final String value;

    public ActionResult(String value) {
        this.value = value;
    }
}
