/*
 * Implements several unrelated callback interfaces on one class, whose behaviour depends on a kind
 * code and an untyped delegate set at construction. Each method casts the delegate to the type it
 * expects, so a call works only on an instance built with the matching delegate: an action menu
 * presenter, a cascading popup, a WebView boundary factory or settings object, a MIDI connection,
 * a coordinator layout or a suspend block. The shared companion instance holds a MIDI connection
 * whose manager and callback are filled in by registerUsbReceiver.
 */
package app.webview

import android.content.Context
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.media.midi.MidiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import support.Wrapper
import collector.SafeCollector
import compat.ReceiverCompat
import coordinator.LayoutParams
import decor.Decorator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import handler.MainCallback
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuItemImpl
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import menu.SubmenuHoverRunnable
import midi.MidiConnection
import midi.MidiErrorNotifier
import connectivity.plugin.ReplyRunnable
import util.ProxyFactory
import view.OnApplyWindowInsetsListener
import view.WindowInsetsCompat
import widget.ActionMenuPresenter
import widget.Controller
import widget.MenuItemHoverListener
import java.io.ByteArrayOutputStream
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlin.math.min
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

class WebViewAdapter :
    WebViewProviderFactory,
    MenuItemHoverListener,
    MenuPresenterCallback,
    Controller,
    Decorator,
    OnApplyWindowInsetsListener,
    Flow<Any?> {

    /**
     * Selects the setup done by the one-argument constructor and what toString prints; the block
     * constructor sets 16, and toString treats only 17 specially.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped backing object; each method casts it to its own expected type, so calling a method
     * on an instance built for another purpose fails with a ClassCastException.
     */
    @JvmField
    var delegate: Any? = null

    constructor(
        kind: Int,
        value: Any?,
    ) {
        this.kind = kind
        delegate = value
    }

    constructor(
        kind: Int,
    ) {
        this.kind = kind
        // Code 12 stores a new plain object and builds a main-looper Handler wired to this
        // instance; 15 leaves the delegate null; every other code gets an empty LinkedHashMap in
        // access order, so iteration runs from the least to the most recently used entry.
        when (kind) {
            12 -> {
                delegate = Any()
                Handler(Looper.getMainLooper(), MainCallback(this))
            }
            15 -> {}
            else -> delegate = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        }
    }

    constructor(
        block: suspend FlowCollector<Any?>.() -> Unit,
    ) {
        kind = 16
        delegate = block
    }

    companion object {

        /**
         * Shared instance of kind 0, backed by a new MIDI connection, which is the delegate type
         * sendSysex and registerUsbReceiver expect.
         */
        @JvmField
        var instance: WebViewAdapter? = WebViewAdapter(0, MidiConnection())

        // Detecciones de digitos de marcador Touch Tone ('0'..'9', '#', '*')
        @JvmStatic
        operator fun invoke(charCode: Int): Boolean =
            charCode in 48 .. 57 ||
            charCode == 35 || charCode == 42
    }

    override fun onCloseMenu(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean,
    ) {
        // Closing a submenu also closes the root of its parent menu without the all-menus flag,
        // before the presenter's callback, if any, is told.
        if (menu is SubMenuBuilder) {
            menu.mParentMenu.rootMenu.close(false)
        }
        (delegate as ActionMenuPresenter).mCallback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun getSupportedFeatures(): Array<String> =
        (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun onIndexChanged(
        index: Int,
    ) {
    }

    override fun onOpenSubMenu(
        subMenu: MenuBuilder,
    ): Boolean {
        val presenter = delegate as ActionMenuPresenter
        // The presenter's own menu reports false; any other menu must be a SubMenuBuilder with a
        // non-null item, or the next line throws.
        if (subMenu === presenter.mMenu) {
            return false
        }
        (subMenu as SubMenuBuilder).mItem!!
        return presenter.mCallback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun onItemHoverEnter(
        menu: MenuBuilder,
        item: MenuItemImpl,
    ) {
        val popup = delegate as CascadingMenuPopup
        // A null token clears every pending hover callback, including those of other menus, before
        // a new one is scheduled.
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(null)

        val showingMenus = popup.mShowingMenus
        val index = showingMenus.indexOfFirst { menu === (it as CascadingMenuInfo).menu }
        if (index == -1) {
            return
        }

        // The menu shown after the hovered one, or null when the hovered menu is last; with three
        // menus showing and the hover in index 2, this is null.
        val nextInfo = if (index + 1 < showingMenus.size)
            showingMenus[index + 1] as CascadingMenuInfo
        else
            null

        val runnable = SubmenuHoverRunnable(this, nextInfo, item, menu)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        // Posts 200 ms ahead with the menu as token, so leaving the item before then lets
        // onItemHoverExit cancel just this menu's callbacks.
        popup.mSubMenuHoverHandler.postAtTime(runnable, menu, uptimeMillis)
    }

    override fun onItemHoverExit(
        menu: MenuBuilder,
        item: MenuItemImpl,
    ) {
        (delegate as CascadingMenuPopup).mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun onItemRemoved(
        index: Int,
    ) {
    }

    /**
     * Hands the factory's raw statics object to ProxyFactory together with the interface to
     * expose, then casts the result to that interface; the converter below takes the same path.
     */
    override fun getStatics(): StaticsBoundaryInterface =
        ProxyFactory.createProxy(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        ProxyFactory.createProxy(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter,
        ) as WebkitToCompatConverterBoundaryInterface

    fun sendSysex() {
        val connection = delegate as MidiConnection
        val data = ByteArrayOutputStream(6)

        // Seed Sysex data bytes
        data.write(0x55)
        data.write(0xAA.toByte().toInt())
        data.write(1)
        data.write(0)
        data.write(0)
        data.write(0)

        val readableData = data.toByteArray()

        // Every group of up to 7 bytes is preceded by one byte holding their high bits
        val packets = if (readableData.isEmpty()) byteArrayOf() else {
            val payloadSize = 7
            // Example: the 6 seed bytes give ceil(6/7) = 1 group, so the buffer is sized for 8
            // bytes, a header byte plus the 6 stripped bytes.
            val byte7Count = ceil(readableData.size / payloadSize.toFloat()).toInt()
            val baos = ByteArrayOutputStream(byte7Count * (1 + payloadSize))

            var bitI = 0

            while (bitI < readableData.size) {
                val count = min(payloadSize, readableData.size - (bitI))

                var byte7 = 0
                val safeBytes = ByteArray(payloadSize)
                for (i in 0 .. count - (1)) {
                    val b = readableData[bitI + (i)]
                    safeBytes[i] = (b.toInt() and 0x7F).toByte()
                    // Bit i of the header holds the top bit of byte i in the group; the byte
                    // written as 0xAA sits at index 1 with its top bit set, so the header becomes
                    // 2 and that byte is sent as 0x2A.
                    byte7 += (b.toInt() shr (7) and 0x01) shl (i)
                }

                baos.write(byte7)
                baos.write(safeBytes, 0, count)
                // Advances by a full group even after a short last group; the loop condition then
                // ends the walk.
                bitI += (payloadSize)
            }
            baos.toByteArray()
        }

        val baos = ByteArrayOutputStream(3 + packets.size)  // SYSEX_START + ID + packets + SYSEX_END
        baos.write(0xF0)
        baos.write(0x7D)  // non-commercial manufacturer id
        baos.write(packets, 0, packets.size)

        baos.write(0xF7)
        // For the 6 seed bytes the message is 10 bytes long: 0xF0, the id, 7 packed bytes and
        // 0xF7.
        val sysexMessage = baos.toByteArray()

        // Send data bytes
        try {
            connection.sendSysEx(sysexMessage)
        } catch (e: Exception) {
            // A failed send is reported on the connection's handler only when a callback is set;
            // otherwise it is dropped.
            if (connection.callback != null) {
                connection.handler.post(ReplyRunnable(5, connection, e))
            }
        }
    }

    /**
     * Does anything only while the connection has no MIDI manager, so once a manager is found,
     * later calls return at once; a failed lookup leaves it null and a later call tries again.
     */
    fun registerUsbReceiver(
        context: Context,
        callback: Wrapper,
    ) {
        // Comprobar si ya se ha registrado
        if ((delegate as MidiConnection).manager == null) {
            (delegate as MidiConnection).callback = callback
            (delegate as MidiConnection).manager = context.getSystemService(Context.MIDI_SERVICE) as MidiManager?
            if ((delegate as MidiConnection).manager != null) {

                // Filtro para escuchar los intents detach and attach.
                val filter = IntentFilter().apply {
                    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                }
                // From API 34 the receiver is registered through ReceiverCompat; older versions
                // call Context.registerReceiver directly with the same worker and filter.
                if (Build.VERSION.SDK_INT >= 34)
                    ReceiverCompat.registerReceiver(context, (delegate as MidiConnection).worker, filter)
                else context.registerReceiver((delegate as MidiConnection).worker, filter)
                return
            }
            // Reached only when the system returned no MIDI service; the error is posted on the
            // connection's handler with code 5.
            if ((delegate as MidiConnection).callback != null) {
                (delegate as MidiConnection).handler.post(MidiErrorNotifier(delegate as MidiConnection, 5))
            }
        }
    }

    /**
     * Needs an instance whose delegate is a WebView settings boundary object.
     */
    fun setPaymentEnabled(
        enabled: Boolean,
    ) {
        (delegate as WebSettingsBoundaryInterface).setPaymentRequestEnabled(enabled)
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        (delegate as CoordinatorLayout).run {
            // Equal insets are ignored, so repeated dispatch of the same insets causes no new
            // layout pass.
            if (!Objects.equals(mLastInsets, insets)) {
                mLastInsets = insets
                val hasInsets = insets.getSystemWindowInsetTop() > 0
                mDrawStatusBarBackground = hasInsets
                // Drawing is turned off only when there is no top inset and no background.
                setWillNotDraw(!hasInsets && background == null)

                // Walks the children that fit system windows and carry a behaviour
                val impl = insets.mImpl
                if (!impl.isConsumed()) {
                    val childCount = childCount
                    // The loop only reads the children and stops at the first one that fits system
                    // windows, has a behaviour and sees the insets consumed.
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)
                        if (child.fitsSystemWindows &&
                            (child.layoutParams as LayoutParams).mBehavior != null &&
                            impl.isConsumed()
                        ) {
                            break
                        }
                    }
                }
                requestLayout()
            }
        }
        // Returns the same insets it received, whether or not anything changed.
        return insets
    }

    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        // Wraps the downstream collector with the calling coroutine's context and passes the
        // wrapper as the receiver of the stored block.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            // Runs whether the block returns or throws, so the wrapper's release step happens once
            // collection ends.
            safeCollector.releaseIntercepted()
        }
    }

    override fun toString() =
        when (kind) {
            // Only kind 17 uses its delegate, which must be a String; every other kind falls back
            // to the inherited toString.
            17 -> "<${delegate as String}>"
            else -> super.toString()
        }
}
