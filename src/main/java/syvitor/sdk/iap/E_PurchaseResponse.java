package syvitor.sdk.iap;

/**
 * Play Billing response codes; the name is the description sent to the game.
 */
public enum E_PurchaseResponse {
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8);

    private final int value;

    E_PurchaseResponse(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
