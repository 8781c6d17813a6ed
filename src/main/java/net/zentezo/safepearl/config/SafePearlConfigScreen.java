/*
 * Builds the settings screen on the vanilla options-screen base class. Boolean settings become
 * list toggles; colors, line width, tick limit and fall thresholds become cycling buttons and
 * sliders added as loose widgets, plus a reset button. Every widget writes straight into the
 * shared config instance and saves on each change, and closing the screen saves once more. The two
 * fall sliders clamp each other so a change never leaves warning above danger. Reset rebuilds the
 * widgets so they show the restored values.
 */
package net.zentezo.safepearl.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_5251;
import net.minecraft.class_5676;
import net.minecraft.class_7172;

/** The Mod Menu settings screen, built on the vanilla option layout system. */
@Environment(EnvType.CLIENT)
public class SafePearlConfigScreen extends class_4667 {

    /**
     * Primitive setter types let the slider callbacks pass int and double without boxing.
     */
    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface IntSetter {
        void set(int v);
    }

    @FunctionalInterface
    @Environment(EnvType.CLIENT)
    private interface DoubleSetter {
        void set(double v);
    }

    private static final int BTN_W = 150;
    private static final int BTN_H = 20;

    /**
     * A LinkedHashMap keeps insertion order, so color buttons cycle through colors in the order
     * listed.
     */
    private static final Map<Integer, String> PALETTE = new LinkedHashMap<>();

    static {
        PALETTE.put(0xFFFFFFFF, "White");
        PALETTE.put(0xFFFF1744, "Red");
        PALETTE.put(0xFFFF80AB, "Pink");
        PALETTE.put(0xFFFF4081, "Magenta");
        PALETTE.put(0xFFFFB300, "Orange");
        PALETTE.put(0xFFFFEB3B, "Yellow");
        PALETTE.put(0xFF3DDC84, "Green");
        PALETTE.put(0xFF00E5FF, "Cyan");
        PALETTE.put(0xFF2979FF, "Blue");
        PALETTE.put(0xFFB388FF, "Purple");
        PALETTE.put(0xFF6A00FF, "Violet");
        PALETTE.put(0xFF101010, "Black");
    }

    /**
     * Captured at construction; because get() returns the shared instance, edits here are seen
     * immediately by every other caller of get().
     */
    private final SafePearlConfig cfg = SafePearlConfig.get();

    public SafePearlConfigScreen(class_437 parent) {
        super(parent, class_310.method_1551().field_1690,
                class_2561.method_43471("safepearl.config.title"));
    }

    @Override
    protected void method_60325() {
        // --- boolean toggles in the option list ---
        this.field_51824.method_20408(
                boolOpt("safepearl.config.enabled", cfg.enabled, v -> cfg.enabled = v),
                boolOpt("safepearl.config.checkOffHand", cfg.checkOffHand, v -> cfg.checkOffHand = v),
                boolOpt("safepearl.config.showTrail", cfg.showTrail, v -> cfg.showTrail = v),
                boolOpt("safepearl.config.fadeTrail", cfg.fadeTrail, v -> cfg.fadeTrail = v),
                boolOpt("safepearl.config.showLanding", cfg.showLanding, v -> cfg.showLanding = v),
                boolOpt("safepearl.config.outlineLandingBlock", cfg.outlineLandingBlock, v -> cfg.outlineLandingBlock = v),
                boolOpt("safepearl.config.showImpactMarker", cfg.showImpactMarker, v -> cfg.showImpactMarker = v),
                boolOpt("safepearl.config.showSilhouette", cfg.showSilhouette, v -> cfg.showSilhouette = v),
                boolOpt("safepearl.config.showHud", cfg.showHud, v -> cfg.showHud = v),
                boolOpt("safepearl.config.hideHudWhenSafe", cfg.hideHudWhenSafe, v -> cfg.hideHudWhenSafe = v),
                boolOpt("safepearl.config.safetyColors", cfg.safetyColors, v -> cfg.safetyColors = v),
                boolOpt("safepearl.config.blockLethalThrows", cfg.blockLethalThrows, v -> cfg.blockLethalThrows = v),
                boolOpt("safepearl.config.sneakToOverride", cfg.sneakToOverride, v -> cfg.sneakToOverride = v),
                boolOpt("safepearl.config.warningSound", cfg.warningSound, v -> cfg.warningSound = v)
        );

        // --- extra widgets placed directly into the scrollable body ---
        List<class_339> widgets = new ArrayList<>();
        // Each color button's lambda writes the chosen value into its own field.
        widgets.add(colorButton("safepearl.config.color.trailStart", cfg.trailColorStart, v -> cfg.trailColorStart = v));
        widgets.add(colorButton("safepearl.config.color.trailEnd", cfg.trailColorEnd, v -> cfg.trailColorEnd = v));
        widgets.add(colorButton("safepearl.config.color.landing", cfg.landingColor, v -> cfg.landingColor = v));
        widgets.add(colorButton("safepearl.config.color.safe", cfg.safeColor, v -> cfg.safeColor = v));
        widgets.add(colorButton("safepearl.config.color.warn", cfg.warnColor, v -> cfg.warnColor = v));
        widgets.add(colorButton("safepearl.config.color.danger", cfg.dangerColor, v -> cfg.dangerColor = v));
        // lineWidth is a float but this slider is integer: 2.5 shows as 3 and becomes a whole
        // number once the slider applies a value.
        widgets.add(new IntSlider("safepearl.config.lineWidth", 1, 8, Math.round(cfg.lineWidth), v -> cfg.lineWidth = v));
        widgets.add(new IntSlider("safepearl.config.maxTicks", 40, 600, cfg.maxTicks, v -> cfg.maxTicks = v));
        // Example: with danger at 10, dragging warn to 15 stores 10 while the label still reads
        // 15.
        widgets.add(new DoubleSlider("safepearl.config.warnFall", 1, 40, cfg.warnFallDistance,
                v -> cfg.warnFallDistance = Math.min(v, cfg.dangerFallDistance)));
        // Lowering danger below the current warn drags warn down with it. The warn slider's handle
        // doesn't move until the screen is rebuilt.
        widgets.add(new DoubleSlider("safepearl.config.dangerFall", 4, 40, cfg.dangerFallDistance, v -> {
            cfg.dangerFallDistance = v;
            if (cfg.warnFallDistance > v) {
                cfg.warnFallDistance = v;
            }
        }));
        widgets.add(class_4185.method_46430(class_2561.method_43471("safepearl.config.reset"), b -> {
            // resetToDefaults changes this same instance in place, so the cfg field and every
            // setter lambda stay bound to the live config.
            cfg.resetToDefaults();
            method_41843(); // rebuild so every widget reflects the defaults
        }).method_46434(0, 0, BTN_W, BTN_H).method_46431());
        this.field_51824.method_58227(widgets);
    }

