// Stand-in for the game's text (class_2561): a literal or translation key with a colour and appended
// parts. Shown as English, read from each mod's assets/<id>/lang/en_us.json as the game does.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public abstract class class_2561 {
    public record Style(Integer color) {
        public Style method_27703(class_5251 color) {
            return new Style(color.rgb());
        }
    }

    private static Map<String, String> english;

    final String key, literal;
    final List<class_2561> siblings = new ArrayList<>();
    Style style = new Style(null);

    class_2561(String key, String literal) {
        this.key = key;
        this.literal = literal;
    }

    public static class_5250 method_43471(String key) {
        return new class_5250(key, null);
    }

    public static class_5250 method_43470(String literal) {
        return new class_5250(null, literal);
    }

    public static class_5250 method_43473() {
        return method_43470("");
    }

    public Style getStyle() {
        return style;
    }

    /** The text as shown: an untranslated key reads as itself, as in the game. */
    public String getString() {
        StringBuilder text = new StringBuilder(key == null ? literal : english().getOrDefault(key, key));
        siblings.forEach(s -> text.append(s.getString()));
        return text.toString();
    }

    private static synchronized Map<String, String> english() {
        if (english == null) {
            english = new HashMap<>();
            for (String id : FabricLoader.getInstance().getModIds()) {
                InputStream in = class_2561.class.getClassLoader().getResourceAsStream("assets/" + id + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    english.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return english;
    }

    /**
     * Gives the shown string here, where the game's text prints its structure.
     */
    @Override
    public String toString() {
        return getString();
    }
}
