// Stand-in for Flutter's FlutterPlugin.
package embedding;

import common.Binding;

public interface EnginePlugin {
    void onAttachedToEngine(Binding binding);

    void onDetachedFromEngine(Binding binding);
}
