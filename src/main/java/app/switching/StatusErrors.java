package app.switching;

import store.StoreErrorCode;

final class StatusErrors {
    private StatusErrors() {
    }

    /** The store exception for a status: same-numbered code, UNKNOWN for a code outside the list. */
    static Exception toException(rpc.Status status) {
        StoreErrorCode[] codes = StoreErrorCode.values();
        StoreErrorCode code = status.code >= 0 && status.code < codes.length ? codes[status.code] : StoreErrorCode.UNKNOWN;
        return new store.StoreException(status.description, code, null);
    }
}
