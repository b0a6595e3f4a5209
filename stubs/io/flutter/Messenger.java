// Stand-in for the engine's messenger: carries a channel's messages to the engine's other side,
// played by the caller through engine, and that side's messages back to the channel's handler.
package io.flutter;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public class Messenger {
    public BiFunction<String, Object, Object> engine;
    public final Map<String, Consumer<Object>> handlers = new HashMap<>();

    public void send(String channel, Object message) {
        engine.apply(channel, message);
    }

    public void send(String channel, Object message, Consumer<Object> reply) {
        reply.accept(engine.apply(channel, message));
    }

    public void receive(String channel, Object message) {
        // A channel with no handler throws NullPointerException here, whereas Flutter's messenger
        // drops such a message.
        handlers.get(channel).accept(message);
    }
}
