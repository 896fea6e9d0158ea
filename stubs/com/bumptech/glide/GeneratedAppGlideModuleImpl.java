// Stand-in for the class Glide's annotation processor (glide compiler, not run by this build)
// writes for the app's AppGlideModule: Glide looks it up by this name at start and runs the app's
// module through it, so com.minovex.learn.to.draw.base.AppGlideModule is the registered module.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.minovex.learn.to.draw.base.AppGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final AppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new AppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
