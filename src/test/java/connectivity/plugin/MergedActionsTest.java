/*
 * Covers runnables that branch on an integer selector to unrelated targets. DispatchRunnable
 * drives a font metadata loader, the process lifecycle owner and a side-sheet settling step.
 * ReplyRunnable and CallbackRunner deliver webview callbacks and an owner's channel call. The
 * shared MessageBus records outgoing messages in sent. register plants entries directly in the
 * registrar's InstanceManager, so each test decides which objects count as known.
 */
package connectivity.plugin;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.provider.FontRequest;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.lifecycle.ProcessLifecycleOwner;
import calls.FontHelper;
import channelhost.ChannelOwner;
import channels.PlatformChannel;
import com.google.android.material.sidesheet.SideSheetBehavior;
import common.Binding;
import emoji.MetadataList;
import emojifont.FontMetadataLoader;
import fontinfo.FontEntry;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import messaging.MessageBus;
import nfc.CallbackRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import P.DragHelper;
import plugin.ProxyApiRegistrar;
import sidesheet.SettlingTracker;
import util.LoaderCallback;
import webview.*;

import static androidx.lifecycle.Lifecycle.Event.*;

/** The merged library actions that branch (DispatchRunnable, ReplyRunnable, CallbackRunner). */
@RunWith(RobolectricTestRunner.class)
public class MergedActionsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final MessageBus bus = new MessageBus();
    private final ProxyApiRegistrar registrar = new ProxyApiRegistrar(bus);
    private final InstanceManager im = registrar.instanceManager;
    private final List<Object> outcomes = new ArrayList<>();

    /**
     * Fills both maps by hand: id to weak reference and reference to id. The reference is tied to
     * the manager's referenceQueue, so enqueue() later acts like the object being collected.
     */
    private InstanceReference register(Object instance, long id) {
        InstanceReference ref = new InstanceReference(instance, im.referenceQueue);
        im.identifiers.put(ref, id);
        im.weakInstances.put(id, ref);
        return ref;
    }

    /**
     * Runs one load whose fetcher returns a single entry for file with the given result code.
     * Whether the load succeeds, fails or had no callback, the callback must be null afterwards.
     */
    private void loadFont(File file, int resultCode, boolean cleared) {
        FontMetadataLoader loader = new FontMetadataLoader(ctx, null, new FontHelper() {
            @Override
            public FontEntry[] fetchFonts(Context c, FontRequest r) {
                return new FontEntry[]{new FontEntry(Uri.fromFile(file), resultCode)};
            }
        });
        loader.callback = cleared ? null : new LoaderCallback() {
            @Override
            public void onLoaded(Binding repo) {
                outcomes.add(repo);
            }

            @Override
            public void onFailed(Throwable e) {
                outcomes.add(e.getMessage());
            }
        };
        // Selector 2 runs the load synchronously on this thread.
        new DispatchRunnable(2, loader).run();
        assertNull(loader.callback);
    }

    @Test
    public void fontLoadEndsInOneOutcomeUnlessCleared() throws Exception {
        // An OpenType font with one "meta" table whose "Emji" entry is 4 bytes.
        ByteBuffer font = ByteBuffer.allocate(60).putShort(4, (short) 1).putInt(12, 0x6d657461).putInt(20, 28)
                .putInt(40, 1).putInt(44, 0x456d6a69).putInt(48, 28).putInt(52, 4);
        File file = new File(ctx.getCacheDir(), "emoji.ttf");
        Files.write(file.toPath(), font.array());
        // Four loads give three outcomes. Success yields a Binding whose messenger holds the
        // 4-byte entry. Code 2 fails with the code in its message, the missing file fails to open,
        // and the cleared callback adds nothing.
        loadFont(file, 0, false);
        Binding repo = (Binding) outcomes.get(0);
        assertNotNull(repo.context);
        assertEquals(4, ((MetadataList) repo.messenger).data.remaining());
        loadFont(file, 2, false);
        loadFont(new File(ctx.getCacheDir(), "missing.ttf"), 0, false);
        loadFont(file, 0, true);
        assertEquals(List.of(repo, "fetchFonts result is not OK. (2)", "Unable to open file."), outcomes);
    }

    @Test
    public void lifecyclePausesThenStopsWhenNothingStarted() {
        ProcessLifecycleOwner started = new ProcessLifecycleOwner();
        started.startedCounter = 1;
        started.stopSent = false;
        ProcessLifecycleOwner idle = new ProcessLifecycleOwner();
        idle.stopSent = false;
        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        resumed.resumedCounter = 1;
        // Selector 3 runs the same step on each owner. started gets only ON_PAUSE and stopSent
        // stays false. idle gets ON_PAUSE and ON_STOP and sets stopSent. resumed, with
        // resumedCounter 1, skips the pause and gets only ON_STOP.
        for (ProcessLifecycleOwner owner : List.of(started, idle, resumed)) new DispatchRunnable(3, owner).run();
        assertEquals(List.of(ON_PAUSE), started.registry.events);
        assertFalse(started.stopSent);
        assertEquals(List.of(ON_PAUSE, ON_STOP), idle.registry.events);
        assertTrue(idle.stopSent);
        assertEquals(List.of(ON_STOP), resumed.registry.events);
    }

    @Test
    public void releaseTellsDartToDropEachFinalizedInstanceUntilStopped() {
        Object kept = new Object();
        register(kept, 1L);
        // Id 2 is enqueued as if collected and also has a strong entry. The next reference is
        // enqueued but never registered.
        register(new Object(), 2L).enqueue();
        im.strongInstances.put(2L, "strong");
        new InstanceReference(new Object(), im.referenceQueue).enqueue();
        // One pass sends a single removeStrongReference message carrying id 2 and drops id 2 from
        // both maps. The unregistered reference sends nothing, and id 1 stays.
        im.releaseTask.run();
        assertEquals(1, bus.sent.size());
        assertTrue(bus.sent.get(0).channel.endsWith("InstanceManager.removeStrongReference"));
        assertEquals(List.of(2L), bus.sent.get(0).arguments);
        assertTrue(im.containsInstance(kept));
        assertEquals(Set.of(1L), im.weakInstances.keySet());
        assertTrue(im.strongInstances.isEmpty());
        // After stopped is set, a pass sends nothing even though id 3 is enqueued.
        im.stopped = true;
        register(new Object(), 3L).enqueue();
        im.releaseTask.run();
        assertEquals(1, bus.sent.size());
    }

    @Test
    public void settleStepContinuesWhileSettlingElseSetsTargetStateWhenSettling() {
        SideSheetBehavior sheet = new SideSheetBehavior();
        sheet.viewRef = new WeakReference<>(new View(ctx));
        // Sheet state 2 plus a helper in state 2 with a scroll in progress means the sheet is
        // still settling.
        sheet.state = 2;
        sheet.viewDragHelper = new DragHelper(ctx);
        sheet.viewDragHelper.state = 2;
        sheet.viewDragHelper.scroller.startScroll(0, 0, 100, 0, 1000);
        SettlingTracker tracker = new SettlingTracker(sheet);
        tracker.targetState = 3;
        // Selector 8: while the helper keeps settling, the tracker posts itself again and the
        // sheet state stays 2.
        new DispatchRunnable(8, tracker).run();
        assertTrue(tracker.posted);
        assertEquals(2, sheet.state);
        // Without a helper the step ends: posted becomes false and the state takes targetState 3.
        sheet.viewDragHelper = null;
        new DispatchRunnable(8, tracker).run();
        assertFalse(tracker.posted);
        assertEquals(3, sheet.state);
        // The sheet is now in state 3, not settling, so target 5 is ignored.
        tracker.targetState = 5;
        new DispatchRunnable(8, tracker).run();
        assertEquals(3, sheet.state);
    }

    @Test
    public void webViewCallbacksReachDartOnlyForRegisteredInstances() {
        JavaScriptChannel channel = new JavaScriptChannel(new ChannelApi(registrar));
        // Neither the channel nor the client is registered yet, so both callbacks send nothing.
        new ReplyRunnable(3, channel, "lost").run();
        WebViewClientImpl client = new WebViewClientImpl(new WebViewClientProxyApi(registrar));
        WebView view = new WebView(ctx);
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> null);
        new CallbackRunner(client, view, request, 3).run();
        assertTrue(bus.sent.isEmpty());
        register(channel, 5L);
        register(client, 6L);
        // Once registered, the channel sends (channel, "hi"). The client sends client, view and
        // request on a channel ending in WebViewClient.requestLoading.
        new ReplyRunnable(3, channel, "hi").run();
        new CallbackRunner(client, view, request, 3).run();
        assertEquals(new ArrayList<>(Arrays.asList(channel, "hi")), bus.sent.get(0).arguments);
        assertTrue(bus.sent.get(1).channel.endsWith("WebViewClient.requestLoading"));
        assertEquals(new ArrayList<>(Arrays.asList(client, view, request)), bus.sent.get(1).arguments);
    }

    @Test
    public void ownerChannelInvokedOrCallLoggedWhenClosed() {
        ChannelOwner owner = new ChannelOwner();
        HashMap<String, Object> args = new HashMap<>();
        // With no channel the call is only logged under the ChannelOwner tag. Once a
        // PlatformChannel is set, the same call is sent once with method OnScanResponse.
        new CallbackRunner(owner, "OnScanResponse", args, 5).run();
        owner.channel = new PlatformChannel(bus, "plugin/methods", 9);
        new CallbackRunner(owner, "OnScanResponse", args, 5).run();
        assertEquals(1, bus.sent.size());
        assertEquals("OnScanResponse", bus.sent.get(0).method);
        assertTrue(ShadowLog.getLogsForTag("ChannelOwner").get(0).msg.endsWith("closed channel: OnScanResponse"));
    }
}
