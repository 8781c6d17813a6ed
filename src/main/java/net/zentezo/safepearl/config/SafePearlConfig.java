/*
 * Holds every client setting as public mutable fields on one lazily created shared instance,
 * persisted as pretty-printed JSON in the loader's config directory. get() loads on first call.
 * Callers then change fields directly and call save() to write the whole object back. A missing,
 * empty or unreadable file falls back to defaults. Read and write failures are printed to stderr
 * rather than passed to callers.
 */
package net.zentezo.safepearl.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Persisted Safe Pearl configuration, stored as a small JSON file in the
 * config directory.
 */
@Environment(EnvType.CLIENT)
public class SafePearlConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("safepearl.json");

    /**
     * Null until the first get(); the null check has no locking around it.
     */
    private static SafePearlConfig INSTANCE;

    // --- general ---
    public boolean enabled = true;
    public boolean checkOffHand = true;
    /**
     * Tick limit handed to the trajectory simulation; the settings slider restricts it to 40..600.
     */
    public int maxTicks = 240;

    // --- trail ---
    public boolean showTrail = true;
    public float lineWidth = 2.5F;
    public int trailColorStart = 0xFFB388FF; // purple
    public int trailColorEnd = 0xFF6A00FF;   // violet
    public boolean fadeTrail = true;

    // --- landing ---
    public boolean showLanding = true;
    public boolean outlineLandingBlock = true;
    public boolean showImpactMarker = true;
    public boolean showSilhouette = true;
    public int landingColor = 0xFF00E5FF; // cyan

    // --- safety ---
    public boolean safetyColors = true;
    public int safeColor = 0xFF3DDC84;   // green
    public int warnColor = 0xFFFFB300;   // orange
    public int dangerColor = 0xFFFF1744; // red

    // --- HUD readout ---
    public boolean showHud = true;
    public boolean hideHudWhenSafe = false;

    // --- throw blocking ---
    public boolean blockLethalThrows = true;
    public boolean sneakToOverride = true;
    public boolean warningSound = true;
    /**
     * Thresholds handed to the simulation; the settings screen keeps warnFallDistance at or below
     * dangerFallDistance.
     */
    public double dangerFallDistance = 10.0;
    public double warnFallDistance = 3.0;

    public static SafePearlConfig get() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    /**
     * Gson builds the object through the implicit no-arg constructor, so keys absent from the file
     * keep their field-initializer defaults.
     */
    private static SafePearlConfig load() {
        try {
            if (Files.exists(PATH)) {
                String json = Files.readString(PATH);
                SafePearlConfig cfg = GSON.fromJson(json, SafePearlConfig.class);
                // fromJson yields null for an empty file, which then falls through to defaults.
                if (cfg != null) {
                    return cfg;
                }
            }
        } catch (Exception e) {
            System.err.println("[SafePearl] Failed to read config, using defaults: " + e.getMessage());
        }
        // Writing defaults right away replaces an unreadable file, so the next load parses.
        SafePearlConfig cfg = new SafePearlConfig();
        cfg.save();
        return cfg;
    }

    public void save() {
        try {
            // createDirectories does nothing when the folder exists, so this also works when the
            // config directory is missing.
            Files.createDirectories(PATH.getParent());
            Files.writeString(PATH, GSON.toJson(this));
        } catch (IOException e) {
            System.err.println("[SafePearl] Failed to write config: " + e.getMessage());
        }
    }

    /** Restores every setting to its out-of-the-box default and saves. */
    public void resetToDefaults() {
        // Copies from a fresh instance so defaults live only in the field initializers. A new
        // field must also be copied here, or reset will leave it unchanged.
        SafePearlConfig d = new SafePearlConfig();
        this.enabled = d.enabled;
        this.checkOffHand = d.checkOffHand;
        this.maxTicks = d.maxTicks;
        this.showTrail = d.showTrail;
        this.lineWidth = d.lineWidth;
        this.trailColorStart = d.trailColorStart;
        this.trailColorEnd = d.trailColorEnd;
        this.fadeTrail = d.fadeTrail;
        this.showLanding = d.showLanding;
        this.outlineLandingBlock = d.outlineLandingBlock;
        this.showImpactMarker = d.showImpactMarker;
        this.showSilhouette = d.showSilhouette;
        this.landingColor = d.landingColor;
        this.safetyColors = d.safetyColors;
        this.safeColor = d.safeColor;
        this.warnColor = d.warnColor;
        this.dangerColor = d.dangerColor;
        this.showHud = d.showHud;
        this.hideHudWhenSafe = d.hideHudWhenSafe;
        this.blockLethalThrows = d.blockLethalThrows;
        this.sneakToOverride = d.sneakToOverride;
        this.warningSound = d.warningSound;
        this.dangerFallDistance = d.dangerFallDistance;
        this.warnFallDistance = d.warnFallDistance;
        save();
    }
}
