// Stand-in launcher: plays the host's part (Minecraft 1.20.1's client started by Fabric Loader) for the mod, no more.
// It runs the mod's entrypoints from fabric.mod.json, puts a player holding air into a world, runs the client at
// 20 ticks a second, takes commands from standard input and prints what the screen draws each time it changes.
// Commands: press KEY | type TEXT | click X Y | hold ITEM_ID | disconnect | wait MS | quit
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

/**
 * Reads commands on a daemon thread into a queue, and on each 50 ms tick handles at most one of
 * them, runs the client's queued tasks and tick, then prints the drawn screen only when its text
 * differs from the last one printed.
 */
public final class Main {
    private Main() {
    }

    /**
     * Only --gameDir is read, defaulting to the current directory, and any other argument is
     * ignored, unlike the real client, which parses its full set of launch options.
     */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        run(gameDir, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static void run(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
        Files.createDirectories(gameDir);
        FabricLoader.getInstance().setGameDir(gameDir);
        class_310 client = new class_310(FabricLoader.getInstance().getGameDir().toFile());
        for (String entrypoint : entrypoints("main")) {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String entrypoint : entrypoints("client")) {
            ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        client.field_1724 = new class_746();

        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = in.readLine()) != null; ) {
                    commands.add(line);
                }
            } catch (IOException ignored) {
            }
            commands.add("quit");
        }, "Launcher-Input");
        reader.setDaemon(true);
        reader.start();

        long waitUntil = 0;
        int mouseX = 0;
        int mouseY = 0;
        String lastFrame = null;
        while (true) {
            long tickStart = System.currentTimeMillis();
            String command = tickStart >= waitUntil ? commands.poll() : null;
            if (command != null && !command.isBlank()) {
                String[] words = command.trim().split(" ", 2);
                String arg = words.length > 1 ? words[1] : "";
                class_437 screen = client.field_1755;
                switch (words[0]) {
                    case "press" -> {
                        int key;
                        try {
                            key = GLFW.class.getField("GLFW_KEY_" + arg.toUpperCase()).getInt(null);
                        } catch (NoSuchFieldException e) {
                            out.println("unknown key: " + arg);
                            break;
                        }
                        if (screen != null) {
                            screen.method_25404(key, 0, 0);
                        } else {
                            class_304.onKeyPressed(key);
                        }
                    }
                    case "type" -> arg.chars().forEach(c -> {
                        if (client.field_1755 != null) {
                            client.field_1755.method_25400((char) c, 0);
                        }
                    });
                    case "click" -> {
                        String[] xy = arg.split(" ");
                        mouseX = Integer.parseInt(xy[0]);
                        mouseY = Integer.parseInt(xy[1]);
                        if (screen != null) {
                            screen.method_25402(mouseX, mouseY, 0);
                        }
                    }
                    case "hold" -> {
                        class_2960 id = class_2960.method_12829(arg);
                        if (client.field_1724 == null || id == null) {
                            out.println(id == null ? "invalid item id: " + arg : "no player");
                        } else {
                            client.field_1724.setMainHandStack(new class_1799(class_7923.field_41178.method_10223(id)));
                        }
                    }
                    case "disconnect" -> {
                        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
                        client.field_1724 = null;
                    }
                    case "wait" -> waitUntil = tickStart + Long.parseLong(arg);
                    case "quit" -> {
                        return;
                    }
                    default -> out.println("unknown command: " + command);
                }
            }
            client.runTasks();
            client.method_1574();
            String frame = draw(client.field_1755, mouseX, mouseY);
            if (!frame.equals(lastFrame)) {
                out.println(frame);
                lastFrame = frame;
            }
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - tickStart)));
        }
    }

    /**
     * Each entry is taken as a plain class-name string and built with its no-argument constructor,
     * whereas Fabric Loader also accepts object entries with a value and an adapter, and
     * Class::member references, which this code does not handle.
     */
    private static Iterable<String> entrypoints(String kind) throws IOException {
        List<String> names = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonElement list = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints").get(kind);
                if (list != null) {
                    list.getAsJsonArray().forEach(e -> names.add(e.getAsString()));
                }
            }
        }
        return names;
    }

    private static String draw(class_437 screen, int mouseX, int mouseY) {
        if (screen == null) {
            return "screen: none";
        }
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        StringBuilder frame = new StringBuilder("screen: " + screen.getClass().getSimpleName());
        context.drawn.forEach(line -> frame.append("\n  ").append(line));
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_4185 b) {
                frame.append(String.format("\n  button \"%s\" %d,%d %dx%d %s %s", b.method_25369().getString(), b.method_46426(), b.method_46427(),
                        b.method_25368(), b.method_25364(), b.field_22764 ? "visible" : "hidden", b.field_22763 ? "active" : "inactive"));
            } else if (child instanceof class_342 f) {
                frame.append(String.format("\n  field \"%s\" %d,%d %dx%d", f.method_1882(), f.method_46426(), f.method_46427(), f.method_25368(), f.method_25364()));
            }
        }
        return frame.toString();
    }
}
