/*
 * Runs one of several unrelated deferred actions, chosen by the kind fixed at construction,
 * against a target cast to the type that kind expects. A target of the wrong type fails with
 * ClassCastException when run. Kind 0 re-emits current connectivity for NetworkStateReceiver. The
 * default kind sends a connection-status call for MfiServicePlugin and clears its notify flag.
 * Other kinds load emoji font metadata, dispatch process pause and stop events, release collected
 * webview instances, step side-sheet settling, and update radial layout, dropdown, icon and
 * keyboard views.
 */
package connectivity.plugin;

import support.TypefaceFactory;
import support.Wrapper;

import calls.FontHelper;
import replies.ReplyCallback;

import fontinfo.FontEntry;

import emojifont.FontMetadataLoader;

import messaging.Codec;
import messaging.EventOutput;
import messaging.MessageBus;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.material.sidesheet.SideSheetBehavior;

import io.flutter.plugin.platform.q_2;

import java.nio.MappedByteBuffer;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.markers.KMappedMarker;

import dropdown.DropdownDelegate;
import dropdown.IconDelegate;

import app.battery.MfiServicePlugin;

import bridge.FinalizationHolder;

import buffers.BufferUtil;

import channels.PlatformChannel;

import common.Binding;

import compat.TypefaceImpl;

import P.DragHelper;

import emoji.MetadataList;

import engine.InitTask;

import sidesheet.SettlingTracker;

import util.LoaderCallback;

