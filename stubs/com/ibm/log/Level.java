/*
 * Plain stand-in for the logging library's trace level: only the levels that the project uses.
 */
package com.ibm.log;

/**
 * A trace level; each prints as its name.
 */
public enum Level
{
    /** Middle detail: method entry and exit. */
    DEBUG_MID,
    /** Most detail: values inside a method. */
    DEBUG_MAX
}
