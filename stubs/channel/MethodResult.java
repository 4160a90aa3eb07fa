// Stand-in for Flutter's MethodChannel.Result as the shrunk build keeps it for nfc.ResultPoster:
// only the success callback, renamed onSuccess.
package channel;

public interface MethodResult {
    void onSuccess(Object result);
}
