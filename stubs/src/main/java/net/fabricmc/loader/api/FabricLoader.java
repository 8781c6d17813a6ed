// Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath, creates the entrypoints
// named in them, and gives the config folder ("config" under the working directory, or the folder
// that the system property loader.configDir names).
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private List<JsonObject> mods;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of(System.getProperty("loader.configDir", "config")).toAbsolutePath();
    }

    private synchronized List<JsonObject> mods() {
        if (mods == null) {
            mods = new ArrayList<>();
            try {
                for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return mods;
    }

    public List<String> getModIds() {
        return mods().stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    /** A new instance of each class that the mods list under this entrypoint key. */
    public List<Object> getEntrypoints(String key) {
        List<Object> found = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            // Each entry is read as a plain class name string, so an object entry with an adapter
            // and value, which Fabric Loader accepts, fails here, and every call builds new
            // instances rather than reusing them.
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    found.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create entrypoint " + name, e);
                }
            }
        }
        return found;
    }
}
