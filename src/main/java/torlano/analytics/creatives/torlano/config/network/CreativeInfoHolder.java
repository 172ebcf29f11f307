/*
 * Wraps one CreativeInfo in a Serializable holder, exposing it through a public field and a
 * getter.
 */
package torlano.analytics.creatives.torlano.config.network;

import com.safedk.android.analytics.brandsafety.creatives.infos.CreativeInfo;

import java.io.Serializable;

public class CreativeInfoHolder implements Serializable {
    public CreativeInfo creativeInfo;

    @Override
    public String toString() {
        // Delegates to Object's version, so the text shows class name and hash code, not the
        // creative.
        return super.toString();
    }

    public CreativeInfo getCreativeInfo() {
        // Null until the public field is assigned.
        return creativeInfo;
    }
}
