// Stand-in for the game's vertex consumer provider (class_4597): one recording buffer per layer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4597 {
    public final Map<class_12249, class_4588> buffers = new HashMap<>();

    public class_4588 method_73477(class_12249 layer) {
        return buffers.computeIfAbsent(layer, l -> new class_4588());
    }
}
