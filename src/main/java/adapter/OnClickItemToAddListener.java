package adapter;

/**
 * Listener type the device-list tab keeps for its "add to" selection mode; no caller invokes it.
 */
public interface OnClickItemToAddListener {
}
