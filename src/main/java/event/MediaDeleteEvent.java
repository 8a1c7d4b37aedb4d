package event;

/**
 * Posted by the media details screen after it deleted the file at a position of its list.
 */
public class MediaDeleteEvent {

    private final int position;

    public MediaDeleteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
