// Stand-in for Flutter's BinaryMessenger (the Flutter engine is not served here): it carries method calls as they
// are, without encoding them.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Hands the call to the handler set on the channel at the other end; with none, the callback hears notImplemented. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
