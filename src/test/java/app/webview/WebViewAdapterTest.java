/*
 * Exercises WebViewAdapter, which is built in several forms, each wrapping a different
 * collaborator. The forms cover a character test, a bracketed string, an access-ordered map, a
 * flow from a block, and menu-presenter and hover callbacks. Further forms cover CoordinatorLayout
 * window-insets handling and forwarding to webview boundary interfaces. Menu tests share log,
 * where recorder writes every close and open it receives, so call order can be asserted.
 */
package app.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import coordinator.LayoutParams;
import java.lang.reflect.InvocationHandler;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import menu.*;
import org.chromium.support_lib_boundary.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import view.WindowInsetsCompat;
import widget.ActionMenuPresenter;

@RunWith(RobolectricTestRunner.class)
public class WebViewAdapterTest {
    final List<String> log = new ArrayList<>();
    final MenuPresenterCallback recorder = new MenuPresenterCallback() {
        public void onCloseMenu(MenuBuilder m, boolean all) {
            log.add("close " + m + " " + all);
        }

        public boolean onOpenSubMenu(MenuBuilder m) {
            // ArrayList.add returns true, so this callback reports every submenu it is given as
            // handled.
            return log.add("open " + m);
        }
    };

    @Test
    public void smallSlides() {
        // Digits plus '#' and '*' are accepted. '/' and ':' sit just outside '0'..'9', so
        // rejecting them checks both ends of the digit range.
        assertTrue(WebViewAdapter.invoke('0') && WebViewAdapter.invoke('9') && WebViewAdapter.invoke('#') && WebViewAdapter.invoke('*'));
        assertFalse(WebViewAdapter.invoke('/') || WebViewAdapter.invoke(':') || WebViewAdapter.invoke('A'));
        assertEquals("<x>", new WebViewAdapter(17, "x").toString());
        // The delegate keeps access order: reading "a" after inserting a and then b moves "a" to
        // the end, so keys iterate as b, a.
        Map<String, Integer> map = (Map<String, Integer>) new WebViewAdapter(3).delegate;
        map.put("a", 1);
        map.put("b", 2);
        map.get("a");
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(map.keySet()));
    }

    @Test
    public void collectsBlock() throws Exception {
        // The block emits through collector c with continuation k. It returns the last emit's
        // result, as a suspend lambda written in Java must.
        WebViewAdapter flow = new WebViewAdapter((c, k) -> {
            c.emit("a", k);
            return c.emit("b", k);
        });
        // runBlocking collects the flow into the list on this thread and returns that list.
        Object out = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> FlowKt.toList(flow, new ArrayList<>(), k));
        assertEquals(Arrays.asList("a", "b"), out);
    }

    @Test
    public void closesRootAndOpensSubMenu() {
        MenuBuilder root = new MenuBuilder();
        // sub's parent is a submenu whose parent is root, so closing sub has to walk up two levels
        // to reach root.
        MenuBuilder sub = new SubMenuBuilder(new SubMenuBuilder(root, new MenuItemImpl()), new MenuItemImpl());
        root.mPresenters.add(recorder);
        ActionMenuPresenter presenter = new ActionMenuPresenter();
        presenter.mMenu = root;
        presenter.mCallback = recorder;
        WebViewAdapter adapter = new WebViewAdapter(0, presenter);
        // Closing a submenu first closes the root through its presenters with all=false. Then the
        // presenter's callback receives sub itself with the original true.
        adapter.onCloseMenu(sub, true);
        // Opening the root menu returns false and logs nothing. A submenu is handed to the
        // callback, which logs it and returns true.
        assertFalse(adapter.onOpenSubMenu(root));
        assertTrue(adapter.onOpenSubMenu(sub));
        assertEquals(Arrays.asList("close " + root + " false", "close " + sub + " true", "open " + sub), log);
        presenter.mCallback = null;
        // With no callback set, opening a submenu returns false.
        assertFalse(adapter.onOpenSubMenu(sub));
    }

    @Test
    public void hoverOpensAfter200msAndExitCancels() {
        CascadingMenuPopup popup = new CascadingMenuPopup();
        MenuBuilder first = new MenuBuilder(), next = new MenuBuilder();
        next.mPresenters.add(recorder);
        // Two menus are showing, so hovering an item of the first should close the one after it.
        popup.mShowingMenus.addAll(Arrays.asList(new CascadingMenuInfo(first), new CascadingMenuInfo(next)));
        WebViewAdapter adapter = new WebViewAdapter(0, popup);
        // Hover enter schedules a close 200 ms out: nothing happens at 199 ms, and at 200 ms next
        // is closed with all=false.
        adapter.onItemHoverEnter(first, new MenuItemImpl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("close " + next + " false"), log);
        adapter.onItemHoverEnter(first, new MenuItemImpl());
        // Exit arrives before the delay and cancels the pending close, so after 300 ms the log
        // still holds one entry.
        adapter.onItemHoverExit(first, new MenuItemImpl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, log.size());
    }

    /**
     * Builds compat insets whose only system-window inset is a top edge of the given size.
     */
    static WindowInsetsCompat insets(int top) {
        return new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, top, 0, 0)).build());
    }

    @Test
    public void appliesWindowInsets() {
        CoordinatorLayout layout = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(layout.getContext());
        child.setFitsSystemWindows(true);
        LayoutParams params = new LayoutParams(10, 10);
        params.mBehavior = new Object();
        layout.addView(child, params);
        WebViewAdapter adapter = new WebViewAdapter(0, layout);
        WindowInsetsCompat top = insets(24);
        // The insets come back unchanged. A top inset of 24 turns on status-bar background drawing
        // and clears willNotDraw.
        assertSame(top, adapter.onApplyWindowInsets(layout, top));
        assertTrue(layout.mDrawStatusBarBackground && !layout.willNotDraw());
        layout.mDrawStatusBarBackground = false;
        // An equal insets value counts as no change, so mLastInsets keeps the first instance.
        adapter.onApplyWindowInsets(layout, insets(24));
        assertSame(top, layout.mLastInsets);
        // A zero top inset switches drawing off: the flag is false and willNotDraw is true.
        adapter.onApplyWindowInsets(layout, insets(0));
        assertTrue(!layout.mDrawStatusBarBackground && layout.willNotDraw());
    }

    @Test
    public void providerFactoryAndPayment() {
        // Two distinct handlers let the hash checks below tell statics from converter.
        InvocationHandler statics = (p, m, a) -> null, converter = (p, m, a) -> null;
        WebViewAdapter adapter = new WebViewAdapter(0, new WebViewProviderFactoryBoundaryInterface() {
            public String[] getSupportedFeatures() {
                return new String[]{"PAYMENT_REQUEST"};
            }

            public InvocationHandler getStatics() {
                return statics;
            }

            public InvocationHandler getWebkitToCompatConverter() {
                return converter;
            }
        });
        assertArrayEquals(new String[]{"PAYMENT_REQUEST"}, adapter.getSupportedFeatures());
        assertEquals(statics.hashCode(), adapter.getStatics().hashCode());
        assertEquals(converter.hashCode(), adapter.getWebkitToCompatConverter().hashCode());
        boolean[] enabled = {false};
        // The lambda records the flag, so the assertion shows setPaymentEnabled(true) forwards its
        // value to the settings interface.
        new WebViewAdapter(0, (WebSettingsBoundaryInterface) e -> enabled[0] = e).setPaymentEnabled(true);
        assertTrue(enabled[0]);
    }
}
