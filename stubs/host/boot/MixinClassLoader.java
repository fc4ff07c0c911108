// Part of the stand-in host's launcher (Fabric Loader's part): the weaving class loader. The game's
// and the mods' classes are read from the parent's resources, woven by Mixin and defined here; all
// else (the JDK, libraries, the mixin classes themselves) comes from the parent.
package host.boot;

import java.io.IOException;
import java.io.InputStream;
import java.util.function.Predicate;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class MixinClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    private final Predicate<String> ownClasses;
    private final IMixinTransformer transformer;

    MixinClassLoader(ClassLoader parent, Predicate<String> ownClasses, IMixinTransformer transformer) {
        super("mixin", parent);
        this.ownClasses = ownClasses;
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!ownClasses.test(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = readBytes(name);
                bytes = bytes != null ? transformer.transformClassBytes(name, name, bytes)
                        : transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                if (bytes == null) throw new ClassNotFoundException(name);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }

    private byte[] readBytes(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
