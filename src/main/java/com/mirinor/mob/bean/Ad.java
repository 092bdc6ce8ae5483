package com.mirinor.mob.bean;

/**
 * A loaded ad kept for a later show; {@code ad} holds the vendor's ad object.
 */
public class Ad {
    /**
     * Typed Object because each vendor returns its own class. Readers must cast to that vendor's
     * type.
     */
    public Object ad;
}