import webview.InstanceManager;
import webview.InstanceManagerApi;
import webview.InstanceReference;
import webview.RemovalReply;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 10 have their own cases, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Object the branch acts on; its expected type depends on kind.
     */
    public final Object target;

    @Override
    public final void run() {
        Object owner = this.target;
        switch (this.kind) {
            case 0:
                NetworkStateReceiver networkStateReceiver = (NetworkStateReceiver) owner;
                EventOutput eventOutput = networkStateReceiver.eventSink;
                Wrapper contextHolder = networkStateReceiver.contextHolder;
                ConnectivityManager connectivityManager = (ConnectivityManager) contextHolder.target;
                // Emits the capability types of whatever network is active when this runs. This is
                // how the delayed onLost path reports the state after a network drops.
                eventOutput.emit(Wrapper.capabilityTypes(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                return;
            case 1:
                ((InitTask) owner).loader.flutterJni.prefetchDefaultFontManager();
                return;
            case 2:
                FontMetadataLoader fontLoader = (FontMetadataLoader) owner;
                // Returns before doing any work if the callback has been cleared; the check runs
                // under the lock that guards it.
                synchronized (fontLoader.lock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontEntry fontEntry = fontLoader.retrieveFontInfo();
                    int resultCode = fontEntry.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the outer
                    // catch reports through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    Binding metadataRepo;
                    try {
                        // Each Trace.beginSection is closed exactly once on every path. The inner
                        // sections close in their own finally or catch, and this outer one closes
                        // in the catch at the end of this block or in the endSection after it.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontHelper fontHelper = fontLoader.helper;
                        Context context = fontLoader.context;
                        fontHelper.getClass();
                        FontEntry[] fonts = new FontEntry[]{fontEntry};
                        Trace.beginSection(LoaderCallback.traceSectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // Memory-maps the font file at the entry's URI. A null buffer or typeface
                        // aborts with an exception before any metadata is read.
                        MappedByteBuffer buffer = BufferUtil.mmap(fontLoader.context, fontEntry.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            MetadataList metadataList = TypefaceImpl.readMetadata(buffer);
                            // The typeface and the parsed metadata are paired into the repository
                            // object handed to onLoaded.
                            metadataRepo = new Binding(typeface, metadataList);
                        } catch (Throwable e) {
                            Trace.endSection();
                            throw e;
                        }
                        Trace.endSection();
                    } catch (Throwable e) {
                        Trace.endSection();
                        throw e;
                    }
                    Trace.endSection();
                    // The callback is re-read under the lock, so a callback cleared during loading
                    // is not invoked. cleanUp runs after both success and failure.
                    synchronized (fontLoader.lock) {
                        LoaderCallback loaderCallback = fontLoader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onLoaded(metadataRepo);
                        }
                    }
                    fontLoader.cleanUp();
                    return;
                } catch (Throwable e) {
                    synchronized (fontLoader.lock) {
                        LoaderCallback loaderCallback = fontLoader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onFailed(e);
                        }
                    }
                    fontLoader.cleanUp();
                    return;
                }
            case 3:
                ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) owner;
                Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                LifecycleRegistry registry = lifecycleOwner.registry;
                // ON_PAUSE is dispatched before the ON_STOP check. ON_STOP follows only when
                // startedCounter is zero and pauseSent has been set.
                if (lifecycleOwner.resumedCounter == 0) {
                    lifecycleOwner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleOwner.stopSent = true;
                    return;
                }
                return;
            case 4:
                InstanceManager instanceManager = (InstanceManager) owner;
                // A stopped manager returns without rescheduling, which ends the periodic cleanup
                // cycle.
                if (instanceManager.stopped) {
                    return;
                }
                while (true) {
                    // Drains every reference the garbage collector has queued. Once the queue is
                    // empty, the task reschedules itself after clearInterval, so cleanup repeats
                    // until the manager is stopped.
                    InstanceReference reference = (InstanceReference) instanceManager.referenceQueue.poll();
                    if (reference == null) {
                        instanceManager.handler.postDelayed(instanceManager.releaseTask, instanceManager.clearInterval);
                        return;
                    }
                    HashMap hashMap = instanceManager.identifiers;
                    if (hashMap instanceof KMappedMarker) {
                        TypeIntrinsics.throwCce(hashMap, "kotlin.collections.MutableMap");
                        throw null;
                    }
                    // Only references still present in identifiers are acted on. One already
                    // removed yields null and is skipped.
                    Long identifier = (Long) hashMap.remove(reference);
                    if (identifier != null) {
                        instanceManager.weakInstances.remove(identifier);
                        instanceManager.strongInstances.remove(identifier);
                        long longValue = identifier.longValue();
                        FinalizationHolder finalizationHolder = instanceManager.finalizationHolder;
                        RemovalReply removalReply = new RemovalReply(longValue);
                        InstanceManagerApi api = (InstanceManagerApi) finalizationHolder.api;
                        Codec codec = (Codec) InstanceManagerApi.codecProvider.getValue();
                        MessageBus messenger = api.messenger;
                        // Tells the Dart side to drop its strong reference for this identifier.
                        // The reply goes to a ReplyCallback around RemovalReply, and the loop
                        // continues without waiting for it.
                        new Binding(messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", codec, null).send(CollectionsKt.listOf(identifier), new ReplyCallback(8, removalReply));
                    }
                }
            case 5:
                ((com.google.android.material.timepicker.RadialViewGroup) owner).updateLayoutParams();
                return;
            case 6:
                ((q_2) owner).g(false);
                return;
            case 7:
                View view = (View) owner;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested as an
                // implicit show for this view.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 8:
                SettlingTracker tracker = (SettlingTracker) owner;
                // Cleared at the start of the step, which marks that no step is pending.
                tracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.viewDragHelper;
                // While the drag helper is still settling, another step is scheduled. Once it has
                // finished, setStateInternal is called with the target state, but only if state is 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.state == 2) {
                        sideSheetBehavior.setStateInternal(tracker.targetState);
                        return;
                    }
                    return;
                }
                tracker.continueSettlingToState(tracker.targetState);
                return;
            case 9:
                ((IconDelegate) owner).refreshIcon(true);
                return;
            case 10:
                DropdownDelegate dropdownDelegate = (DropdownDelegate) owner;
                // The popup state is read once and applied to both the icon and the popupShowing
                // flag, so the two agree.
                boolean isPopupShowing = dropdownDelegate.textView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            default:
                // The target is a Wrapper whose target field holds the plugin.
                MfiServicePlugin plugin = (MfiServicePlugin) ((Wrapper) owner).target;
                PlatformChannel platformChannel = plugin.channel;
                if (platformChannel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                // Sends status value 3 with no reply callback. It then clears notifyScheduled so
                // the next device connection can post notifyRunnable again, and removes any copy
                // still queued on mainHandler.
                platformChannel.invokeMethod("onConnectStatusChanged", 3, null);
                plugin.notifyScheduled = false;
                plugin.mainHandler.removeCallbacks(plugin.notifyRunnable);
                return;
        }
    }

    /**
     * Stores both values unchanged; nothing checks that target matches kind until run.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
