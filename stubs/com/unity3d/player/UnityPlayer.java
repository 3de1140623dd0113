package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer: not the engine; only UnitySendMessage, which
 * records each message the SDK sends to the game as "object method message", so a run can read
 * them back.
 */
public class UnityPlayer {
    public static final List<String> messages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(gameObject + " " + method + " " + message);
    }
}
