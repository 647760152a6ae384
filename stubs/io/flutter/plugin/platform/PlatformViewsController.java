// Stand-in for Flutter's PlatformViewsController (the Flutter engine is not served here): keeps the registered
// factories and, as the engine does when a Dart widget asks for a platform view, creates the view and places it
// in the Flutter view.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController implements PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private Context context;
    private ViewGroup flutterView;

    public void attach(Context context, ViewGroup flutterView) {
        this.context = context;
        this.flutterView = flutterView;
    }

    @Override
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewTypeId, factory) == null;
    }

    public PlatformView createView(String viewTypeId, int viewId, Object creationParams) {
        PlatformViewFactory factory = factories.get(viewTypeId);
        if (factory == null) {
            throw new IllegalStateException("No platform view factory registered for " + viewTypeId);
        }
        PlatformView view = factory.create(context, viewId, creationParams);
        flutterView.addView(view.getView());
        view.onFlutterViewAttached(flutterView);
        return view;
    }
}
