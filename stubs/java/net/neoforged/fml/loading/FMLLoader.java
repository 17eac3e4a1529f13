// Stand-in for NeoForge's loader: finds the mods by their META-INF/neoforge.mods.toml, starts Mixin, constructs each @Mod
// class and registers each client @EventBusSubscriber class on an event bus, to which it posts the client's events.
package net.neoforged.fml.loading;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

import standin.StandInMixinService;

public class FMLLoader {
    private static FMLLoader current;
    private final Path gameDir;
    private final IEventBus bus = BusBuilder.builder().build();

    private FMLLoader(Path gameDir) {
        this.gameDir = gameDir;
    }

    public static FMLLoader getCurrent() {
        return current;
    }

    public Path getGameDir() {
        return gameDir;
    }

    /**
     * Always true here, whereas NeoForge's loader tells a development run from a production one.
     */
    public boolean isProduction() {
        return true;
    }

    /**
     * Gives the ids of the mods loaded.
     */
    public static List<String> launch(Path gameDir) throws Exception {
        current = new FMLLoader(gameDir);
        List<ModInfo> mods = new ArrayList<>();
        Set<String> mixinConfigs = new LinkedHashSet<>();
        Set<Path> modFiles = new LinkedHashSet<>();
        for (URL url : Collections.list(FMLLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            String toml;
            try (var in = url.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            values(toml, "modId").forEach(modId -> mods.add(new ModInfo(modId)));
            mixinConfigs.addAll(values(toml, "config"));
            modFiles.add(Path.of(url.toURI()).getParent().getParent());
        }
        new LoadingModList(mods);
        StandInMixinService.start(mixinConfigs);
        for (Path modFile : modFiles) {
            try (Stream<Path> files = Files.walk(modFile)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    List<String> annotations = node.visibleAnnotations == null ? List.of()
                            : node.visibleAnnotations.stream().map(annotation -> annotation.desc).toList();
                    if (annotations.contains(Type.getDescriptor(Mod.class))) {
                        // Only a public no-argument constructor is used, while NeoForge can also
                        // hand a @Mod constructor the mod's event bus, container or side.
                        Class.forName(Type.getObjectType(node.name).getClassName()).getConstructor().newInstance();
                    } else if (annotations.contains(Type.getDescriptor(EventBusSubscriber.class))) {
                        Class<?> subscriber = Class.forName(Type.getObjectType(node.name).getClassName());
                        if (Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
                            // One bus here takes both lifecycle events and game events such as
                            // RegisterClientCommandsEvent, which NeoForge splits between each
                            // mod's bus and its game bus.
                            current.bus.register(subscriber);
                        }
                    }
                }
            }
        }
        current.bus.post(new FMLClientSetupEvent());
        return mods.stream().map(ModInfo::getModId).toList();
    }

    /**
     * Posted when the player joins a world or a server.
     */
    public void registerClientCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        bus.post(new RegisterClientCommandsEvent(dispatcher));
    }

    /**
     * The values of key = "value" lines.
     */
    private static List<String> values(String toml, String key) {
        List<String> values = new ArrayList<>();
        // Reads any key = "value" line, ignoring TOML tables and other value forms, where NeoForge
        // parses the file as TOML.
        for (Matcher line = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml); line.find(); ) {
            values.add(line.group(1));
        }
        return values;
    }
}
