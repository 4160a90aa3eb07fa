/*
 * Drives MfiServicePlugin end to end under Robolectric against a simulated power bank. Calls reach
 * the plugin through MessageBus as if they came from Dart, and every call it makes towards Dart is
 * recorded in bus.sent. setUp puts a fresh MidiConnection into the static WebViewAdapter.instance
 * so no connection state carries over between tests, plugs in one bank and then attaches the
 * plugin. Answers and device traffic run as main-looper tasks, so the helpers idle or advance the
 * looper before anything is checked.
 */
package app.battery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import app.webview.WebViewAdapter;
import common.Binding;
import messaging.MessageBus;
import midi.MidiConnection;
import powerbank.PowerBankDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MfiServicePluginTest {
    private static final String CHANNEL = "valsadex_mfi_service";
    /**
     * The exact frame the device receives when product info is asked for, both from
     * requestProductInfo and from each tick of the loop.
     */
    private static final byte[] REQUEST = {(byte) 0xF0, 0x7D, 2, 0x55, 0x2A, 1, 0, 0, 0, (byte) 0xF7};
    private final MessageBus bus = new MessageBus();
    private final MfiServicePlugin plugin = new MfiServicePlugin();
    private final Application app = RuntimeEnvironment.getApplication();
    private PowerBankDevice bank;

    @Before
    public void setUp() {
        WebViewAdapter.instance = new WebViewAdapter(0, new MidiConnection());
        // init opens a device with these names; a device named "Other"/"Thing" is left closed.
        bank = PowerBankDevice.plugIn("Valsadex", "iPower Bank");
        plugin.onAttachedToEngine(new Binding(app, bus));
    }

    private MessageBus.Answer call(String method) {
        // Arguments are always null. The looper is idled so that a reply posted to the main thread
        // has arrived before the answer is read.
        MessageBus.Answer answer = bus.call(CHANNEL, method, null);
        idle();
        return answer;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(int seconds) {
        // Moves the looper clock forward, which runs delayed tasks such as the loop's two-second
        // tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static MidiConnection connection() {
        // The connection under test is whatever the static adapter delegates to, so a test that
        // replaces the adapter gets a new connection.
        return (MidiConnection) WebViewAdapter.instance.delegate;
    }

    /** The arguments of each call of method towards Dart, in order. */
    private List<Object> sent(String method) {
        List<Object> arguments = new ArrayList<>();
        for (MessageBus.Sent sent : bus.sent) {
            if (method.equals(sent.method)) arguments.add(sent.arguments);
        }
        return arguments;
    }

    private Object last(String method) {
        List<Object> arguments = sent(method);
        return arguments.get(arguments.size() - 1);
    }

    private static void assertNullSuccess(MessageBus.Answer answer) {
        // Passes only for an answered success with a null value, not for an error or a
        // not-implemented answer.
        assertTrue(answer.answered && answer.value == null && answer.errorCode == null && !answer.notImplemented);
    }

    @Test
    public void attachSetsTheHandlerAndDetachClearsIt() {
        assertSame(plugin, bus.methodHandlers.get(CHANNEL));
        assertEquals(Arrays.asList("注册插件 ValsadexMfiServicePlugin"), sent("nativeLog"));
        assertTrue(call("noSuchMethod").notImplemented);
        plugin.onDetachedFromEngine(new Binding(app, bus));
        assertNull(bus.methodHandlers.get(CHANNEL));
        assertEquals("插件已从引擎分离", last("nativeLog"));
    }

    @Test
    public void initOpensThePreferredDeviceAndRegistersOnce() {
        assertNullSuccess(call("init"));
        // The second init adds nothing: the connection's worker stays the only receiver registered
        // for USB attach.
        call("init");
        assertTrue(bank.open);
        assertEquals(Arrays.asList(connection().worker), shadowOf(app).getReceiversForIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)));
    }

    @Test
    public void initSkipsOtherDevicesAndReportsNoServiceOrFailure() {
        PowerBankDevice other = PowerBankDevice.plugIn("Other", "Thing");
        call("init");
        assertFalse(other.open);
        WebViewAdapter.instance = new WebViewAdapter(0, new MidiConnection());
        // Re-attaching without detaching swaps in a context that has no system services. init
        // still answers success, but reports the missing service through onError.
        plugin.onAttachedToEngine(new Binding(new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return null;
            }
        }, bus));
        assertNullSuccess(call("init"));
        assertEquals("无法获取 UBDT 服务", last("onError"));
        // With a null context, init itself answers with error code INIT_ERROR.
        plugin.onAttachedToEngine(new Binding(null, bus));
        assertEquals("INIT_ERROR", call("init").errorCode);
    }

    @Test
    public void connectIsReportedAndStartsOneTwoSecondLoop() {
        call("init");
        assertTrue(sent("nativeLog").contains("设备已连接: Valsadex_iPower Bank"));
        assertEquals(2, last("onConnectStatusChanged"));
        call("init");
        int count = bank.received.size();
        advance(2);
        // Repeated init keeps a single loop: two seconds later exactly one more frame, the
        // request, has arrived.
        assertEquals(count + 1, bank.received.size());
        assertArrayEquals(REQUEST, bank.received.get(count));
    }

    @Test
    public void requestProductInfoIsAnsweredWithTheDeviceValues() {
        bank.setNumbers(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        bank.setCellVoltages(3701, 3702, 3703, 3704);
        bank.setTexts("PB-20", "", "", "", "", "SN42");
        call("init");
        int count = bank.received.size();
        MessageBus.Answer answer = call("requestProductInfo");
        assertArrayEquals(REQUEST, bank.received.get(count));
        // setNumbers' sixteen values come back as specVersion=1 through chargeState=16, so its
        // argument order is the map's key order. The four empty texts again get no keys.
        assertEquals("{specVersion=1, firmwareVersion=2, languageId=3, chargeMode=4, capacityInfo={cycle=5, designCapacity=6,"
                + " chargeCapacity=7, realCapacity=8, lifeCapacity=9, batterySoc=10}, powerInfo={voltage=11, current=12, portVoltage=13,"
                + " portCurrent=14, temperature=15, chargeState=16, cellsVoltage=[3701, 3702, 3703, 3704]}, productType=PB-20,"
                + " serialNumber=SN42}", String.valueOf(answer.value));
        assertTrue(((String) last("nativeLog")).startsWith("从设备获取到的字节码: F0 7D "));
    }

    @Test
    public void batteryPacketWithNoCallWaitingGoesToDidReceiveAllInfo() {
        bank.setTexts("", "", "", "", "", "SN42");
        // The battery packet that answers init's own request, with no requestProductInfo waiting,
        // is pushed exactly once as didReceiveAllInfo.
        call("init");
        assertEquals(1, sent("didReceiveAllInfo").size());
        assertEquals("SN42", ((Map) last("didReceiveAllInfo")).get("serialNumber"));
    }

    @Test
    public void parseSysExReportsBadFramesAndShortPayloadsAndIgnoresOtherTypes() {
        call("init");
        // A frame made of only its start and end bytes is reported as a parse error.
        bank.sendRaw(new byte[]{(byte) 0xF0, (byte) 0xF7});
        idle();
        assertEquals("解析SysEx出错", last("onError"));
        // A type 1 payload of 227 bytes is reported as too short for the structure.
        bank.sendRaw(PowerBankDevice.frame(1, new byte[227]));
        idle();
        assertEquals("转接结构体出错", last("onError"));
        int count = bus.sent.size();
        // Type 2 is ignored: nothing at all is sent to Dart.
        bank.sendRaw(PowerBankDevice.frame(2, new byte[228]));
        idle();
        assertEquals(count, bus.sent.size());
    }

    @Test
    public void isConnectedWhileAPortIsOpen() {
        assertEquals(false, call("isConnected").value);
        call("init");
        assertEquals(true, call("isConnected").value);
        // isConnected follows the open ports, so it goes back to false after disconnect.
        call("disconnect");
        assertEquals(false, call("isConnected").value);
    }

    @Test
    public void disconnectClosesTheDeviceAndStopsTheLoop() {
        call("init");
        assertNullSuccess(call("disconnect"));
        MidiConnection connection = connection();
        // Disconnect releases both ports and the device, closes the bank and drops its receiver,
        // then reports status 3.
        assertTrue(connection.inputPort == null && connection.outputPort == null && connection.device == null);
        assertFalse(bank.open);
        assertNull(bank.receiver);
        assertEquals(3, last("onConnectStatusChanged"));
        int count = bank.received.size();
        // Four seconds, two loop periods, bring no new frames.
        advance(4);
        assertEquals(count, bank.received.size());
    }

    @Test
    public void sendSysExReportsSuccessAndEachFailure() {
        call("init");
        assertEquals(true, last("onMessageSent"));
        bank.failNextSend();
        // A failed write first reports onMessageSent false, then onError carrying the exception's
        // message.
        call("requestProductInfo");
        assertEquals("[valsadex_mfi_service onMessageSent false, valsadex_mfi_service onError 发送失败: Broken pipe]",
                bus.sent.subList(bus.sent.size() - 2, bus.sent.size()).toString());
        // Bytes not framed as SysEx are refused at once: the call returns false and a format error
        // follows.
        assertFalse(connection().sendSysEx(new byte[]{1, 2}));
        idle();
        assertEquals("无效的 SysEx 消息格式", last("onError"));
        call("disconnect");
        // After disconnect, a request reports that the input port is not ready.
        call("requestProductInfo");
        assertEquals("输入端口未就绪", last("onError"));
    }

    @Test
    public void usbAttachReopensThePreferredDeviceAndDetachIsReported() {
        call("init");
        // A device plugged in after init is logged, reported to onDeviceInput with "", and opened.
        PowerBankDevice other = PowerBankDevice.plugIn("superbattery", "SB-2");
        idle();
        assertTrue(sent("nativeLog").contains("检测到设备插入"));
        assertEquals(Arrays.asList(""), sent("onDeviceInput"));
        assertTrue(other.open);
        // Unplugging it logs the removal and reports onDeviceOutput with "".
        other.unplug();
        idle();
        assertEquals("检测到设备拔出", last("nativeLog"));
        assertEquals(Arrays.asList(""), sent("onDeviceOutput"));
    }
}
