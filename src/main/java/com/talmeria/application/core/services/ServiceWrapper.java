package com.talmeria.application.core.services;

public interface ServiceWrapper {
    /**
     * Defaults to the runtime class's simple name, so each implementing class is keyed by its own
     * name. Two classes with the same simple name in different packages collide.
     */
    default String getWrappedServiceName() {
        // Implementation and inheriting class instance type
        return this.getClass().getSimpleName();
    }
}
