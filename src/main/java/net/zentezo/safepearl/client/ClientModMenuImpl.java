/*
 * Connects Mod Menu to the settings screen: the returned factory builds a SafePearlConfigScreen,
 * passing the calling screen in as its parent.
 */
package net.zentezo.safepearl.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.zentezo.safepearl.config.SafePearlConfigScreen;

@Environment(EnvType.CLIENT)
public class ClientModMenuImpl implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SafePearlConfigScreen::new;
    }
}
