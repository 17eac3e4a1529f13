// Stand-in for a loader's launcher: a class loader that loads the game, the loaders and the mods, passing each class
// through Mixin's transformer. Under one loader the other loader's classes are absent, as in a real install.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.stream.Stream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher extends ClassLoader {
    static Launcher instance;
    static IMixinTransformer transformer;
    private final String absent;

    private Launcher(String absent) {
        super(Launcher.class.getClassLoader());
        this.absent = absent;
    }

    /**
     * Starts the stand-in client, net.minecraft.client.main.Main, with the same arguments: the loader's name
     * (neoforge or fabric), then Minecraft's own.
     */
    public static void main(String[] args) throws Throwable {
        instance = new Launcher(args[0].equals("neoforge") ? "net.fabricmc." : "net.neoforged.");
        try {
            Class.forName("net.minecraft.client.main.Main", true, instance).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith(absent)) throw new ClassNotFoundException(name);
        if (Stream.of("net.minecraft.", "com.mojang.", "net.neoforged.", "net.fabricmc.", "net.cyrirex.").noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes;
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
