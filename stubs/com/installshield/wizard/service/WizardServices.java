/*
 * Plain stand-in for the installer wizard framework: the registry of the wizard's services.
 */
package com.installshield.wizard.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the wizard's services by name.
 */
public class WizardServices
{
    private final Map<String, Object> services = new HashMap<>();

    /**
     * Registers a service under a name.
     *
     * @param name the name that callers look the service up by.
     * @param service the service.
     */
    public void register(String name, Object service)
    {
        services.put(name, service);
    }

    /**
     * @param name the name the service was registered under.
     * @return the service registered under that name.
     * @throws ServiceException when no service is registered under that name.
     */
    public Object getService(String name) throws ServiceException
    {
        Object service = services.get(name);
        if (service == null)
        {
            throw new ServiceException("No service registered as " + name);
        }
        return service;
    }
}
