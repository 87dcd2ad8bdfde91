/*
 * Probes the classpath for engine marker classes in table order and reports the name paired with
 * the first class that loads.
 */
package com.transsion.gamead.proguard;

/**
 * Tells which game engine the host app is built with, from the engine classes it contains.
 */
public final class GameEngineDetector {

    /**
     * Order matters because the first class that loads wins. Some names appear twice because that
     * engine has two marker classes.
     */
    private static final String[][] ENGINES = {
            {"unity", "com.unity3d.player.UnityPlayer"},
            {"cocos", "org.cocos2dx.lib.Cocos2dxActivity"},
            {"cocos", "com.cocos.lib.CocosActivity"},
            {"unreal", "com.epicgames.unreal.GameActivity"},
            {"unreal", "com.epicgames.ue4.GameActivity"},
            {"godot", "org.godotengine.godot.Godot"},
            {"laya", "layaair.game.browser.ConchJNI"},
    };

    private GameEngineDetector() {
    }

    /**
     * The engine's name, or "android" when none of them is present.
     */
    public static String detectEngine() {
        for (String[] engine : ENGINES) {
            try {
                // Class.forName also initializes the class, so a failing static initializer
                // surfaces as ExceptionInInitializerError, which is a LinkageError, and the entry
                // is treated as absent.
                Class.forName(engine[1]);
                return engine[0];
            } catch (ClassNotFoundException | LinkageError ignored) {
                // not this engine
            }
        }
        // Reached only when no listed class loads.
        return "android";
    }
}
