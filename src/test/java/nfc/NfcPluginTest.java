/*
 * Drives the "nfc" method channel through a MessageBus under Robolectric, with NFC enabled on the
 * shadow adapter and a TagDevice supplying the tag. NfcState keeps its activity, tag and ndef in
 * static fields, so setUp resets them before attaching a new plug-in to the bus. Each test calls a
 * method, waits by polling the answer while idling the main looper, then compares the answer's
 * text form and the adapter's reader mode. Timer thread counts taken before and after show whether
 * polling left a timer running.
 */
package nfc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.nfc.FormatException;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcA;
import android.nfc.tech.Ndef;
import bridge.MethodResult;
import calls.CallInfo;
import common.Binding;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import messaging.MessageBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NfcPluginTest {
    MessageBus bus = new MessageBus();
    /**
     * The tag id bytes; poll reports them as uppercase hex, so 4, 0xA1, 0x2B gives "04A12B".
     */
    TagDevice device = new TagDevice(new byte[]{4, (byte) 0xA1, 0x2B});
    NfcAdapter adapter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        // The static fields outlive each test, so they are set again here; ndef starts as an Ndef
        // over the device tag, which the finish and makeNdefReadOnly tests rely on.
        NfcState.activity = new WeakReference<>(Robolectric.buildActivity(Activity.class).setup().get());
        NfcState.tag = null;
        NfcState.ndef = Ndef.get(device.tag);
        new NfcState().onAttachedToEngine(new Binding(app, bus));
    }

    /**
     * Tries up to 300 rounds of 10 ms, about 3 s, idling the main looper each round so posted
     * answers get delivered; on timeout it returns quietly and the assertions that follow fail
     * instead.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * java.util.Timer names its threads "Timer-" plus a number by default, so this counts live
     * timer threads.
     */
    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-") && t.isAlive()).count();
    }

    /**
     * Sends one call on the "nfc" channel and waits until it is answered or the wait runs out.
     */
    MessageBus.Answer call(String method, Object args) throws InterruptedException {
        MessageBus.Answer a = bus.call("nfc", method, args);
        waitFor(() -> a.answered);
        return a;
    }

    @Test
    public void pollKeepsTagFoundInTime() throws Exception {
        long timers = timerThreads();
        // The tag arrives well within the 500 ms timeout and the test then sleeps 700 ms past it,
        // so a success with no error code shows the timeout was cancelled once a tag was found.
        MessageBus.Answer a = bus.call("nfc", "poll", Map.of("timeout", 500, "flags", NfcAdapter.FLAG_READER_NFC_A));
        waitFor(() -> shadowOf(adapter).isInReaderMode());
        // Cleared so the assertion on ndef below shows that poll made a new Ndef for the
        // discovered tag.
        NfcState.ndef = null;
        shadowOf(adapter).dispatchTagDiscovered(device.tag);
        Thread.sleep(700);
        waitFor(() -> a.answered);
        assertNull(a.errorCode);
        assertEquals(Map.of("id", "04A12B", "technologies", List.of("NfcA", "Ndef")), a.value);
        assertTrue(NfcState.tag instanceof NfcA);
        assertSame(device.tag, NfcState.ndef.getTag());
        // Unlike a timeout, a found tag leaves reader mode on, and no timer thread is left behind.
        assertTrue(shadowOf(adapter).isInReaderMode());
        assertEquals(timers, timerThreads());
    }

    @Test
    public void pollTimesOutAndLeavesReaderMode() throws Exception {
        long timers = timerThreads();
        // A 50 ms timeout with no tag gives error 408 and switches reader mode off.
        assertEquals("error 408 Polling tag timeout", call("poll", Map.of("timeout", 50)).toString());
        assertFalse(shadowOf(adapter).isInReaderMode());
        // The timer thread may end a moment after the answer, so the count is waited for before it
        // is compared.
        waitFor(() -> timerThreads() == timers);
        assertEquals(timers, timerThreads());
    }

    @Test
    public void finishClosesTagAndLeavesReaderMode() throws Exception {
        NfcState.ndef.connect();
        // An empty callback is enough to put the adapter in reader mode, so finish has a mode to
        // leave.
        adapter.enableReaderMode(NfcState.activity.get(), t -> { }, 0, null);
        assertEquals("success ", call("finish", null).toString());
        assertFalse(NfcState.ndef.isConnected());
        assertFalse(shadowOf(adapter).isInReaderMode());
    }

    @Test
    public void makeNdefReadOnlyLocksOrReportsRefusal() throws Exception {
        // An NfcA is connected here; the asserts after the first call check that makeNdefReadOnly
        // closed it and connected the Ndef instead.
        NfcState.tag = NfcA.get(device.tag);
        NfcState.tag.connect();
        assertEquals("success ", call("makeNdefReadOnly", null).toString());
        assertFalse(NfcState.tag.isConnected());
        assertTrue(NfcState.ndef.isConnected());
        // With readOnlyAnswer set to -8 the device refuses the lock, and the answer becomes error
        // 500.
        device.readOnlyAnswer = -8;
        assertEquals("error 500 Failed to lock NDEF tag", call("makeNdefReadOnly", null).toString());
    }

    @Test
    public void failuresBecomeErrorCodes() throws Exception {
        // Each exception type thrown by the device maps to a code and a message, and the
        // exception's own message is appended: IOException 500, SecurityException 503,
        // FormatException and IllegalArgumentException 400, IllegalStateException 500 as
        // unhandled.
        Exception[] failures = {new IOException("io"), new SecurityException("gone"), new FormatException("bad"), new IllegalArgumentException("arg"), new IllegalStateException("odd")};
        String[] answers = {"500 Communication error io", "503 Tag already removed gone", "400 NDEF format error bad", "400 Command format error arg", "500 Unhandled error odd"};
        for (int i = 0; i < failures.length; i++) {
            device.failure = failures[i];
            assertEquals("error " + answers[i], call("makeNdefReadOnly", null).toString());
        }
    }

    @Test
    public void answersAfterIllegalStateAreDropped() throws Exception {
        int[] answers = {0};
        // Counts every answer and then throws like a reply that was already submitted; error is
        // routed through success, so error answers are counted too.
        MethodResult sink = new MethodResult() {
            public void success(Object r) { answers[0]++; throw new IllegalStateException("Reply already submitted"); }
            public void error(String c, String m, Object d) { success(c); }
            public void notImplemented() { }
        };
        // The registered handler is called directly, not through bus.call, so the plug-in answers
        // on this throwing result.
        bus.methodHandlers.get("nfc").onMethodCall(new CallInfo("poll", null), sink);
        waitFor(() -> shadowOf(adapter).isInReaderMode());
        shadowOf(adapter).dispatchTagDiscovered(device.tag);
        shadowOf(adapter).dispatchTagDiscovered(device.tag);
        shadowOf(getMainLooper()).idle();
        // A count of 1 shows that the throw from the first answer was caught and the second tag
        // brought no further answer.
        assertEquals(1, answers[0]);
    }
}
