// Part of the stand-in host's launcher (Fabric Loader's part): bootstraps Mixin once per JVM with every
// mixin config, moves it to the DEFAULT phase on the client side, and makes weaving class loaders.
package host.boot;

import java.util.function.Predicate;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

final class MixinRuntime {
    private static IMixinTransformer transformer;

    private MixinRuntime() {}

    /** Only the first call bootstraps, as Mixin's state is global: it registers the configs. */
    static synchronized MixinClassLoader createLoader(ClassLoader parent, Predicate<String> ownClasses, String... configs) {
        if (transformer == null) {
            HostMixinService.loader = parent;
            MixinBootstrap.init();
            for (String config : configs) Mixins.addConfiguration(config);
            HostMixinService service = (HostMixinService) MixinService.getService();
            service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
            MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            transformer = service.transformerFactory().createTransformer();
        }
        return new MixinClassLoader(parent, ownClasses, transformer);
    }
}
