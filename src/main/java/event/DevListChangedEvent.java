package event;

/**
 * Posted when devices were added, renamed or removed: the device list fetches the list again.
 */
public class DevListChangedEvent {
}
