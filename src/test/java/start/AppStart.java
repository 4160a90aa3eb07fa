/*
 * Runs the Host test through JUnitCore from a main method, printing each failure trace and exiting
 * with 0 on success or 1 otherwise. Host builds MainActivity with a PowerBankDevice plugged in and
 * its figures and texts set. It then plays calls on two channels through the activity's own
 * MessageBus, printing each call, every message the native side sent and each answer. Finally it
 * listens on the connectivity status stream, reports the service the activity started, and builds
 * that service to print its foreground notification.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvatec.powerbank.DeviceForegroundService;
import com.zalvatec.powerbank.MainActivity;
import com.zalvatec.powerbank.R;

import messaging.MessageBus;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import powerbank.PowerBankDevice;

/**
 * The README's start command: starts MainActivity under Robolectric with the MIDI power bank
 * stand-in plugged in, plays the Dart side on the messenger, and prints every message each way,
 * then the keep-alive notification's texts.
 */
public final class AppStart {
    public static void main(String[] args) {
        // The Robolectric runner only sets up the Android environment inside a JUnit run, so the
        // test is run through JUnitCore rather than called directly.
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static final class Host {
        MessageBus bus;
        /**
         * Index of the next bus.sent message to print; idle advances it so each message is printed
         * once.
         */
        int printed;

        void idle() {
            // Runs the main looper's queued work first, so messages it sends are already in
            // bus.sent when printing starts.
            shadowOf(Looper.getMainLooper()).idle();
            for (; printed < bus.sent.size(); printed++) {
                System.out.println("  native -> Dart  " + bus.sent.get(printed));
            }
        }

        void call(String channel, String method) {
            System.out.println("Dart -> native  " + channel + " " + method);
            // Every call passes null arguments; the answer is printed only after idling, so work
            // the handler posted has run by then.
            MessageBus.Answer answer = bus.call(channel, method, null);
            idle();
            System.out.println("  answer  " + answer);
        }

        @Test
        public void run() {
            PowerBankDevice bank = PowerBankDevice.plugIn("Valsadex", "iPower Bank");
            bank.setNumbers(1, 2, 3, 4, 120, 10000, 9800, 8500, 98, 85, 3850, -1200, 5000, 2000, 31, 1);
            bank.setCellVoltages(3850, 3851, 3849, 3850);
            bank.setTexts("PB-10K", "Valsadex", "Cell Works", "Factory 7", "2026-11-01", "SN0001");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Calls go through the activity's own messenger so they reach the handlers its
            // plug-ins registered.
            bus = activity.messenger;
            System.out.println("MainActivity started; plug-in channels: " + bus.methodHandlers.keySet() + " " + bus.streamHandlers.keySet());
            idle();

            String midi = "valsadex_mfi_service";
            call(midi, "init");
            call(midi, "requestProductInfo");
            call(midi, "isConnected");
            call(midi, "disconnect");
            // isConnected is asked before and after disconnect so the printed answers show the
            // change.
            call(midi, "isConnected");

            String connectivity = "dev.fluttercommunity.plus/connectivity";
            call(connectivity, "check");
            System.out.println("Dart listens  " + connectivity + "_status");
            // Each event is printed as it arrives; the idle that follows lets queued events be
            // delivered.
            bus.listen(connectivity + "_status", null, event -> System.out.println("  event  " + event));
            idle();

            // getNextStartedService gives the start request the activity made, or null if it made
            // none, in which case this line throws.
            System.out.println("Started service: " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
            // Robolectric only records the start request and does not run the service, so it is
            // built and started here with flags 0 and start id 1.
            DeviceForegroundService service = Robolectric.buildService(DeviceForegroundService.class).create().startCommand(0, 1).get();
            Notification notification = shadowOf(service).getLastForegroundNotification();
            System.out.println("Notification " + shadowOf(service).getLastForegroundNotificationId() + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            // The RemoteViews are applied into a throwaway FrameLayout so the TextViews can be
            // looked up by id.
            View view = notification.contentView.apply(service, new FrameLayout(service));
            int[] ids = {R.id.tv_hero_value, R.id.tv_line1, R.id.tv_line2, R.id.tv_line3, R.id.tv_line4};
            for (int id : ids) {
                System.out.println("  " + ((TextView) view.findViewById(id)).getText());
            }
            activity.finish();
        }
    }
}
