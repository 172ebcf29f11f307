package jalroLia.core.StringDecoder2.bridge;

/** A native ad to show: its id in the native-ad store and its ad position. */
public class AdRequest {
    private final int id;
    private final String name;

    public AdRequest(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
