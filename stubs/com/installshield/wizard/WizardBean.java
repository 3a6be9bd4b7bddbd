/*
 * Plain stand-in for the installer wizard framework: a bean of the wizard.
 */
package com.installshield.wizard;

import com.installshield.wizard.service.WizardServices;

/**
 * One step of the wizard.
 */
public class WizardBean
{
    private Wizard wizard;

    /**
     * @param wizard the wizard this bean belongs to.
     */
    public void setWizard(Wizard wizard)
    {
        this.wizard = wizard;
    }

    /**
     * @return the wizard this bean belongs to.
     */
    public Wizard getWizard()
    {
        return wizard;
    }

    /**
     * @return the services of this bean's wizard.
     */
    public WizardServices getServices()
    {
        return wizard.getServices();
    }
}
