/*
 * Holds wrapped services keyed by their wrapped-service name and answers lookups by that name; the
 * application returns this registry from getSystemService.
 */
package com.talmeria.application.core.services;

import java.util.HashMap;
import java.util.Map;

/** A services registry manager. You must get ServicesRegistry using getSystemService(ServicesRegistry.class.getSimpleName()). For example
 * <pre>
 * ServicesRegistry services = (ServicesRegistry)getSystemService(ServicesRegistry.class.getSimpleName());
 * </pre>
 */
public class ServicesRegistry implements ServiceWrapper {
    private final Map<String,ServiceWrapper> SERVICES = new HashMap<>();

    public void registerService(ServiceWrapper serviceWrapper) {
        // A second service with the same name replaces the first.
        SERVICES.put(serviceWrapper.getWrappedServiceName(), serviceWrapper);
    }

    public boolean supportsService(String serviceName) {
        return SERVICES.containsKey(serviceName);
    }

    public ServiceWrapper getService(String name) {
        ServiceWrapper service = null;
        // An unknown name gives null rather than an exception.
        if (supportsService(name)) service = SERVICES.get(name);
        return service;
    }

    @Override
    public String getWrappedServiceName() {
        // Fixed to this class's simple name, matching the key getSystemService checks.
        return ServicesRegistry.class.getSimpleName();
    }
}
