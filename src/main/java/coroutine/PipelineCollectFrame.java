/*
 * Saves the state of a WebViewAdapter.collectTo call, including a ChannelCursor. step stores the
 * resumed value in input, sets the sign bit of label and re-enters owner.collectTo with a null
 * collector and this frame.
 */
package coroutine;

import app.coroutine.Resumable;
import app.webview.WebViewAdapter;

import channels.ChannelCursor;

import suspension.SuspendFrame;

public final class PipelineCollectFrame extends SuspendFrame {
    public Object input;
    public int label;
    public ChannelCursor result;
    public final WebViewAdapter owner;

    public PipelineCollectFrame(WebViewAdapter webViewAdapter, Resumable resumable) {
        super(resumable);
        this.owner = webViewAdapter;
    }

    @Override
    public final Object step(Object obj) {
        this.input = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
