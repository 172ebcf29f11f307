package sdk.app.common.model.download;

/** A download the web page asks for: its address, the title shown while it runs, and its states. */
public class DownloadRequest {
    public int videoView;
    public int attempts;
    public int description;
    public int loadState;
    public String title;
    public String url;
}
