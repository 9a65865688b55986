// Stand-in for the Unity engine's Android player (com.unity3d.player), which can't be had here.
// The callbacks the player makes on its host when the Unity runtime is unloaded or quits.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {

    /** The Unity runtime was unloaded; the host decides what to show instead. */
    void onUnityPlayerUnloaded();

    /** The Unity runtime quit; the host usually ends its process. */
    void onUnityPlayerQuitted();
}
