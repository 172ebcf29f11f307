package app.pay.sdk.host.listener;

import com.ixronor.ConfigListener;
import com.ixronor.ResumeListener;

// Listeners that the host activity fires on a configuration change (set by ConfigHolder.ListenerHolder).
public class ListenerSlot {
    public static ConfigListener configListener;
    public static ResumeListener resumeListener;
}
