package events;

/**
 * Album edit menu: asks the page with this index (0 photos, 1 videos) to delete the selected files.
 */
public class DeleteEvent {

    private final int page;

    public DeleteEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
