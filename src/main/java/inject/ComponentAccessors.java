/*
 * Static helpers that fetch Firebase components from a ComponentContainer. The methods that take a
 * Class wrap it with Qualified.unqualified before asking the container. The methods share no
 * state, and each one delegates to a single container call.
 */
package inject;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Set;

public abstract class ComponentAccessors {

    /**
     * If the container gives back no provider, the result is null and get is never called.
     */
    public static Object getDependency(ComponentContainer container, Qualified qualified) {
        Provider provider = container.getProvider(qualified);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Object getComponent(ComponentContainer container, Class type) {
        return container.get(Qualified.unqualified(type));
    }

    public static Deferred getDeferred(ComponentContainer container, Class type) {
        return container.getDeferred(Qualified.unqualified(type));
    }

    public static Provider getProvider(ComponentContainer container, Class type) {
        return container.getProvider(Qualified.unqualified(type));
    }

    public static Set setOfQualified(ComponentContainer container, Qualified qualified) {
        // The set provider is resolved right away, and its result is cast to a raw Set.
        return (Set) container.setOfProvider(qualified).get();
    }

    public static Set setOfClass(ComponentContainer container, Class type) {
        return container.setOf(Qualified.unqualified(type));
    }
}