    /**
     * Wraps a vanilla on/off option whose change callback applies the value and saves immediately.
     */
    private class_7172<Boolean> boolOpt(String key, boolean current, Consumer<Boolean> setter) {
        return class_7172.method_41751(key, current, v -> {
            setter.accept(v);
            cfg.save();
        });
    }

    private class_5676<Integer> colorButton(String key, int current, IntConsumer setter) {
        List<Integer> values = new ArrayList<>(PALETTE.keySet());
        // A saved color outside the palette is inserted at the front so the button can show it and
        // cycle back to it. For example, 0xFF123456 becomes the first entry, labelled #123456.
        if (!values.contains(current)) {
            values.add(0, current);
        }
        return class_5676.method_32606(SafePearlConfigScreen::colorText, current)
                .method_32620(values)
                .method_32617(0, 0, BTN_W, BTN_H, class_2561.method_43471(key), (btn, value) -> {
                    setter.accept(value);
                    cfg.save();
                });
    }

    private static class_2561 colorText(int argb) {
        // Colors outside the palette are labelled with their hex RGB, alpha stripped, and every
        // label is drawn in its own color.
        String name = PALETTE.getOrDefault(argb, String.format("#%06X", argb & 0xFFFFFF));
        return class_2561.method_43470(name)
                .method_27694(s -> s.method_27703(class_5251.method_27717(argb & 0xFFFFFF)));
    }

    /**
     * Saves once more on close, before the superclass handles closing.
     */
    @Override
    public void method_25419() {
        cfg.save();
        super.method_25419();
    }

    /** Slider for an integer setting with a live label. */
    @Environment(EnvType.CLIENT)
    private class IntSlider extends class_357 {
        private final String key;
        private final int min, max;
        private final IntSetter setter;

        IntSlider(String key, int min, int max, int current, IntSetter setter) {
            // Initial handle position is the value's fraction of the range: 240 on 40..600 gives
            // 200/560 ≈ 0.357.
            super(0, 0, BTN_W, BTN_H, class_2561.method_43473(),
                    (double) (current - min) / (max - min));
            this.key = key;
            this.min = min;
            this.max = max;
            this.setter = setter;
            // Sets the label now, because the superclass was built with empty text.
            method_25346();
        }

        private int current() {
            // Interpolates the 0..1 position between min and max and rounds; e.g. 0.5 on 1..8
            // gives 4.5, rounded to 5.
            return (int) Math.round(class_3532.method_16436(field_22753, min, max));
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43471(key).method_27693(": " + current()));
        }

        @Override
        protected void method_25344() {
            // Stores the rounded value, so the config only ever receives whole numbers from this
            // slider, then saves.
            setter.set(current());
            cfg.save();
        }
    }

    /** Slider with a one-decimal double value and live label. */
    @Environment(EnvType.CLIENT)
    private class DoubleSlider extends class_357 {
        private final String key;
        private final double min, max;
        private final DoubleSetter setter;

        DoubleSlider(String key, double min, double max, double current, DoubleSetter setter) {
            super(0, 0, BTN_W, BTN_H, class_2561.method_43473(),
                    (current - min) / (max - min));
            this.key = key;
            this.min = min;
            this.max = max;
            this.setter = setter;
            method_25346();
        }

        private double current() {
            // No rounding here: the label shows one decimal but the stored double keeps full
            // precision, e.g. 10.37 is labelled 10.4.
            return class_3532.method_16436(field_22753, min, max);
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43471(key).method_27693(String.format(": %.1f", current())));
        }

        @Override
        protected void method_25344() {
            setter.set(current());
            cfg.save();
        }
    }
}
