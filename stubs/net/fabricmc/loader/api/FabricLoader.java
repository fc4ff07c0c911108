// Stand-in for Fabric Loader's FabricLoader: the game directory and its config directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of(".");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Set by the launcher before any mod starts. */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }
}
