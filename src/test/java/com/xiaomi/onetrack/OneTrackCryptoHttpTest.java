/*
 * Checks that the cipher, digest and HTTP helpers give null, empty text or an exception, and that
 * no request ever reaches a local server. setUp starts the pipeline through
 * OneTrackPipelineTest.start, then starts an HttpServer on a free loopback port that counts
 * requests and answers {"code":0}. tearDown stops the server. The HTTP test's last assertion
 * relies on that count staying at zero.
 */
package com.xiaomi.onetrack;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.onetrack.cache2.EventDatabase;
import com.xiaomi.onetrack.crypto.CryptoUtils;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.KeyStoreCipher;
import com.xiaomi.onetrack.crypto.RsaUtil;
import com.xiaomi.onetrack.network.HttpUtil;

import java.net.InetSocketAddress;
import java.security.KeyPairGenerator;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The cipher, digest and HTTP helpers, whose algorithm, method and charset names are hidden (empty). */
@RunWith(RobolectricTestRunner.class)
public class OneTrackCryptoHttpTest {
    private HttpServer server;
    /**
     * Bumped by the server handler for each request it receives.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private String url;

    @Before
    public void setUp() throws Exception {
        OneTrackPipelineTest.start();
        // Port 0 lets the system pick a free port, and the URL below reads it back once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{\"code\":0}".getBytes();
            // The content length is the body's byte count, so a client can read a complete reply.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/track";
    }

    @After
    public void tearDown() {
        // Stops with no delay, freeing the port before the next test.
        server.stop(0);
    }

    @Test
    public void ciphersAndDigestsStopAtTheirHiddenAlgorithmNames() throws Exception {
        byte[] key = new byte[16];
        assertNull(CryptoUtils.encrypt("event".getBytes(), key));
        assertNull(CryptoUtils.decrypt(new byte[16], key));
        // the key generator could not be made for an empty algorithm name
        assertThrows(NullPointerException.class, CryptoUtils::generateKey);

        // A valid 1024-bit RSA key from the platform provider; encryptWithKey still answers null
        // with it.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        assertNull(RsaUtil.encryptWithKey(generator.generateKeyPair().getPublic().getEncoded(), key));
        assertNull(RsaUtil.encryptWithEmbeddedKey(key));
        assertThrows(Exception.class, () -> KeyStoreCipher.encrypt(RuntimeEnvironment.getApplication(), "x"));

        assertThrows(RuntimeException.class, () -> DigestUtils.digestHex("imei"));
        assertEquals("", DigestUtils.hexDigestText("imei"));
        assertEquals("", DigestUtils.hexDigestText(""));
        // Each byte is printed as two hex digits taken as unsigned: 0 gives 00, -1 gives ff and
        // 127 gives 7f. The flag picks lower or upper case.
        assertEquals("00ff7f", DigestUtils.toHex(new byte[]{0, -1, 127}, true));
        assertEquals("00FF7F", DigestUtils.toHex(new byte[]{0, -1, 127}, false));
    }

    @Test
    public void textCiphersAnswerNullForAWrongKeyOrCorruptedText() {
        // a three-byte key fits no cipher
        assertNull(CryptoUtils.decryptToString("00112233", "key"));
        assertNull(CryptoUtils.decryptFromBase64("AAAA", "key"));
        assertNull(CryptoUtils.encryptToBase64("event", "key"));
        assertNull(CryptoUtils.encryptToHex("event", "key"));
        // EventDatabase.decrypt also answers null for five zero bytes.
        assertNull(EventDatabase.decrypt(new byte[5]));
    }

    @Test
    public void requestsNeverLeaveWithAnEmptyMethodName() throws Exception {
        // Each call returns null instead of throwing, and the count at the end shows that none
        // reached the server.
        assertNull(HttpUtil.post(url, Collections.singletonMap("k", "v"), false));
        assertNull(HttpUtil.get(url));
        assertNull(HttpUtil.uploadBytes(url, new byte[]{1, 2}));
        // signing digests with a hidden algorithm: the signed request fails before it is built
        assertThrows(RuntimeException.class, () -> HttpUtil.buildSignature(Collections.singletonMap("k", "v")));
        assertNull(HttpUtil.post(url, Collections.singletonMap("k", "v")));
        // the reachability check takes the empty-method refusal for its hidden "reachable" message
        assertTrue(HttpUtil.isUrlReachable(url));
        assertTrue(HttpUtil.isUrlReachable(""));
        assertFalse(HttpUtil.isUrlReachable("no url"));
        // Zero requests: none of the calls above got through to the server.
        assertEquals(0, requests.get());
    }
}
