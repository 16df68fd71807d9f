package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.l_2;
import androidx.activity.result.b_2;

import app.input.ContentCommitConnection;
import app.input.InputContentInfoImpl;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks TypedWrapper and nearby helpers: content commits that go to a callback before the wrapped
 * InputConnection, IntentResultContract's handling of an intent and a result, unsigned big-endian
 * reads from a byte buffer, and the getters over a ContentInfo. The target connection is a dynamic
 * proxy, so no real editor is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class TypedWrapperTest {
    private static final Uri URI = Uri.parse("content://app.test/image/1");

    @Test
    public void commitContentGoesToCallbackThenToTarget() {
        final List<Object> targetGot = new ArrayList<>();
        // The proxy records the argument of each commitContent call and returns true; every other
        // method returns null.
        final InputConnection target = (InputConnection) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {InputConnection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("commitContent")) {
                        targetGot.add(args[0]);
                        return true;
                    }
                    return null;
                });
        final TypedWrapper[] got = new TypedWrapper[1];
        final boolean[] accept = {true};
        final ContentCommitConnection connection = new ContentCommitConnection(target, (info, flags, opts) -> {
            got[0] = info;
            return accept[0];
        });
        final InputContentInfo info = new InputContentInfo(URI, new ClipDescription("image", new String[] {"image/png"}));

        // While the callback accepts, commitContent returns true and the callback sees a
        // TypedWrapper around the same content URI. The target gets no commitContent call.
        assertTrue(connection.commitContent(info, 0, null));
        assertEquals(URI, ((InputContentInfoImpl) got[0].wrapped).info.getContentUri());
        assertTrue(targetGot.isEmpty());

        // Once the callback refuses, the commit falls through to the target, which receives the
        // very same InputContentInfo and returns true.
        accept[0] = false;
        assertTrue(connection.commitContent(info, 0, null));
        assertSame(info, targetGot.get(0));
    }

    @Test
    public void intentResultContractPassesIntentAndParsesResult() {
        final IntentResultContract contract = new IntentResultContract();
        final Intent intent = new Intent("app.test.ACTION");
        // The test expects the intent handed in to come back unchanged. It also expects the result
        // code -1 and the intent to be kept in the parsed result.
        assertSame(intent, contract.p(new l_2(), intent));
        final b_2 result = (b_2) contract.A(-1, intent);
        assertEquals(-1, result.r);
        assertSame(intent, result.s);
        // A null first argument is expected to throw a NullPointerException whose message names
        // "context".
        try {
            contract.p(null, intent);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("context"));
        }
    }

    @Test
    public void byteBufferSkipsAndReadsUnsignedBigEndian() {
        final TypedWrapper wrapper = new TypedWrapper(ByteBuffer.wrap(
                new byte[] {1, 2, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFE, 0, 0, 1, 0}));
        // The first two bytes are skipped. The next four, FF FF FF FE, read big-endian as
        // 4294967294 (2^32 − 2) without going negative, and 00 00 01 00 reads as 256.
        wrapper.skipBytes(2);
        assertEquals(4294967294L, wrapper.readUnsignedInt());
        assertEquals(256L, wrapper.readUnsignedInt());
    }

    @Test
    public void contentInfoGetters() {
        final ClipData clip = ClipData.newPlainText("label", "text");
        final ContentInfo contentInfo = new ContentInfo.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).build();
        final TypedWrapper wrapper = new TypedWrapper(contentInfo);
        // The expected values are the clip, the clipboard source, the plain-text flag and the
        // ContentInfo itself.
        assertSame(clip, wrapper.a());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, wrapper.m());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, wrapper.k());
        assertSame(contentInfo, wrapper.l());
    }
}
