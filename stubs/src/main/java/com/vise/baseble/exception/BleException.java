package com.vise.baseble.exception;

/**
 * Stand-in for ViseBle's (vise baseble) error report of a failed connect or write.
 */
public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException{" + description + "}";
    }
}
