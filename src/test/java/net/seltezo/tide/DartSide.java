package net.seltezo.tide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches MainActivity as Android does, then plays the Dart side of its Flutter engine.
 */
public class DartSide {
    public static final Object NOT_IMPLEMENTED = "notImplemented";

    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();
    private final BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getDartMessenger();

    /** Sends a method call and answers the platform's reply: its value or NOT_IMPLEMENTED. */
    public Object call(String channel, String method, Object arguments) {
        Object[] answer = {"no answer"};
        messenger.send(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                throw new AssertionError(errorCode + ": " + errorMessage);
            }

            @Override
            public void notImplemented() {
                answer[0] = NOT_IMPLEMENTED;
            }
        });
        return answer[0];
    }

    /** The calls that the platform sends to Dart on the channel from now on. */
    public List<MethodCall> listen(String channel) {
        List<MethodCall> heard = new ArrayList<>();
        messenger.setMessageHandler(channel, (call, result) -> heard.add(call));
        return heard;
    }

    /** Asks for a platform view as a Dart widget does. */
    public PlatformView createView(String viewType, int id, Map<String, Object> params) {
        return activity.getFlutterEngine().getPlatformViewsController().createView(viewType, id, params);
    }

    /** The "onAdMethod" of each call made under the method, in order. */
    public static List<Object> events(List<MethodCall> heard, String method) {
        List<Object> events = new ArrayList<>();
        for (MethodCall call : heard) {
            if (call.method.equals(method)) {
                events.add(call.argument("onAdMethod"));
            }
        }
        return events;
    }

    /** The method names heard, in order. */
    public static List<String> methods(List<MethodCall> heard) {
        List<String> methods = new ArrayList<>();
        for (MethodCall call : heard) {
            methods.add(call.method);
        }
        return methods;
    }

    /** Runs what is due on the main thread, and what falls due within the seconds given. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
