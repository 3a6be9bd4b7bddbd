/*
 * Plain stand-in for the installer wizard framework: a condition that a wizard bean evaluates.
 */
package com.installshield.wizard;

/**
 * A condition that decides whether its wizard bean goes on.
 */
public abstract class WizardBeanCondition
{
    private WizardBean wizardBean;

    /**
     * @param wizardBean the bean this condition belongs to.
     */
    public void setWizardBean(WizardBean wizardBean)
    {
        this.wizardBean = wizardBean;
    }

    /**
     * @return the bean this condition belongs to.
     */
    public WizardBean getWizardBean()
    {
        return wizardBean;
    }

    /**
     * Writes an event to standard error.
     *
     * @param source what reports the event.
     * @param type the kind of event, such as "err".
     * @param message the event.
     */
    public void logEvent(Object source, String type, Object message)
    {
        System.err.println(type + " " + source.getClass().getName() + ": " + message);
    }

    /**
     * @return a logical name for this condition.
     */
    public abstract String defaultName();

    /**
     * @return a description of this condition.
     */
    public abstract String describe();

    /**
     * @return true where the bean may go on.
     */
    public abstract boolean evaluateTrueCondition();
}
