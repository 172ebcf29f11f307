/*
 * Plain JUnit checks, without Robolectric, of two SafeDK pieces: NetworkConfig's typed settings
 * and Java serialization of CreativeInfoHolder. A new NetworkConfig answers the type's default
 * (false or 0) and reports no key as overridden; a setter stores the value and marks that key
 * overridden.
 */
package torlano.analytics.creatives.torlano.config.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.safedk.android.analytics.brandsafety.creatives.infos.CreativeInfo;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

public class SafeDkPiecesTest {
    @Test
    public void networkConfigKeepsWhatIsSetAndTellsItOverridden() {
        NetworkConfig config = new NetworkConfig();
        assertFalse(config.getBoolean(NetworkConfigKey.SUPPORTS_GZIP_CONTENT));
        assertEquals(0f, config.getFloat(NetworkConfigKey.BITMAP_SCAN_TOP_MARGIN_PERCENT), 0f);
        assertFalse(config.isOverridden(NetworkConfigKey.SUPPORTS_GZIP_CONTENT));

        config.setBoolean(NetworkConfigKey.SUPPORTS_GZIP_CONTENT, true);
        config.setFloat(NetworkConfigKey.BITMAP_SCAN_TOP_MARGIN_PERCENT, 12.5f);
        config.setLong(NetworkConfigKey.BITMAP_SCAN_LEFT_MARGIN_PERCENT, 7L);
        assertTrue(config.getBoolean(NetworkConfigKey.SUPPORTS_GZIP_CONTENT));
        assertEquals(12.5f, config.getFloat(NetworkConfigKey.BITMAP_SCAN_TOP_MARGIN_PERCENT), 0f);
        // The key was set with setLong(7L) and is read with getFloat, giving 7.0, so a long value
        // can be read back as a float.
        assertEquals(7f, config.getFloat(NetworkConfigKey.BITMAP_SCAN_LEFT_MARGIN_PERCENT), 0f);
        assertTrue(config.isOverridden(NetworkConfigKey.BITMAP_SCAN_LEFT_MARGIN_PERCENT));
        // a key read with the getter of another type gives the default
        assertFalse(config.getBoolean(NetworkConfigKey.BITMAP_SCAN_TOP_MARGIN_PERCENT));
    }

    @Test
    public void creativeHolderSerializesWithItsCreative() throws Exception {
        CreativeInfoHolder holder = new CreativeInfoHolder();
        holder.creativeInfo = new CreativeInfo();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The holder and its CreativeInfo make an in-memory round trip through ObjectOutputStream
        // and ObjectInputStream; writing throws NotSerializableException if the holder or an
        // object it keeps is not Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(holder);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertNotNull(((CreativeInfoHolder) in.readObject()).getCreativeInfo());
        }
    }
}
