package app.config.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.pay.result.PayOrderInfo;

import java.util.HashMap;
import java.util.Map;

import jalroLia.core.support.common.crypto.HexDigest;

import org.junit.Test;

/**
 * Request signing, the pay-order record, the ID number check, the time text and the digests. Their keys,
 * separators, tables and algorithm names are hidden strings; each test shows what the code does with them.
 */
public class SigningAndRecordsTest {
    @Test
    public void requestIsSignedOverItsSortedParameters() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // the separators are one undecodable byte each; the last one is dropped
        assertEquals("a\uFFFD1\uFFFDb\uFFFD2", RequestSigner.buildSignString(params));
        assertEquals("f14c7962a4c970f979dc3636e8a2d4efb2cd5671", RequestSigner.sign(params, "secret"));
        assertEquals("", RequestSigner.buildSignString(null));
    }

    @Test
    public void payOrderRecordKeepsItsDisplayTextAndCannotBeReadBack() {
        PayOrderInfo order = new PayOrderInfo("order1", 3, "item", "6.00", "trade1", "", 0, 1, 0, "extra", true);
        // every field is written under the one hidden key: the last value, the display text, stands alone
        assertEquals("{\"\":\"" + order.bindData + "\"}", order.toString());
        Map<String, Object> map = new HashMap<>(order.backgroundView);
        assertThrows(ClassCastException.class, () -> new PayOrderInfo(map));
    }

    @Test
    public void feedOptionsKeepWhatTheBuilderSets() {
        jalroLia.sdk.feed.events.StringDecoder2.FeedOptions options =
                new jalroLia.sdk.feed.events.StringDecoder2.FeedOptions.Builder().setBusy(true).disableApplication().build();
        assertEquals(true, options.isBusy());
        assertEquals(false, options.isApplication());
    }

    @Test
    public void idNumberCheckAndTimeTextAndDigests() {
        // the check's answer for a good number and its error texts are all hidden: it cannot tell them apart
        assertEquals("", app.hook.app.decoder.IdNumberCheck.checkIdNumber("110105199001011232"));
        assertEquals("", app.hook.app.decoder.IdNumberCheck.checkIdNumber("12345"));
        // hours, minutes and seconds, their units hidden
        assertEquals("125", app.hook.main.feature.work.TimeText.formatSeconds(3725));
        assertEquals("0059", app.hook.main.feature.work.TimeText.formatSeconds(59));
        // the digest algorithms are hidden: hash hands its input back, digestHex answers ""
        assertEquals("abc", HexDigest.hash("abc"));
        assertEquals("", HexDigest.digestHex("abc"));
        // the AES helper's charset name is hidden: the class cannot load
        assertThrows(ExceptionInInitializerError.class,
                () -> jalroLia.sdk.common.StringDecoder2.utils.AesCipher.encrypt("text", "key"));
    }
}
