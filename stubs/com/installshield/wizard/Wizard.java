/*
 * Plain stand-in for the installer wizard framework: the wizard that holds the services.
 */
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

/**
 * The wizard that runs the beans.
 */
public class Wizard
{
    private final WizardServices services;

    /**
     * @param services the services that the wizard's beans use.
     */
    public Wizard(WizardServices services)
    {
        this.services = services;
    }

    /**
     * @return the wizard's services.
     */
    public WizardServices getServices()
    {
        return services;
    }
}
