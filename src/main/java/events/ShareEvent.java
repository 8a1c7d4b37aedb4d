package events;

/**
 * Album edit menu: asks the page with this index (0 photos, 1 videos) to share the selected files.
 */
public class ShareEvent {

    private final int page;

    public ShareEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
