package events;

/**
 * Album edit mode switched: 0 normal, 1 edit (Prc0912AlbumFragment.prc0912STATE_*).
 */
public class EditStateEvent {

    private final int state;

    public EditStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
