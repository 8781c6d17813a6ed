// Stand-in for Fabric API's client tick events: the end of each client tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientTickEvents {
    public interface EndTick {
        void onEndClientTick(class_310 client);
    }

    /**
     * Only the end-of-tick event exists in this stub; Fabric API also has START_CLIENT_TICK and
     * the world tick events.
     */
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(listeners -> client -> listeners.forEach(l -> l.onEndClientTick(client)));

    private ClientTickEvents() {
    }
}
