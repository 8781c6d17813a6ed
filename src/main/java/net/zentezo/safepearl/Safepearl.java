/*
 * Common-side mod entry point whose initializer registers nothing.
 */
package net.zentezo.safepearl;

import net.fabricmc.api.ModInitializer;

public class Safepearl implements ModInitializer {

	@Override
	public void onInitialize() {
	}
}
