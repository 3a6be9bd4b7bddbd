/*
 * Plain stand-in for the installer wizard framework: the error that a wizard service reports.
 */
package com.installshield.wizard.service;

/**
 * Thrown when a wizard service cannot be found or cannot do what it was asked.
 */
public class ServiceException extends Exception
{
    /**
     * @param message what went wrong.
     */
    public ServiceException(String message)
    {
        super(message);
    }
}
