// Stand-in for two shrunk-build Flutter classes: with two values, the plug-in binding (context,
// messenger), also used as a plain pair; with four, a basic message channel (messenger, name,
// codec, task queue), which is also messaging.MessageChannel.
package common;

import messaging.Codec;
import messaging.MessageBus;
import replies.ReplyCallback;

public final class Binding {
    public final Object context;
    public final Object messenger;
    public final String name;
    public final Codec codec;

    public Binding(Object context, Object messenger) {
        this.context = context;
        this.messenger = messenger;
        this.name = null;
        this.codec = null;
    }

    public Binding(MessageBus messenger, String name, Codec codec, Object taskQueue) {
        this.context = null;
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, ReplyCallback reply) {
        ((MessageBus) messenger).send(name, message, reply);
    }
}
