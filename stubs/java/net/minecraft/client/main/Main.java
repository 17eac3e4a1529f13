// Stand-in client, started by standin.Launcher: on the loader named first (neoforge or fabric), with Minecraft's own
// launch arguments, it joins the world or server named, then reads standard input to its end: a line that starts
// with "/" is a chat command, any other line the id of a sound that plays now. Chat and sounds are printed, a line each.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.FMLLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        boolean neoforge = args[0].equals("neoforge");
        Map<String, String> options = new HashMap<>();
        // Options are read as flag and value pairs after the loader name, so a flag without a
        // value shifts every later pair; the game uses a named option parser.
        for (int i = 1; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        File gameDirectory = new File(options.getOrDefault("--gameDir", "."));
        Files.createDirectories(gameDirectory.toPath().resolve("config"));

        List<String> modIds = neoforge ? FMLLoader.launch(gameDirectory.toPath()) : FabricLoader.launch(gameDirectory.toPath());
        for (String modId : modIds) {
            // Only each mod's en_us file is read, once, straight from the class path; the game
            // loads its language files through resource reloads.
            try (InputStream in = Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(text -> Component.LANGUAGE.put(text.getKey(), text.getValue().getAsString()));
            }
        }
        Minecraft minecraft = new Minecraft(new GameConfig(gameDirectory));

        String world = options.get("--quickPlaySingleplayer");
        if (world != null) {
            minecraft.singleplayerServer = new IntegratedServer(Files.createDirectories(gameDirectory.toPath().resolve("saves").resolve(world)));
        } else if (options.containsKey("--quickPlayMultiplayer")) {
            minecraft.currentServer = new ServerData(options.get("--quickPlayMultiplayer"));
        }
        minecraft.player = new LocalPlayer();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        if (neoforge) {
            FMLLoader.getCurrent().registerClientCommands(dispatcher);
        } else {
            ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        }
        new ClientPacketListener().notifyPlayerLoaded();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.startsWith("/")) {
                CommandSourceStack source = new CommandSourceStack();
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (CommandSyntaxException e) {
                    source.sendFailure(Component.literal(e.getMessage()));
                } catch (RuntimeException e) {
                    source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
                }
            } else if (!line.isBlank()) {
                Identifier sound = Identifier.tryParse(line.trim());
                if (sound == null) System.out.println("[sound] invalid id " + line.trim());
                else minecraft.getSoundManager().play(new SimpleSoundInstance(sound, 1));
            }
        }
    }
}
