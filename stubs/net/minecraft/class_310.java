// Stand-in for Minecraft 1.20.1's net.minecraft.client.MinecraftClient (class_310), not a rebuild of it:
// no window and no rendering; a task queue, a screen, a player, and ticks that the launcher drives.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    /** Stand-in only: the scaled GUI size that screens get. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static class_310 instance;

    public final File field_1697;
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_437 field_1755;
    private final Queue<Runnable> field_17404 = new ConcurrentLinkedQueue<>();
    private final class_1060 textureManager = new class_1060();
    private final class_3300 resourceManager = new class_3300() { };
    private final class_3283 resourcePackManager = new class_3283();
    private final List<CompletableFuture<Void>> pendingReloads = new ArrayList<>();

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }

    public class_3300 method_1478() {
        return this.resourceManager;
    }

    public class_3283 method_1520() {
        return this.resourcePackManager;
    }

    /** Completes on the client thread at the next tick. */
    public CompletableFuture<Void> method_1521() {
        CompletableFuture<Void> reload = new CompletableFuture<>();
        this.pendingReloads.add(reload);
        return reload;
    }

    @Override
    public void execute(Runnable task) {
        this.field_17404.add(task);
    }

    /** Stand-in only: runs what was queued for the client thread. */
    public void runTasks() {
        for (Runnable task; (task = this.field_17404.poll()) != null; ) {
            task.run();
        }
    }

    public void method_1574() {
        List<CompletableFuture<Void>> reloads = new ArrayList<>(this.pendingReloads);
        this.pendingReloads.clear();
        for (CompletableFuture<Void> reload : reloads) {
            System.out.println("[host] resources reloaded");
            reload.complete(null);
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
