/*
 * Holds a fixed registry, built once when the class loads, that maps a service type to int-keyed
 * services. Only AdService is registered, with one AdPositionService at key 0, and getRegistry
 * returns that same static map.
 */
package com.ixviria;

import android.util.SparseArray;

import java.util.HashMap;

import core.base.ads.factory.AdPositionService;
import core.base.util.common.registry.RegistryProvider;
import core.base.util.common.registry.entry.AdService;

public final class ServiceRegistry implements RegistryProvider {

    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> adServices = new SparseArray<>();

        adServices.put(0, new AdPositionService());

        registry.put(AdService.class, adServices);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {

        return registry;
    }
}
