// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtensionManager (not served): the registered
// extension modules, the kit's default one first.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager sInstance = new RongExtensionManager();
    private final List<IExtensionModule> mModules = new ArrayList<>();

    private RongExtensionManager() {
        mModules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return sInstance;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !mModules.contains(module)) {
            mModules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }

    /**
     * A copy, so callers may unregister while walking it.
     */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(mModules);
    }
}
