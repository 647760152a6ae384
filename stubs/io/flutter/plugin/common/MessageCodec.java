// Stand-in for Flutter's MessageCodec (the Flutter engine is not served here): the stand-in passes values as
// they are, so a codec only names the encoding that the real engine would use.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
