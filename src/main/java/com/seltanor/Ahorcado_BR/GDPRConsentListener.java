/*
 * onDismissConsent has an empty body, so anything that should happen when consent ends has to come
 * from a subclass that overrides it.
 */
package com.seltanor.Ahorcado_BR;

/**
 * Told by GDPR20 when its consent flow ends.
 */
public class GDPRConsentListener
{
    void onDismissConsent()
    {
    }
}
