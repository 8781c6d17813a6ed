// Stand-in for Fabric API's data generator: keeps each pack created, for the host to report.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    /**
     * Takes no providers, unlike Fabric's pack.
     */
    public static final class Pack {
    }

    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }
}
