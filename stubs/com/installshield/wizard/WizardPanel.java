/*
 * Plain stand-in for the installer wizard framework: a panel of the wizard.
 */
package com.installshield.wizard;

/**
 * A wizard bean that the person installing sees.
 */
public class WizardPanel extends WizardBean
{
    private Integer navigationOptions;

    /**
     * @param options which navigation buttons the panel offers.
     */
    public void setNavigationOptions(int options)
    {
        navigationOptions = options;
    }

    /**
     * @return the navigation options, or null where none were set.
     */
    public Integer getNavigationOptions()
    {
        return navigationOptions;
    }
}
