package com.example.commonmodule.constant;

/**
 * Which request the maintenance upload screen is waiting on, so its one model callback knows what
 * the answer is for.
 */
public class Constants {

    /** Loading the maintenance record. */
    public static final String STATE_OBTAIN = "obtain";
    /** Submitting the maintenance report. */
    public static final String STATE_SUBMIT = "submit";
    /** Sending a position sign-in. */
    public static final String STATE_SIGN = "sign";
}
