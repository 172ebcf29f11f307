package jalroLia.sdk.core;

/** What the host hands to an ActivityPlugin's hooks. */
public class ActivityHolder {
}
