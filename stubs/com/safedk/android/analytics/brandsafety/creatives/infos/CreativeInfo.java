// Stand-in for the SafeDK SDK's creative info (what it records about one ad creative). The app only holds it
// in a serializable holder, so it is a serializable type with no members.
package com.safedk.android.analytics.brandsafety.creatives.infos;

import java.io.Serializable;

public class CreativeInfo implements Serializable {
}
