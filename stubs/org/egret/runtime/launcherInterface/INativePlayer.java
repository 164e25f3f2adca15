// Stand-in for the Egret runtime (a game engine, not served by any registry): only what the app calls.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /** A native interface that the game calls by name, as ExternalInterface.call(name, message). */
    interface INativeInterface {
        void callback(String message);
    }
}
