// Stand-in for Forge's transforming class loader: loads the game, the stand-ins and the mod from the class directories, passing each class through the Mixin transformer.
package host.boot;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Loads any class found in its own directories child-first, outside host.boot and java names, and
 * sends it through the Mixin transformer once one is set, except host classes; it records each
 * name it defines for isLoaded, and other names go to the parent.
 */
public class GameClassLoader extends URLClassLoader {
    static {
        ClassLoader.registerAsParallelCapable();
    }

    private final Set<String> loaded = ConcurrentHashMap.newKeySet();
    IMixinTransformer transformer;

    public GameClassLoader(URL[] classDirectories, ClassLoader parent) {
        super(classDirectories, parent);
    }

    /** Classes of the class directories load here (child first), except this boot package and the tests; libraries load from the parent. */
    private boolean ownsClass(String name) {
        return !name.startsWith("host.boot.") && !name.startsWith("java") && findResource(name.replace('.', '/') + ".class") != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                if (!ownsClass(name)) return super.loadClass(name, resolve);
                byte[] bytes = rawBytes(name);
                if (transformer != null && !name.startsWith("host.")) bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
                loaded.add(name);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    public byte[] rawBytes(String name) throws ClassNotFoundException {
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) {
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) throw new ClassNotFoundException(name);
                return in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    public boolean isLoaded(String name) {
        return loaded.contains(name);
    }
}
