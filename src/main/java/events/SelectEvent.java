package events;

/**
 * Album edit menu: asks the page with this index (0 photos, 1 videos) to run its select action.
 */
public class SelectEvent {

    private final int page;

    public SelectEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
