package com.nornenix;

/**
 * The manual KYC screen the profile screen's KYC button opens. Nothing in the module hands it data
 * or reads a result from it.
 */
public class NPupdatekyc extends MainActivity {
}
