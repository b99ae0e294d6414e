package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.net.Uri;
import android.util.Log;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.ISyringe;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for ARouter's com.alibaba.android.arouter.launcher.ARouter (its route discovery needs a
 * Gradle plugin or dex files). Routes come from the app's route tables, one class per group
 * (com.alibaba.android.arouter.routes.ARouter$$Group$$<group>, group = first path segment), loaded
 * when a path of the group is first built; injection goes through <Class>$$ARouter$$Autowired.
 */
public final class ARouter {

    static final String TAG = "ARouter";
    private static final String GROUP_TABLE = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    private static final ARouter INSTANCE = new ARouter();

    private Application context;
    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Set<String> loadedGroups = new HashSet<>();

    private ARouter() {
    }

    public static void init(Application application) {
        INSTANCE.context = application;
    }

    public static ARouter getInstance() {
        if (INSTANCE.context == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path, null, route(path), context);
    }

    /** The Uri's path picks the route; its query parameters become extras. */
    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath(), uri, route(uri.getPath()), context);
    }

    /** Fills the target's @Autowired fields through its generated-style injector, if it has one. */
    public void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        try {
            ((ISyringe) Class.forName(name).getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "No injector " + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + name, e);
        }
    }

    /** A service by its interface. The app registers no providers, so there is none to give. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    private synchronized RouteMeta route(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            return null;
        }
        String group = path.substring(1, path.indexOf('/', 1));
        if (loadedGroups.add(group)) {
            try {
                ((IRouteGroup) Class.forName(GROUP_TABLE + group).getDeclaredConstructor().newInstance())
                        .loadInto(routes);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "No route group " + group);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load route group " + group, e);
            }
        }
        return routes.get(path);
    }
}
